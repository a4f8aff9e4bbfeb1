// Stands in for the social sharing SDK's settings (com.umeng.socialize.Config).
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
