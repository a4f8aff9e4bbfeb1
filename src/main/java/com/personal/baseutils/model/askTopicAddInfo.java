package com.personal.baseutils.model;

import java.util.List;

/**
 * One community topic with its pictures and answers.
 */
public class askTopicAddInfo {
    public String topicId;
    public String topic;
    public String timeCreate;
    public UserInfos userSecondary;
    public List<AskTopicMedia> askTopicMediaList;
    public List<CommunityAnswerInfo> askTopicReplyList;
}
