/*
 * Holds one course as read-only data: each field has a getter and none has a setter, so the values
 * do not change once the object is built. The course carries its service provider as a
 * CourseUserInfo and its series as a list of CourseSeriesInfo. Each series can point back to a
 * course through its own courses field. Because the class is Serializable, handing a course on
 * writes that whole graph, including nested users and series.
 */
package com.personal.baseutils.model;

import java.io.Serializable;
import java.util.List;

/**
 * One course (the container of its series/lessons). Serializable because it is handed on through
 * an Intent, alone or inside a CourseSeriesInfo.
 */
public class CourseInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String courseId;
    private String courseName;
    private String courseLogo;
    /**
     * "0" under review, "1" approved, "2" rejected, "3" live, "4" ended.
     */
    private String courseStatus;
    private String userId;
    private String userName;
    private String countMember;
    private String timeCreate;
    /**
     * Milliseconds since the epoch, as text.
     */
    private String timeBegin;
    private String timeBeginStr;
    private String coursePrice;
    private String coursePriceMarket;
    private String coursePriceDiscount;
    /**
     * Comma-separated picture addresses.
     */
    private String courseDesc;
    private CourseUserInfo serviceprovider;
    /**
     * Java serialization writes this list with the course, so the list instance must itself be
     * serializable or writing the course fails. The getter hands out this same list, so changes to
     * it change the course.
     */
    private List<CourseSeriesInfo> courseSeriesList;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseLogo() {
        return courseLogo;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCountMember() {
        return countMember;
    }

    public String getTimeCreate() {
        return timeCreate;
    }

    /**
     * The digit text can go straight to Utils.convertSencodDate with a pattern; text that is not a
     * number comes back as "".
     */
    public String getTimeBegin() {
        return timeBegin;
    }

    public String getTimeBeginStr() {
        return timeBeginStr;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public String getCoursePriceMarket() {
        return coursePriceMarket;
    }

    public String getCoursePriceDiscount() {
        return coursePriceDiscount;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public CourseUserInfo getServiceprovider() {
        return serviceprovider;
    }

    public List<CourseSeriesInfo> getCourseSeriesList() {
        return courseSeriesList;
    }
}
