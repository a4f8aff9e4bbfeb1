package com.personal.baseutils.model;

/**
 * A chat group found by its IM group id.
 */
public class GroupManageInfo {
    public String groupId;
    public String groupName;
    public String groupLogo;
}
