/*
 * Holds one series of a course. Status is an int here, while a course's status is text, and
 * timeFlag is text compared with "1". Only the descriptive and timing fields (course id, name,
 * times, minutes, user id, product ids) have setters; ids, room, status and the nested objects are
 * read-only once built. A series can hold its course, its lecturer, child series and recorded
 * files, and all of them travel with it when it is serialized.
 */
package com.personal.baseutils.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One series (lesson / live session) of a course. Serializable because the live rooms receive it
 * through an Intent.
 */
public class CourseSeriesInfo implements Serializable {
    /**
     * Serialized forms carry this number; a series written with one value cannot be read back by a
     * class whose value differs.
     */
    private static final long serialVersionUID = 1L;

    private String seriesId;
    private String courseId;
    private String seriesName;
    private String seriesLogo;
    /**
     * 1 upcoming, 3 live, 4 ended.
     */
    private int status;
    /**
     * Milliseconds since the epoch, as text.
     */
    private String timeBegin;
    private String timeBeginStr;
    private String timeTopicBeginStr;
    /**
     * Length in minutes, as text.
     */
    private String minutes;
    private int roomId;
    private String sGroupId;
    private String userId;
    /**
     * "1" when the session may start now.
     */
    private String timeFlag;
    private String onlineCount;
    private String productIds;
    private CourseInfo courses;
    private CourseUserInfo courseUserInfo;
    /**
     * Child series and the parent course may refer to each other; Java serialization writes each
     * shared object once, so such a loop does not recurse forever.
     */
    private List<CourseSeriesInfo> courseSeriesList;
    private ArrayList<CourseLiveFilesInfo> tenCentCourseLiveFilesList;

    public String getSeriesId() {
        return seriesId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesLogo() {
        return seriesLogo;
    }

    public int getStatus() {
        return status;
    }

    public String getTimeBegin() {
        return timeBegin;
    }

    public String getTimeBeginStr() {
        return timeBeginStr;
    }

    public void setTimeBeginStr(String timeBeginStr) {
        this.timeBeginStr = timeBeginStr;
    }

    public String getTimeTopicBeginStr() {
        return timeTopicBeginStr;
    }

    public void setTimeTopicBeginStr(String timeTopicBeginStr) {
        this.timeTopicBeginStr = timeTopicBeginStr;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getsGroupId() {
        return sGroupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTimeFlag() {
        return timeFlag;
    }

    public String getOnlineCount() {
        return onlineCount;
    }

    public String getProductIds() {
        return productIds;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    public CourseInfo getCourses() {
        return courses;
    }

    public CourseUserInfo getCourseUserInfo() {
        return courseUserInfo;
    }

    public List<CourseSeriesInfo> getCourseSeriesList() {
        return courseSeriesList;
    }

    public ArrayList<CourseLiveFilesInfo> getTenCentCourseLiveFilesList() {
        return tenCentCourseLiveFilesList;
    }
}
