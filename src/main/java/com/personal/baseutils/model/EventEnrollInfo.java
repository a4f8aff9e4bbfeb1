package com.personal.baseutils.model;

/**
 * One enrolment in an event.
 */
public class EventEnrollInfo {
    public String enrollId;
    public String enrollStatus;
    public String userName;
    public String mobile;
    public String photourl;
}
