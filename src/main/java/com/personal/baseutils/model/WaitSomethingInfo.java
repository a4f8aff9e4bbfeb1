package com.personal.baseutils.model;

/**
 * One to-do entry of the workbench: tag "LIVE" (a series to start) or "QUESTION" (a topic to
 * answer).
 */
public class WaitSomethingInfo {
    public String id;
    public String name;
    public String tag;
    public String timeBegin;
    /**
     * "1" when it can be started now.
     */
    public String timeFlag;
    public String hbUserId;
}
