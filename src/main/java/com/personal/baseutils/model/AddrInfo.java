package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * One delivery address; Serializable because screens hand it on through an Intent.
 * The province name comes as proName, unlike provinceName elsewhere.
 */
public class AddrInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String deliveryAddrId;
    public String receiver;
    public String mobile;
    public String provinceId;
    public String cityId;
    public String areaId;
    public String proName;
    public String cityName;
    public String areaName;
    public String address;
    /**
     * "1" default address, "0" not.
     */
    public String beDefault;
    public String mapLat;
    public String mapLon;
}
