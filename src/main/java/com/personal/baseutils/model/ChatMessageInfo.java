package com.personal.baseutils.model;

/**
 * One live-room chat line; travels as JSON between the room's members, so its field names are
 * the wire format.
 */
public class ChatMessageInfo {
    private String logo;
    private String name;
    private String messageId;
    private String text;
    /**
     * "-1" for a plain chat line, otherwise the question's like count.
     */
    private String likeCount;
    private long time;

    public ChatMessageInfo(String logo, String name, String messageId, String text, String likeCount) {
        this.logo = logo;
        this.name = name;
        this.messageId = messageId;
        this.text = text;
        this.likeCount = likeCount;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getText() {
        return text;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
