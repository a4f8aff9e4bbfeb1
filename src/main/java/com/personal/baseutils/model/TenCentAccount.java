package com.personal.baseutils.model;

/**
 * The signature the IM service needs to log a user in.
 */
public class TenCentAccount {
    public String userSig;
}
