package com.personal.baseutils.model;

/**
 * One member enrolled in a course.
 */
public class CourseMemberInfo {
    public String nickName;
    public String photourl;
    public String timeCreate;
}
