package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * One chat group; Serializable because it is handed to the announcement screen.
 */
public class IMGroupInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String groupId;
    public String sGroupId;
    public String groupName;
    public String groupLogo;
    public String groupAnnounce;
    /**
     * "4" for a partner group.
     */
    public String groupType;
    public String passGroupId;
    public String memberNums;
    /**
     * "1" the user is a member, "2" not.
     */
    public String isFlag;
    /**
     * The owner.
     */
    public String userId;
}
