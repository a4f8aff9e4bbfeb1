package com.personal.baseutils.model;

/**
 * One discussion message under a series.
 */
public class CourseDiscussInfo {
    public String nickName;
    public String photourl;
    public String messageText;
    public String timeCreate;
}
