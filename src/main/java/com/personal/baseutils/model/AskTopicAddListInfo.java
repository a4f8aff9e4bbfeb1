package com.personal.baseutils.model;

import java.util.List;

/**
 * One asked topic (question) with its asker, media and expert replies.
 */
public class AskTopicAddListInfo {
    public String topicId;
    public String topic;
    public String hbUserId;
    /**
     * "1" for a paid expert question.
     */
    public String askExpert;
    public String askPrice;
    public String answerCount;
    public String openCount;
    /**
     * "0" while the topic is still open.
     */
    public String hbStatus;
    public String timeCreate;
    public UserInfos userInfo;
    public List<AskTopicMedia> askTopicMediaList;
    public List<askTopicReplyInfo> askTopicReplyExpertList;
    /**
     * Only filled when a service provider's account is read into this class.
     */
    public String moneyBalance;
}
