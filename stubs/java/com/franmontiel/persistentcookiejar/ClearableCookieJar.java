// Stand-in for the PersistentCookieJar library's ClearableCookieJar (com.franmontiel.persistentcookiejar).
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * A cookie jar whose cookies can all be dropped.
 */
public interface ClearableCookieJar extends CookieJar {
    void clear();
}
