package com.personal.baseutils.model;

/**
 * An expert's booking of / answer to a topic.
 */
public class AskTopicReplyExpert {
    public String topicId;
    public String replyId;
    /**
     * "0" booked, "1" answered, "-1" timed out.
     */
    public String replyStatus;
    public String openCount;
    public String timeCreate;
    /**
     * The answer's audio address, without scheme.
     */
    public String replyUrl;
    public AskTopicAddListInfo askTopicAdd;
}
