package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * One bank card of the user; Serializable because it is handed to the edit screen.
 */
public class BankInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String userName;
    public String accountNo;
    public String bankTitle;
}
