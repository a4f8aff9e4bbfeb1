package com.personal.baseutils.model;

/**
 * One member enrolled in a course: the person, and when they enrolled.
 */
public class CourseMemberInfo extends CoursePersonnelInfo {
    public String timeCreate;
}
