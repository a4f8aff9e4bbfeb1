/*
 * Wide user profile record shared by login, balance and profile data. It holds identity, contact,
 * pregnancy and baby details, location ids, money figures and credentials, all as strings.
 */
package com.personal.baseutils.model;

public class UserInfos {

    public String address;
    public String nickName;
    public String userId;

    public String token;
    public String   babyDate;
    public String   timeExpire;
    public String    timeCreate ;
    public String      height;
    public String         userScorelog;
    public String       moneyBalance;
    public String          birthCityId;
    /**
     * pname and pName, aName and aname, and cName and cname are three pairs of distinct fields
     * that differ only in case.
     */
    public String     pname;
    public String  photourl;
    public String      babyWeight;
    public String       aName;
   public  String        signature;
    public String          sex;
    public String        pName;
    public String        liveCityId;
    public String     aname;
    public String      babyMonth;
    public String       weight;
    public String     monthBalance;
    public String    cName;
    public String        name;
    /**
     * Spelled brithAreaId, so it is a different field from the birth-prefixed ids such as
     * birthCityId.
     */
    public String    brithAreaId;
    public String     birthday;
    public String     cname;
    public String   moneyTotal;

    public String       areaName;
    public String      liveAreaId;
    public String       paegentDate;
    public String   wx_OpenId;
    public String     createTime;
    public String      AppSecret;
    public String     lastMonthBalance;
    public String     uniqueCode;
    public String    AppID;
    public String     userPregnant;
    public String  liveProvinceId;
    public String   currentMoney;
    /**怀孕信息**/
    public String     userInfo;
    /**隐私信息**/
    public String     userType;
    public String code;
    public String userName;
    public String mobile;
    public String gender;
    public String avatar;
    public String password;
    public String appId;
    public String newPassWord;
    public String pregnantStatus;
    public String birthProvinceId;
}
