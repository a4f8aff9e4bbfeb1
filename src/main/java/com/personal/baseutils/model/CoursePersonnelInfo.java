package com.personal.baseutils.model;

/**
 * One person in a live session.
 */
public class CoursePersonnelInfo {
    public String nickName;
    public String photourl;
}
