/*
 * Single container for response payloads. Its fields cover privacy settings, user data, balances,
 * products, categories, courses and course series, IM users and groups, articles and search words,
 * events, orders, addresses, income figures and bank withdrawals. Any field nothing assigns stays
 * null, or 0 for the int fields appId and accountType, so readers must check each field they use.
 */
package com.personal.baseutils.model;

import java.util.ArrayList;
import java.util.List;

public class ResponseData {
    /**
     * The field is named like its type Result; Java tells them apart by context.
     */
    public Result Result;
    public PrivateInfo UserType;
    /**
     * userInfo and userinfo differ only in case and are two distinct fields.
     */
    public UserInfos userInfo;
    public UserInfos     userinfo;
    public PrivateInfo userTypeSetting;
    /**
     * AppID is a String while appId is an int; they are separate fields.
     */
    public String AppID ;
    public String AppSecret ;
    public int appId;
    /**
     * The token arrives as a UserInfos object, whose own token field holds the string.
     */
    public UserInfos token ;
    public List<ExistInfo> userTypeList ;
    public UserInfos userBalance;
    public String   totalCount;
    public String   total;
    public PartenerUserInfo PartnerUserApplyModel;
    public ProfitInfo PartnerStaffModel;
    public int  accountType;
    public PartnerUserApplyInfo  PartnerUserApplyAuthStatus;
    public String       id;

    /**
     * ProductList and productInfoList are two independent lists of the same type.
     */
    public List<ProductInfo> ProductList ;
    public List<ProductInfo> productInfoList;

    public List<CategoryInfo> CategoryList;
    public CourseUserInfo courseUserInfo;
    public CourseInfo newCourse;

    public List<CourseInfo> corsesList;
    public List<CourseLabeInfo> labelInfoList;
    public List<RequestInfo> fromUniqueUserList ;
    public List<CourseMemberInfo> courseMemberList;
    /**
     * courseSeriesList and courseSerieslist differ only in case and hold separate lists.
     */
    public List<CourseSeriesInfo> courseSeriesList;

    public List<CourseDiscussInfo> recipeList;
    public List<IMUserInfo> userList;
    public  List<IMUserInfo> groupUserList;
    public List<IMGroupInfo> groupList;

    public List<IMUserInfo> tenCentUserList;
    public IMUserInfo       tenCentImUserInfo;
    public IMGroupInfo groupInfo;
    public TenCentAccount tenCentAccount;
    public List<CourseSeriesInfo> courseSerieslist;
    public ArrayList<CourseLiveFilesInfo> tenCentCourseLiveFilesList;
    public CourseMessageInfo courseMessage;
    public List<QuestionInfo> courseMessageSelectedList;
    public CourseSeriesInfo  courseSeries;
    public List<LocationInfo> locationList;
    public GroupManageInfo groupMessage;
    public List<QuestionInfo> courseMessageWaitSelectList;

    public CourseInfo courses;

    public String orderName;
    public String orderStr;

    public String answerCount;

    public ArrayList<CourseSeriesInfo> recommendCourseSeriesList;

    public ArrayList<PictureInfo> beforePictureList;
    public ArrayList<PictureInfo> afterPictureList;
    public String totalIncome;
    public String shareIncome;

    /**专家留言**/
    public AskTopicAddListInfo askTopicAdd;
    public List<AskTopicAddListInfo> askTopicAddList;
    public AskTopicReplyExpert askTopicReplyExpert;
    public List<AskTopicReplyExpert> askTopicReplyExpertV1List;

    public List<QuestionInfo> waitSelectList;

    public List<QuestionInfo> selectQuestionList;

    public List<SearchInfo> articlesList;

    public SearchInfo articles;

    public String flag;

    public OrderInfo order;

    public List<SearchInfo> categoryArticleList;

    public List<String> hotSearchWordList;

    public List<AddrInfo> deliveryAddressList;

    public List<SearchInfo> hotSearchList;

    public List<EventsInfo> eventsList;

    public EventsInfo events;

    public ArrayList<EventEnrollInfo> eventEnrollList;

    public CommunityAnswerInfo askTopicReply;

    public askTopicAddInfo  askTopic;
    public String registerCount;

    public AppVersionInfo appVersion;

    public String filename;
    public String fileTypeName;

    public List<ProfitInfo> serviceList;

    //社群
    public ArrayList<AuthUserInfo> partnerreferenceList;

    public List<ProfitInfo> provicerContactList;
    public ProfitInfo serviceProvicerContact;
    /**订单号**/
    public String   compoundOrderId;
    public String  totalFee;
    public AskTopicAddListInfo serviceProviderInfo;
    public List<TypeInfo> adsMaterialsList;
    /**贡献值**/
    public List<ProfitInfo> userMoneyToSettleList;
    public List<ProfitInfo> serviceProviderMoneyLogList;
    /**可提现**/
    public String cleanMoney;
    /**总额**/
    public String sumMoney;
    /**提现列表**/
    public ArrayList<BankInfo> userMoneyBankList;
    /**服务商收益**/
    public ProfitInfo    serviceProvider;

    public String totalNums;

}
