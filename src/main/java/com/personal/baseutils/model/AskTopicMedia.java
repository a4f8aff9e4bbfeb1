package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * One picture attached to a topic; Serializable because the whole list goes to the picture viewer.
 */
public class AskTopicMedia implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mediaUrl;

    public String getMediaUrl() {
        return mediaUrl;
    }
}
