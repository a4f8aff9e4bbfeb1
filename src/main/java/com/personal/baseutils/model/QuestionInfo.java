/*
 * Holds one question's fields and exposes them only through getters; no method in the class
 * assigns them, so each getter returns null until the fields are filled from outside.
 */
package com.personal.baseutils.model;

/**
 * One question asked in a live room.
 */
public class QuestionInfo {
    private String messageId;
    private String messageText;
    private String userId;
    private String countLike;
    private String timeCreate;
    private String logo;
    private String name;
    private String text;
    /**
     * countLike and likeCount are separate fields, and each getter returns only its own, with no
     * fallback between them.
     */
    private String likeCount;

    public String getMessageId() {
        return messageId;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getUserId() {
        return userId;
    }

    public String getCountLike() {
        return countLike;
    }

    public String getTimeCreate() {
        return timeCreate;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getLikeCount() {
        return likeCount;
    }
}
