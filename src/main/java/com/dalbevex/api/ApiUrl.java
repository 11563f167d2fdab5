/*
 * Holds the app's server endpoint paths as string constants, together with static builders that
 * join a base address, a controller/action path and a query string into one URL. Every builder
 * ends by calling getUrlParams. That method adds a platform key, plus a company-name key taken
 * from FLBName or a fixed default, and URL-encodes each non-null value. The four base addresses
 * and FLBName are shared, mutable static state. A URL reflects whatever values were set before it
 * was built, and a URL returned earlier keeps the old ones. The picture helpers switch image paths
 * between their small and full-size forms and resolve them against the download address.
 */
package com.dalbevex.api;

import android.annotation.SuppressLint;
import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApiUrl {
	/**
	 * Same path that getUserChatMessageListUrl targets; that method spells the path out as its own
	 * literal rather than reading this constant.
	 */
	public static final String ACTION_GET_USER_CHAT_MESSAGE_LIST = "Home/GetUserMessageList";

	/**
	 * Company name sent as the FlbCompanyName query value on every URL built here. While it is
	 * null or empty, getUrlParams sends a fixed default name instead. Being static, one value
	 * serves all callers and threads.
	 */
	private static String FLBName;
	public static String CId;
	
	/**
	 * Returns the stored value as it is, which may be null. The default name that getUrlParams
	 * substitutes in queries is never returned here.
	 */
	public static String getFLBName() {
		return FLBName;
	}

	/**
	 * Stores the argument without trimming or checks. An empty string has the same effect as null,
	 * because getUrlParams falls back to the default name in both cases.
	 */
	public static void setFLBName(String fLBName) {
		FLBName = fLBName;
	}

	public static String getCId() {
		return CId;
	}

	public static void setCId(String cId) {
		CId = cId;
	}

	/**
	 * Fixed, with no setter. Only getAppInfoUrl builds on it, so that request ignores every setter
	 * below.
	 */
	private static final String API_SERVER_URL = "http://api2.vendor.example/";
	/**
	 * Default base for the account, work, chat, attendance, planning and most reporting builders.
	 * It is public and non-final, so assigning it directly skips the trailing-slash step that
	 * setBaseServerUrl performs.
	 */
	public static String BASE_SERVER_URL = "http://192.168.0.183:2010/";
	/**
	 * Base for the demand listing, demand detail, customer, work-group, transaction and statistic
	 * builders that start with SUB_SERVER_URL.
	 */
	public static String SUB_SERVER_URL = "http://192.168.0.183:2011/";
	/**
	 * Read only by getPicUrl, which joins relative picture paths onto it.
	 */
	public static String FILE_DOWNLOAD_SERVER_URL = "http://192.168.0.183:47088/";
	/**
	 * Base for the Upload/ builders. It starts out equal to the download address, but the two
	 * setters change them independently.
	 */
	public static String FILE_UPLOAD_SERVER_URL = "http://192.168.0.183:47088/";

	/**
	 * Every builder concatenates the base directly with a path such as "Home/X", so the base must
	 * end in '/'. A value like "server:2010" is stored as "server:2010/", and one that already
	 * ends in '/' is kept without a second slash.
	 */
	public static void setBaseServerUrl(String url) {
		BASE_SERVER_URL = url;
		if (!BASE_SERVER_URL.endsWith("/"))
			BASE_SERVER_URL += "/";
	}

	/**
	 * Same trailing-slash rule as setBaseServerUrl. It affects every SUB_SERVER_URL builder called
	 * afterwards.
	 */
	public static void setSubServerUrl(String url) {
		SUB_SERVER_URL = url;
		if (!SUB_SERVER_URL.endsWith("/"))
			SUB_SERVER_URL += "/";
	}

	/**
	 * The trailing slash also matters for getPicUrl. That method strips a leading '/' from the
	 * picture path only when this base ends in '/', so the join neither doubles nor drops the
	 * slash.
	 */
	public static void setFileDownloadServerUrl(String url) {
		FILE_DOWNLOAD_SERVER_URL = url;
		if (!FILE_DOWNLOAD_SERVER_URL.endsWith("/"))
			FILE_DOWNLOAD_SERVER_URL += "/";
	}

	/**
	 * Same normalisation. Upload URLs built after this call use the new base, and previously
	 * returned ones do not change.
	 */
	public static void setFileUploadServerUrl(String url) {
		FILE_UPLOAD_SERVER_URL = url;
		if (!FILE_UPLOAD_SERVER_URL.endsWith("/"))
			FILE_UPLOAD_SERVER_URL += "/";
	}

	/**
	 * getUrlParams writes "esf" as its own literal instead of reading this constant, so changing
	 * the constant alone leaves the platform key in built URLs unchanged.
	 */
	public static final String PLATFORM = "esf";

	/**
	 * The ACTION_ constants hold controller/action paths. The builders below repeat these paths as
	 * literals rather than referencing the constants. A path changed here therefore has to be
	 * changed in the matching builder too, or the URLs it returns keep the old path.
	 */
	public static final String ACTION_COMMONFIG = "Home/GetCommonConfig";
	public static final String ACTION_LOGIN = "Account/Login";
	public static final String ACTION_LOGOUT = "Account/Logout";
	public static final String ACTION_REGISTER = "Account/Register";
	public static final String ACTION_JOIN_COMPANY = "Account/JoinTheCompany";
	public static final String ACTION_REGISTER_COMPANY = "Account/RegCompany";
	public static final String ACTION_GET_COMMON_DICT = "Common/GetCommonDict";
	public static final String ACTION_GET_ALL_AREA = "Common/GetAllArea";
	public static final String ACTION_VERIFICATION = "Account/IsOpenRegComOrInvite";

	/**
	 * The four save paths are reached through the save*DemandInfoUrl builders on SUB_SERVER_URL.
	 * Each of those builders sends only the two fixed query keys.
	 */
	public static final String ACTION_SAVE_TO_RENT_DEMAND = "Home/SaveToRentDemand";
	public static final String ACTION_SAVE_TO_BUY_DEMAND = "Home/SaveToBuyHouseDemand";
	public static final String ACTION_SAVE_FOR_RENT_DEMAND = "Home/SaveForRentDemand";
	public static final String ACTION_SAVE_FOR_SALE_DEMAND = "Home/SaveForSaleHouseDemand";

	public static final String ACTION_GET_TO_RENT_DEMAND = "Home/GetToRentDemand";
	public static final String ACTION_GET_TO_BUY_DEMAND = "Home/GetToBuyDemand";
	public static final String ACTION_GET_FOR_RENT_DEMAND = "Home/GetForRentDemand";
	public static final String ACTION_GET_SINGLE_DEMAND = "Home/GetSingleDemand";
	public static final String ACTION_GET_CHAT_MESSAGE_LIST = "Home/GetChatMessageList";
	public static final String ACTION_GET_FOR_SALE_DEMAND = "Home/GetForSaleDemand";

	/**
	 * The to-buy family covers six property kinds. House, shop and office each have a get…Url
	 * builder, and the rest have builders named after the path itself.
	 */
	public static final String ACTION_GET_ALL_TOBUY_HOUSE = "Home/ToBuyHouse";
	public static final String ACTION_GET_ALL_TOBUY_SHOP = "Home/ToBuyShop";
	public static final String ACTION_GET_ALL_TOBUY_OFFICE = "Home/ToBuyOffice";
	/**
	 * The to-buy and to-rent warehouse paths end in ChangFang, while the for-sale and for-rent
	 * warehouse paths end in Warehouse. The literal path string, not the constant name, is what
	 * the server receives.
	 */
	public static final String ACTION_GET_ALL_TOBUY_WAREHOUSE = "Home/ToBuyChangFang";
	public static final String ACTION_GET_ALL_TOBUY_BIESU = "Home/ToBuyBieShu";
	public static final String ACTION_GET_ALL_TOBUY_CHEWEI = "Home/ToBuyCheWei";

	public static final String ACTION_GET_MY_TOBUY_HOUSE = "Home/MyToBuyHouse";
	public static final String ACTION_GET_MY_TOBUY_SHOP = "Home/MyToBuyShop";
	public static final String ACTION_GET_MY_TOBUY_OFFICE = "Home/MyToBuyOffice";
	public static final String ACTION_GET_MY_TOBUY_WAREHOUSE = "Home/MyToBuyChangFang";
	public static final String ACTION_GET_MY_TOBUY_BIESHU = "Home/MyToBuyBieShu";
	public static final String ACTION_GET_MY_TOBUY_CHEWEI = "Home/MyToBuyCheWei";

	public static final String ACTION_GET_ALL_TORENT_HOUSE = "Home/ToRentHouse";
	public static final String ACTION_GET_ALL_TORENT_SHOP = "Home/ToRentShop";
	public static final String ACTION_GET_ALL_TORENT_OFFICE = "Home/ToRentOffice";
	public static final String ACTION_GET_ALL_TORENT_WAREHOUSE = "Home/ToRentChangFang";
	public static final String ACTION_GET_ALL_TORENT_BIESU = "Home/ToRentBieShu";
	public static final String ACTION_GET_ALL_TORENT_CHEWEI = "Home/ToRentCheWei";

	/**
	 * The my-to-rent family mirrors the my-to-buy one, one path per property kind, all served from
	 * SUB_SERVER_URL by their builders.
	 */
	public static final String ACTION_GET_MY_TORENT_HOUSE = "Home/MyToRentHouse";

	public static final String ACTION_GET_MY_TORENT_SHOP = "Home/MyToRentShop";
	public static final String ACTION_GET_MY_TORENT_OFFICE = "Home/MyToRentOffice";
	public static final String ACTION_GET_MY_TORENT_WAREHOUSE = "Home/MyToRentChangFang";
	public static final String ACTION_GET_MY_TORENT_BIESHU = "Home/MyToRentBieShu";
	public static final String ACTION_GET_MY_TORENT_CHEWEI = "Home/MyToRentCheWei";

	/**
	 * Listing paths for properties offered for rent; the ForRent…/ForSale… prefixes of the strings
	 * decide the listing.
	 */
	public static final String ACTION_GET_ALL_RENT_HOUSE = "Home/ForRentHouse";
	public static final String ACTION_GET_ALL_RENT_SHOP = "Home/ForRentShop";
	public static final String ACTION_GET_ALL_RENT_OFFICE = "Home/ForRentOffice";
	public static final String ACTION_GET_ALL_RENT_WAREHOUSE = "Home/ForRentWarehouse";
	public static final String ACTION_GET_ALL_RENT_ForRentBieShu = "Home/ForRentBieShu";
	public static final String ACTION_GET_ALL_RENT_ForRentCheWei = "Home/ForRentCheWei";
	/**
	 * Despite RENT in their names, these two constants hold ForSale paths; ForSaleBieShu and
	 * ForSaleCheWei build the same paths.
	 */
	public static final String ACTION_GET_ALL_RENT_ForSaleBieShu = "Home/ForSaleBieShu";
	public static final String ACTION_GET_ALL_RENT_ForSaleCheWei = "Home/ForSaleCheWei";
	public static final String ACTION_GET_MY_RENT_HOUSE = "Home/MyForRentHouse";
	public static final String ACTION_GET_MY_RENT_SHOP = "Home/MyForRentShop";

	public static final String ACTION_GET_MY_RENT_OFFICE = "Home/MyForRentOffice";
	public static final String ACTION_GET_MY_RENT_WAREHOUSE = "Home/MyForRentWarehouse";
	public static final String ACTION_GET_MY_RENT_BieShu = "Home/MyForRentBieShu";
	public static final String ACTION_GET_MY_RENT_CHEWEI = "Home/MyForRentCheWei";
	public static final String ACTION_GET_ALL_SALE_HOUSE = "Home/ForSaleHouse";

	public static final String ACTION_GET_ALL_SALE_SHOP = "Home/ForSaleShop";
	public static final String ACTION_GET_ALL_SALE_OFFICE = "Home/ForSaleOffice";
	public static final String ACTION_GET_ALL_SALE_WAREHOUSE = "Home/ForSaleWarehouse";

	public static final String ACTION_GET_MY_SALE_HOUSE = "Home/MyForSaleHouse";
	public static final String ACTION_GET_MY_SALE_SHOP = "Home/MyForSaleShop";
	public static final String ACTION_GET_MY_SALE_OFFICE = "Home/MyForSaleOffice";
	public static final String ACTION_GET_MY_SALE_WAREHOUSE = "Home/MyForSaleWarehouse";
	public static final String ACTION_GET_MY_SALE_BieShu = "Home/MyForSaleBieShu";
	public static final String ACTION_GET_MY_SALE_CHEWEI = "Home/MyForSaleCheWei";

	/**
	 * View paths return one demand's detail; their builders forward the caller's params, so the
	 * demand key goes into the query.
	 */
	public static final String ACTION_VIEW_SALE_DEMAND = "Home/ViewForSaleDemand";
	public static final String ACTION_VIEW_RENT_DEMAND = "Home/ViewForRentDemand";
	public static final String ACTION_VIEW_DEMAND_EXTEND = "Home/ViewDemandExtend";
	public static final String ACTION_VIEW_TOBUY_DEMAND = "Home/ViewToBuyDemand";
	public static final String ACTION_VIEW_TORENT_DEMAND = "Home/ViewToRentDemand";
	public static final String ACTION_VIEW_PHONE = "Home/SetVeiwPhoneLog";
	public static final String ACTION_DELETE_DEMAND_PHOTO = "Home/DeleteDemandIamge";

	public static final String ACTION_GET_DEMAND_IMAGES = "Home/GetDemandImages";

	/**
	 * Built by getDemandBlockUrl under the Common/ controller, unlike most demand actions, which
	 * are under Home/.
	 */
	public static final String ACTION_GET_DEMANDBLOCK = "Common/AddOrRemoveLockDemand";

	public static final String ACTION_GET_KEY_INFO = "Home/GetkeyMangerByDemandId";

	public static final String ACTION_GET_KEYLIST_INFO = "Home/GetkeyMangerOfCurrentUserId";

	public static final String ACTION_GET_KEY_STATUS = "Home/SetKeyInformationStatus";

	public static final String ACTION_GET_HASUPLOADIMAGE = "Home/HasUpLoadImageAuthority";

	public static final String ACTION_FAVORITE_DEMAND = "Home/ToFavorite";

	public static final String ACTION_SET_DEMAND_LEVEL = "Home/SetDemandLevel";

	/**
	 * This path starts with lowercase "home/", unlike the other Home/ paths, and is sent exactly
	 * as written.
	 */
	public static final String ACTION_SET_FORCEDFOLLOW = "home/SetForcedFollow";

	public static final String ACTION_DAIKAN_DEMAND = "Home/AddDaiKan";

	public static final String ACTION_FOLLOW_DEMAND = "Home/AddFollow";

	public static final String ACTION_INDEX_AD = "Home/IndexAd";

	public static final String ACTION_GET_HELP_LIST = "Home/GetHelpList";

	public static final String ACTION_GET_HELP_DETAIL = "Home/GetHelpDetails";

	public static final String ACTION_GET_MY_SCHEDULE_DYNAMIC = "Home/GetMyScheduleDynamic";
	public static final String ACTION_GET_JIAOYISHENPI = "Home/SyTradingFlowExam";
	public static final String ACTION_GET_JYSHENPI = "Home/SyDisposeTrading";
	/**
	 * The transaction-flow paths below are built on SUB_SERVER_URL. Apart from SyAddTransaction
	 * and the list and view lookups, their builders send only the two fixed keys.
	 */
	public static final String ACTION_GET_JIAOYI_SyTradingLocked = "Home/SyTradingLocked";// 判断是否能新多种报备
	public static final String ACTION_GET_JY_GetTransFlowSearch = "Home/GetTransFlowSearch";
	public static final String ACTION_GET_JY_SyAddTransaction = "Home/SyAddTransaction"; // 添加交易流程
	public static final String ACTION_GET_JY_SyViewTransaction = "Home/SyViewTransaction";// 交易单详情
	public static final String ACTION_GET_JY_SySaveTransSys = "Home/SySaveTransSys";// 编辑交易申请明细
	public static final String ACTION_GET_JY_SySaveTransIntent = "Home/SySaveTransIntent";// 流程第二步：收取意向书
	public static final String ACTION_GET_JY_SySaveTransContract = "Home/SySaveTransContract";
	public static final String ACTION_GET_JY_SyAutoComputeDist = "Home/SyAutoComputeDist";// 流程第三步：自动计算分配金额
	public static final String ACTION_GET_JY_SavePaymentList = "Home/SavePaymentList";// 修改分配到帐情况
	public static final String ACTION_GET_JY_SySaveDistributionList = "Home/SySaveDistributionList";// 修改方案分配金额
	public static final String ACTION_GET_JY_AgreementList = "Home/AgreementList";// 协议列表
	public static final String ACTION_GET_JY_ContractList = "Home/ContractList";// 合同列表
	public static final String ACTION_GET_JY_IntentionList = "Home/IntentionList";
	public static final String ACTION_GET_JY_TransactionList = "Home/TransactionList";
	public static final String ACTION_GET_JY_SyTradingDispose = "Home/SyTradingDispose";
	public static final String ACTION_GET_JY_SyGetStepLine = "Home/SyGetStepLine";// 交易审批详情
	public static final String ACTION_GET_JY_AfterSaleList = "Home/AfterSaleList";// 佣金分配列表
	public static final String ACTION_GET_JY_SySaveTransPlan = "Home/SySaveTransPlan";// 编辑交易方案
	public static final String ACTION_GET_JY_SySaveTradingPsnList = "Home/SySaveTradingPsnList";
	public static final String ACTION_GET_JY_TransFlowList = "Home/TransFlowList";// 交易流程

	/** 成员列表 */
	public static final String ACTION_GET_JIAOYIMEMBER = "Home/SyGetMemberList";
	public static final String ACTION_GET_AGREEMENT_LIST = "Home/GetAgreementList";
	/** 协议详情 */
	public static final String ACTION_AGREEMENT_DETAIL = "Home/AgreementDetail";
	/** 我的协议 */
	public static final String ACTION_MY_AGREEMENT = "Home/MyAgreement";
	public static final String ACTION_GET_DEMAND_BY_INDENT = "Home/GetDemandByIndent";

	public static final String ACTION_RECOMMEND_BUY_DEMAND = "Home/SaleToBuyDemand";

	public static final String ACTION_RECOMMEND_SALE_DEMAND = "Home/BuyToSaleDemand";

	public static final String ACTION_GET_GUANGBO_INFO = "Home/GetGuangBoInfo";

	public static final String ACTION_GET_GUANGBO_LIST = "Home/GetGuangBoList";

	public static final String ACTION_ADD_GUANGBO = "Home/AddGuangBo";

	public static final String ACTION_ADD_FOLLOW_REVIEW = "Home/AddFollowReview";

	public static final String ACTION_ADD_FOLLOW_DECIDE = "Home/AddFollowDecide";

	public static final String ACTION_GET_FOLLOW_INFO = "Home/GetFollowInfo";

	public static final String ACTION_GET_GUANGBO_REVIEW_LIST = "Home/GetGuangBoReviewList";

	public static final String ACTION_GET_FOLLOW_REVIEW_LIST = "Home/GetOneFollowReviewList";

	public static final String ACTION_GET_FOLLOW_LIST = "Home/GetFollowList";

	public static final String ACTION_GET_DAIKAN_LIST = "Home/GetViewHouseList";

	public static final String ACTION_GET_MY_FOLLOW_LIST = "Home/GetMyReleaseFollowList";

	public static final String ACTION_GET_MY_GUANGBO_LIST = "Home/GetMyReleaseGuangBoList";

	public static final String ACTION_GET_BULLETIN_LIST = "Home/BulletinList";

	public static final String ACTION_GET_BULLETIN_INFO = "Home/BulletinInfo";

	/**
	 * The Upload/ paths are joined onto FILE_UPLOAD_SERVER_URL by their builders, never onto the
	 * base or sub address.
	 */
	public static final String ACTION_UPLOAD_DEMAND_IMAGE = "Upload/AppUploadDemandImage";

	public static final String ACTION_UPLOAD_RELATED_IMAGE = "Upload/AppUploadRelatedPhoto";

	public static final String ACTION_UPLOAD_CHAT_IMAGE = "Upload/AppUploadChatImg";

	public static final String ACTION_UPLOAD_ICON = "Upload/AppUploadIcon";

	public static final String ACTION_UPLOAD_APPLOG = "Upload/AppUploadLog";

	public static final String ACTION_GET_RELATED_ME = "Home/AndIRelated";

	/**
	 * The SMS and password-reset paths are under the Account/ controller and are built on
	 * BASE_SERVER_URL.
	 */
	public static final String ACTION_GET_SMSCODE = "Account/SmsCodeValidImg";

	public static final String ACTION_YANZHENG_SMSCODE = "Account/CheckValPhoneCode";

	public static final String ACTION_HUOQU_SMSCODE = "Account/GetValPhoneCode";

	public static final String ACTION_RESET_PASSWORD = "Account/ReSetPwd";

	public static final String ACTION_GET_MESSAGE_REMIND = "Home/MessageRemind";

	public static final String ACTION_GET_RELATED_ME_UNREAD = "Home/AndIRelatedNoRead";

	public static final String ACTION_SEND_CHAT_MESSAGE = "Home/SendChatMsg";

	public static final String ACTION_GET_USERNAMEORTEL = "Home/GetUserNameOrTel";

	public static final String ACTION_GET_CHATMESSAGET = "Home/GetChatMessaget";

	public static final String ACTION_GET_BROKER_ONLINE = "Home/GetBrokerOnline";

	public static final String ACTION_GET_BROKER_INFO = "Home/GetBrokerInfo";

	/**
	 * The three address-book paths are chosen by different builders: the no-argument overload, the
	 * overload taking params, and the department variant.
	 */
	public static final String ACTION_GET_ADDRESS_BOOK = "Home/AddressBook";

	public static final String ACTION_GET_ADDRESS_BOOK2 = "Home/AddressBook2";

	public static final String ACTION_GET_ADDRESS_BOOK3 = "Home/AddressBook3";

	public static final String ACTION_GET_APP_UPGRADE = "Home/GetAppUpgrade";

	/**
	 * Also under lowercase "home/"; getAppInfoUrl joins it onto the fixed API_SERVER_URL rather
	 * than a configurable base.
	 */
	public static final String ACTION_GET_TVAPP_UPGRADE = "Home/GetTvAppUpgrade";

	public static final String ACTION_GET_APP_INFO = "home/GetEsfAppInfo";

	public static final String ACTION_GET_CUSTOMER_INFO = "Home/GetCustomerInfo";
	
	public static final String ACTION_GET_GetCustomerRelation = "Home/GetCustomerRelation";

	public static final String ACTION_GET_CUSTOMER_DETAIL = "Home/ViewCustomerInfo";

	public static final String ACTION_GET_FINANCEINDEX = "Home/GetFinanceIndexInfo";

	public static final String ACTION_GET_FINANCEDETAIL = "Home/FinanceDetail";

	public static final String ACTION_UPLOAD_FINANCEPICTURE = "Upload/AppUploadFinancePicture";

	public static final String ACTION_SAVE_FINANCE = "Home/SaveFinance";

	public static final String ACTION_GET_FINANCEPIC = "Home/GetFinancePhoto";

	public static final String ACTION_DELATE_FINANCEPICTURE = "Home/DelFinancePhoto";

	public static final String ACTION_SAVE_CUSTOMER_INFO = "Home/SaveCustomerInfo";

	public static final String ACTION_SET_DEMAND_PHOTO_TYPE = "Home/SetDemandImageType";

	public static final String ACTION_ADD_DEMAND_IMG = "Home/AddDemandImg";

	public static final String ACTION_SHIKAN_INFO = "Home/ApplyRealsurvey";

	/**
	 * This constant and ACTION_GET_CANYUREN hold the same path, so both name one endpoint. It is
	 * built by both getKeyManSearchUrl and GetBrokerNameOrTel.
	 */
	public static final String ACTION_GET_KEYMAN = "Common/GetBrokerNameOrTel";

	public static final String ACTION_GET_CANYUREN = "Common/GetBrokerNameOrTel";

	public static final String ACTION_CALLCENTER_GETMYCALLRECORD = "CallCenter/GetMyCallRecord";

	public static final String ACTION_CALLCENTER_CALLBACK = "CallCenter/CallBack";

	public static final String ACTION_CALLCENTER_GETCUSTOMERCALLRECORD = "CallCenter/GetCustomerCallRecord";

	public static final String ACTION_CALLCENTER_GETYUNTONGXUNSTATUS = "CallCenter/GetYunTongXunStatus";

	public static final String ACTION_ADD_RIBAO = "Home/AddDailyWorkReport";

	public static final String ACTION_DETAIL_RIBAO = "Home/GetDailyWorkReport";

	public static final String ACTION_DEL_RIBAO = "Home/DeleteDailyWorkReport";

	public static final String ACTION_ADD_WORKREPORTREVIEW = "Home/AddDailyWorkReportReview";

	public static final String ACTION_REVIEW_RIBAO = "Home/DeleteDailyWorkReportReview";

	public static final String ACTION_GET_MYDAILYWORKREPORT = "Home/GetMyDailyWorkReportList";

	public static final String ACTION_SUB_MYDAILYWORKREPORT = "Home/GetDailyWorkReportManage";

	public static final String ACTION_MY_AGENTTASK = "Home/GetMyAgentTask";

	public static final String ACTION_HISTORY_AGENTTASK = "Home/GetAgentTasked";

	public static final String ACTION_GET_WORK_GROUP_LIST = "Home/GetWorkGroupList";

	public static final String ACTION_GET_WORK_GROUP_DETAIL = "Home/GetWorkGroupDetail";

	public static final String ACTION_GET_WORK_GROUP_GUANGBO_LIST = "Home/GetWorkGroupGuangBoList";

	public static final String ACTION_GET_WORK_GROUP_MEMBERS = "Home/GetWorkGroupMembers";

	public static final String ACTION_APPLY_JOINT_WORK_GROUP = "Home/ApplyJoinGroup";

	public static final String ACTION_INVITE_WORK_GROUP = "Home/InviteWorkGroup";

	public static final String ACTION_VIEW_WORK_GROUP_PERMISSION = "Home/ViewWorkGroupPermission";

	public static final String ACTION_DISPOSE_WORK_GROUP = "Home/DisposeWorkGroup";

	public static final String ACTION_REMOVE_WORK_GROUP_MEMBER = "Home/RemoveGroupMem";

	public static final String ACTION_UPDATE_WORK_GROUP_ADMIN = "Home/UpdateGroupAdmin";

	public static final String ACTION_SAVE_WORK_GROUP = "Home/SaveWorkGroup";

	public static final String ACTION_DISPOSE_WORK_GROUP_VIEW = "Home/DisposeWorkGroupView";

	public static final String ACTION_GET_TV_SHOWDATA = "Home/GetTvShowData";

	public static final String ACTION_SEND_SMS_CODE = "Home/SendSMSCode";

	public static final String ACTION_EDIT_PHONE = "Home/EditPhone";

	public static final String ACTION_EDIT_PASSWORD = "Home/EditPassword";

	public static final String ACTION_GET_NEW_HOUSE_LIST = "Home/NewHouseList";

	public static final String ACTION_GET_NEW_HOUSE_INFO = "Home/NewHouseInfo";

	public static final String ACTION_GET_ADD_NEW_HOUSE_DEMAND = "Home/AddNewHouseDemand";

	public static final String ACTION_GET_REMINDER = "Home/Reminder";

	public static final String ACTION_GET_MY_NEW_HOUSE_DEMAND = "Home/NewHouseDemandList";

	public static final String ACTION_GET_NEW_HOUSE_DEMAND_INFO = "Home/NewHouseDemandInfo";

	public static final String ACTION_GET_NEW_HOUSE_FOLLOW_LIST = "Home/NewHouseFollowList";

	public static final String ACTION_GET_NEW_HOUSE_FOLLOW_INFO = "Home/NewHouseFollowInfo";

	public static final String ACTION_GET_NEW_HOUSE_DEMAND_MANAGER_LIST = "Home/NewHouseDemandManagerList";

	public static final String ACTION_EDIT_NEW_HOUSE_DEMAND = "Home/EditNewHouseDemand";

	/**
	 * The happy-newspaper paths are under the Account/ controller, yet their builders forward the
	 * caller's params like the Home/ listing builders do.
	 */
	public static final String ACTION_ADD_XIBAO = "Account/SaveHappyNewsPaper";

	public static final String ACTION_DELETE_XIBAO = "Account/DeleteHappyNewspaper";

	public static final String ACTION_GET_ISWDXIBAO = "Account/GetHappyNewspaperStatus";

	public static final String ACTION_GET_WDXIBAO = "Account/GetHappyNewspaperList";

	public static final String ACTION_GET_XIBAO = "Account/GetTodayHappyNewspaperListView";

	public static final String ACTION_GET_XIBAOLIST = "Account/GetALLHappyNewsPaperList";

	public static final String ACTION_GET_ALLROOMNO = "Common/GetAllRoomNo";

	public static final String ACTION_GET_NOOFHOUSENo = "Common/GetAllRoomNoOfHousingNo";

	public static final String ACTION_GET_NOOFHOUSE = "Common/GetUnitNoOfHousings";

	/**
	 * Same path as ACTION_ADD_GUANGBO; addGuangBoUrl and guangboDemandUrl both produce it.
	 */
	public static final String ACTION_GUANGBO_DEMAND = "Home/AddGuangBo";

	public static final String ACTION_GET_LAIDIANFENPEI = "Home/GetNHSalesCallSalesmans";

	public static final String ACTION_GET_DAIKANCHULI = "Home/SubmitExamResult";

	/**
	 * The Attendance/ paths belong to a different controller from the Home/…Attendance… paths
	 * further down, though the names look alike.
	 */
	public static final String ACTION_GET_DAYATTENDANCEDATE = "Attendance/GetAttendanceRecord";

	public static final String ACTION_GET_CUSTOMER_DATA = "Home/GetCustomerData";

	public static final String ACTION_GET_CUSTOMERLIST = "Home/GetCustomerList";

	public static final String ACTION_GET_DEPARTMENTRANK = "Home/GetEmployeeDepartmentRankApp";

	public static final String ACTION_GET_EMPLOYEERANK = "Home/GetEmployeeRankApp";

	public static final String ACTION_GET_MONTHATTENDANCEDATE = "Attendance/GetBrokerAttendanceDate";

	public static final String ACTION_GET_DEMAND_FOLLOW = "Home/GetDemandNewFollowList";

	public static final String ACTION_GET_GETDEPARTMENTLISTJASON = "Home/GetDepartmentListJson";

	public static final String ACTION_GET_EXAMLIST = "Home/SyGetMyExamList";

	public static final String ACTION_GET_SHENQINGLIST = "Home/GetPsnApplication";

	public static final String ACTION_STATINDEX = "Home/GetStatIndex";

	public static final String ACTION_GET_ATTENDIMG = "Attendance/AddAttendanceImg";

	public static final String ACTION_GET_ATTENDCONFIG = "Attendance/GetBrokerAttendanceConfig";

	/**
	 * This punch-card path is under Attendance/ and is used by getAttendanceCardUrl. The
	 * Home/PunchCard path below is a separate endpoint.
	 */
	public static final String ACTION_POST_ATTENDCARD = "Attendance/PunchCard";
	public static final String ACTION_POST_PERSONCARD = "Upload/AppUploadPersonCard";

	public static final String ACTION_GET_SUBATTENDANCE = "Attendance/GetSubAttendanceStatLite";

	public static final String ACTION_GET_SUBATTENDANCESTAT = "Attendance/GetSubAttendanceStat";
	
	public static final String ACTION_GET_SPECIFICSUBATTENDANCESTAT="Attendance/GetAttendanceStatByType";

	public static final String ACTION_TRANSMIT_GET_INTEGRAL = "Home/TransmitGetIntegral";
	/**
	 * getPunchCardStateUrl and getupLoadAttendanceUrl both build this Home/PunchCard path and
	 * return identical URLs.
	 */
	public static final String ACTION_GET_PUNCHCARD_STATE = "Home/PunchCard";
	public static final String ACTION_GET_BROKER_ATTENDANCE_TASK = "Home/GetBrokerAttendanceTask";
	public static final String ACTION_GET_BROKER_HAS_ATTENDANCE_TASK = "Home/GetBrokerHasAttendanceTask";
	public static final String ACTION_GET_BROKER_ATTENDANCE_CONFIG = "Home/GetBrokerAttendanceConfig";
	/**
	 * Built by AppUploadFileRelated on FILE_UPLOAD_SERVER_URL, so this upload ignores the base and
	 * sub addresses.
	 */
	public static final String ACTION_UPLOAD_JIAOYI_IMAGE = "Upload/AppUploadFileRelated";
	public static final String ACTION_POST_SUBMITAPPLYFORM = "Home/SubmitApplyForm";
	public static final String ACTION_GET_NEWAPPLY_DATA = "Home/AddNewApply";
	public static final String ACTION_GET_ADDNEWPROCESS = "Home/AddNewProcess";

	// 实时统计（app）
	public static final String ACTION_MY_STATDEMANDFLOTJSON = "Home/GetIndexMyStatDemandFlotJson"; // 我的实时统计
	public static final String ACTION_SUB_STATDEMANDFLOTJSON = "Home/GetIndexSubStatDemandFlotJson"; // 下级实时统计
	public static final String ACTION_STATDEMANDFOLLOWFLOTJSON = "Home/GetIndexStatDemandFollowFlotJson"; // 实时统计跟进
	public static final String ACTION_GET_SUBDEMANDFOLLOW = "Home/GetIndexStatDemandFollowJson"; // 下级跟进

	// 积分
	public static final String ACTION_INTEGRAL_INDEX = "Home/IntegralIndex";
	public static final String ACTION_INTEGRAL_LIST = "Home/IntegralList";
	public static final String ACTION_INTEGRAL_DATA_STATISTIC = "Home/IntegralDataStatistics";

	/**
	 * The process-type and apply-info paths go to BASE_SERVER_URL through SyGetProcessType and
	 * getSyViewApplyInfoUrl.
	 */
	public static final String ACTION_GET_PROCESSTYPE = "Home/SyGetProcessType";
	public static final String ACTION_GET_SHENPIBIAODAN = "Home/SyViewApplyInfo";
	/**
	 * Same path as ACTION_GET_JY_SyGetStepLine. getMySyGetStepLine sends it to BASE_SERVER_URL,
	 * while SyGetStepLine sends it to SUB_SERVER_URL.
	 */
	public static final String ACTION_EDIT_NEW_SHENPICHAKAN = "Home/SyGetStepLine";
	public static final String ACTION_GET_SENDREMIND = "Home/SendRemind";
	
	// *******************************************************************
	// 公司楼盘数据库
	public static final String ACTION_GET_HOUSE_REPOSITORY = "Common/GetHouseRepository";
	/**
	 * Sits under the Home/ controller although it is grouped with the Common/ repository paths;
	 * checkHouseRepeatUrl builds it on SUB_SERVER_URL.
	 */
	public static final String ACTION_GET_HOUSE_REPEAT = "Home/GetHouseReapeter";
	// 学校
	public static final String ACTION_GET_HOUSE_SCHOOL = "Common/GetHouseSchoolText";
	public static final String ACTION_SET_SHARE_HOUSE = "Home/SetShareHouse";
	// 获取驻守楼盘下所有户型
	public static final String ACTION_GET_HOUSEREPOSITY = "Common/GetHouseRepositySubs";
	// 获取所有楼层
	public static final String ACTION_GET_HOUSEREPOSITORYSUB = "Common/GetHouserepositorysub";
	// *******************************************************************
	// 实时统计
	public static final String ACTION_DETAIL_DEMANDDATA = "Home/GetIndexDetailDemandData";

	/**
	 * Built on BASE_SERVER_URL with the caller's params by getBusinessBaseSettingViewUrl.
	 */
	public static final String ACTION_GET_BUSSINESSBASE_SETTING = "Home/BusinessBaseSettingView";

	// 添加分房需求：可以添加多个客户
	public static final String ACTION_POST_AddDemandMoreCustomer = "Home/AddDemandMoreCustomer";

	// 删除需求分房已有的相关客户
	public static final String ACTION_POST_DelDemandMoreCustomer = "Home/DelDemandMoreCustomer";

	// 编辑客户信息
	public static final String ACTION_POST_EditCustomerRelation = "Home/EditCustomerRelation";

	// 获取需求历史跟进次数
	public static final String ACTION_GET_GetDemandHistoryList = "Home/GetDemandHistoryList";

	// 获取需求所有跟进记录
	public static final String ACTION_GET_GetDemandLogCount = "Home/GetDemandLogCount";

	// 申请的租售需求
	public static final String ACTION_GET_GetDemandApplyList = "Home/GetDemandApplyList";

	// 设置录音编号
	public static final String ACTION_POST_SetAxNumber = "CallCenter/SetAxNumber";

	// 变更申请
	public static final String ACTION_POST_SyDemandChangeApply = "Home/SyDemandChangeApply";

	// 计划与总结
	public static final String ACTION_GET_SyEsfPlanDailyList = "Home/SyEsfPlanDailyList";
	/**
	 * Of the planning paths, SyGetDemandAlarm is built on SUB_SERVER_URL. The other planning
	 * builders shown use BASE_SERVER_URL.
	 */
	public static final String ACTION_GET_SyGetDailyCustDemand = "Home/SyGetDailyCustDemand";
	public static final String ACTION_GET_SyGetDemandAlarm = "Home/SyGetDemandAlarm";
	public static final String ACTION_GET_SyMonthPlanSave = "Home/SyMonthPlanSave";
	public static final String ACTION_GET_SyPlanDailyDelete = "Home/SyPlanDailyDelete";
	public static final String ACTION_GET_SyPlanDailyDetail = "Home/SyPlanDailyDetail";
	public static final String ACTION_GET_SyPlanDailyEdit = "Home/SyPlanDailyEdit";
	public static final String ACTION_GET_SyPlanDailySave = "Home/SyPlanDailySave";
	public static final String ACTION_GET_SyPlanSummaryDaily = "Home/SyPlanSummaryDaily";
	public static final String ACTION_GET_SyPlanSummaryDetail = "Home/SyPlanSummaryDetail";
	public static final String ACTION_GET_SyPlanSummaryList = "Home/SyPlanSummaryList";
	public static final String ACTION_GET_SyPlanSummarySave = "Home/SyPlanSummarySave";
	public static final String ACTION_POST_SyPlanSubmitExam = "Home/SyPlanSubmitExam";

	// 加载tab操作的菜单
	public static final String GetMenu = "Common/GetMenu";

	// 统计首页多维分析登陆单箭头
	public static final String ViewCoreInfo = "Home/ViewCoreInfo";

	/**
	 * The DefaultLocale warning is suppressed because toLowerCase() is called without a Locale.
	 * For the four letters h, t, t, p the result does not depend on the locale.
	 */
	@SuppressLint("DefaultLocale")
	public static String getPicUrl(String url) {

		// Reads the download base once, so the slash check and the join below use the same value.
		String pictypes = FILE_DOWNLOAD_SERVER_URL;

		// A null, empty or all-space path yields null instead of a URL, so callers must handle a
		// null result.
		if (url == null || url.trim().length() == 0)
			return null;
		// A path whose first four characters are "http" in any letter case, which includes https
		// addresses, counts as absolute. It is returned as it is, with no query string added.
		if ("http".equals(url.substring(0, 4).toLowerCase()))
			return url;

		// Example: with the base ending in '/', "/img/a.jpg" becomes "img/a.jpg", while
		// "img/a.jpg" is left as it is. The check runs before trim, so a path that begins with a
		// space before its '/' keeps the slash.
		if (pictypes.endsWith("/") && url.startsWith("/"))
			url = url.substring(1);
		// The path is trimmed and the standard query is appended, giving base + "img/a.jpg" +
		// "?platform=esf&FlbCompanyName=…". Picture requests therefore carry the same two keys as
		// API calls.
		return pictypes + url.trim() + getUrlParams(null);
	}

	/**
	 * Turns a small-image path into its full-size path by removing the marker: "a/b_s.jpg" or
	 * "a/b_S.jpg" becomes "a/b.jpg". String.replace removes every occurrence, and the uppercase
	 * form is checked first, so when both forms appear only "_S." is removed. A path without a
	 * marker goes to getPicUrl unchanged.
	 */
	public static String getBigPicUrl(String url) {
		if (url.contains("_S."))
			url = url.replace("_S.", ".");
		else if (url.contains("_s."))
			url = url.replace("_s.", ".");
		return getPicUrl(url);
	}

	/**
	 * The reverse of the getBigPicUrl rewrite: it inserts "_s" before the last '.', so "a/b.jpg"
	 * becomes "a/b_s.jpg". Paths that already hold "_S." or "_s." and paths with no '.' come back
	 * unchanged. It returns a path, not a URL, and adds no query.
	 */
	public static String getSmallDefectPivUrl(String url) {
		if (!url.contains("_S.") && !url.contains("_s.")) {
			int dot = url.lastIndexOf('.');
			if (dot >= 0)
				url = url.substring(0, dot) + "_s" + url.substring(dot);
		}
		return url;
	}

	/**
	 * Chains the two steps: "a/b.jpg" becomes "a/b_s.jpg", then base + path + query. Unlike
	 * getPicUrl, a null argument does not give null. The contains call in getSmallDefectPivUrl
	 * runs first and throws NullPointerException.
	 */
	public static String getSmallPicUrl(String url) {
		return getPicUrl(getSmallDefectPivUrl(url));
	}

	/*--------------------------------------------------------------*
	 *                             Common                           *
	 *--------------------------------------------------------------*/

	public static String getAccountLoginUrl() {
		// Account builders use BASE_SERVER_URL and pass null, so their query holds only the
		// platform and company-name keys.
		return BASE_SERVER_URL + "Account/Login" + getUrlParams(null);
	}

	public static String getAccountLogoutUrl() {
		return BASE_SERVER_URL + "Account/Logout" + getUrlParams(null);
	}

	public static String getAccountRegistertUrl() {
		return BASE_SERVER_URL + "Account/Register" + getUrlParams(null);
	}

	public static String getCommonDictUrl() {
		return BASE_SERVER_URL + "Common/GetCommonDict" + getUrlParams(null);
	}

	public static String getALLAreaUrl() {
		return BASE_SERVER_URL + "Common/GetAllArea" + getUrlParams(null);
	}

	/**
	 * The listing builders from here on use SUB_SERVER_URL and forward the caller's params.
	 * getUrlParams adds the two fixed keys to those params before encoding them.
	 */
	public static String getMySaleHouseUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyForSaleHouse" + getUrlParams(params);
	}

	public static String getMySaleShopUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyForSaleShop" + getUrlParams(params);
	}

	public static String getMySaleOfficeUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyForSaleOffice" + getUrlParams(params);
	}

	public static String getAllSaleHouseUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ForSaleHouse" + getUrlParams(params);
	}

	public static String getAllSaleShopUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ForSaleShop" + getUrlParams(params);
	}

	public static String getAllSaleOfficeUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ForSaleOffice" + getUrlParams(params);
	}

	public static String getMyRentHouseUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyForRentHouse" + getUrlParams(params);
	}

	public static String getMyRentShopUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyForRentShop" + getUrlParams(params);
	}

	public static String getMyRentOfficeUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyForRentOffice" + getUrlParams(params);
	}

	public static String getAllRentHouseUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ForRentHouse" + getUrlParams(params);
	}

	public static String getAllRentShopUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ForRentShop" + getUrlParams(params);
	}

	public static String getAllRentOfficeUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ForRentOffice" + getUrlParams(params);
	}

	public static String getMyToBuyHouseUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyToBuyHouse" + getUrlParams(params);
	}

	public static String getMyToBuyShopUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyToBuyShop" + getUrlParams(params);
	}

	public static String getMyToBuyOfficeUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyToBuyOffice" + getUrlParams(params);
	}

	public static String getAllToBuyHouseUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ToBuyHouse" + getUrlParams(params);
	}

	public static String getAllToBuyShopUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ToBuyShop" + getUrlParams(params);
	}

	public static String getAllToBuyOfficeUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ToBuyOffice" + getUrlParams(params);
	}

	public static String getMyToRentHouseUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyToRentHouse" + getUrlParams(params);
	}

	public static String getMyToRentShopUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyToRentShop" + getUrlParams(params);
	}

	public static String getMyToRentOfficeUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyToRentOffice" + getUrlParams(params);
	}

	public static String getAllToRentHouseUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ToRentHouse" + getUrlParams(params);
	}

	public static String getAllToRentShopUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ToRentShop" + getUrlParams(params);
	}

	public static String getAllToRentOfficeUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ToRentOffice" + getUrlParams(params);
	}

	/**
	 * The view builders share the listing pattern, so whatever identifies the demand must already
	 * be in params.
	 */
	public static String viewSaleDemandUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ViewForSaleDemand" + getUrlParams(params);
	}

	public static String viewRentDemandUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ViewForRentDemand" + getUrlParams(params);
	}

	public static String viewDemandExtendUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ViewDemandExtend" + getUrlParams(params);
	}

	public static String viewToBuyDemandUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ViewToBuyDemand" + getUrlParams(params);
	}

	public static String viewToRentDemandUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ViewToRentDemand" + getUrlParams(params);
	}

	public static String getSingleDemandUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetSingleDemand" + getUrlParams(params);
	}

	public static String getRecommendBuyDemandUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/SaleToBuyDemand" + getUrlParams(params);
	}

	public static String getRecommendSaleDemandUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/BuyToSaleDemand" + getUrlParams(params);
	}

	/**
	 * Common/ repository lookup, yet it is joined onto SUB_SERVER_URL like the Home/ listings
	 * around it.
	 */
	public static String getHouseRepositoryUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Common/GetHouseRepository"
				+ getUrlParams(params);
	}

	public static String getHouseSchoolUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Common/GetHouseSchoolText"
				+ getUrlParams(params);
	}

	public static String getDemandByIndent(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetDemandByIndent"
				+ getUrlParams(params);
	}

	/**
	 * Takes no params, so the URL carries only the two fixed keys.
	 */
	public static String favoriteDemandUrl() {
		return SUB_SERVER_URL + "Home/ToFavorite" + getUrlParams(null);
	}

	public static String setDemandLevelUrl() {
		return SUB_SERVER_URL + "Home/SetDemandLevel" + getUrlParams(null);
	}

	/**
	 * Returns the same URL as addGuangBoUrl.
	 */
	public static String guangboDemandUrl() {
		return BASE_SERVER_URL + "Home/AddGuangBo" + getUrlParams(null);
	}

	/**
	 * params is accepted but not passed on. getUrlParams(null) is called, so the query holds only
	 * the platform and company name, whatever the caller supplies.
	 */
	public static String followDemandUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/AddFollow" + getUrlParams(null);
	}

	/**
	 * Unlike followDemandUrl just above, this one forwards params into the query.
	 */
	public static String daikanDemandUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/AddDaiKan" + getUrlParams(params);
	}

	/**
	 * params is not forwarded, so the query holds only the two fixed keys.
	 */
	public static String SendRemind(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/SendRemind" + getUrlParams(null);
	}

	/*--------------------------------------------------------------*
	 *                             Work                             *
	 *--------------------------------------------------------------*/

	public static String getGuangBoInfoUrl(ApiInputParams params) {
		// The broadcast and follow builders in this group use BASE_SERVER_URL; the ones that take
		// params forward them.
		return BASE_SERVER_URL + "Home/GetGuangBoInfo" + getUrlParams(params);
	}

	public static String getGuangBoListUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetGuangBoList" + getUrlParams(params);
	}

	public static String addGuangBoUrl() {
		return BASE_SERVER_URL + "Home/AddGuangBo" + getUrlParams(null);
	}

	/**
	 * These two review and decide builders take no params and produce a query with just the fixed
	 * keys.
	 */
	public static String addFollowReviewUrl() {
		return BASE_SERVER_URL + "Home/AddFollowReview" + getUrlParams(null);
	}

	public static String addFollowDecideUrl() {
		return BASE_SERVER_URL + "Home/AddFollowDecide" + getUrlParams(null);
	}

	public static String getFollowInfoUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetFollowInfo" + getUrlParams(params);
	}

	/**
	 * Built on BASE_SERVER_URL, although the demand detail lookups further down use
	 * SUB_SERVER_URL.
	 */
	public static String getDemandFollowListUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetDemandNewFollowList"
				+ getUrlParams(params);
	}

	public static String getGuangBoReviewListUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetGuangBoReviewList"
				+ getUrlParams(params);
	}

	public static String getFollowReviewListUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetOneFollowReviewList"
				+ getUrlParams(params);
	}

	public static String getFollowListUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetFollowList" + getUrlParams(params);
	}

	public static String getDaikanListUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetViewHouseList" + getUrlParams(params);
	}

	public static String getMyFollowListUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetMyReleaseFollowList"
				+ getUrlParams(params);
	}

	public static String getMyGuangBoListUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetMyReleaseGuangBoList"
				+ getUrlParams(params);
	}

	public static String getSyGetMyExamList(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/SyGetMyExamList" + getUrlParams(params);
	}

	public static String getPsnApplication(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetPsnApplication" + getUrlParams(params);
	}

	/**
	 * Same path as SyGetStepLine but joined onto BASE_SERVER_URL rather than SUB_SERVER_URL, so
	 * the two reach different hosts whenever those bases differ.
	 */
	public static String getMySyGetStepLine(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/SyGetStepLine" + getUrlParams(params);
	}

	public static String getSyViewApplyInfoUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/SyViewApplyInfo" + getUrlParams(params);
	}

	/**
	 * Process-type lookup on BASE_SERVER_URL; it forwards params.
	 */
	public static String SyGetProcessType(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/SyGetProcessType" + getUrlParams(params);
	}

	/**
	 * params is not forwarded; the query holds only the two fixed keys.
	 */
	public static String SubmitExamSpResult(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/SubmitExamResult" + getUrlParams(null);
	}

	/*--------------------------------------------------------------*
	 *                           BulletinUrl                        *
	 *--------------------------------------------------------------*/

	public static String getBulletinListUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/BulletinList" + getUrlParams(params);
	}

	public static String getBulletinInfoUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/BulletinInfo" + getUrlParams(params);
	}

	/*--------------------------------------------------------------*
	 *                           File Upload Url                    *
	 *--------------------------------------------------------------*/

	public static String uploadDemandImageUrl() {
		// Upload builders use FILE_UPLOAD_SERVER_URL and take no params, so the query holds only
		// the two fixed keys.
		return FILE_UPLOAD_SERVER_URL + "Upload/AppUploadDemandImage"
				+ getUrlParams(null);
	}

	public static String uploadRelatedPhotoUrl() {
		return FILE_UPLOAD_SERVER_URL + "Upload/AppUploadRelatedPhoto"
				+ getUrlParams(null);
	}

	public static String uploadChatImageUrl() {
		return FILE_UPLOAD_SERVER_URL + "Upload/AppUploadChatImg"
				+ getUrlParams(null);
	}

	public static String uploadIconUrl() {
		return FILE_UPLOAD_SERVER_URL + "Upload/AppUploadIcon"
				+ getUrlParams(null);
	}

	public static String uploadAppLogUrl() {
		return FILE_UPLOAD_SERVER_URL + "Upload/AppUploadLog"
				+ getUrlParams(null);
	}

	/*--------------------------------------------------------------*
	 *                           Home Url                           *
	 *--------------------------------------------------------------*/

	public static String getViewPhoneUrl() {
		// Built on SUB_SERVER_URL, while the other builders in this Home group use
		// BASE_SERVER_URL.
		return SUB_SERVER_URL + "Home/SetVeiwPhoneLog" + getUrlParams(null);
	}

	public static String getRelatedMeUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/AndIRelated" + getUrlParams(params);
	}

	/**
	 * An Account/ path joined onto BASE_SERVER_URL; it forwards params.
	 */
	public static String GetTodayHappyNewspaperListView(ApiInputParams params) {
		return BASE_SERVER_URL + "Account/GetTodayHappyNewspaperListView"
				+ getUrlParams(params);
	}

	/**
	 * The only planning builder shown that uses SUB_SERVER_URL; the SyPlan… builders use
	 * BASE_SERVER_URL.
	 */
	public static String SyGetDemandAlarm(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/SyGetDemandAlarm" + getUrlParams(params);
	}

	public static String SyEsfPlanDailyList(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/SyEsfPlanDailyList"
				+ getUrlParams(params);
	}

	public static String GetALLHappyNewsPaperList(ApiInputParams params) {
		return BASE_SERVER_URL + "Account/GetALLHappyNewsPaperList"
				+ getUrlParams(params);
	}

	public static String GetHappyNewspaperList(ApiInputParams params) {
		return BASE_SERVER_URL + "Account/GetHappyNewspaperList"
				+ getUrlParams(params);
	}

	public static String GetHappyNewspaperStatus(ApiInputParams params) {
		return BASE_SERVER_URL + "Account/GetHappyNewspaperStatus"
				+ getUrlParams(params);
	}

	public static String getMessageRemindUrl() {
		return BASE_SERVER_URL + "Home/MessageRemind" + getUrlParams(null);
	}

	public static String getRelatedMeUnreadUrl() {
		return BASE_SERVER_URL + "Home/AndIRelatedNoRead" + getUrlParams(null);
	}

	public static String getChatMessageListUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetChatMessageList"
				+ getUrlParams(params);
	}

	/**
	 * Save and delete builders for the newspaper entries both forward params, unlike most save
	 * builders elsewhere in this class.
	 */
	public static String SaveHappyNewsPaper(ApiInputParams params) {
		return BASE_SERVER_URL + "Account/SaveHappyNewsPaper"
				+ getUrlParams(params);
	}

	public static String DeleteHappyNewspaper(ApiInputParams params) {
		return BASE_SERVER_URL + "Account/DeleteHappyNewspaper"
				+ getUrlParams(params);
	}

	/**
	 * Sending a chat message takes no params, so its URL carries only the two fixed keys.
	 */
	public static String sendChatMessageUrl() {
		return BASE_SERVER_URL + "Home/SendChatMsg" + getUrlParams(null);
	}

	public static String getUserChatMessageListUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetUserMessageList"
				+ getUrlParams(params);
	}

	public static String getChatMessagetUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetChatMessaget" + getUrlParams(params);
	}

	public static String getBrokerOnlineUrl() {
		return BASE_SERVER_URL + "Home/GetBrokerOnline" + getUrlParams(null);
	}

	public static String getBrokerInfoUrl() {
		return BASE_SERVER_URL + "Home/GetBrokerInfo" + getUrlParams(null);
	}

	/**
	 * The no-argument overload targets Home/AddressBook.
	 */
	public static String getAddressBookUrl() {
		return BASE_SERVER_URL + "Home/AddressBook" + getUrlParams(null);
	}

	/**
	 * The overload taking params targets Home/AddressBook2, so choosing an overload changes the
	 * endpoint as well as the query.
	 */
	public static String getAddressBookUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/AddressBook2" + getUrlParams(params);
	}

	public static String getDepartmentAddressBookUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/AddressBook3" + getUrlParams(params);
	}

	/**
	 * Uses a fixed absolute host written in this method. It ignores BASE_SERVER_URL and
	 * API_SERVER_URL, so no setter affects it; only the query is built at call time.
	 */
	public static String getAppUpgradeUrl(ApiInputParams params) {
		return "http://app.esf.common.new.vendor.example/Home/GetAppUpgrade"  + getUrlParams(params);
	}

	/**
	 * The TV upgrade check, by contrast, follows BASE_SERVER_URL.
	 */
	public static String getTvAppUpgradeUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetTvAppUpgrade" + getUrlParams(params);
	}

	/*--------------------------------------------------------------*
	 *                          Demand Url                          *
	 *--------------------------------------------------------------*/
	public static String getCustomerInfoUrl(ApiInputParams params) {
		// Customer and demand-detail lookups go to SUB_SERVER_URL with the caller's params.
		return SUB_SERVER_URL + "Home/GetCustomerInfo" + getUrlParams(params);
	}

	public static String getSaleDemandInfoUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetForSaleDemand" + getUrlParams(params);
	}

	public static String getRentDemandInfoUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetForRentDemand" + getUrlParams(params);
	}

	public static String getToBuyDemandInfoUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetToBuyDemand" + getUrlParams(params);
	}

	public static String getToRentDemandInfoUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetToRentDemand" + getUrlParams(params);
	}

	public static String getDemandImagesUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetDemandImages" + getUrlParams(params);
	}

	/**
	 * Save builders without params carry only the two fixed keys.
	 */
	public static String saveCustomerInfoUrl() {
		return SUB_SERVER_URL + "Home/SaveCustomerInfo" + getUrlParams(null);
	}

	public static String saveShiKanInfoUrl() {
		return SUB_SERVER_URL + "Home/ApplyRealsurvey" + getUrlParams(null);
	}

	/**
	 * params is accepted but not forwarded; the query holds only the two fixed keys. The same
	 * applies to the next two save builders.
	 */
	public static String saveSaleDemandInfoUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/SaveForSaleHouseDemand"
				+ getUrlParams(null);
	}

	public static String saveRentDemandInfoUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/SaveForRentDemand" + getUrlParams(null);
	}

	public static String saveToBuyDemandInfoUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/SaveToBuyHouseDemand" + getUrlParams(null);
	}

	/**
	 * Takes no argument, unlike the three save builders above, yet produces the same kind of
	 * query.
	 */
	public static String saveToRentDemandInfoUrl() {
		return SUB_SERVER_URL + "Home/SaveToRentDemand" + getUrlParams(null);
	}

	/**
	 * Photo delete, type and add builders take no params and use SUB_SERVER_URL.
	 */
	public static String deleteDemandPhotoUrl() {
		return SUB_SERVER_URL + "Home/DeleteDemandIamge" + getUrlParams(null);
	}

	public static String setDemandPhotoTypeUrl() {
		return SUB_SERVER_URL + "Home/SetDemandImageType" + getUrlParams(null);
	}

	public static String addDemandImgUrl() {
		return SUB_SERVER_URL + "Home/AddDemandImg" + getUrlParams(null);
	}

	/**
	 * The repeat check uses SUB_SERVER_URL with no params.
	 */
	public static String checkHouseRepeatUrl() {
		return SUB_SERVER_URL + "Home/GetHouseReapeter" + getUrlParams(null);
	}

	public static String setShareHouseUrl() {
		return SUB_SERVER_URL + "Home/SetShareHouse" + getUrlParams(null);
	}

	/**
	 * TV show data uses BASE_SERVER_URL, unlike the work-group builders below it.
	 */
	public static String getTvShowDataUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetTvShowData" + getUrlParams(params);
	}

	/**
	 * Work-group builders use SUB_SERVER_URL; the ones with params forward them.
	 */
	public static String getWorkGroupListUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetWorkGroupList" + getUrlParams(params);
	}

	public static String getWorkGroupDetailUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetWorkGroupDetail"
				+ getUrlParams(params);
	}

	public static String getWorkGroupGuangBoListUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetWorkGroupGuangBoList"
				+ getUrlParams(params);
	}

	public static String getWorkGroupPermissionUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ViewWorkGroupPermission"
				+ getUrlParams(params);
	}

	public static String getWorkGroupMembersUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetWorkGroupMembers"
				+ getUrlParams(params);
	}

	/**
	 * Work-group actions without params produce a query with just the two fixed keys.
	 */
	public static String getWorkGroupApplyJointUrl() {
		return SUB_SERVER_URL + "Home/ApplyJoinGroup" + getUrlParams(null);
	}

	public static String getWorkGroupInviteUrl() {
		return SUB_SERVER_URL + "Home/InviteWorkGroup" + getUrlParams(null);
	}

	public static String getWorkGroupDisposeViewUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/DisposeWorkGroupView"
				+ getUrlParams(params);
	}

	public static String getWorkGroupDisposeUrl() {
		return SUB_SERVER_URL + "Home/DisposeWorkGroup" + getUrlParams(null);
	}

	public static String getWorkGroupRemoveMemberUrl() {
		return SUB_SERVER_URL + "Home/RemoveGroupMem" + getUrlParams(null);
	}

	public static String getWorkGroupUpdateAdminUrl() {
		return SUB_SERVER_URL + "Home/UpdateGroupAdmin" + getUrlParams(null);
	}

	public static String getWorkGroupSaveUrl() {
		return SUB_SERVER_URL + "Home/SaveWorkGroup" + getUrlParams(null);
	}

	/*--------------------------------------------------------------*
	 *                         Account  Url                         *
	 *--------------------------------------------------------------*/

	public static String getSendSmsCodeUrl() {
		// Despite the Account heading, these paths are under Home/ and are joined onto
		// BASE_SERVER_URL.
		return BASE_SERVER_URL + "Home/SendSMSCode" + getUrlParams(null);
	}

	public static String getEditPhoneUrl() {
		return BASE_SERVER_URL + "Home/EditPhone" + getUrlParams(null);
	}

	public static String getEditPasswordUrl() {
		return BASE_SERVER_URL + "Home/EditPassword" + getUrlParams(null);
	}

	/**
	 * New-house builders use BASE_SERVER_URL and forward params where they take them.
	 */
	public static String getNewHouseListUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/NewHouseList" + getUrlParams(params);
	}

	public static String getNewHouseInfoUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/NewHouseInfo" + getUrlParams(params);
	}

	/**
	 * Adding a new-house demand takes no params.
	 */
	public static String getAddNewHouseDemandUrl() {
		return BASE_SERVER_URL + "Home/AddNewHouseDemand" + getUrlParams(null);
	}

	public static String getReminder(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/Reminder" + getUrlParams(params);
	}

	public static String getMyNewHouseDemandUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/NewHouseDemandList"
				+ getUrlParams(params);
	}

	public static String getNewHouseDemandInfoUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/NewHouseDemandInfo"
				+ getUrlParams(params);
	}

	public static String getNewHouseFollowListUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/NewHouseFollowList"
				+ getUrlParams(params);
	}

	public static String getNewHouseFollowInfoUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/NewHouseFollowInfo"
				+ getUrlParams(params);
	}

	public static String getNewHouseDemandManagerListUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/NewHouseDemandManagerList"
				+ getUrlParams(params);
	}

	public static String editNewHouseDemandUrl() {
		return BASE_SERVER_URL + "Home/EditNewHouseDemand" + getUrlParams(null);
	}

	/**
	 * Agreement list on BASE_SERVER_URL. AgreementList further down uses a different path on
	 * SUB_SERVER_URL.
	 */
	public static String getAgreementListUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetAgreementList" + getUrlParams(params);
	}

	/**
	 * 协议详情
	 */

	public static String getAgreementDetailUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/AgreementDetail" + getUrlParams(params);
	}

	/**
	 * 我的协议
	 */

	public static String getMyAgreementUrl() {
		return BASE_SERVER_URL + "Home/MyAgreement" + getUrlParams(null);
	}

	/**
	 * Uploaded through FILE_UPLOAD_SERVER_URL with only the two fixed keys.
	 */
	public static String AppUploadFileRelated() {
		return FILE_UPLOAD_SERVER_URL + "Upload/AppUploadFileRelated"
				+ getUrlParams(null);
	}

	/** 流程发起 */
	public static String SubmitApplyForm(ApiInputParams params) {
		// params is not forwarded; the query holds only the two fixed keys.
		return BASE_SERVER_URL + "Home/SubmitApplyForm" + getUrlParams(null);
	}

	public static String getAddNewApplyUrl(ApiInputParams params) {
		// Forwards params, unlike SubmitApplyForm just above.
		return BASE_SERVER_URL + "Home/AddNewApply" + getUrlParams(params);
	}

	public static String AddNewProcess(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/AddNewProcess" + getUrlParams(params);
	}

	/**
	 * 积分
	 */
	public static String getIntegralIndexUrl() {
		// The points index takes no params.
		return BASE_SERVER_URL + "Home/IntegralIndex" + getUrlParams(null);
	}

	/** 积分列表 */
	public static String getIntegralListUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/IntegralList" + getUrlParams(params);
	}

	/** 积分转移 */
	public static String getTransmitIntegralUrl() {
		// The points transfer takes no params.
		return BASE_SERVER_URL + "Home/TransmitGetIntegral" + getUrlParams(null);
	}

	/** 积分数据统计:首页、排名、历史 */
	public static String getIntegralStatisticUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/IntegralDataStatistics"
				+ getUrlParams(params);
	}

	/**
	 * 首页广告
	 */
	public static String getIndexAdUrl() {
		return BASE_SERVER_URL + "Home/IndexAd" + getUrlParams(null);
	}

	/**
	 * 帮助
	 */
	public static String getHelpListUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetHelpList" + getUrlParams(params);
	}

	/**
	 * 帮助详情
	 */
	public static String getHelpDetailUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetHelpDetails" + getUrlParams(params);
	}

	/**
	 * 日程动态
	 */
	public static String getMyScheduleDynamicUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetMyScheduleDynamic"
				+ getUrlParams(params);
	}

	/**
	 * 获取app信息
	 */
	public static String getAppInfoUrl(ApiInputParams params) {
		
		// Joined onto the fixed API_SERVER_URL, with a path that begins with lowercase "home/".
		// The caller's params get the two fixed keys as usual.
		return API_SERVER_URL + "home/GetEsfAppInfo" + getUrlParams(params);

	}

	/**
	 * 获取经济人某天的签到相关任务
	 */
	public static String getBrokerAttendanceTaskUrl(ApiInputParams params) {
		// Both overloads reach Home/GetBrokerAttendanceTask. This one forwards params, while the
		// no-argument one sends only the fixed keys.
		return BASE_SERVER_URL + "Home/GetBrokerAttendanceTask"
				+ getUrlParams(params);
	}

	/**
	 * 获取经济人某天的签到相关任务
	 */
	public static String getBrokerAttendanceTaskUrl() {
		return BASE_SERVER_URL + "Home/GetBrokerAttendanceTask"
				+ getUrlParams(null);
	}

	/**
	 * 经济人打卡
	 */
	public static String getPunchCardStateUrl() {
		// Returns exactly the same URL as getupLoadAttendanceUrl.
		return BASE_SERVER_URL + "Home/PunchCard" + getUrlParams(null);
	}

	/**
	 * 经济人上传
	 */
	public static String getupLoadAttendanceUrl() {
		// Same URL as getPunchCardStateUrl: the Home/PunchCard path with only the fixed keys.
		return BASE_SERVER_URL + "Home/PunchCard" + getUrlParams(null);
	}

	/**
	 * 获取经济人某天的考勤打卡完成情况列表
	 */
	public static String getBrokerHasAttendanceTaskUrl(ApiInputParams params) {
		// Forwards params, unlike the punch-card builders above it.
		return BASE_SERVER_URL + "Home/GetBrokerHasAttendanceTask"
				+ getUrlParams(params);
	}

	/**
	 * 获取经济人所在区域范围内打卡考勤设置
	 */
	public static String getBrokerAttendanceConfigUrl() {
		// Home/ controller variant with no params. getAttendanceConfigUrl targets the Attendance/
		// controller variant instead.
		return BASE_SERVER_URL + "Home/GetBrokerAttendanceConfig"
				+ getUrlParams(null);
	}

	/**
	 * 获取客户列表
	 */
	public static String getCustomerList(ApiInputParams params) {
		// Customer list on SUB_SERVER_URL with the caller's params.
		return SUB_SERVER_URL + "Home/GetCustomerList" + getUrlParams(params);
	}
	
	/**
	 * 分房需求二级列表:可以标记客户类型
	 */
	public static  String SyGetDailyCustDemand(ApiInputParams params){ 
		// Built on BASE_SERVER_URL and forwards params.
		return BASE_SERVER_URL+"Home/SyGetDailyCustDemand"+getUrlParams(params);
	}
	

	/** {subPlatform}/TransactionList 交易设置管理  */
	public static String TransactionList(ApiInputParams params) {
		// The transaction list builders below use SUB_SERVER_URL and forward params.
		return SUB_SERVER_URL + "Home/TransactionList"+ getUrlParams(params);
	}

	/** {subPlatform}/IntentionList 收取意向金管理 */
	public static String IntentionList(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/IntentionList"+ getUrlParams(params);
	}
	
	/** {subPlatform}/ContractList 查看合同管理  */
	public static String ContractList(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ContractList"+ getUrlParams(params);
	}
	

	/** {subPlatform}/AfterSaleList  售后管理*/
	public static String AfterSaleList(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/AfterSaleList"+ getUrlParams(params);
	}

	/** {subPlatform}/AgreementList 查看协议 */
	public static String AgreementList(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/AgreementList"+ getUrlParams(params);
	}
	
	

	/**  {subPlatform}/GetTransFlowSearch 交易列表 */
	public static String GetTransFlowSearch(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetTransFlowSearch"+ getUrlParams(params);
	}
	
	/** {subPlatform}/SyViewTransaction 交易流程详情*/
	public static String SyViewTransaction(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/SyViewTransaction"+ getUrlParams(params);
	}
	

	/** {subPlatform}/SyTradingFlowExam 流程审核结果 */
	public static String SyTradingFlowExam(ApiInputParams params) {
		// The transaction save, dispose and lock builders from here on pass null, so whatever
		// params the caller gives are not put into the query.
		return SUB_SERVER_URL + "Home/SyTradingFlowExam"+ getUrlParams(null);
	}

	
	/** {subPlatform}/SyDisposeTrading 提交2、3级交易审批 */
	public static String SyDisposeTrading(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/SyDisposeTrading"+ getUrlParams(null);
	}

	

	
	/** {subPlatform}/SyTradingLocked 判断是否能新多种报备*/
	public static String SyTradingLocked(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/SyTradingLocked"+ getUrlParams(null);
	}

	
	
	/** {subPlatform}/SyAddTransaction 添加交易流程*/
	public static String SyAddTransaction(ApiInputParams params) {
		// Forwards params, unlike the neighbouring transaction save builders.
		return SUB_SERVER_URL + "Home/SyAddTransaction"+ getUrlParams(params);
	}
	
	
	/** {subPlatform}/SySaveTransSys 流程第一步：交易申请明细编辑*/
	public static String SySaveTransSys(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/SySaveTransSys"+ getUrlParams(null);
	}

	/** {subPlatform}/SySaveTransIntent 流程第二步：收取意向书*/
	public static String SySaveTransIntent(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/SySaveTransIntent"+ getUrlParams(null);
	}
	
	
	/** {subPlatform}/SySaveTransContract流程第三步：提交合同*/
	public static String SySaveTransContract(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/SySaveTransContract"+ getUrlParams(null);
	}

	
	/** {subPlatform}/SyAutoComputeDist 流程第三步：自动计算分配金额*/
	public static String SyAutoComputeDist(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/SyAutoComputeDist"+ getUrlParams(null);
	}

	
	

	
	
	/** {subPlatform}/SavePaymentList 流程第四步：修改分配到帐情况*/
	public static String SavePaymentList(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/SavePaymentList"+ getUrlParams(null);
	}


	
	/** {subPlatform}/SySaveDistributionList 流程第四步：修改方案分配金额*/
	public static String SySaveDistributionList(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/SySaveDistributionList"+ getUrlParams(null);
	}

	

	
	/** {subPlatform}/SySaveTransPlan 编辑交易方案*/
	public static String SySaveTransPlan(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/SySaveTransPlan"+ getUrlParams(null);
	}
	
	

	/** ｛subPlatform｝/SySaveTradingPsnList 编辑意向金人员*/
	public static String SySaveTradingPsnList(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/SySaveTradingPsnList"+ getUrlParams(null);
	}
	
	
	/** ｛subPlatform｝/SyGetStepLine 交易审批详情*/
	public static String SyGetStepLine(ApiInputParams params) {
		// SUB_SERVER_URL variant of the step-line path, and it forwards params.
		return SUB_SERVER_URL + "Home/SyGetStepLine"+ getUrlParams(params);
	}

	

	/** ｛subPlatform｝/TransFlowList 交易流程审核*/
	public static String TransFlowList(ApiInputParams params) {
		// The transaction-flow list forwards params on SUB_SERVER_URL.
		return SUB_SERVER_URL + "Home/TransFlowList"+ getUrlParams(params);
	}

	
	/** ｛subPlatform｝/SyTradingDispose 提交1级交易审批*/
	public static String SyTradingDispose(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/SyTradingDispose"+ getUrlParams(null);
	}
	
	

	public static String GetBrokerNameOrTel() {
		// Same path as getKeyManSearchUrl, but with no caller params.
		return SUB_SERVER_URL + "Common/GetBrokerNameOrTel" + getUrlParams(null);
	}

	public static String getUserNameOrTelUrl() {
		return SUB_SERVER_URL + "Home/GetUserNameOrTel" + getUrlParams(null);
	}

	/**
	 * Member list on SUB_SERVER_URL, carrying only the fixed keys.
	 */
	public static String SyGetMemberList() {
		return SUB_SERVER_URL + "Home/SyGetMemberList" + getUrlParams(null);
	}

	public static String GetNHSalesCallSalesmans() {
		return SUB_SERVER_URL + "Home/GetNHSalesCallSalesmans"
				+ getUrlParams(null);
	}

	/**
	 * 得到客户详情
	 */
	public static String getCustomerDetailUrl(ApiInputParams params) {
		// This one and getCustomerDetaUrl below share a doc comment but target different paths:
		// ViewCustomerInfo here and GetCustomerData below.
		return SUB_SERVER_URL + "Home/ViewCustomerInfo" + getUrlParams(params);
	}

	/**
	 * 得到客户详情
	 */
	public static String getCustomerDetaUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetCustomerData" + getUrlParams(params);
	}

	public static String getAccountSendSmsVerfiyCode() {
		// SMS code request under Account/ on BASE_SERVER_URL, with no params.
		return BASE_SERVER_URL + "Account/GetValPhoneCode" + getUrlParams(null);
	}

	public static String checkSmsVerfiyCodeUrl() {
		return BASE_SERVER_URL + "Account/CheckValPhoneCode"
				+ getUrlParams(null);
	}

	public static String resetPasswordUrl() {
		return BASE_SERVER_URL + "Account/ReSetPwd" + getUrlParams(null);
	}

	/**
	 * Department list on BASE_SERVER_URL with params.
	 */
	public static String GetDepartmentListJson(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetDepartmentListJson"
				+ getUrlParams(params);
	}

	/**
	 * Account setup builders take no params.
	 */
	public static String getVerificationUrl() {
		return BASE_SERVER_URL + "Account/IsOpenRegComOrInvite"
				+ getUrlParams(null);
	}

	public static String getJoinCompanyUrl() {
		return BASE_SERVER_URL + "Account/JoinTheCompany" + getUrlParams(null);
	}

	public static String getRegissteredCompanyUrl() {
		return BASE_SERVER_URL + "Account/RegCompany" + getUrlParams(null);
	}

	/**
	 * CallCenter builders use BASE_SERVER_URL. Those that take params forward them.
	 */
	public static String getYunTongXunStatusUrl() {
		return BASE_SERVER_URL + "CallCenter/GetYunTongXunStatus"
				+ getUrlParams(null);
	}

	public static String getCallBackUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "CallCenter/CallBack" + getUrlParams(params);
	}

	public static String getMyCallRecordUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "CallCenter/GetMyCallRecord"
				+ getUrlParams(params);
	}

	public static String getCustomerCallRecordUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "CallCenter/GetCustomerCallRecord"
				+ getUrlParams(params);
	}

	/*--------------------------------------------------------------*
	 *                         Statistic  Url                         *
	 *--------------------------------------------------------------*/

	public static String getCommonConfigUrl(ApiInputParams params) {
		// Common config on BASE_SERVER_URL, whereas the statistic builders after it use
		// SUB_SERVER_URL.
		return BASE_SERVER_URL + "Home/GetCommonConfig" + getUrlParams(params);
	}

	public static String getStatIndexUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetStatIndex" + getUrlParams(params);
	}

	public static String getIndexMyStatDemandFlotJsonUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetIndexMyStatDemandFlotJson"
				+ getUrlParams(params);
	}

	public static String getIndexSubStatDemandFlotJsonUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetIndexSubStatDemandFlotJson"
				+ getUrlParams(params);
	}

	public static String getIndexStatDemandFollowFlotJsonUrl(
			ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetIndexStatDemandFollowFlotJson"
				+ getUrlParams(params);
	}

	/**
	 * The method name says SubFollowFlot, but the path is Home/GetIndexStatDemandFollowJson, not
	 * the …FlotJson path used by the method above.
	 */
	public static String getIndexStatDemandSubFollowFlotJsonUrl(
			ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetIndexStatDemandFollowJson"
				+ getUrlParams(params);
	}

	public static String getIndexDetailDemandDataUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetIndexDetailDemandData"
				+ getUrlParams(params);
	}

	/**
	 * Person-card upload goes through FILE_UPLOAD_SERVER_URL with only the fixed keys.
	 */
	public static String getPersonCardUrl() {
		return FILE_UPLOAD_SERVER_URL + "Upload/AppUploadPersonCard"
				+ getUrlParams(null);
	}

	/**
	 * Daily-report list builders forward params on BASE_SERVER_URL.
	 */
	public static String getyMyDailyWorkReportUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetMyDailyWorkReportList"
				+ getUrlParams(params);
	}

	public static String getSubDailyWorkReportUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetDailyWorkReportManage"
				+ getUrlParams(params);
	}

	/**
	 * params is not forwarded here, nor in the add and delete builders below; only the two fixed
	 * keys are sent.
	 */
	public static String getDailyWorkReportReviewUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/AddDailyWorkReportReview"
				+ getUrlParams(null);
	}

	/**
	 * Report detail forwards params.
	 */
	public static String getDetailWorkReportUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetDailyWorkReport" + getUrlParams(params);
	}

	public static String getAddDailyWorkReportUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/AddDailyWorkReport" + getUrlParams(null);
	}

	public static String getDeleteDailyWorkReportUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/DeleteDailyWorkReport"
				+ getUrlParams(null);
	}

	public static String getDeleteDailyWorkReportReviewUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/DeleteDailyWorkReportReview"
				+ getUrlParams(null);
	}

	public static String getMyAgentTaskUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetMyAgentTask" + getUrlParams(params);
	}

	/**
	 * Task history on SUB_SERVER_URL with params.
	 */
	public static String getHistoryAgentTaskUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetAgentTasked" + getUrlParams(params);
	}

	/**
	 * Image code request under Account/ on BASE_SERVER_URL with params.
	 */
	public static String getSmeCodeImgUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Account/SmsCodeValidImg"
				+ getUrlParams(params);
	}

	/**
	 * The warehouse, villa and parking listing builders here follow the listing pattern:
	 * SUB_SERVER_URL plus the caller's params.
	 */
	public static String getMySaleWarehouseUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyForSaleWarehouse" + getUrlParams(params);
	}

	public static String getMyForSaleBieShu(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyForSaleBieShu" + getUrlParams(params);
	}

	public static String MyForSaleCheWei(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyForSaleCheWei" + getUrlParams(params);
	}

	public static String getAllSaleWarehouseUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ForSaleWarehouse" + getUrlParams(params);
	}

	public static String getMyRentWarehouseUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyForRentWarehouse" + getUrlParams(params);
	}

	public static String getMyForRentBieShu(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyForRentBieShu" + getUrlParams(params);
	}

	public static String MyForRentCheWei(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyForRentCheWei" + getUrlParams(params);
	}

	public static String getAllRentWarehouseUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ForRentWarehouse" + getUrlParams(params);
	}

	public static String ForRentBieShu(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ForRentBieShu" + getUrlParams(params);
	}

	public static String ForRentCheWei(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ForRentCheWei" + getUrlParams(params);

	}

	public static String ForSaleBieShu(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ForSaleBieShu" + getUrlParams(params);

	}

	public static String ForSaleCheWei(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ForSaleCheWei" + getUrlParams(params);

	}

	public static String getEmployeeRankAppUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetEmployeeRankApp" + getUrlParams(params);
	}

	/**
	 * The to-buy warehouse builder targets the ChangFang path, not Warehouse.
	 */
	public static String getMyToBuyWarehouseUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyToBuyChangFang" + getUrlParams(params);
	}

	public static String MyToBuyBieShu(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyToBuyBieShu" + getUrlParams(params);
	}

	public static String MyToBuyCheWei(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyToBuyCheWei" + getUrlParams(params);
	}

	public static String getAllToBuyWarehouseUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ToBuyChangFang" + getUrlParams(params);
	}

	public static String ToBuyBieShu(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ToBuyBieShu" + getUrlParams(params);
	}

	public static String ToBuyCheWei(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ToBuyCheWei" + getUrlParams(params);
	}

	/**
	 * The to-rent warehouse builder likewise targets ChangFang.
	 */
	public static String getMyToRentWarehouseUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyToRentChangFang" + getUrlParams(params);
	}

	public static String MyToRentBieShu(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyToRentBieShu" + getUrlParams(params);
	}

	public static String MyToRentCheWei(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/MyToRentCheWei" + getUrlParams(params);
	}

	public static String getAllToRentWarehouseUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ToRentChangFang" + getUrlParams(params);
	}

	public static String ToRentBieShu(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ToRentBieShu" + getUrlParams(params);
	}

	public static String ToRentCheWei(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/ToRentCheWei" + getUrlParams(params);
	}

	/**
	 * Business setting view on BASE_SERVER_URL with params.
	 */
	public static String getBusinessBaseSettingViewUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/BusinessBaseSettingView"
				+ getUrlParams(params);
	}

	/**
	 * The repository sub-lookups below use SUB_SERVER_URL under Common/ and forward params.
	 */
	public static String getHouseRepositySubsUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Common/GetHouseRepositySubs"
				+ getUrlParams(params);
	}

	public static String getUnitNoOfHousingsUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Common/GetUnitNoOfHousings"
				+ getUrlParams(params);
	}

	public static String getAllRoomNoOfHousingNoUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Common/GetAllRoomNoOfHousingNo"
				+ getUrlParams(params);
	}

	public static String getAllRoomNoUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Common/GetAllRoomNo" + getUrlParams(params);
	}

	public static String getEmployeeDepartmentRankAppUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetEmployeeDepartmentRankApp"
				+ getUrlParams(params);
	}

	/**
	 * Same path as GetBrokerNameOrTel, but this overload forwards the caller's params.
	 */
	public static String getKeyManSearchUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Common/GetBrokerNameOrTel"
				+ getUrlParams(params);
	}

	public static String getForcedFollowUrl(ApiInputParams params) {
		// Lowercase "home/" path, sent as written; forwards params.
		return SUB_SERVER_URL + "home/SetForcedFollow" + getUrlParams(params);
	}

	/**
	 * params is not forwarded, so saving sends only the two fixed keys.
	 */
	public static String getSaveFinanceUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/SaveFinance" + getUrlParams(null);
	}

	public static String getIndexFinanceUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/GetFinanceIndexInfo"
				+ getUrlParams(params);
	}

	public static String getFinanceDeatilUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/FinanceDetail" + getUrlParams(params);
	}

	public static String uploadFinancePictureUrl() {

		// The finance picture upload uses FILE_UPLOAD_SERVER_URL, while delete and fetch use
		// BASE_SERVER_URL.
		return FILE_UPLOAD_SERVER_URL + "Upload/AppUploadFinancePicture"
				+ getUrlParams(null);
	}

	public static String delateFinancePictureUrl() {

		// The delete takes no params.
		return BASE_SERVER_URL + "Home/DelFinancePhoto" + getUrlParams(null);
	}

	public static String getFinancePictureUrl(ApiInputParams params) {

		return BASE_SERVER_URL + "Home/GetFinancePhoto" + getUrlParams(params);
	}

	public static String getAllLouCengUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Common/GetHouserepositorysub"
				+ getUrlParams(params);
	}

	/**
	 * Attendance/ controller variant with params; getBrokerAttendanceConfigUrl targets the Home/
	 * one.
	 */
	public static String getAttendanceConfigUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Attendance/GetBrokerAttendanceConfig"
				+ getUrlParams(params);
	}

	/**
	 * This image upload is joined onto BASE_SERVER_URL, not FILE_UPLOAD_SERVER_URL.
	 */
	public static String getAddAttendanceImgUrl() {
		return BASE_SERVER_URL + "Attendance/AddAttendanceImg"
				+ getUrlParams(null);
	}

	/**
	 * params is not forwarded; this is the Attendance/PunchCard path with only the fixed keys.
	 */
	public static String getAttendanceCardUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Attendance/PunchCard" + getUrlParams(null);
	}

	public static String getMonthAttendanceDatadUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Attendance/GetBrokerAttendanceDate"
				+ getUrlParams(params);
	}

	public static String getDayAttendanceCardUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Attendance/GetAttendanceRecord"
				+ getUrlParams(params);
	}

	/**
	 * The attendance statistic builders forward params on BASE_SERVER_URL.
	 */
	public static String getSubAttendanceStatUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Attendance/GetSubAttendanceStatLite"
				+ getUrlParams(params);
	}

	public static String getSubAttendanceTypeStatUrl(ApiInputParams params) {
		return BASE_SERVER_URL + "Attendance/GetSubAttendanceStat"
				+ getUrlParams(params);
	}

	public static String getSpecificSubAttendanceTypeStatUrl(
			ApiInputParams params) {
		return BASE_SERVER_URL + "Attendance/GetAttendanceStatByType"
				+ getUrlParams(params);
	}

	/**
	 * Lock toggle under Common/ on SUB_SERVER_URL with params.
	 */
	public static String getDemandBlockUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Common/AddOrRemoveLockDemand"
				+ getUrlParams(params);
	}

	/**
	 * The key-manager builders use SUB_SERVER_URL and forward params.
	 */
	public static String getKeyInfoUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetkeyMangerByDemandId"
				+ getUrlParams(params);
	}

	public static String getKeyListInfoUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetkeyMangerOfCurrentUserId"
				+ getUrlParams(params);
	}

	public static String getKeyStatusUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/SetKeyInformationStatus"
				+ getUrlParams(params);
	}

	/**
	 * params is not forwarded; only the two fixed keys are sent.
	 */
	public static String getUpLoadImageAuthorityUrl(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/HasUpLoadImageAuthority"
				+ getUrlParams(null);
	}

	/**
	 * {subPlatform}/SyPlanSummaryList 获取月周期总结列表
	 */
	public static String SyPlanSummaryList(ApiInputParams params) {
		// The doc mentions subPlatform, but this and the other SyPlan builders join onto
		// BASE_SERVER_URL.
		return BASE_SERVER_URL + "Home/SyPlanSummaryList" + getUrlParams(params);
	}

	/**
	 * {subPlatform}/SyPlanSummaryDaily周日程总结
	 */
	public static String SyPlanSummaryDaily(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/SyPlanSummaryDaily"
				+ getUrlParams(params);
	}

	/**
	 * {subPlatform}/SyMonthPlanSave 保存月度计划
	 */
	public static String SyMonthPlanSave(ApiInputParams params) {
		// params is not forwarded; the query holds only the fixed keys.
		return BASE_SERVER_URL + "Home/SyMonthPlanSave" + getUrlParams(null);
	}

	/**
	 * {subPlatform}/SyPlanSummarySave 保存总结报告
	 */
	public static String SyPlanSummarySave(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/SyPlanSummarySave" + getUrlParams(null);
	}

	/**
	 * {subPlatform}/SyPlanDailyDelete 删除每日动态
	 */
	public static String SyPlanDailyDelete(ApiInputParams params) {
		// Deletion sends only the fixed keys as well.
		return BASE_SERVER_URL + "Home/SyPlanDailyDelete"
				+ getUrlParams(null);
	}

	/**
	 * {subPlatform}/SyPlanSummaryDetail 获取总结报告详细
	 */
	public static String SyPlanSummaryDetail(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/SyPlanSummaryDetail" + getUrlParams(params);
	}

	/**
	 * {subPlatform}/SyPlanDailyDetail 查看日程动态详细
	 */
	public static String SyPlanDailyDetail(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/SyPlanDailyDetail" + getUrlParams(params);
	}

	/**
	 * {subPlatform}/GetCustomerRelation  关联信息获取（新增编辑通用）
	 */
	public static String GetCustomerRelation(ApiInputParams params) {
		// Joined onto SUB_SERVER_URL, unlike the SyPlan builders around it; forwards params.
		return SUB_SERVER_URL + "Home/GetCustomerRelation" + getUrlParams(params);
	}

	/**
	 * {subPlatform}/SyPlanDailyEdit 获取编辑每日动态
	 */
	public static String SyPlanDailyEdit(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/SyPlanDailyEdit" + getUrlParams(params);
	}

	/**
	 * {subPlatform}/SyPlanDailySave 保存日程动态
	 */
	public static String SyPlanDailySave(ApiInputParams params) {
		// The daily save and the exam submit below send only the fixed keys.
		return BASE_SERVER_URL + "Home/SyPlanDailySave" + getUrlParams(null);
	}

	/**
	 * {subPlatform}/SyPlanSubmitExam 月周期提交审核计划
	 */
	public static String SyPlanSubmitExam(ApiInputParams params) {
		return BASE_SERVER_URL + "Home/SyPlanSubmitExam" + getUrlParams(null);
	}

	/**
	 * {subPlatform}/EditCustomerRelation 编辑客户信息
	 */
	public static String EditCustomerRelation(ApiInputParams params) {
		// This builder and the two customer builders after it use SUB_SERVER_URL and do not
		// forward params.
		return SUB_SERVER_URL + "Home/EditCustomerRelation" + getUrlParams(null);
	}

	/**
	 * {subPlatform}/AddDemandMoreCustomer 编辑关联客户
	 */
	public static String AddDemandMoreCustomer(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/AddDemandMoreCustomer" + getUrlParams(null);
	}

	/**
	 * {subPlatform}/DelDemandMoreCustomer 删除关联客户
	 */
	public static String DelDemandMoreCustomer(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/DelDemandMoreCustomer" + getUrlParams(null);
	}

	/**
	 * {subPlatform}/GetDemandHistoryList 获取需求历史跟进人次
	 */
	public static String GetDemandHistoryList(ApiInputParams params) {
		// The demand history, log and apply lookups forward params on SUB_SERVER_URL.
		return SUB_SERVER_URL + "Home/GetDemandHistoryList" + getUrlParams(params);
	}

	/**
	 * {subPlatform}/GetDemandLogCount 跟进信息动态查看可对应角色
	 */
	public static String GetDemandLogCount(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetDemandLogCount" + getUrlParams(params);
	}

	/**
	 * {subPlatform}/GetDemandApplyList 申请中的需求
	 */
	public static String GetDemandApplyList(ApiInputParams params) {
		return SUB_SERVER_URL + "Home/GetDemandApplyList" + getUrlParams(params);
	}

	/**
	 * CallCenter/SetAxNumber 设置录音编号
	 */
	public static String SetAxNumber(ApiInputParams params) {
		// CallCenter path on BASE_SERVER_URL; params is not forwarded.
		return BASE_SERVER_URL + "CallCenter/SetAxNumber" + getUrlParams(null);
	}

	/**
	 * {subPlatform}/SyDemandChangeApply	变更申请
	 */
	public static String SyDemandChangeApply(ApiInputParams params) {
		// Change request on SUB_SERVER_URL with only the fixed keys.
		return SUB_SERVER_URL + "Home/SyDemandChangeApply" + getUrlParams(null);
	}

	/**
	 * Common/GetMenu tab操作栏的菜单
	 */
	public static String GetMenu(ApiInputParams params) {
		// Menu lookup under Common/ on BASE_SERVER_URL, forwarding params.
		return BASE_SERVER_URL + "Common/GetMenu" + getUrlParams(params);
	}

	/**
	 * {subPlatform}/ViewCoreInfo 多维查询单箭头树
	 */
	public static String ViewCoreInfo(ApiInputParams params) {
		// params is not forwarded; the query holds only the two fixed keys.
		return SUB_SERVER_URL + "Home/ViewCoreInfo" + getUrlParams(null);
	}
	
	// Builds the query string; platform and company name are always appended
	private static String getUrlParams(ApiInputParams params) {
		// A null or empty params is replaced by a fresh object. A non-empty one is used as passed,
		// so the two entries below are put into the caller's own object, and they are put into it
		// again if the same object builds another URL.
		if (params == null || params.size() == 0) {
			params = new ApiInputParams();
		}
		// The platform value is a literal here, independent of the PLATFORM constant.
		params.put("platform", "esf");

		// FLBName is read at call time, so each URL carries the company name that was set most
		// recently before it was built.
		if (FLBName != null && !FLBName.isEmpty()) {
			params.put("FlbCompanyName", FLBName);
		}
		else{
			// Used when no company name has been set: a fixed default name is sent, so the key is
			// always present in the query.
			params.put("FlbCompanyName", "示例公司");
		}
		

		StringBuilder sb = new StringBuilder();
		// Walks the entries as Pair objects in the order ApiInputParams yields them, and the query
		// keeps that order.
		for (Pair<String, ?> pair : params) {
			// Null entries and entries with a null value are left out entirely, rather than sent
			// as an empty value or as the text "null".
			if (pair != null && pair.second != null) {
				String value = pair.second.toString();
				try {
					// Only the value is encoded, using UTF-8 form encoding, so "A B&C" becomes
					// "A+B%26C". Keys are written as given, so they must already be URL-safe.
					value = URLEncoder.encode(value, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					// UTF-8 is a charset every Java platform must support, so this branch is not
					// expected to run. If it did, the value would go out unencoded.
					e.printStackTrace();
				}
				// Each pair becomes key=value followed by '&'. String.format turns the key into
				// text with its toString.
				sb.append(String.format("%s=%s&", pair.first,value));
			}
		}
		String query = sb.toString();
		// Drops the single trailing separator, so "platform=esf&FlbCompanyName=X&" becomes
		// "platform=esf&FlbCompanyName=X".
		if (query.endsWith("&"))
			query = query.substring(0, query.length() - 1);

		// '?' is added only when at least one pair was written. With nothing written the method
		// returns an empty string, and the URL is just base plus path.
		if (query.length() > 0)
			query = "?" + query;
		// Builders append this result directly after the path and add no separator of their own,
		// so the leading '?' must come from here.
		return query;
	}
}
