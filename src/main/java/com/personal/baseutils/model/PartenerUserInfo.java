package com.personal.baseutils.model;

import java.util.List;

/**
 * A partner application as stored: sex is text ("男"/"女"), birthday milliseconds as text, and the
 * pictures in the order front, back, certificate.
 */
public class PartenerUserInfo {
    public String userId;
    public String name;
    public String sex;
    public String iDCard;
    public String birthday;
    public String provinceName;
    public String cityName;
    public List<PictureInfo> pictureList;
}
