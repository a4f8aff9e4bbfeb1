package com.personal.baseutils.model;

/**
 * One expert's reply (audio answer) to a topic. askStatus is set by the app: "1" the reply is the
 * current user's, "2" someone else's.
 */
public class askTopicReplyInfo {
    private String replyId;
    private String userId;
    /**
     * "0" booked, "1" answered, "-1" timed out.
     */
    private String replyStatus;
    private String timeCreate;
    private String replyUrl;
    private String replySeconds;
    private String countLike;
    private CourseUserInfo courseUserInfo;
    public String subReplyCount;
    /**
     * "1" when the asker chose this reply.
     */
    public String chosenByAsk;
    public String askStatus;

    public String getReplyId() {
        return replyId;
    }

    public String getUserId() {
        return userId;
    }

    public String getReplyStatus() {
        return replyStatus;
    }

    public String getTimeCreate() {
        return timeCreate;
    }

    public String getReplyUrl() {
        return replyUrl;
    }

    public String getReplySeconds() {
        return replySeconds;
    }

    public String getCountLike() {
        return countLike;
    }

    public CourseUserInfo getCourseUserInfo() {
        return courseUserInfo;
    }
}
