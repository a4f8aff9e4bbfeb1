/*
 * Flat record reused for money-change logs, service providers, contacts and staff entries, with
 * nested UserInfos for user details. Every plain value, amounts and times included, is kept as a
 * string.
 */
package com.personal.baseutils.model;

public class ProfitInfo {
    public String id;
    public String uniqueCode;
    public String orderId;
    public String moneyChange;
    public String changeDesc;
    public String userId;
    public String timeCreate;
    public String orderType;
    public String timeTemp;
    public String accountLevel;
    public String mobile;
    public String providerName;
    public String providerId;
    public String serviceName;
    public String address;
    public String serviceId;
    public String name;
    public String month;
    public String serviceType;
    public String serviceIds;

    /**
     * companylevel and companyLevel are separate fields; Java names are case-sensitive, so a value
     * in one is not seen in the other.
     */
    public String companylevel;
    public String areaID;
    /**
     * Separate from areaID above for the same reason.
     */
    public String areaId;
    public String areaName;
    public String provinceId;
    public String provinceName;
    public String cityId;
    public String cityName;
    /**公司职位**/
    public String companyPosition;
    public String companyLevel;
    public UserInfos userInfo;
    /**
     * userInfo and userInfos are two independent fields of the same type.
     */
    public UserInfos userInfos;

    public String companyAccount;



}
