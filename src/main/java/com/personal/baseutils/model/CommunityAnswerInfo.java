package com.personal.baseutils.model;

import java.util.List;

/**
 * One community answer (reply to a topic), with its comments.
 */
public class CommunityAnswerInfo {
    public String replyId;
    public String userId;
    public String reply;
    /**
     * Text of a comment in askTopicSubReplyList.
     */
    public String subReply;
    public String timeCreate;
    public String countReply;
    public String countLike;
    /**
     * "1" when the current user liked this answer.
     */
    public String toLike;
    public String likeStatus;
    public UserInfos userSecondary;
    public String userAvatar;
    public String userName;
    public List<CommunityAnswerInfo> askTopicSubReplyList;
}
