/*
 * Holds the app's server addresses as public static strings. Most are built once, when the class
 * loads, by appending a fixed path to baseUrl, which takes its value from the velrania.server.url
 * system property or falls back to the release host. A few addresses on other hosts go through
 * onServer instead. onServer keeps their path, fragment and query text but swaps the scheme and
 * host for the server that same property names. Both routes read the property during class
 * initialization, so it must be set before the class is first used. Setting it later affects only
 * onServer calls made afterwards, never a field.
 */
package com.velrania.user.api;

/**
 * All members are static and nothing here creates an instance, so callers read the fields by class
 * name. No field is final, so any code can reassign a single field at run time. That changes only
 * that field, because each derived string was joined and stored at initialization and keeps no
 * link to baseUrl or to any other field.
 */
public class ServerUrls {
	public static String releaseBaseUrl = "https://app.campusapp.example/";//正式地址
	public static String testBaseUrl = "https://apptest.campusapp.example/";//测试地址
	/**
	 * The setting that points the app at another server (a local stand-in for runs and tests): a
	 * system property holding the base URL, ending in "/", e.g. http://127.0.0.1:18531/.
	 */
	public static final String SERVER_URL_SETTING = "velrania.server.url";

	/**
	 * Must stay declared after releaseBaseUrl and testBaseUrl and before every field that uses it,
	 * since reading a static field by its simple name before its declaration does not compile. It
	 * is the server that the SERVER_URL_SETTING property names when the class loads, and the
	 * release server when it names none. Assigning baseUrl at run time after the class has loaded
	 * leaves every derived URL on the old host, because those fields are built once and never
	 * rebuilt.
	 */
	public static String baseUrl = System.getProperty(SERVER_URL_SETTING, releaseBaseUrl);//当前使用正式地址

	/**
	 * A page address of the release hosts as it is, or, when the SERVER_URL_SETTING property names a
	 * server, the same path (and what follows it) on that server.
	 */
	public static String onServer(String url) {
		// The property is read on every call, not cached. Calls made from the field initializers
		// below see the property as it stood when the class loaded, while later calls see any
		// newer value.
		String server = System.getProperty(SERVER_URL_SETTING);
		// An empty value counts as unset here. baseUrl instead uses getProperty with a default,
		// which returns the default only when the property is absent. So a property set to ""
		// makes baseUrl empty, while onServer still returns its addresses unchanged.
		if (server == null || server.isEmpty()) {
			// Returns the argument itself, so with no server configured each onServer field keeps
			// its full address on its own host, scheme included.
			return url;
		}
		int hostEnd = url.indexOf('/', url.indexOf("://") + 3);
		return server + url.substring(hostEnd + 1);
	}
	
//小镇广场
	public static String blogReplyUrl = baseUrl + "bangdi/blogCommentNew!replay.action";//小镇说说的评论

	public static String userPraiseUrl = baseUrl + "bangdi/UserPraiseNew!act.action";//小镇说说的点赞

	/**
	 * The advertisement fields each repeat the advertisement/ folder rather than sharing a prefix
	 * constant. A change to that folder therefore means editing every one of them.
	 */
	public static String advertisementReplyListUrl = baseUrl + "advertisement/Advertisement!replayList.action";//广告贴的评论列表

	public static String advertisementReplyUrl = baseUrl + "advertisement/Advertisement!replay.action";//广告贴的评论

	public static String advertisementActUrl = baseUrl + "advertisement/Advertisement!act.action";//广告贴的点赞

    public static String advertisementDeleteCommentUrl = baseUrl + "advertisement/Advertisement!deleteComment.action";//广告贴删除评论

    /**
     * Calls the AdvertisementStatistics action in the same folder that adStatisticsClickUrl calls;
     * the two differ only in the method after "!".
     */
    public static String advertisementShareStatisticsUrl = baseUrl + "advertisement/AdvertisementStatistics!share.action";//广告贴的分享统计
	
//世界说说
	public static String bangdiLabelUrl = baseUrl + "common/GetBangdiLabel.action";//说说发布添加相关标签

	public static String blogSaveUrl = baseUrl + "bangdi/blogNew!saveV2.action";//说说发布

	/**
	 * Its path starts with user/center/ rather than bangdi/ like its neighbours, so an edit aimed
	 * at the bangdi/ addresses does not reach it.
	 */
	public static String blogHistoryListUrl = baseUrl + "user/center/historyNew!blogListV2.action";//历史说说列表

	public static String blogGetUrl = baseUrl + "bangdi/blogNew!get.action";//说说详情

	/**
	 * The draft list and the draft delete share the blogDraftNew action and differ only in the
	 * text after "!".
	 */
	public static String blogDraftListUrl = baseUrl + "bangdi/blogDraftNew!listV2.action";//草稿列表
	
	public static String blogDraftDeleteUrl = baseUrl + "bangdi/blogDraftNew!delete.action";//删除草稿
    
    /**
     * Sits under autumnrecruit/, a folder no other field here uses.
     */
    public static String burialPointUrl = baseUrl + "autumnrecruit/burialPointAction!execute.action";//埋点
    
//今日打卡
	public static String planV2Url = baseUrl + "student/clock/getPlan!v2.action";//打卡计划列表

	public static String planStatisticUrl = baseUrl + "student/clock/getPlan!statistic.action";//查看打卡点列表

	/**
	 * Spelled GetPlan with a capital G, unlike getPlan in planV2Url and planStatisticUrl. URL
	 * paths are case-sensitive, so the two spellings are different strings, and each must keep the
	 * form the server answers to.
	 */
	public static String planDetailUrl = baseUrl + "student/clock/GetPlan!detail.action";//打卡点详情信息

	public static String postClockUrl = baseUrl + "student/clock/PostNew.action";//点击打卡

	/**
	 * postClockUrl and autoClockUrl call the same PostNew action; the plain form has no "!" part,
	 * while this one adds !autoClock.
	 */
	public static String autoClockUrl = baseUrl + "student/clock/PostNew!autoClock.action";//自动打卡

	public static String punchInHistoryUrl = baseUrl + "student/clock/PunchInNew!historyList.action";//全部打卡记录

	/**
	 * Uses punchInNew in lower case, while punchInHistoryUrl uses PunchInNew. Since paths are
	 * case-sensitive, neither spelling may be changed to match the other.
	 */
	public static String punchInRankingUrl = baseUrl + "student/clock/punchInNew!rankingListV2.action";//打卡排行榜
	
//实名验证
	public static String basicInfoUrl = baseUrl + "resume/SettingNew!basicInfo.action";//基本信息

	public static String addressListUrl = baseUrl + "setting/GetAddressListNew.action";//生源地

	public static String jobsIntentionUrl = baseUrl + "resume/SettingNew!jobsIntension.action";//求职意向

	public static String industryListUrl = baseUrl + "setting/GetIndustryListNew.action";//行业

	public static String userPostSendUrl = baseUrl + "resume/UserPostNew!send.action";//期望工作地点

//便便同学消息
	public static String huanxCreateUrl = baseUrl + "message/HuanxNew!create.action";//根据学生id创建聊天群

	public static String noticeListUrl = baseUrl + "message/NoticeNew!list.action";//消息列表

	public static String studentNoticeDetailListUrl = baseUrl + "message/StudentNoticeNew!detailList.action";//便便同学消息列表

	public static String studentNoticeBlogReviewedUrl = baseUrl + "message/StudentNoticeNew!blogReviewedList.action";//批阅消息列表

	public static String studentNoticeAnnouncementUrl = baseUrl + "message/StudentNoticeNew!annoucementList.action";//公告消息列表

	public static String searchFriendUrl = baseUrl + "message/UserNew!searchFriend.action";//搜索好友

	public static String changeFollowStateUrl = baseUrl + "message/UserNew!changeFollowState.action";//取消关注

	/**
	 * The graphic-code fetch here and the check in msgCodeCheckUrl share the user/account/ folder
	 * with registration, password reset and password changes.
	 */
	public static String registerCertUrl = baseUrl + "user/account/RegisterCertNew.action";//获取图形验证码

	public static String msgCodeCheckUrl = baseUrl + "user/account/MsgCodeCheck.action";//图形验证码验证

    public static String registerUrl = baseUrl + "user/account/RegisterNew!v3.action";//后台注册,绑定用户

    public static String loginByStudentUrl = baseUrl + "user/login/ByStudentNew.action";//学生端点击绑定

    public static String blackInfoUrl = baseUrl + "client/PersonIndex!getBlackInfo.action";

    public static String resetPswUrl = baseUrl + "user/account/ResetPswNew.action";
	public static String bindingUrl = baseUrl + "user/account/GetBindingNew.action";//设置密码，绑定邮箱，手机号是否注册过

	public static String changePswUrl = baseUrl + "user/account/ChangePswNew.action";//修改密码

	public static String personalInfoGetUrl = baseUrl + "user/center/PersonalInfoNew!get.action";//个人中心信息

	public static String personalInfoEditUrl = baseUrl + "user/center/PersonalInfoNew!edit.action";//个人中心信息编辑

	public static String majorListUrl = baseUrl + "setting/MajorNew!list.action";//专业列表

	public static String studentInfoEditUrl = baseUrl + "student/auth/StudentInfoEditNew.action";//学生信息的编辑

	public static String verifyPswUrl = baseUrl + "user/account/VerifyPswNew.action";//密码对比

	public static String bindingMobileModifyUrl = baseUrl + "user/login/BindingMobileModifyNew.action";//手机换绑

	public static String saveOnlineProblemUrl = baseUrl + "helpercenter/saveOnlineProblem.action";//意见反馈接口（上传图片）

	public static String thirdPartyLoginUrl = baseUrl + "user/login/ByThirdPartyNew.action ";//第三方登录已绑定直接登录

	public static String msgCodeUrl = baseUrl + "common/GetMsgCodeNew.action";//获取手机验证码

	/**
	 * Shares the BlackNew action under user/center/ with blackListUrl; the two differ only in the
	 * method after "!".
	 */
	public static String blackChangeStateUrl = baseUrl + "user/center/BlackNew!changeState.action";//移除黑名单

	public static String schoolRollListUrl = baseUrl + "schoolroll/schoolRollList.action";//获取学生学籍信息

	public static String regDeviceTokensUrl = baseUrl + "user/RegDeviceTokensNew.action";//注册deviceToken 推送

	public static String bindingMobileLoginUrl = baseUrl + "user/login/BindingMobileLoginNew.action";//根据手机号密码登录

	public static String bindExistAccountUrl = baseUrl + "user/login/BindingMobileLogoutNew!bindExistAccount.action";//第三方绑定已有用户

	public static String bindingMobileLogoutUrl = baseUrl + "user/login/BindingMobileLogoutNew.action";//手机号绑定并注册用户

	public static String bindingEmailUrl = baseUrl + "user/login/BindingEmailNew.action";//邮箱绑定或者解绑

	public static String unboundEmailUrl = baseUrl + "user/login/UnboundEmailNew.action";//邮箱解绑

	public static String bannerDetailUrl = baseUrl + "advertisement/BannerDetailNew!get.action";//BannerDetail

	public static String reportOptionsUrl = baseUrl + "setting/getReportOptionsNew.action";//测评option

	public static String findPwdByEmailUrl = baseUrl + "user/login/FindPwdByEmailNew.action";//邮箱找回密码

	public static String logoutUrl = baseUrl + "user/login/LogoutNew.action";//登出接口

	public static String imSynchroTextUrl = baseUrl + "immessage/ImSynchroNew!text.action";//文字消息同步

	/**
	 * Built through onServer rather than from baseUrl because it lives on a host of its own. With
	 * no property set it stays on that host. With the property set it becomes the configured
	 * server followed by Conversation.action, as traced in onServer.
	 */
	public static String imRequestForDelConversation = onServer("https://im.chat-service.example/Conversation.action");//im会话删除

	public static String appSecretUrl = baseUrl + "auth/appSecret!get.action";//appSecret获取

	/**
	 * appSecretUrl and accessTokenUrl sit under auth/, apart from the token refresh under
	 * user/login/.
	 */
	public static String accessTokenUrl = baseUrl + "auth/accessToken!getToken.action";//accessToken获取

	public static String tokenRefreshUrl = baseUrl + "user/login/TokenRefreshNew.action ";//更新Token
	
//APP前台统一配置
	public static String registerProtocolUrl = baseUrl + "setting/RegisterProtocol.action";//注册协议
	
//进入创智侧边栏
	public static String inviteDiscussionUrl = baseUrl + "topic!inviteDiscussion.action";//欢迎发言列表

	public static String advertisementListUrl = baseUrl + "advertisement/advertisementList!getList.action";//广告贴列表

	public static String congenialListUrl = baseUrl + "Congenial!getList.action";//志趣相投列表
	
//邀请发言聊天和发言输入框
	public static String inviteTeacherUrl = baseUrl + "topic!inviteTeacher.action";//邀请大回答

	/**
	 * inviteTeacherUrl and inviteReplyUrl reuse the folderless topic action that
	 * inviteDiscussionUrl calls, differing only after "!".
	 */
	public static String inviteReplyUrl = baseUrl + "topic!inviteReplyV2.action";//发言聊天

//小镇保险
	public static String insuranceCorrelationListUrl = baseUrl + "Insurance!getCorrelationList.action";//选择关联方

	public static String insurerSettingUrl = baseUrl + "Insurance!insurerSetting.action";//投保人设置

	public static String saveInsurerUrl = baseUrl + "Insurance!saveInsurer.action";//保存投保人

	public static String paGoodsDetailUrl = baseUrl + "Insurance!getPAGoodsDetail.action";//商品详情

	public static String insuranceCorrelationUrl = baseUrl + "Insurance!getCorrelation.action";//获取投保人信息

	public static String paGoodsAmountListUrl = baseUrl + "Insurance!getPAGoodsAmountList.action";//获取保费金额信息

	/**
	 * The Insurance! fields all resolve directly under the base and share one action name. Placing
	 * an order and reading the order list or one order differ only in the method after "!".
	 */
	public static String placeOrderUrl = baseUrl + "Insurance!placeOrder.action";//下订单

	public static String orderListUrl = baseUrl + "Insurance!getOrderList.action";//获取订单列表

	public static String orderUrl = baseUrl + "Insurance!getOrder.action";//获取订单详情
	
//说说分享
	public static String advertisementInfoUrl = baseUrl + "advertisement/advertisementView!getAdvertisementInfo.action";//获取广告详情

	public static String shareImgUrl = baseUrl + "common/GetShareImg.action";//获取二维码图片
	
	/**
	 * Reuses the GetShareImg action behind shareImgUrl, with a "!" method added.
	 * shareSchoolPathUrl does the same with a different method.
	 */
	public static String sharePersonPathUrl = baseUrl + "common/GetShareImg!getSharePersonPath.action";

	public static String shareSchoolPathUrl = baseUrl + "common/GetShareImg!getShareSchoolPath.action";
	
//时代e保保险购买
	public static String toPaymentUrl = baseUrl + "Insurance!toPayment.action?";//时代e保网页提交页

	/**
	 * The folder starts with a capital T. As paths are case-sensitive, it has to stay that way to
	 * remain the same address.
	 */
	public static String roleSwitchUrl = baseUrl + "Teacher/RoleSwitch.action";//返回切换角色后用户信息

	public static String schoolYearUrl = baseUrl + "school/common/schoolYear/LoadSchoolTerm!loadSchoolYear.action";//学年列表

	/**
	 * schoolYearUrl and termUrl share the LoadSchoolTerm action and differ only after "!".
	 */
	public static String termUrl = baseUrl + "school/common/schoolYear/LoadSchoolTerm!loadTerm.action";//学期列表
	
//关于条款中的所有界面
	public static String insuranceQuestionUrl = baseUrl + "Provision/insurance!question.action";//常见问题

	public static String insuranceNoticeUrl = baseUrl + "Provision/insurance!notice.action";//投保须知

	public static String insuranceXybUrl = baseUrl + "Provision/insurance!xyb.action";//平台相关承保服务

	/**
	 * The Provision/insurance fields share one action; this one has no "!" part and so calls the
	 * action's plain form.
	 */
	public static String insuranceUrl = baseUrl + "Provision/insurance.action";//无忧综合保险条款

	public static String practicePlanListUrl = baseUrl + "student/practiceplan/PracticePlanList.action";//学生实践主页

	/**
	 * Carries the same trailing comment as practicePlanListUrl but a different path (the added
	 * !v2), so the two fields reach different endpoints.
	 */
	public static String practicePlanListV2Url = baseUrl + "student/practiceplan/PracticePlanList!v2.action";//学生实践主页

	public static String independentSummaryPostUrl = baseUrl + "student/practiceplan/independent/LoadSummaryPost.action";//加载已申请的独立实习岗位

	public static String centralizedProjectsUrl = baseUrl + "student/practiceplan/centralized/LoadCentralizedProjects!v2.action";//选择集中实习项目

	public static String doubleChoiseProjectsUrl = baseUrl + "student/practiceplan/doublechoise/LoadDoubleChoiseProjectsNew!v2.action";//加载双选会

	public static String independentProjectsUrl = baseUrl + "student/practiceplan/independent/LoadIndependentProjects!v2.action";//加载独立实习项目

	public static String independentSummaryByIdUrl = baseUrl + "student/practiceplan/independent/LoadSummaryPostById.action";//加载独立实习的申请岗位

	public static String applyIndependentPostUrl = baseUrl + "student/practiceplan/independent/ApplyIndependentPost.action";//申请独立实习项目

	public static String doubleChoiseSignUpUrl = baseUrl + "student/practiceplan/doublechoise/DoubleChoiseSignUp.action";//报名双选会

	public static String studentConsentUrl = baseUrl + "student/practiceplan/centralized/StudentConsent.action";//上传同意返校的图片

	public static String practiceApplyPostUrl = baseUrl + "practice/applypost/Post.action";//私企岗位和教师推荐岗位申请

	public static String indexOptionUrl = baseUrl + "bangdi/IndexOption!v2.action";//获取广场小镇标签

	public static String newListUrl = baseUrl + "bangdi/GetNewList.action";//获取小镇新闻列表

	public static String topicListUrl = baseUrl + "bangdi/GetTopicList.action";//获取小镇专题列表

	public static String studentVersionUrl = baseUrl + "setting/version/GetByStudent.action";//获取最新的app版本信息

	public static String evaluateSelfDetailUrl = baseUrl + "student/evaluate/PracticeEvaluateSelfDetail.action";//查看学生自评评价

	public static String adviserLoadUrl = baseUrl + "student/evaluate/PracticeAdviserLoad.action";//查看学生校内导师

	public static String evaluateAdviserDetailUrl = baseUrl + "student/evaluate/PracticeEvaluateAdviserDetail.action";//查看导师评价

	public static String evaluatePlatformDetailUrl = baseUrl + "student/evaluate/PracticeEvaluatePlatformDetail.action";//查看平台运营方评价

	public static String evaluateLoadUrl = baseUrl + "student/evaluate/PracticeEvaluateLoad.action";//查看学生企业实习评价

	public static String enterpriseLoadUrl = baseUrl + "student/evaluate/PracticeEnterpriseLoad.action";//查看学生企业评价

	public static String evaluateEnterpriseDetailUrl = baseUrl + "student/evaluate/PracticeEvaluateEnterpriseDetail.action";//查看企业评价

	public static String evaluateSaveUrl = baseUrl + "student/evaluate/PracticeEvaluateSave.action";//学生给出对实习的评价

    /**
     * Absolute address on a different host, not derived from baseUrl, so switching the base to the
     * test server does not move it (only the SERVER_URL_SETTING property does). It ends with "?" so
     * callers append the query string straight after it, for example "a=1&b=2".
     */
    public static String questionnaireUrl = onServer("http://www.campusapp.example/front/enterprise/evaluate/questionnaire.xhtml?");//填写问卷h5地址

	/**
	 * Unlike questionnaireUrl just above, this is built from baseUrl, so it follows the base to
	 * whichever server the property names.
	 */
	public static String enterpriseEvaluateStudentDetailUrl = baseUrl + "student/evaluate/EnterpriseEvaluateStudentDetail.action";//获取学生填写好的问卷信息

	public static String scanCodeOverUrl = baseUrl + "ScanCode!over.action";//web点击是否登录

	public static String scanCodeLoginSuccessUrl = baseUrl + "ScanCode!loginSuccess.action";//web确定扫码登录

	/**
	 * The three ScanCode fields sit directly under the base and differ only in the method after
	 * "!".
	 */
	public static String scanCodeCancelUrl = baseUrl + "ScanCode!cancel.action";//web客户端取消扫码登录

	public static String newInfoUrl = baseUrl + "bangdi/newInfo.action";//新闻内容

	public static String punchInHelpUrl = baseUrl + "setting/PunchInHelp.action";//打卡帮助

	public static String punchInProblemUrl = baseUrl + "setting/PunchInProblem.action";//打卡常用功能

	public static String advertisementListPageUrl = baseUrl + "advertisement/advertisement!list.action";//班级动态

	public static String popupLoadUrl = baseUrl + "advertisement/LoadPopup.action";//启动页广告及弹窗广告
	
//消息模块
	public static String groupNameUrl = baseUrl + "message/getGroup.action";//获取群组名称

	public static String groupMemberUrl = baseUrl + "message/getGroupMember.action";//获取群组成员

	public static String applyPostHelperReminderUrl = baseUrl + "message/ApplyPostHelperList!reminder.action";//小助手我的提醒

	/**
	 * Holds exactly the same address as applyPostHelperReminderUrl. The two are separate fields,
	 * so reassigning one leaves the other as it is.
	 */
	public static String applyPostHelperReminderAltUrl = baseUrl + "message/ApplyPostHelperList!reminder.action";//小助手我的提醒

	public static String applyPostHelperChatUrl = baseUrl + "message/ApplyPostHelperList!chatV2.action";//小助手我要申请

	public static String studentNewsFileListUrl = baseUrl + "message/studentNotice!studentNewsFileList.action";//新闻附件列表

	public static String updateClockUrl = baseUrl + "student/clock/PostNew!updateClock.action";//更新打卡

	public static String virtualPositioningSoftwareUrl = baseUrl + "common/GetVirtualPositioningSoftware.action";//获取虚拟定位软件

	public static String planListUrl = baseUrl + "bangdi/PlanNew!listV2.action";//展示我的计划列表

	public static String planDefaultUrl = baseUrl + "bangdi/PlanNew!getDefaultV2.action";//展示添加计划时默认值

	/**
	 * The five LoadBlogDate fields share one action under blog/ and differ only in the method
	 * after "!".
	 */
	public static String blogDailyDateUrl = baseUrl + "blog/LoadBlogDate!daily.action";//获取每日的数据

	public static String blogWeekYearDateUrl = baseUrl + "blog/LoadBlogDate!weekYear.action";//获取每周年的数据

	public static String blogWeekDateUrl = baseUrl + "blog/LoadBlogDate!week.action";//获取每周的数据

	public static String blogMonthlyYearDateUrl = baseUrl + "blog/LoadBlogDate!monthlyYear.action";//获取每月年的数据

	public static String blogMonthDateUrl = baseUrl + "blog/LoadBlogDate!month.action";//获取每月的数据

	public static String selectPlansUrl = baseUrl + "student/blog/LoadSelectData!loadPlans.action";//获取周计划，月计划

	public static String citiesListUrl = baseUrl + "setting/GetCitiesList.action";//加载热门城市以及下列所有城市

	public static String industryByParentUrl = baseUrl + "setting/GetIndustryListNew!getByParent.action";//加载企业根据类型

	public static String positionByIndustryUrl = baseUrl + "setting/GetPositionListNew!getByIndustry.action";//根据行业名称查询岗位

	/**
	 * positionByIndustryUrl and positionAllUrl share the GetPositionListNew action.
	 * positionListUrl further down calls the same action's plain form.
	 */
	public static String positionAllUrl = baseUrl + "setting/GetPositionListNew!allV2.action";//查询全部岗位

	public static String postSpecialLoadUrl = baseUrl + "enterprisepost/PostSpecialLoad.action";//校长推荐，老师推荐加载

	public static String postListByCodeUrl = baseUrl + "enterprisepost/postListByCode.action";//根据岗位编号批量获取岗位信息

	public static String hotPostNameListUrl = baseUrl + "setting/GetHotPostNameList.action";//热门岗位名称列表

	public static String entAndPostListPostsUrl = baseUrl + "enterprisepost/GetEntAndPostByName!listPosts.action";//根据岗位名称获取相关的推荐岗位和列表的接口(岗位)

	public static String entAndPostListEnterprisesUrl = baseUrl + "enterprisepost/GetEntAndPostByName!listEnterprises.action";//根据岗位名称获取相关的推荐岗位和列表的接口(企业)

	public static String applyedListUrl = baseUrl + "applypost/ApplyPostList!applyed.action";//已申请共用接口

	public static String interviewListUrl = baseUrl + "applypost/ApplyPostList!interview.action";//面试邀请共用接口

	public static String hiredListUrl = baseUrl + "applypost/ApplyPostList!hired.action";//被录用

	/**
	 * The four ApplyPostList status lists differ only after "!". applyPostListUrl and
	 * applyPostInfoUrl further down call the plain form and !info.
	 */
	public static String weedoutListUrl = baseUrl + "applypost/ApplyPostList!weedout.action";//淘汰

	public static String bannerLoadUrl = baseUrl + "enterprisepost/BannerLoad.action";//banner数据加载

	public static String hotCitiesUrl = baseUrl + "setting/GetCitiesList!hot.action";//热门城市

	public static String applyHastenedUrl = baseUrl + "applypost/ApplyPostHastened.action";//催一下

	public static String evaluateNewUrl = baseUrl + "enterprisepost/EvaluateNew.action";//评价

	public static String collectPostListUrl = baseUrl + "enterprisepost/CollectPostList.action";//收藏岗位列表

	public static String collectPostRemoveUrl = baseUrl + "enterprisepost/CollectPost!remove.action";//取消收藏

	public static String postSpecialListUrl = baseUrl + "enterprisepost/PostSpecialDetail!postList.action";//根据推荐的岗位获取推荐的岗位列表

	public static String postSpecialDetailUrl = baseUrl + "enterprisepost/PostSpecialDetail.action";//推荐岗位详情

	/**
	 * Uses the !v2 method of CheckResume; the path carries the version, so a different version
	 * means a different address.
	 */
	public static String checkResumeUrl = baseUrl + "resume/CheckResume!v2.action";//简历完整性校验

	public static String applyRemindShowUrl = baseUrl + "applypost/ApplyPostRemindShow.action";//申请后提醒图片

	public static String evaluateDetailUrl = baseUrl + "enterprisepost/EvaluateNew!detail.action";//评价列表

	public static String personalInfoQiyuUrl = baseUrl + "helpercenter/PersonalInfoByqiyu.action";//获取客服端展示的用户信息

	public static String commonProblemUrl = baseUrl + "helpercenter/loadCommonProblem.action";//常见问题

	public static String problemTypeUrl = baseUrl + "helpercenter/loadProblemType.action";//提交在线问题分类选择

	public static String problemListUrl = baseUrl + "helpercenter/loadProblem.action";//加载帮助中心问题列表

	public static String problemDetailUrl = baseUrl + "helpercenter/problemDetail.action";//问题详情

	public static String unreadReplyCountUrl = baseUrl + "helpercenter/unreadReplyCount.action";//查询未读回复

	public static String loadOnlineProblemUrl = baseUrl + "helpercenter/LoadOnlineProblem.action";//完善在线问题

	public static String resolvedProblemUrl = baseUrl + "helpercenter/resolvedProblem.action";//标记为已解决

	public static String answerSheetListUrl = baseUrl + "answersheet/AnswerSheetList.action";//问卷调查列表

	public static String updateReplyStatusUrl = baseUrl + "helpercenter/updateReplyStatus.action";//修改回复的状态

	/**
	 * answerSheetListUrl and answerSheetCheckUrl both sit under answersheet/, apart from the
	 * helpercenter/ fields around them.
	 */
	public static String answerSheetCheckUrl = baseUrl + "answersheet/AnswerSheetCheck.action";//查看问卷是否被回答

    /**
     * Fixed address on its own, not built from baseUrl, so changing the base leaves it pointing
     * where it is (only the SERVER_URL_SETTING property moves it). The "?" sits after "#", so any
     * parameters a caller appends become part of the fragment. The browser does not send them to
     * the server; only the page's own script can read them.
     */
    public static String questionnaireH5Url = onServer("http://app.campusapp.example/hd/index.html#/questionnaire?");//问卷地址

    public static String answerH5Url = onServer("http://app.campusapp.example/hd/index.html#/answer?");//查看页面地址

	public static String clientUnreadNumUrl = baseUrl + "client/message/ClientMessage!getTotalUnreadNum.action";//未读消息总通知
	
//便便同学消息
	public static String annoucementListUrl = baseUrl + "message/StudentMessage!annoucementList.action";//系统公告列表

	public static String practiceNewsListUrl = baseUrl + "message/StudentMessage!practiceNewsList.action";//校园新闻列表

	public static String bangdiMessageListUrl = baseUrl + "message/BangdiMessage!list.action";//小镇消息

	public static String annoucementInfoUrl = baseUrl + "message/StudentMessage!annoucementInfo.action";//获取公告详情

	public static String newsConfirmUrl = baseUrl + "message/StudentNewsConfirm.action";//新闻确认

	public static String xybNoticeListUrl = baseUrl + "message/StudentMessage!xybNoticeList.action";//老师服务，校园信息聊天列表

	public static String systemNoticeInfoUrl = baseUrl + "message/StudentMessage!systemNoticeInfo.action";//老师服务聊天记录

	public static String lastNoticeUrl = baseUrl + "message/StudentMessage!lastNotice.action";//老师最后聊天内容

	public static String messagePushGetUrl = baseUrl + "setting/push/StudentMessagePush!get.action";//推送设置获取状态

	public static String messagePushUrl = baseUrl + "setting/push/StudentMessagePush.action";//推送设置

	public static String clockRemindListUrl = baseUrl + "setting/push/StudentMessagePush!clockRemindList.action";//打卡列表

	public static String clockRemindRemoveUrl = baseUrl + "setting/push/StudentMessagePush!clockRemindRemove.action";//取消打卡

	/**
	 * The StudentMessagePush fields share one action under setting/push/. The plain form and the
	 * !get, !clockRemindList, !clockRemindRemove and !clockRemind methods are each a separate
	 * address.
	 */
	public static String clockRemindUrl = baseUrl + "setting/push/StudentMessagePush!clockRemind.action";//修改打卡
	
//环信请求接口
	public static String followStateUrl = baseUrl + "message/GetFollowState.action";//获取好友关系

	public static String groupNameByHxIdUrl = baseUrl + "message/getGroup!getNameByHxId.action";//根据环信id获取群组名称

	/**
	 * Shares the HuanxNew action with huanxCreateUrl; the two differ only in !get versus !create.
	 */
	public static String huanxGetUrl = baseUrl + "message/HuanxNew!get.action";//跟据学生id获取聊天群

	public static String privatePostByIdUrl = baseUrl + "student/practiceplan/LoadPrivatePostById.action";//申请私企实习

	public static String practicePlanInfoUrl = baseUrl + "student/practiceplan/json/PracticePlanInfo.action";//老师端学生-实习信息

	public static String ruleDetailUrl = baseUrl + "student/practiceplan/LoadRuleDetail!v2.action";//老师查看学生-实习制度详情

	public static String updateReadUrl = baseUrl + "message/UpdateRead.action";//修改批阅和提问的未读状态

	/**
	 * Lives under student/clock/ with the getPlan action, whereas planDefaultUrl lives under
	 * bangdi/ with PlanNew. The two are unrelated paths.
	 */
	public static String planDefaultV2Url = baseUrl + "student/clock/getPlan!getDefaultV2.action";//打卡计划列表

	public static String appStartUrl = baseUrl + "behavior/app/start.action";//行为统计app启动

	public static String appQuitUrl = baseUrl + "behavior/app/quit.action";//行为统计APP推出

	public static String appPvUrl = baseUrl + "behavior/app/pv.action";//行为统计访问pv

	public static String appClickUrl = baseUrl + "behavior/app/click.action";//行为统计点击

	/**
	 * Holds the same address as behaviorDurationUrl. Each field is independent, so reassigning one
	 * does not affect the other.
	 */
	public static String durationUrl = baseUrl + "behavior/Duration.action";//行为统计停留时间

	public static String adStatisticsClickUrl = baseUrl + "advertisement/AdvertisementStatistics!click.action";//闪屏广告点击

	public static String insuranceDetailUrl = baseUrl + "insurance/insuranceDetail.action";//保险推荐列表详情

	public static String hotSchoolUrl = baseUrl + "setting/LoadDepartmentData!hotSchool.action";//热门院校

	/**
	 * schoolDepartmentUrl holds this same address as a separate field.
	 */
	public static String schoolUrl = baseUrl + "setting/LoadDepartmentData!school.action";//学校列表

	public static String switchRollUrl = baseUrl + "schoolroll/schoolRollList!switchRoll.action";//切换学籍接口

	public static String facultyUrl = baseUrl + "setting/LoadDepartmentData!faculty.action";//院系

	public static String specialtyUrl = baseUrl + "setting/LoadDepartmentData!specialty.action";//专业

	public static String gradeUrl = baseUrl + "setting/LoadDepartmentData!grade.action";//年级

	public static String klassUrl = baseUrl + "setting/LoadDepartmentData!klass.action";//班级

	public static String studentInfoUrl = baseUrl + "student/auth/getStudentInfo.action";//获取新版简历

	public static String talentSimpleInfoUrl = baseUrl + "student/auth/TalentSimpleInfo.action";//与他人版简历

	public static String schoolRollInfoUrl = baseUrl + "schoolroll/schoolRollInfo.action";//学籍信息

	public static String resumeEditUrl = baseUrl + "student/auth/ResumeEdit.action";//编辑简历

	public static String talentSettingInfoUrl = baseUrl + "setting/TalentSetting!info.action";//人才政策，人才环境

	public static String talentSettingUrl = baseUrl + "setting/TalentSetting.action";//学校主页获取人才政策，人才环境

	public static String independentPlansUrl = baseUrl + "practice/applypost/LoadIndependentPlans.action";//获取独立实习塑化材料

	/**
	 * independentPlansUrl and practicePostApplyUrl sit under practice/applypost/, like
	 * practiceApplyPostUrl, and not under student/practiceplan/.
	 */
	public static String practicePostApplyUrl = baseUrl + "practice/applypost/PracticePostApply.action";//独立实习岗位申请获取

	public static String planStatisticDefaultUrl = baseUrl + "student/clock/getPlan!statisticDefault.action";//新版我的打卡计划首页

	public static String popupStatisticUrl = baseUrl + "advertisement/PopupStatistic.action";//弹窗广告点击，关闭上传数据

	public static String schoolDepartmentUrl = baseUrl + "setting/LoadDepartmentData!school.action";//新版未登录

	public static String studentInfoCheckUrl = baseUrl + "student/appeal/StudentInfoCheck.action";

	public static String mobileCodeSendUrl = baseUrl + "student/appeal/MobileCodeSend.action";

	public static String infoCommitUrl = baseUrl + "student/appeal/InfoCommit.action";

	public static String projectListDefaultUrl = baseUrl + "student/progress/ProjectList!getDefault.action";

	/**
	 * projectListDefaultUrl and projectListUrl share the ProjectList action under
	 * student/progress/ and differ only after "!".
	 */
	public static String projectListUrl = baseUrl + "student/progress/ProjectList!v2.action";

	public static String behaviorDurationUrl = baseUrl + "behavior/Duration.action";
	
	//生涯e路行领航进度
	public static String careerTalkInfoUrl = baseUrl + "careertalk/LoadCareerTalkInfo.action";//生涯

	public static String collectCareerTalkUrl = baseUrl + "careertalk/CollectCareerTalk!collect.action";//收藏组织

	/**
	 * collectCareerTalkUrl and removeCareerTalkUrl share the CollectCareerTalk action; the
	 * !collect and !remove methods select the two operations.
	 */
	public static String removeCareerTalkUrl = baseUrl + "careertalk/CollectCareerTalk!remove.action";//取消收藏

	public static String careerTalkSignUpUrl = baseUrl + "careertalk/CareerTalkSignUp.action";//报名

	public static String enterpriseDetailUrl = baseUrl + "careertalk/EnterpriseDetail!get.action";//企业介绍

	public static String careerVideoUrl = baseUrl + "careervideo/CareerVideo.action";//加载生涯视频数据

	public static String careerTalkCodeUrl = baseUrl + "careertalk/GetCareerTalkCode.action";//扫码详细信息

	public static String quitRoomUrl = baseUrl + "careervideo/CareerVideo!quitRoom.action";//退出房间

	public static String careerTalkCodeInfoUrl = baseUrl + "careertalk/GetCodeInfo.action";//赠送课程

	public static String inviteInfoUrl = baseUrl + "careertalk/GetInviteInfo.action";//加载进度

	/**
	 * Reuses the GetInviteInfo action behind inviteInfoUrl, with the !getExpBag method added.
	 */
	public static String expBagUrl = baseUrl + "careertalk/GetInviteInfo!getExpBag.action";//赠送大礼包
	
	//岗位投递
	public static String recruitmentApplyUrl = baseUrl + "recruitment/applyPost.action";//岗位投递
	
	//升级
	public static String serviceUpdateUrl = baseUrl + "apphotupdate/AppServiceUpdate.action";//服务升级

	/**
	 * Shares the AppServiceUpdate action with serviceUpdateUrl and adds the !postLog method.
	 */
	public static String postLogUrl = baseUrl + "apphotupdate/AppServiceUpdate!postLog.action";//升级失败日志
	
	//课程
	public static String learningCourseUrl = baseUrl + "client/course/learningCourse.action";//播放的课程

	public static String courseChapterUrl = baseUrl + "client/course/loadCourseChapter.action";//课程章节列表
	
	// 查看在线实习计划书
	public static String showPracticeSetUrl = baseUrl + "common/ShowPractice!set.action";//设置在线实习计划书是否可查看

	/**
	 * showPracticeSetUrl and showPracticeUrl share the ShowPractice action under common/; the
	 * setter adds !set.
	 */
	public static String showPracticeUrl = baseUrl + "common/ShowPractice.action";//查看在线实习计划书
	
	// 分享助力内容判别
	public static String shareInformationCheckUrl = baseUrl + "client/share/GetShareInformation!checkContent.action";//获取是否重复进行分享助力
	
	// 开启推送
	public static String openPushUrl = baseUrl + "setting/version/GetByStudent!openPush.action";//就业信息开关

	// 在线简历的编辑与学校认证（简历各栏目的增删改、证书作品、简历设置；这些请求类的地址）
	public static String professionListUrl = baseUrl + "setting/GetProfessionListNew.action";//专业列表（带版本校验）
	/**
	 * Calls the plain form of the GetPositionListNew action whose methods positionByIndustryUrl
	 * and positionAllUrl use.
	 */
	public static String positionListUrl = baseUrl + "setting/GetPositionListNew.action";//按行业分组的全部岗位（带版本校验）
	public static String educationSettingUrl = baseUrl + "resume/SettingNew!education.action";//学历、是否统招选项
	public static String languageSettingUrl = baseUrl + "resume/SettingNew!language.action";//语种、熟练程度选项
	/**
	 * The resume sections below come as add, update and delete triples on one action per section,
	 * each differing only after "!". A new section would follow the same pattern.
	 */
	public static String educationAddUrl = baseUrl + "resume/EducationNew!add.action";//添加教育经历
	public static String educationUpdateUrl = baseUrl + "resume/EducationNew!update.action";//修改教育经历
	public static String educationDeleteUrl = baseUrl + "resume/EducationNew!delete.action";//删除教育经历
	public static String projectAddUrl = baseUrl + "resume/ProjectNew!add.action";//添加项目经验
	public static String projectUpdateUrl = baseUrl + "resume/ProjectNew!update.action";//修改项目经验
	public static String projectDeleteUrl = baseUrl + "resume/ProjectNew!delete.action";//删除项目经验
	public static String schoolJobAddUrl = baseUrl + "resume/SchoolJobNew!add.action";//添加校内职务
	public static String schoolJobUpdateUrl = baseUrl + "resume/SchoolJobNew!update.action";//修改校内职务
	public static String schoolJobDeleteUrl = baseUrl + "resume/SchoolJobNew!delete.action";//删除校内职务
	public static String schoolPracticeAddUrl = baseUrl + "resume/SchoolPracticeNew!add.action";//添加校内实践
	public static String schoolPracticeUpdateUrl = baseUrl + "resume/SchoolPracticeNew!update.action";//修改校内实践
	public static String schoolPracticeDeleteUrl = baseUrl + "resume/SchoolPracticeNew!delete.action";//删除校内实践
	public static String skillTrainAddUrl = baseUrl + "resume/SkillTrainNew!add.action";//添加培训经历
	public static String skillTrainUpdateUrl = baseUrl + "resume/SkillTrainNew!update.action";//修改培训经历
	public static String skillTrainDeleteUrl = baseUrl + "resume/SkillTrainNew!delete.action";//删除培训经历
	public static String languageAddUrl = baseUrl + "resume/LanguageNew!add.action";//添加语言能力
	public static String languageUpdateUrl = baseUrl + "resume/LanguageNew!update.action";//修改语言能力
	public static String languageDeleteUrl = baseUrl + "resume/LanguageNew!delete.action";//删除语言能力
	/**
	 * certificateAddUrl, worksAddUrl, resumeImgDeleteUrl and photographUrl all share the
	 * ResumeImgNew action under resume/.
	 */
	public static String certificateAddUrl = baseUrl + "resume/ResumeImgNew!certificate.action";//添加证书
	public static String worksAddUrl = baseUrl + "resume/ResumeImgNew!works.action";//添加作品展示
	public static String resumeImgDeleteUrl = baseUrl + "resume/ResumeImgNew!delete.action";//删除证书或作品
	public static String photographUrl = baseUrl + "resume/ResumeImgNew!photograph.action";//更换简历头像
	public static String resumeInfoUrl = baseUrl + "resume/ResumeNew!info.action";//我的简历：完成度、附件、默认简历
	public static String resumeDefaultUrl = baseUrl + "resume/ResumeNew!setDefault.action";//设置默认简历
	/**
	 * Calls ApplyPostList in its plain form, while the status lists above and applyPostInfoUrl add
	 * a method after "!".
	 */
	public static String applyPostListUrl = baseUrl + "applypost/ApplyPostList.action";//我的投递（按筛选状态分页）
	public static String applyPostInfoUrl = baseUrl + "applypost/ApplyPostList!info.action";//一条投递记录及其进度
	public static String schoolAuthAddUrl = baseUrl + "student/auth/SchoolAuthNew!add.action";//添加学校认证
	/**
	 * schoolAuthAddUrl and schoolAuthSubmitUrl share SchoolAuthNew under student/auth/ and differ
	 * only in !add versus !submit.
	 */
	public static String schoolAuthSubmitUrl = baseUrl + "student/auth/SchoolAuthNew!submit.action";//提交学校认证图片

	// 社区(日志评论、小论坛问答): the endpoints the blog detail and topic screens call, which had no field
	public static String blogCommentListUrl = baseUrl + "bangdi/blogCommentNew!list.action";//日志评论列表
	/**
	 * Shares the blogNew action with blogSaveUrl, blogGetUrl and blogDeleteUrl, differing only in
	 * the method after "!".
	 */
	public static String blogShareUrl = baseUrl + "bangdi/blogNew!share.action";//日志分享统计
	public static String topicDetailUrl = baseUrl + "topic!detail.action";//问答详情
	public static String topicReplyListUrl = baseUrl + "topic!replyList.action";//问答的回答列表
	public static String topicReplyUrl = baseUrl + "topic!reply.action";//回答问题
	public static String topicUserReplyListUrl = baseUrl + "topic!userReplyList.action";//用户的回答列表
	public static String topicUserQuestionListUrl = baseUrl + "topic!userQuestionList.action";//用户的提问列表
	public static String topicCommentListUrl = baseUrl + "topic!commentList.action";//回答的评论列表
	public static String topicCommentUrl = baseUrl + "topic!comment.action";//评论回答、回复评论
	public static String topicAddUrl = baseUrl + "topic!add.action";//发布问答
	/**
	 * Shares the blogNew action under bangdi/ with the save, get and share addresses.
	 */
	public static String blogDeleteUrl = baseUrl + "bangdi/blogNew!delete.action";//删除说说、动态
	public static String topicDeleteUrl = baseUrl + "topic!delete.action";//删除问答
	public static String topicReplyDeleteUrl = baseUrl + "topic!deleteReply.action";//删除回答
	/**
	 * Lives under setting/ with a ReportNew action of its own, apart from reportOptionsUrl.
	 */
	public static String reportSubmitUrl = baseUrl + "setting/ReportNew.action";//举报

	// The contact lists: the screens call them and no URL here named them; these paths are the
	// stand-in server's (msg-im).
	public static String contactHomeUrl = baseUrl + "message/UserNew!contactHome.action";//通讯录首页
	/**
	 * Shares the UserNew action under message/ with searchFriendUrl and changeFollowStateUrl;
	 * contactHomeUrl uses the same action with !contactHome.
	 */
	public static String contactListUrl = baseUrl + "message/UserNew!contactList.action";//关注我的、我关注的
	/**
	 * Calls the BlackNew action with !list, alongside the !changeState method behind
	 * blackChangeStateUrl.
	 */
	public static String blackListUrl = baseUrl + "user/center/BlackNew!list.action";//黑名单列表
	public static String myClassListUrl = baseUrl + "message/ClassNew!list.action";//我的班级
	/**
	 * myClassListUrl and classStudentListUrl share the ClassNew action under message/ and differ
	 * only after "!".
	 */
	public static String classStudentListUrl = baseUrl + "message/ClassNew!studentList.action";//班级同学

}
