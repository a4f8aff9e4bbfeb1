/*
 * Holds the app's network addresses as public static strings: a few absolute base URLs, many
 * relative endpoint paths for server ".do" actions and H5 pages, and SDK identifiers in two nested
 * interfaces. Nothing here builds a request. A full address comes from joining a base that ends in
 * a slash with a path that has no leading slash. Most fields are non-final, so any code can
 * reassign them at runtime, and every later reader sees the new value. The final fields at the end
 * are compile-time constants.
 */
package com.personal.baseutils;

/**
 * The class has only static fields and two nested interfaces, with no methods or state of its own.
 */
public class Api {

    /**
     * The bases end with '/' and the endpoint paths start without one, so BASE_HB_URL +
     * Is_Register gives the M_demo_cn base followed by
     * "PartnerUserApply/getAuditStatusByMobile.do". If a base lost its trailing slash, its last
     * segment would run into every path joined to it.
     */
    public static String BASE_HB_URL = "http://m.api.companyhost.example/M_demo_cn/";
    /**
     * UPLOAD_URL and UPLOAD_URL_MEDIA differ only in host and share the same trailing segment.
     * Each is a separate field, so editing one leaves the other as it was.
     */
    public static String UPLOAD_URL = "http://res1a.companyhost.example/S1_demo_cn/";
    public static String BASE_URL = "http://m.companyhost.example/";
    /**
     * APPLY_URL is a complete page address ending in ".html", not a slash-terminated base.
     */
    public static String APPLY_URL = "http://m.companyhost.example/landing/registered.html";
    /**
     * SHARE_URL is the only base here that uses https; the other schemed addresses use http.
     */
    public static String SHARE_URL = "https://m.companyhost.example/landing/";
    public static String DEFAULT_IMAGE = "res1a.companyhost.example/";
    /**
     * BASE_ZC_URL has the same value as BASE_HB_URL but is an independent field, so reassigning
     * one does not change the other.
     */
    public static String BASE_ZC_URL = "http://m.api.companyhost.example/M_demo_cn/";

    public static String UPLOAD_URL_MEDIA = "http://res8a.companyhost.example/S1_demo_cn/";
    /**
     * DOWNLOAD_URL is the api host root, without the M_demo_cn segment that BASE_HB_URL and
     * BASE_ZC_URL include.
     */
    public static String DOWNLOAD_URL = "http://m.api.companyhost.example/";
    public static String mediaUrl = "res1a.companyhost.example";

    public static String PIC_URL = "http://";


    /**
     * These are the registration-application paths: an audit-status lookup by mobile, add calls
     * for application info and certification, and separate get/update pairs for the application
     * record and the auth record.
     */
    public static String Is_Register = "PartnerUserApply/getAuditStatusByMobile.do";
    public static String register_Information = "PartnerUserApply/addPartnerUserApply.do";
    public static String register_Certification = "PartnerUserApply/addPartnerUserApplyAuth.do";
    /**
     * register_Code and hf_sms are both under "User/" but are different actions, one for
     * application SMS and one for general SMS.
     */
    public static String register_Code = "User/getSmsPartnerUserApply.do";
    public static String get_Apply = "PartnerUserApply/getPartnerUserApplyById.do";
    public static String update_Apply = "PartnerUserApply/updatePartnerUserApply.do";
    public static String get_Auth = "PartnerUserApply/getPartnerUserAuthByUserId.do";
    public static String update_Auth = "PartnerUserApply/updatePartnerUserApplyAuth.do";

    /**
     * changeInfo and up_head_image hold the same path in two independent fields, so a server-side
     * rename must be applied to both.
     */
    public static String changeInfo = "User/updateUserInfo.do";
    public static String saveUserinfos = "PregnantInfo/savePregnantInfo.do";

    /**
     * This group covers login: an existence check, password login, SMS code request, SMS login,
     * SMS code check, and a password reset keyed by a mobile code.
     */
    public static String is_Exist = "partnerUser/userIsExist.do";
    public static String hf_login_ap = "partnerUser/loginByPASS.do";
    public static String hf_sms = "User/getSms.do";
    public static String hf_login_sms = "partnerUser/loginBySMS.do";
    public static String check_sms = "User/getCheckSmsCode.do";
    public static String updatePassWord = "User/updatePassWordByMobileCode.do";

    //    获取孕期信息
    public static String userinfos = "PregnantInfo/getPregnantInfo.do";

    //    获取账户余额
    public static String userAccount = "partnerCapital/getUserbalance.do";
    //    App获取覆盖区域
    public static String addrinfos = "Location/getLocationInfo.do";
    //    App获取地址列表
    public static String addrManage = "partnerDeliveryAddress/getDeliveryAddressList.do";
    //    App删除地址
    public static String addrDelete = "deliveryAddress/deleteDeliveryAddress.do";
    //    App保存地址至后台
    public static String addrSave = "partnerDeliveryAddress/addDeliveryAddress.do";
    //    App更新地址至后台
    public static String addrUpData = "partnerDeliveryAddress/updateDeliveryAddress.do";
    //    App获取文章标签
    public static String articleLabel = "Articles/getCategoryArticleList.do";
    //    App获取文章列表
    public static String articleList = "Articles/getArticlesList.do";
    //    App文章浏览量
    public static String articleDetail = "Articles/getArticlesCountView.do";
    //    App文章点赞量
    public static String articleGood = "Articles/getArticlesCountLike.do";
    //    App文章取消点赞
    public static String articleUngood = "Articles/getArticleCountLikeCancel.do";

    //    隐私设置
    public static String privacySet = "partnerUser/userPrivacySet.do";
    //    获取用户类型
    public static String privacyGet = "partnerUser/getUserTypeInfo.do";
    //    上传头像
    public static String upload = "Image/uploadHeadPic.do";


    //    获取一级栏目
    public static String store_getFirst = "Store/getFirstCategory.do";
    //    获取二级栏目
    public static String store_getSecond = "Store/getSecondCategory.do";
    //    首页精选
    public static String Selected_goods = "partnerProduct/getProductListByLabelId.do";
    //    分类列表商品
    public static String Goods_list = "partnerProduct/getProductListByStoreId.do";
    //    搜索历史
    public static String Search_history = "partnerProduct/getHistorySearch.do";
    //    热门搜索
    public static String Search_hot = "User/gethotSearch.do";
    //    我的请求
    public static String Request_mine = "partnerUser/getFromUniqueUserList.do";
    //    获取企业信息
    public static String company_info = "CommissionManage/getServiceProviderByUserId.do";

    //    佣金员工列表
    public static String staff_list = "CommissionManage/getProviderContactList.do";
    //    员工收入
    public static String staff_income = "CommissionManage/getUserMoneyLogList.do";
    //    已结算
    public static String staff_settle = "CommissionManage/getUserMoneyToSettleList.do";

    //    删除员工
    public static String staff_delete = "partnerStaff/deletePartnerStaffUserByUserId.do";
    //    员工详情
    public static String staff_infos = "partnerStaff/getPartnerStaffByUserId.do";
    //    员工信息
    public static String getStaff_infos1 = "CommissionManage/getServiceProvicerContactByUserId.do";
    //    员工收入信息
    public static String staff_account_info = "CommissionManage/getUserInfo.do";
    //    已结算金额
    public static String staff_settle_info = "CommissionManage/getUserMoneyToSettleList.do";

    //    获取企业信息
    public static String company_account_info = "CommissionManage/getServiceProviderInfo.do";
    //    企业收益日志
    public static String company_income = "CommissionManage/getServiceProviderMoneyLogList.do";

    //    新增员工
    public static String addStaff = "partnerStaff/addPartnerStaff.do";
    //    编辑员工
    public static String editStaff = "partnerStaff/updatePartnerStaffUser.do";
    //    获取服务列表
    public static String servicesList = "partnerStaff/getServicesList.do";
    //    获取问题详情
    public static String getAskTopicDetial = "AskTopicAdd/getAskTopicDetial.do";
    //    获取红包问题详情
    public static String getHbAskTopicDetial = "AskTopicAdd/getHbAskTopicDetial.do";
    /**
     * getCompanyService has the same value as servicesList. They are separate fields, so changing
     * one does not change the other.
     */
    public static String getCompanyService = "partnerStaff/getServicesList.do";
    //   添加银行卡
    public static String addBank = "CommissionManage/addUserMoneyBank.do";
    //   我的银行卡
    public static String myBank = "CommissionManage/getUserMoneyBankList.do";
    //   修改银行卡
    public static String changeBank = "CommissionManage/updateUserMoneyBank.do";
    //提现
    public static String outMoney = "UserMoneyWithDraw/addUserMoneyWithDraw.do";

    //微信支付
    public interface WECHAT {
        /**
         * Fields of a nested interface are implicitly public static final. APP_ID is therefore a
         * compile-time constant copied into the code that reads it, and changing it means
         * recompiling those callers.
         */
        String APP_ID = "YOUR_WECHAT_APP_ID";
    }

    /**
     * These are H5 page paths rather than ".do" actions. share_article_details has no "h5/"
     * prefix, unlike goods_detail, order_mine and store_cart.
     */
    public static String goods_detail = "h5/goods_details.html";
    public static String order_mine = "h5/myOrder_main.html";
    public static String share_article_details = "articleDetails.html";
    public static String store_cart = "h5/shopping_cart.html";
    /**
     * article_detail, article_detail1 and classroom_detail end with '/', so anything appended
     * becomes a further path segment. article_detail has the same value as the final constant
     * articleDetails.
     */
    public static String article_detail = "articleDetails/";
    public static String article_detail1 = "articleDetails1/";
    public static String classroom_detail = "topicDetails/";
    /**
     * wx_pay and return_url are ".do" actions under "wx/", separate from the course payment paths
     * under "wxCourse/".
     */
    public static String wx_pay = "wx/pay.do";
    public static String return_url = "wx/return_url.do";
    /**
     * get_app_version and saveUserinfos share the "PregnantInfo/" prefix but are distinct actions.
     */
    public static String get_app_version = "PregnantInfo/getAppVersion.do";
    public static String up_head_image = "User/updateUserInfo.do";
    public static String getHomeCourseList = "partnerCourses/getHomeCourseSeriesList.do";
    public static String initLiveSDK = "im/initLiveSDK.do";
    public static String getUserSig = "im/getUserSig.do";
    public static String getChildLabel = "LabelManage/getChildLabel.do";
    public static String addCourse = "LiveManage/addCourse.do";
    public static String saveCourseSeries = "LiveManage/saveCourseSeries.do";
    public static String getCoursesList = "partnerCourses/getCoursesList.do";

    public static String getAllWaitPlay = "LiveManage/getALLWaitPalyCourseSeriesList.do;";
    public static String getCourseSeriesList = "partnerCourses/getCourseSeriesList.do";//根据课程系列ID查询课程列表
    public static String getCourseSeries = "partnerCourses/getCourseSeries.do";//课程系列详情
    public static String getPalyCourseSeries = "LiveManage/getPalyCourseSeries.do";//获取讲师开课中的课程系列列表
    public static String onOffLive = "LiveManage/OnOffLive.do";//开课
    public static String enroll = "partnerCourses/addCoursesCountMember.do";//报名
    public static String sendMessage = "LiveManage/saveCourseMessage.do";//发留言
    public static String addLike = "LiveManage/addLike.do";//点赞
    public static String openQuestion = "LiveManage/openQuestion.do";//开启答疑
    public static String selectQuestionList = "LiveManage/selectQuestionList.do";//已加签列表
    public static String waitSelectList = "LiveManage/waitSelectList.do";//答疑列表
    public static String getRegisterCount = "LiveManage/getRegisterCount.do";//获取报名人数
    public static String changeToSelectQuestion = "LiveManage/changeToSelectQuestion.do";//加签
    public static String changeToWaitQuestion = "LiveManage/changeToWaitQuestion.do";//取消加签
    public static String getCourseMessageList = "LiveManage/getCourseMessageList.do";//留言列表
    public static String getCategoryCoursesList = "partnerCourses/getCategoryCoursesList.do";//课程分类
    public static String getCourseLiveMemberList = "LiveManage/getCourseLiveMemberList.do";//直播成员列表
    public static String deleteSeries = "LiveManage/deleteCourseSeriesBySeriesId.do";//删除课程系列
    public static String deleteCourse = "LiveManage/deleteCourseByCourseId.do";//删除课程
    public static String moreSeries = "LiveManage/getRecommendCourseSeriesList.do";//更多课程系列
    public static String getAskTopicList = "AskTopicAdd/getAskTopicListV1.do";//待答课程
    public static String upFileVideo = "im/insertLiveRecord.do";//上传视频
    public static String getLiveRecord = "im/getLiveRecord.do";//获取录播视频
    public static String getAds = "Advert/getAlladvert.do";//获取广告
    public static String getCourseTotal = "CommissionManage/getCourseTotalIncomeByCourseId.do";//直播分佣
    public static String getCourseIncome = "CommissionManage/getCourseShareIncomeByCourseIdAndUserId.do";//直播间收益
    public static String getCourseMember = "CommissionManage/getCourseMemberDetailList.do";//课程用户列表
    public static String getMyGroupList = "imMessage/getMyGroupList.do";//我加入的群
    public static String getGroupList = "imMessage/getGroupList.do";//我创建的群
    public static String getGroupInfo = "imMessage/getGroupInfo.do";//群信息
    public static String addGroup = "imMessage/addGroupMember.do";//加入群
    public static String exitGroup = "imMessage/deleteGroupMember.do";//退出群
    public static String getGroupUserList = "imMessage/getGroupUserList.do";//群成员列表
    public static String getUserList = "imMessage/getUserInfoByMobileNick.do";//用户列表
    public static String getPortrait = "imMessage/getPortrait.do";//用户头像
    public static String addFriend = "imMessage/addFriend.do";//加用户
    public static String getMyFriend = "imMessage/getMyAllFriend.do";//我的好友
    public static String createGroup = "imMessage/partnerCreateGroup.do";//创建群组
    public static String updateGroup = "imMessage/updateGroupInfo.do";//修改群信息
    public static String deleteFriend = "imMessage/deleteFriendByUserId.do";
    public static String uploadFile = "File/uploadFile.do";
    /**
     * answerQuestion ends with '?', so text appended to it is read as a query string, not as more
     * path.
     */
    public static String answerQuestion = "AskTopicAdd/answerQuestion.do?";

    public static String robQuestion = "AskTopicAdd/robQuestion.do";//抢答
    public static String getWaitPlay = "LiveManage/getWaitPalyCourseSeries.do";//讲师课程系列列表
    public static String getWaitQuestion = "AskTopicAdd/getWaitAnswerList.do";//待答课程
    public static String getGroupBySGroup = "imMessage/getGroupBySGroupId.do";//获取群相关信息


    /**
     * Course purchase uses one path to commit an order, plus separate Alipay and WeChat pay paths
     * under their own prefixes.
     */
    public static String getCourseOrderId = "orderCommit/commitCourse.do";
    public static String aliCoursePay = "aliCourse/pay.do";
    public static String wxCoursePay = "wxCourse/pay.do";

    public static String checkCourseStatus = "LiveManage/checkEntryStatus.do";
    public static String getCourses = "partnerCourses/getCourses.do";
    public static String getHbAnswerList = "AskTopicAdd/getHbAnswerList.do";
    public static String getWaitOpenList = "AskTopicAdd/getWaitOpenList.do";

    /**
     * getProviderQR belongs to the CommissionManage family, like company_info and the staff income
     * paths.
     */
    public static String getProviderQR = "CommissionManage/getProviderQrCodeList.do";
    /**
     * SDK_PAY_FLAG is 1 and SDK_AUTH_FLAG is 2. Both are implicit constants, and they must stay
     * different for any code that tells pay and auth results apart by comparing them.
     */
    public interface ALIPAY {
        String RSA_PRIVATE = "";
        int SDK_AUTH_FLAG = 2;
        int SDK_PAY_FLAG = 1;
    }
    /**
     * The "AskTopic/" paths (communityDetail, answer, answerLike, answerDetail, subReply) are a
     * separate family from the "AskTopicAdd/" paths used for questions and answers above.
     */
    public static String communityDetail = "AskTopic/get.do";
    public static String answer = "AskTopic/goToReply.do";


    public static String answerLike = "AskTopic/addLike.do";
    public static String answerDetail = "AskTopic/getReplyDetail.do";
    public static String subReply = "AskTopic/goToSubReply.do";

    //增加小组活动
    public static String addEvents = "events/addEvents.do";
    //修改小组活动
    public static String upDataEvents = "events/updateEvents.do";
    //    获取小组活动列表
    public static String getEventsList = "events/getEventsList.do";
    //    获取小组活动详情
    public static String getEventsDetail = "events/getEventsDetail.do";
    //    获取活动报名列表
    public static String getEnrollList = "events/getEventEnrollList.do";
    //    增加活动小结
    public static String addSummarize = "events/addEventsSummarize.do";
    //    修改报名状态
    public static String upDateStatus = "events/updateEventEnroll.do";

    /**
     * Being static final and set from a literal, this is a compile-time constant, so callers hold
     * a copied value and a change needs them recompiled.
     */
    public static final String TENCENT_STATSDK_APPID = "YOUR_TENCENT_STATSDK_APPID";
    /**
     * Api.token starts as null and is a different field from BaseApplication.token, so writing one
     * does not update the other.
     */
    public static String token;
    /**
     * answerDetails and answer_details differ in case and separator, so they are not
     * interchangeable. Like articleDetails, they are compile-time constants inlined into their
     * readers.
     */
    public static final String answerDetails = "answerDetails";
    public static final String articleDetails = "articleDetails/";
    public static final String answer_details = "answer_details";
}
