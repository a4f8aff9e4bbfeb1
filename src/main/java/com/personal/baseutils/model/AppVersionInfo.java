package com.personal.baseutils.model;

/**
 * The app version reply (appVersion); no field of it is read yet.
 */
public class AppVersionInfo {
}
