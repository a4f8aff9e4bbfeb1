package com.personal.baseutils.model;

/**
 * One reference person of a partner application.
 */
public class AuthUserInfo {
    public String id;
    /**
     * Text label of the reference, e.g. "雇主".
     */
    public String referenceType;
    public String name;
    public String mobile;
}
