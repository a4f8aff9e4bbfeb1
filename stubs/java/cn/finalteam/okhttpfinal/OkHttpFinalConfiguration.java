// Stand-in for the OkHttpFinal library's OkHttpFinalConfiguration (cn.finalteam.okhttpfinal): only what the app calls.
package cn.finalteam.okhttpfinal;

import okhttp3.CookieJar;

/**
 * Settings for the shared client: the cookie jar.
 */
public class OkHttpFinalConfiguration {
    private final CookieJar cookieJar;

    private OkHttpFinalConfiguration(Builder builder) {
        this.cookieJar = builder.cookieJar;
    }

    CookieJar getCookieJar() {
        return cookieJar;
    }

    public static class Builder {
        private CookieJar cookieJar = CookieJar.NO_COOKIES;

        public Builder setCookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(this);
        }
    }
}
