package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * One chat user; Serializable because it is handed between the chat screens.
 */
public class IMUserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String userId;
    public String nickName;
    public String photourl;
    public String mobile;
    public String gender;
    public String areaName;
    /**
     * "1" a friend of the owner, "2" or empty not.
     */
    public String isFlag;
}
