package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * The lecturer of a course or the expert of a reply; also holds a course's service provider.
 * The picture key is photoUrl (capital U), unlike photourl elsewhere.
 */
public class CourseUserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId;
    private String name;
    private String photoUrl;
    private String providerName;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getProviderName() {
        return providerName;
    }
}
