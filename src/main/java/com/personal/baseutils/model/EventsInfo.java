package com.personal.baseutils.model;

/**
 * One event (movement). The three times are milliseconds since the epoch.
 */
public class EventsInfo {
    public String eventId;
    public String eventName;
    /**
     * "11", "12" or "31".
     */
    public String eventType;
    public String eventLogo;
    public String eventDesc;
    public String eventInquiry;
    public long timeBegin;
    public long timeEnd;
    public long timeEnrollEnd;
    public String provinceId;
    public String cityId;
    public String areaId;
    public String provinceName;
    public String cityName;
    public String areaName;
    public String address;
}
