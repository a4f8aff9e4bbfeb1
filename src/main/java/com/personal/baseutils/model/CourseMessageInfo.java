package com.personal.baseutils.model;

/**
 * A saved live-room message (its id and likes).
 */
public class CourseMessageInfo {
    private String messageId;
    private String countLike;

    public String getMessageId() {
        return messageId;
    }

    public String getCountLike() {
        return countLike;
    }
}
