package com.personal.baseutils.model;

/**
 * The app version reply (appVersion): the latest version the server offers. UpdateAppManager
 * compares versionCode (and versionName) with the installed app; isForce "1" means the update
 * cannot be put off.
 */
public class AppVersionInfo {
    public String versionCode;
    public String versionName;
    public String downloadUrl;
    public String updateDesc;
    public String isForce;
}
