package com.personal.baseutils.model;

/**
 * Envelope of every reply: code ("1001" on success), message, and responseData holding whatever
 * keys the reply carries.
 */
public class LoginResponse {
    public String code;
    public String message;
    public ResponseData responseData;
}
