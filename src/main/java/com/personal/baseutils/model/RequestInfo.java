/*
 * One user in ResponseData's fromUniqueUserList: id, photo URL, nickname, mobile and creation
 * time.
 */
package com.personal.baseutils.model;

public class RequestInfo {

    public String UserId;
    public String photourl;
    public String nickName;
    public String mobile;
    public String timeCreate;

}
