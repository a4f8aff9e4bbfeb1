// Stand-in for the Hawk 1.x storage library's LogLevel (com.orhanobut.hawk): only the level the app sets.
package com.orhanobut.hawk;

public enum LogLevel {
    FULL
}
