/*
 * Provides the app's in-process event bus built on Android broadcasts. Senders call a named helper
 * that packs its arguments into a Bundle under fixed keys and passes it to broadcastAction. That
 * method addresses the Intent to this app's own package and sends it through the application
 * context held in BrokerApplication.gApplication. Receivers subscribe through a
 * registBroadcastReceiver overload, which builds an IntentFilter and hands it to
 * registerLocalReceiver, and release it with unregistBroadcastReceiver using the same instance.
 * Several string constants serve both as action names and as Bundle keys, so sender and receiver
 * must agree on both the key and the value type; gApplication must be set before any call.
 */
package com.dalbevex.esferp.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.google.gson.Gson;
import com.dalbevex.api.bean.LocationInfo;
import com.dalbevex.api.bean.SyAfterSalePlanVm;
import com.dalbevex.api.bean.SyBrokerInfoVm;
import com.dalbevex.api.bean.SyChatMessageList;
import com.dalbevex.api.bean.SyDepartmentJsonVm;
import com.dalbevex.api.bean.SyDistributionVm;
import com.dalbevex.api.bean.SyEditTradingVm;
import com.dalbevex.api.bean.SyLaiDianDetailVm;
import com.dalbevex.api.bean.SyMessageRemindVm;
import com.dalbevex.api.bean.SyPaymentDetailVm;
import com.dalbevex.api.bean.SyTradingBuyerVm;
import com.dalbevex.api.bean.SyTradingFunc;
import com.dalbevex.api.bean.SyUserInfo;
import com.dalbevex.api.bean.SyViewTransactionVm;
import com.dalbevex.api.bean.WapDepartmentJsonVm;
import com.dalbevex.api.bean.XiaoKongVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.task.AddFollowDecideTask;
import com.dalbevex.esferp.task.AddFollowReviewTask;
import com.dalbevex.esferp.task.BuyRentCommitTask;
import com.dalbevex.esferp.task.DaiKanTask;
import com.dalbevex.esferp.task.EsfSendChatMessageTask;
import com.dalbevex.esferp.task.FinanceTask;
import com.dalbevex.esferp.task.FollowTask;
import com.dalbevex.esferp.task.GuangBoTask;
import com.dalbevex.esferp.task.RiBaoTask;
import com.dalbevex.esferp.task.SaleRentCommitTask;

import java.io.Serializable;
import java.util.List;

/**
 * Has no instance state: every field and method is static, so callers use it only through the
 * class name.
 */
public class BrokerBroadcast {
	/**
	 * IntentFilter matches actions by exact string, so a receiver sees an action only if it
	 * registered the identical text. Changing a value here moves every sender and receiver that
	 * refers to the constant together, but not code that spells the string out by hand.
	 */
	public static String ACTION_ADDRESSBOOK_FRESH = "HLL_Xf_Addressbook_fresh";
	public static String ACTION_ADDRESSBOOK_REMIND = "HLL_Xf_NewAddressBookRemind";
	public static String ACTION_ATTENDANCE_CONFIG = "HLL_Xf_AttendanceConfig";
	public static String ACTION_ATTENDANCE_TASK = "GuoDa_Esf_attendanceTask";
	public static String ACTION_BAOBEI_CHANGED = "HLL_Xf_BaoBeiChanged";
	public static String ACTION_BORROWTHEKEY_SUCCESS = "GuoDa_Borrow_The_Key_Success";
	public static String ACTION_BULLETIN_REMIND = "HLL_Xf_BulletinRemind";
	public static String ACTION_CANCEL_QUN_ADMIN = "HLL_Xf_CancelQunAdmin";
	public static String ACTION_CANCLE_PILIANG_XIUGAI_STATUS = "HLL_Xf_Cancle_PiLiang_XiuGai_Status";
	public static String ACTION_CANYUREN_MFEDIT = "HLL_Xf_CanYuRen_Edit";
	public static String ACTION_CLEAN_CONDITION = "HLL_Xf_search_clean_condition";
	public static String ACTION_COMMIT_FANGYUAN = "HLL_Xf_CommitFangYuan";
	public static String ACTION_COMMIT_FINANCE = "GuoDa_Esf_CommitFangYuanFinance";
	public static String ACTION_COMMIT_KEYUAN = "HLL_Xf_CommitKeYuan";
	public static String ACTION_CUSTOMER_CONDITION = "HLL_Xf_customer_condition";
	public static String ACTION_DEL_RIBAO_SUCCESS = "HLL_Xf_Action_Del_RiBao_Success";
	public static String ACTION_DINGDAN = "HLL_Xf_DingDanSuccess";
	public static String ACTION_DINGGOU_SAVE = "HLL_Xf_RenChou_DGEditSave";
	public static String ACTION_ENTER_QUN_GUANGBO = "HLL_Xf_EnterQunGuangBo";
	public static String ACTION_FA_GUANGBO = "GuoDa_Esf_FaGuangBo";
	public static String ACTION_FA_RIBAO = "GuoDa_Esf_FaRiBao";
	public static String ACTION_FENPEI_SHOULOUYUAN_SUCCESS = "HLL_Xf_FenPei_ShouLouYuan_Success";
	public static String ACTION_FINANCE_PICTURE = "GuoDa_Esf_FinancePicture";
	public static String ACTION_FINISH_SECTION = "HLL_Esf_finish_section";
	public static String ACTION_GET_INTO_CHAT = "HLL_Xf_chat_action";
	public static String ACTION_GUANGBO_REMIND = "HLL_Xf_guangboRemind";
	public static String ACTION_GUANG_BO_PING_LUN = "HLL_Xf_guang_bo_pinglun";
	public static String ACTION_HTXIAZAI = "HLL_Xf_HTSuccess";
	public static String ACTION_HUIFU_RIBAO_SUCCESS = "HLL_Xf_Action_HuiFuRiBao_Success";
	public static String ACTION_HUODE_CONDITION_LOUPAN = "HLL_Xf_search_huode_condition_loupan";
	public static String ACTION_HUODE_CONDITION_TIME = "HLL_Xf_search_huode_condition_TIME";
	public static String ACTION_ICON_CHANGED = "HLL_Xf_IconChanged";
	public static String ACTION_INTEGRAL_REMIND = "HLL_Xf_integralRemind";
	public static String ACTION_INTO_SIXIN = "HLL_Xf_intoSixin";
	public static String ACTION_ISBROKERUSER_SUCCESS = "HLL_Xf_BrokerWashUser_Success";
	public static String ACTION_JIAOYI_EDIT = "HLL_ESF_JiaoYi_Edit";
	public static String ACTION_JIAOYI_SHUAXIN = "HLL_Xf_JiaoYiShuaXin";
	public static String ACTION_JYList_Search = "HLL_ESF_JYList_Search";
	/**
	 * Despite the ACTION_ prefix, ACTION_JY_AJID, CTP, FUNC, ID, JYID and PMED are used in this
	 * class only as Bundle keys inside broadcastSetCtp; ACTION_JY_DATA is the action that carries
	 * them.
	 */
	public static String ACTION_JY_AJID = "HLL_Esf_jiaoyi_ajid";
	public static String ACTION_JY_CTP = "HLL_Esf_jiaoyi_ctp";
	public static String ACTION_JY_DATA = "HLL_Esf_jiaoyi_data";
	public static String ACTION_JY_FUNC = "HLL_Esf_jiaoyi_func";
	public static String ACTION_JY_ID = "HLL_Esf_jiaoyi_id";
	public static String ACTION_JY_JYID = "HLL_Esf_jiaoyi_jyid";
	public static String ACTION_JY_PMED = "HLL_Esf_jiaoyi_pmed";
	public static String ACTION_JY_SEARCH = "HLL_Xf_JYSearch";
	public static String ACTION_JY_ShouHou = "HLL_ESF_JYShouHou";
	public static String ACTION_KAOQIN_DAKA = "HLL_Xf_KaoQin_DaKa";
	public static String ACTION_KAOQIN_DAKA_FAIL = "HLL_Xf_KaoQin_DaKa_Fail";
	public static String ACTION_KAOQIN_DAKA_SUCCESS = "HLL_Xf_KaoQin_DaKa_Success";
	public static String ACTION_KAOQIN_LOCATION = "HLL_Xf_KaoQin_Location_Success";
	/**
	 * Used here only as a Bundle key, by broadcastDelete and JybroadcastDelete, both of which send
	 * on ACTION_KUANXIANG_DELETE.
	 */
	public static String ACTION_KUANXIANG = "HLL_Esf_KuanXiang_Position";
	public static String ACTION_KUANXIANG_DELETE = "HLL_Esf_KuanXiang_Delete";
	public static String ACTION_KUANXIANG_EDIT = "HLL_Xf_KuanXiang_Edit";
	public static String ACTION_LD_REFRESH = "HLL_Esf_LaiDian_refresh";
	public static String ACTION_LOADCOMPLETE_QUNZU = "GuoDa_Esf_Action_LoadComplete_QunZu";
	public static String ACTION_LOGIN = "GuoDa_Esf_LoginSuccess";
	public static String ACTION_LOGOUT = "GuoDa_Esf_Logout";
	public static String ACTION_MESSAGE_REMIND = "GuoDa_Esf_MessageRemind";
	public static String ACTION_NEWHOUSEDEMAND_REMIND = "HLL_Xf_NewHouseDemandRemind";
	public static String ACTION_NEW_CHAT_MESSAGE = "HLL_Xf_NewChatMessage";
	public static String ACTION_NEW_CHAT_SESSION = "GuoDa_Esf_NewChatSession";
	public static String ACTION_PILIANG_XIUGAI_STATUS = "HLL_Xf_PiLiang_XiuGai_Status";
	public static String ACTION_PINGLUN = "GuoDa_Esf_PingLun";
	public static String ACTION_QIUGOU_ADDFH = "HLL_Xf_QiuGou_AddFH";
	public static String ACTION_QIUGOU_DELFH = "HLL_Xf_QiuGou_DelFH";
	public static String ACTION_QUN_YAOQING = "GuoDa_Esf_qun_yaoqing";
	public static String ACTION_RELATEDME_REMIND = "HLL_Xf_relatedmeRemind";
	public static String ACTION_REMOVE_QUN_MEMBER = "HLL_Xf_RemoveQunMember";
	public static String ACTION_RENCHOU_MFEDIT = "HLL_Xf_RenChou_MFEdit";
	public static String ACTION_RENCHOU_MFEDIT_SUCCESS = "HLL_Xf_RenChou_MFEdit_Success";
	public static String ACTION_RENYUAN_SAVE = "HLL_Xf_RenYuan_Select";
	public static String ACTION_RESET_PASSWORD_SUCCESS = "HLL_Xf_Reset_Password_Success";
	public static String ACTION_RLOGIN = "HLL_Xf_RLoginSuccess";
	public static String ACTION_SAVE_GENJIN = "GuoDa_Esf_Action_save_GenJin";
	public static String ACTION_SAVE_GENJIN_SUCCESS = "HLL_Xf_Action_GenJin_Success";
	public static String ACTION_SEND_CHAT_MESSAGE = "HLL_Xf_SendChatMessage";
	public static String ACTION_SET_DEMANDBLOCK_SUCCESS = "GuoDa_SetDemandBlock_Success";
	public static String ACTION_SET_QUN_ADMIN = "HLL_Xf_SetQunAdmin";
	public static String ACTION_SP_ISCHULI = "HLL_Esf_shenpi_ischuli";
	public static String ACTION_SP_REFRESH = "HLL_Esf_shenpi_refresh";
	public static String ACTION_SP_SHENQING_TIME = "HLL_Esf_shenqing_time_refresh";
	/**
	 * Used as the Bundle key for the department object that both broadcastSectionData overloads
	 * send on ACTION_SQ_SECTION_DATA.
	 */
	public static String ACTION_SQ_SECTION = "HLL_Esf_shenqing_data";
	public static String ACTION_SQ_SECTION_DATA = "HLL_Esf_shenqing_section_data";
	public static String ACTION_SWITCH_FRAGMENT = "HLL_Xf_Cancle_Switch_Fragment";
	public static String ACTION_TUIJIAN_AGAIN_SUCCESS = "HLL_Xf_TuiJian_Again_Success";
	public static String ACTION_TUIJIAN_SUCCESS = "HLL_Xf_TuiJian_Success";
	public static String ACTION_UNREAD_SIXIN = "GuoDa_Esf_UnreadSixin";
	public static String ACTION_WGGUANGBO_REMIND = "HLL_Xf_WgGuangBoRemind";
	public static String ACTION_WGGUANGBO_REMIND2 = "HLL_Xf_WgGuangBoRemind2";
	public static String ACTION_WGGUANGBO_REMIND3 = "HLL_Xf_WgGuangBoRemind3";
	public static String ACTION_WRITE_DAIKAN = "GuoDa_Esf_WriteFollow";
	public static String ACTION_WRITE_FOLLOW = "GuoDa_Esf_WriteDaiKan";
	public static String ACTION_XIBAO_FINISH = "HLL_Esf_xibao_finish";
	public static String ACTION_XiKe_SUCCESS = "HLL_Xf_XiKe_Success";
	public static String ACTION_YEJICHAIFEN_MFEDIT = "HLL_Xf_YeJiChaiFen_Edit";
	public static String ACTION_YEJIKUANXIANG_EDIT = "HLL_Xf_YeJiKuanXiang_Edit";
	public static String ACTION_ZAN = "GuoDa_Esf_Zan";
	/**
	 * The BUNDLE_ constants are extra keys only; the helpers below pair each one with the action
	 * whose receivers read it.
	 */
	public static String BUNDLE_AUTO = "HLL_Xf_Auto";
	public static String BUNDLE_BROKER = "HLL_Xf_Broker";
	public static String BUNDLE_CHAT_MESSAGES = "HLL_Xf_ChatMessages";
	public static String BUNDLE_DINDANSEACH = "HLL_Xf_DDSuccess";
	public static String BUNDLE_GROUP_ID = "HLL_Xf_GroupId";
	public static String BUNDLE_HTSUCCESS = "HLL_Xf_HTSuccess";
	public static String BUNDLE_MEMBER_ID = "HLL_Xf_MemberId";
	public static String BUNDLE_MESSAGE = "HLL_Xf_Message";
	public static String BUNDLE_MESSAGE_REMIND = "HLL_Xf_MessageRemind";
	public static String BUNDLE_NUMBER = "HLL_Xf_Number";
	public static String BUNDLE_RSUCCESS = "HLL_Xf_RSuccess";
	public static String BUNDLE_SUCCESS = "HLL_Xf_Success";
	public static String BUNDLE_TASK = "HLL_Xf_Task";
	public static String BUNDLE_TASK_DELFANGHAO = "HLL_Xf_Task_DelFangHao";
	public static String BUNDLE_TASK_FANGHAO = "HLL_Xf_Task_FangHao";
	/**
	 * Used as an action by FangYuanGeXingDelListNum and WAP_Select_YinHangKa by SelectYinHangKa,
	 * even though they lack the ACTION_ prefix.
	 */
	public static String WAP_ADD_FANGYUAN_GEXINGLISTNUM = "HLL_Wap_FangYuan_GeXingList_Num";
	public static String WAP_Select_YinHangKa = "WAP_Select_YinHangKa";

	/**
	 * On API 33 and up the receiver is registered with RECEIVER_NOT_EXPORTED, so only this app can
	 * deliver to it. That constant and the three-argument overload do not exist below TIRAMISU,
	 * which is why the version check guards the call. On older releases a runtime-registered
	 * receiver is exported, so there it asks senders for the manifest's signature-level
	 * LOCAL_BROADCAST permission, which only this app holds.
	 */
	private static void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			BrokerApplication.gApplication.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			// The permission name is built from the running package name, so it follows whatever
			// applicationId the app is installed under. The null scheduler argument makes
			// onReceive run on the main thread.
			BrokerApplication.gApplication.registerReceiver(receiver, filter,
					BrokerApplication.gApplication.getPackageName() + ".permission.LOCAL_BROADCAST", null);
		}
	}

	/**
	 * Builds a filter that holds one action. Use the List or array overload when a single
	 * registration must cover several actions.
	 */
	public static void registBroadcastReceiver(String actionString, BroadcastReceiver receiver) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(actionString);
		registerLocalReceiver(receiver, filter);
	}

	/**
	 * An empty list yields a filter with no actions, so the receiver is registered but never
	 * matches. A null list throws NullPointerException in the loop, before anything is registered.
	 */
	public static void registBroadcastReceiver(List<String> actionList, BroadcastReceiver receiver) {
		IntentFilter filter = new IntentFilter();
		for (String string : actionList) {
			filter.addAction(string);
		}
		registerLocalReceiver(receiver, filter);
	}

	/**
	 * Puts the id as a String under ACTION_KUANXIANG, while JybroadcastDelete sends the same
	 * action with an int under the same key. A receiver must read with the getter that matches the
	 * sender: getString on the int entry yields null, and getInt on the String entry yields 0.
	 */
	public static void broadcastDelete(String jyid) {
		Bundle extra = new Bundle();
		extra.putString(ACTION_KUANXIANG, jyid);
		broadcastAction(ACTION_KUANXIANG_DELETE, extra);
	}

	/**
	 * Same as the List overload, but for callers that hold a plain array of action names such as a
	 * literal String[].
	 */
	public static void registBroadcastReceiver(String[] actionList, BroadcastReceiver receiver) {
		IntentFilter filter = new IntentFilter();
		for (String string : actionList) {
			filter.addAction(string);
		}
		registerLocalReceiver(receiver, filter);
	}

	/**
	 * Must be given the exact instance passed to a registBroadcastReceiver overload. An instance
	 * that is not registered makes unregisterReceiver throw IllegalArgumentException, so a second
	 * unregister of the same receiver fails.
	 */
	public static void unregistBroadcastReceiver(BroadcastReceiver receiver) {
		BrokerApplication.gApplication.unregisterReceiver(receiver);
	}

	/**
	 * For signals with no payload. A receiver calling intent.getExtras() on such a broadcast gets
	 * null, so it must not dereference the extras unchecked.
	 */
	public static void broadcastAction(String actionString) {
		broadcastAction(actionString, null);
	}

	public static void broadcastAction(String actionString, Bundle extra) {
		Intent intent = new Intent(actionString);
		// Restricting the intent to this package keeps delivery inside the app. It also lets
		// receivers registered as not exported, as registerLocalReceiver does, receive it.
		intent.setPackage(BrokerApplication.gApplication.getPackageName());
		// Null is accepted and produces an intent with no extras; every no-payload helper in this
		// class relies on this path.
		if (extra != null)
			intent.putExtras(extra);
		// sendBroadcast returns before any receiver runs. The extras travel through the system, so
		// receivers get deserialized copies of Serializable values, and changes to those copies
		// never reach the sender's objects. Very large payloads can exceed the binder transaction
		// limit and fail to send.
		BrokerApplication.gApplication.sendBroadcast(intent);
	}

	/**
	 * Packs one trading record's context into a single ACTION_JY_DATA broadcast. For example,
	 * broadcastSetCtp(2, 1, ...) lets a receiver read getInt(ACTION_JY_CTP) as 2 and
	 * getInt(ACTION_JY_PMED) as 1. func and vm are sent as Serializable, so both they and
	 * everything they reference must be serializable.
	 */
	public static void broadcastSetCtp(int ctp, int pmed, String id, String jyid, SyTradingFunc func, String ajid, SyEditTradingVm vm) {
		Bundle extra = new Bundle();
		extra.putInt(ACTION_JY_CTP, ctp);
		extra.putInt(ACTION_JY_PMED, pmed);
		extra.putString(ACTION_JY_ID, id);
		extra.putString(ACTION_JY_JYID, jyid);
		extra.putSerializable(ACTION_JY_FUNC, func);
		extra.putString(ACTION_JY_AJID, ajid);
		// "JYVM" is a literal key rather than a constant, so a receiver must spell it exactly the
		// same way.
		extra.putSerializable("JYVM", vm);
		broadcastAction(ACTION_JY_DATA, extra);
	}

	/**
	 * Payload-free refresh signal; receivers on ACTION_SP_REFRESH simply reload.
	 */
	public static void broaRefreshSPList() {
		broadcastAction(ACTION_SP_REFRESH, null);
	}

	public static void broaRefreshSQTime() {
		broadcastAction(ACTION_SP_SHENQING_TIME, null);
	}

	/**
	 * The detail object goes under the literal key "LaiDianVm"; a null vm is stored as null, and
	 * the broadcast is still sent.
	 */
	public static void broaRefreshLaiDian(SyLaiDianDetailVm vm) {
		Bundle extra = new Bundle();
		extra.putSerializable("LaiDianVm", vm);
		broadcastAction(ACTION_LD_REFRESH, extra);
	}

	/**
	 * The keys "Id" and "Is" are case-sensitive. A receiver reading getBoolean("is") would get the
	 * default false.
	 */
	public static void broaIsChuLi(String id, boolean is) {
		Bundle extra = new Bundle();
		extra.putString("Id", id);
		extra.putBoolean("Is", is);
		broadcastAction(ACTION_SP_ISCHULI, extra);
	}

	/**
	 * 删除交易后刷新List
	 */
	public static void JybroadcastDelete(int id) {
		// int variant of broadcastDelete: same action and same key, but the value is an int.
		Bundle extra = new Bundle();
		extra.putInt(ACTION_KUANXIANG, id);
		broadcastAction(ACTION_KUANXIANG_DELETE, extra);
	}

	/**
	 * Sends the count under "num" on WAP_ADD_FANGYUAN_GEXINGLISTNUM.
	 */
	public static void FangYuanGeXingDelListNum(int num) {
		Bundle extra = new Bundle();
		extra.putInt("num", num);
		broadcastAction(WAP_ADD_FANGYUAN_GEXINGLISTNUM, extra);
	}

	/**
	 * 发出登录成功广播
	 * 
	 * @param success
	 * @param autoLogin
	 * @param message
	 */
	public static void broadcastLogin(boolean success, boolean autoLogin, String message) {
		// Receivers on ACTION_LOGIN read BUNDLE_SUCCESS and BUNDLE_AUTO as booleans and
		// BUNDLE_MESSAGE as a String.
		Bundle extra = new Bundle();
		extra.putBoolean(BUNDLE_SUCCESS, success);
		extra.putBoolean(BUNDLE_AUTO, autoLogin);
		extra.putString(BUNDLE_MESSAGE, message);
		broadcastAction(ACTION_LOGIN, extra);
	}

	/**
	 * Uses ACTION_RLOGIN, not ACTION_LOGIN, so receivers of broadcastLogin do not see it. success
	 * goes under BUNDLE_RSUCCESS and sixinnum under the literal key "DiZhi".
	 */
	public static void broadcastLogin1(boolean success, boolean autoLogin, String sixinnum) {
		Bundle extra = new Bundle();
		extra.putBoolean(BUNDLE_RSUCCESS, success);
		extra.putString("DiZhi", sixinnum);
		broadcastAction(ACTION_RLOGIN, extra);
	}

	/**
	 * The success flag goes under BUNDLE_DINDANSEACH and the order string under "DinDan".
	 */
	public static void broadcastDinDan(boolean success, String dingdan) {
		Bundle extra = new Bundle();
		extra.putBoolean(BUNDLE_DINDANSEACH, success);
		extra.putString("DinDan", dingdan);
		broadcastAction(ACTION_DINGDAN, extra);
	}

	/**
	 * The bundle carries only the success flag, under BUNDLE_HTSUCCESS, on ACTION_HTXIAZAI.
	 */
	public static void broadcastHeTong(boolean success, boolean autoLogin, String message) {
		Bundle extra = new Bundle();
		extra.putBoolean(BUNDLE_HTSUCCESS, success);
		broadcastAction(ACTION_HTXIAZAI, extra);
	}

	/**
	 * 发出退出登录广播
	 */
	public static void broadcastLogout() {
		broadcastAction(ACTION_LOGOUT, null);
	}

	/**
	 * 发出消息提醒广播
	 * 
	 * @param vm
	 */
	public static void broadcastMessageRemind(SyMessageRemindVm vm) {
		// vm is carried as Serializable under BUNDLE_MESSAGE_REMIND, so receivers get a copy
		// rather than the sender's instance.
		Bundle extra = new Bundle();
		extra.putSerializable(BUNDLE_MESSAGE_REMIND, vm);
		broadcastAction(ACTION_MESSAGE_REMIND, extra);
	}

	/**
	 * 发出积分提醒广播
	 * 
	 * @param num
	 */
	public static void broadcastIntegralRemind(int num) {
		// The key "extra" holds an int count for many reminder helpers in this class. Only the
		// action tells the counts apart, so a receiver registered for several of them must branch
		// on intent.getAction().
		Bundle extra = new Bundle();
		extra.putInt("extra", num);
		broadcastAction(ACTION_INTEGRAL_REMIND, extra);
	}

	/**
	 * 发出相关我的广播
	 * 
	 * @param num
	 */
	public static void broadcastRelatedMeRemind(int num) {
		Bundle extra = new Bundle();
		extra.putInt("extra", num);
		broadcastAction(ACTION_RELATEDME_REMIND, extra);
	}

	/**
	 * 刷新交易列表
	 * 
	 * @param Is
	 */
	public static void broadcastJiaoYiShuaXin(boolean Is) {
		// Sends only the flag, so a receiver that also reads "sct" and "ect" gets null for both
		// from this overload.
		Bundle extra = new Bundle();
		extra.putBoolean("shuaxin", Is);
		broadcastAction(ACTION_JY_SEARCH, extra);
	}

	/**
	 * 搜索
	 * 
	 * @param Is
	 * @param sct
	 * @param ect
	 */
	public static void broadcastJiaoYiShuaXin(boolean Is, String sct, String ect) {
		// This overload puts the flag under "shuaxin", like the one-argument overload, since that
		// is the key the receivers read.
		Bundle extra = new Bundle();
		extra.putBoolean("shuaxin", Is);
		// The start and end strings are passed through unchanged; null values are stored as null.
		extra.putString("sct", sct);
		extra.putString("ect", ect);
		broadcastAction(ACTION_JY_SEARCH, extra);
	}

	/**
	 * 发出认筹编辑成功广播
	 * 
	 * @param id
	 * @param data
	 * @param index
	 */
	public static void broadcastRenChouEdit(int id, SyTradingBuyerVm data, int index) {
		// Shares a layout with the other edit helpers: the id under "extra", the edited object
		// under "mf", and the list position under "num". Receivers use "num" to find which row to
		// replace.
		Bundle extra = new Bundle();
		extra.putInt("extra", id);
		extra.putSerializable("mf", data);
		extra.putInt("num", index);
		broadcastAction(ACTION_RENCHOU_MFEDIT, extra);
	}

	public static void broadcastCanYuRenEdit(int id, Object data, int index) {
		Bundle extra = new Bundle();
		extra.putInt("extra", id);
		// The cast runs before anything is sent, so data that is not Serializable throws
		// ClassCastException here. A null value passes the cast and is stored as null.
		extra.putSerializable("mf", (Serializable) data);
		extra.putInt("num", index);
		broadcastAction(ACTION_CANYUREN_MFEDIT, extra);
	}

	/**
	 * 发出款项编辑成功广播
	 * 
	 * @param id
	 * @param data
	 * @param index
	 */
	public static void broadcastKuanXiangEdit(int id, SyPaymentDetailVm data, int index) {
		// Sent on ACTION_KUANXIANG_EDIT, whereas broadcastYJKuanXiangEdit sends the same layout on
		// ACTION_YEJIKUANXIANG_EDIT. The action alone separates the two screens.
		Bundle extra = new Bundle();
		extra.putInt("extra", id);
		extra.putSerializable("mf", data);
		extra.putInt("num", index);
		broadcastAction(ACTION_KUANXIANG_EDIT, extra);
	}

	/**
	 * 发出部门数据广播
	 * 
	 * @param department
	 */
	public static void broadcastSectionData(SyDepartmentJsonVm department) {
		// Both overloads use the same key and action, so a receiver that can get either type must
		// check the deserialized object with instanceof before casting.
		Bundle extra = new Bundle();
		extra.putSerializable(ACTION_SQ_SECTION, department);
		broadcastAction(ACTION_SQ_SECTION_DATA, extra);
	}

	public static void broadcastSectionData(WapDepartmentJsonVm department) {
		Bundle extra = new Bundle();
		extra.putSerializable(ACTION_SQ_SECTION, department);
		broadcastAction(ACTION_SQ_SECTION_DATA, extra);
	}

	/**
	 * Payload-free signal on ACTION_FINISH_SECTION.
	 */
	public static void broaFinishSection() {
		broadcastAction(ACTION_FINISH_SECTION, null);
	}

	/**
	 * 业绩 款项编辑成功广播
	 * 
	 * @param id
	 * @param data
	 * @param index
	 */
	public static void broadcastYJKuanXiangEdit(int id, SyPaymentDetailVm data, int index) {
		Bundle extra = new Bundle();
		extra.putInt("extra", id);
		extra.putSerializable("mf", data);
		extra.putInt("num", index);
		broadcastAction(ACTION_YEJIKUANXIANG_EDIT, extra);
	}

	/**
	 * 发出订购保存广播
	 * 
	 * @param id
	 * @param data
	 */
	public static void broadcastDingGouSave(int id, SyEditTradingVm data) {
		// Like the edit helpers but without a "num" index: the id under "extra" and the trading
		// object under "mf".
		Bundle extra = new Bundle();
		extra.putInt("extra", id);
		extra.putSerializable("mf", data);
		broadcastAction(ACTION_DINGGOU_SAVE, extra);
	}

	/**
	 * 
	 * 发出人员选择后广播
	 * 
	 * @param id
	 * @param data
	 * 
	 */

	public static void broadcastRenYuanSelect(int id, SyUserInfo data) {
		// The selected user goes under "mf" and the id under "extra" on ACTION_RENYUAN_SAVE.
		Bundle extra = new Bundle();
		extra.putInt("extra", id);
		extra.putSerializable("mf", data);
		broadcastAction(ACTION_RENYUAN_SAVE, extra);
	}

	/**
	 * 发出广播提醒广播
	 * 
	 * @param num
	 */
	public static void broadcastGuangBoRemind(int num) {
		// The count goes under "extra", the shared count key.
		Bundle extra = new Bundle();
		extra.putInt("extra", num);
		broadcastAction(ACTION_GUANGBO_REMIND, extra);
	}

	/**
	 * 发出公告提醒广播
	 * 
	 * @param num
	 */
	public static void broadcastBulletinRemind(int num) {
		// The count goes under "extra", the shared count key.
		Bundle extra = new Bundle();
		extra.putInt("extra", num);
		broadcastAction(ACTION_BULLETIN_REMIND, extra);
	}

	/**
	 * 发出群广播提醒，并同时发出第二种提醒
	 * 
	 * @param num
	 * @param groupId
	 */
	public static void broadcastWgGuangBoRemind(int num, String groupId) {
		Bundle extra = new Bundle();
		extra.putInt("extra", num);
		extra.putString("gid", groupId);
		// Sends two broadcasts for one call: ACTION_WGGUANGBO_REMIND with this bundle, then
		// ACTION_WGGUANGBO_REMIND2 through broadcastWgGuangBoRemind2, which builds its own bundle
		// with the same "extra" and "gid" values. A receiver registered for both actions runs
		// twice.
		broadcastAction(ACTION_WGGUANGBO_REMIND, extra);
		broadcastWgGuangBoRemind2(num, groupId);
	}
	public static void broadcastIntoSixin(String id) {
		Bundle extra = new Bundle();
		// The id is stored as a String under the lowercase key "id".
		extra.putString("id",id);
		broadcastAction(ACTION_INTO_SIXIN, extra);
	}

	/**
	 * @param num
	 * @param groupId
	 */
	public static void broadcastWgGuangBoRemind2(int num, String groupId) {
		// Can also be called alone; it does not send ACTION_WGGUANGBO_REMIND.
		Bundle extra = new Bundle();
		extra.putInt("extra", num);
		extra.putString("gid", groupId);
		broadcastAction(ACTION_WGGUANGBO_REMIND2, extra);
	}

	/**
	 * @param groupId
	 */
	public static void broadcastWgGuangBoRemind3(String groupId) {
		// Carries only the group id under "gid", with no count, and triggers no other broadcast.
		Bundle extra = new Bundle();
		extra.putString("gid", groupId);
		broadcastAction(ACTION_WGGUANGBO_REMIND3, extra);
	}

	/**
	 * 查看喜报结束
	 */
	public static void broadcastXiBaoFinish() {
		broadcastAction(ACTION_XIBAO_FINISH, null);
	}

	/**
	 * 发出新房需求提醒广播
	 * 
	 * @param num
	 */
	public static void broadcastNewHouseDemandRemind(int num) {
		// The count goes under "extra", the shared count key.
		Bundle extra = new Bundle();
		extra.putInt("extra", num);
		broadcastAction(ACTION_NEWHOUSEDEMAND_REMIND, extra);
	}

	/**
	 * 发出新通讯录提醒 广播
	 * 
	 * @param num
	 */
	public static void broadcastAdressBookRemind(int num) {
		// The count goes under "extra", the shared count key.
		Bundle extra = new Bundle();
		extra.putInt("extra", num);
		broadcastAction(ACTION_ADDRESSBOOK_REMIND, extra);
	}

	/**
	 * 考勤配置广播
	 */
	public static void broadcastAttendanceConfig() {
		// Payload-free signal on ACTION_ATTENDANCE_CONFIG.
		broadcastAction(ACTION_ATTENDANCE_CONFIG, null);
	}

	/**
	 * 一条私信产生广播
	 * 
	 * @param brokerInfo
	 */
	public static void broadcastNewChatSession(SyBrokerInfoVm brokerInfo) {
		Bundle extra = new Bundle();
		// brokerInfo goes under BUNDLE_BROKER; a null value is stored as null.
		extra.putSerializable(BUNDLE_BROKER, brokerInfo);
		broadcastAction(ACTION_NEW_CHAT_SESSION, extra);

	}

	/**
	 * 新消息产生广播
	 * 
	 * @param list
	 */
	public static void broadcastNewChatMessage(SyChatMessageList list) {
		Bundle extra = new Bundle();
		// The whole message list is serialized into one bundle, so its size counts against the
		// broadcast's transaction limit.
		extra.putSerializable(BUNDLE_CHAT_MESSAGES, list);
		broadcastAction(ACTION_NEW_CHAT_MESSAGE, extra);
	}

	public static void broadcastCommitFangHao(XiaoKongVm fangHao) {
		// Add and delete use different keys, BUNDLE_TASK_FANGHAO and BUNDLE_TASK_DELFANGHAO, as
		// well as different actions. A receiver must read the key that belongs to the action it
		// got.
		Bundle extra = new Bundle();
		extra.putSerializable(BUNDLE_TASK_FANGHAO, fangHao);
		broadcastAction(ACTION_QIUGOU_ADDFH, extra);

	}

	public static void broadcastCommitFangHaoDel(XiaoKongVm fangHao) {
		Bundle extra = new Bundle();
		extra.putSerializable(BUNDLE_TASK_DELFANGHAO, fangHao);
		broadcastAction(ACTION_QIUGOU_DELFH, extra);
	}

	/**
	 * 发出业绩拆分编辑编辑成功广播
	 * 
	 * @param id
	 * @param data
	 * @param index
	 */
	public static void broadcastYeJiChaiFenEdit(int id, SyDistributionVm data, int index) {
		// Same "extra" / "mf" / "num" layout as the other edit helpers, sent on
		// ACTION_YEJICHAIFEN_MFEDIT.
		Bundle extra = new Bundle();
		extra.putInt("extra", id);
		extra.putSerializable("mf", data);
		extra.putInt("num", index);
		broadcastAction(ACTION_YEJICHAIFEN_MFEDIT, extra);
	}

	/***
	 * 进入群广播
	 * 
	 * @param groupId
	 */
	public static void broadcastEnterQunGuangBo(String groupId) {
		Bundle extra = new Bundle();
		// The group id goes under BUNDLE_GROUP_ID; the group-membership helpers below reuse that
		// key.
		extra.putString(BUNDLE_GROUP_ID, groupId);
		broadcastAction(ACTION_ENTER_QUN_GUANGBO, extra);

	}

	public static void broadcastRemoveQunMember(String groupId, String memberId) {
		Bundle extra = new Bundle();
		extra.putString(BUNDLE_GROUP_ID, groupId);
		// memberId is a String stored with putSerializable. The stored value is still a String, so
		// the receiver can read it with getString or getSerializable.
		extra.putSerializable(BUNDLE_MEMBER_ID, memberId);
		broadcastAction(ACTION_REMOVE_QUN_MEMBER, extra);

	}

	public static void broadcastSetQunAdmin(String groupId, String memberId) {
		Bundle extra = new Bundle();
		extra.putString(BUNDLE_GROUP_ID, groupId);
		// memberId is a String stored with putSerializable; the receiver can read it with
		// getString or getSerializable.
		extra.putSerializable(BUNDLE_MEMBER_ID, memberId);
		broadcastAction(ACTION_SET_QUN_ADMIN, extra);

	}

	public static void broadcastCancelQunAdmin(String groupId, String memberId) {
		Bundle extra = new Bundle();
		extra.putString(BUNDLE_GROUP_ID, groupId);
		// memberId is a String stored with putSerializable; the receiver can read it with
		// getString or getSerializable.
		extra.putSerializable(BUNDLE_MEMBER_ID, memberId);
		broadcastAction(ACTION_CANCEL_QUN_ADMIN, extra);

	}

	/**
	 * 广播头像变化
	 */
	public static void broadcastIconChanged() {
		broadcastAction(ACTION_ICON_CHANGED, null);
	}

	/**
	 * 广播报备变化
	 */
	public static void broadcastBaobeiChanged() {
		broadcastAction(ACTION_BAOBEI_CHANGED, null);
	}

	/**
	 * These success helpers send bare actions; a receiver learns everything from the action name.
	 */
	public static void broadcastTuiJianAgainSuccess() {
		broadcastAction(ACTION_TUIJIAN_AGAIN_SUCCESS, null);

	}

	public static void broadcastTuiJianSuccess() {
		broadcastAction(ACTION_TUIJIAN_SUCCESS, null);

	}

	public static void broadcastXiKeSuccess() {
		broadcastAction(ACTION_XiKe_SUCCESS, null);

	}

	public static void broadcastResetPasswordSccess() {
		broadcastAction(ACTION_RESET_PASSWORD_SUCCESS, null);

	}

	public static void broadcastFenPeiShouLouYuanSccess() {
		broadcastAction(ACTION_FENPEI_SHOULOUYUAN_SUCCESS, null);

	}

	public static void broadcastGenJinSccess() {
		// Sends ACTION_SAVE_GENJIN_SUCCESS, which is a different action from the
		// ACTION_SAVE_GENJIN sent by broadcastSaveGenJinSccess, despite the similar names.
		broadcastAction(ACTION_SAVE_GENJIN_SUCCESS, null);

	}

	public static void SelectYinHangKa(int id, Object data) {
		Bundle extra = new Bundle();
		// The int goes under "type" and the object under "Vm", capitalised. The cast throws
		// ClassCastException for data that is not Serializable.
		extra.putInt("type", id);
		extra.putSerializable("Vm", (Serializable) data);
		broadcastAction(WAP_Select_YinHangKa, extra);
	}

	/**
	 * 发布日报
	 * 
	 * @param riBao
	 */
	public static void broadcastFaRiBao(RiBaoTask riBao) {
		Bundle extra = new Bundle();
		// The task-payload helpers all use the single key BUNDLE_TASK and differ only by action.
		// putSerializable needs each task type to be Serializable, and every field the task
		// reaches is serialized with it.
		extra.putSerializable(BUNDLE_TASK, riBao);
		broadcastAction(ACTION_FA_RIBAO, extra);

	}

	public static void broadcastWriteDaiKan(DaiKanTask daiKanTask) {
		Bundle extra = new Bundle();
		extra.putSerializable(BUNDLE_TASK, daiKanTask);
		// The DaiKanTask is sent on ACTION_WRITE_DAIKAN, so receivers listen for that constant to
		// get it.
		broadcastAction(ACTION_WRITE_DAIKAN, extra);

	}

	public static void broadcastCommitFangYuan(SaleRentCommitTask saleRentCommitTask) {
		new Gson().toJson(saleRentCommitTask);
		Bundle extra = new Bundle();
		extra.putSerializable(BUNDLE_TASK, saleRentCommitTask);
		broadcastAction(ACTION_COMMIT_FANGYUAN, extra);
	}

	public static void broadcastWriteFollow(FollowTask followTask) {
		Bundle extra = new Bundle();
		extra.putSerializable(BUNDLE_TASK, followTask);
		// The FollowTask is sent on ACTION_WRITE_FOLLOW, so receivers listen for that constant to
		// get it.
		broadcastAction(ACTION_WRITE_FOLLOW, extra);
	}

	public static void broadcastCommitFinance(FinanceTask financeTask) {
		Bundle extra = new Bundle();
		extra.putSerializable(BUNDLE_TASK, financeTask);
		// The task goes under BUNDLE_TASK on ACTION_COMMIT_FINANCE.
		broadcastAction(ACTION_COMMIT_FINANCE, extra);
	}

	public static void broadcastSendChatMessage(EsfSendChatMessageTask sendChatMessageTask) {
		Bundle extra = new Bundle();
		extra.putSerializable(BUNDLE_TASK, sendChatMessageTask);
		// The task goes under BUNDLE_TASK on ACTION_SEND_CHAT_MESSAGE.
		broadcastAction(ACTION_SEND_CHAT_MESSAGE, extra);
	}

	public static void broadcastCommitKeYuan(BuyRentCommitTask buyRentCommitTask) {
		Bundle extra = new Bundle();
		extra.putSerializable(BUNDLE_TASK, buyRentCommitTask);
		// The task goes under BUNDLE_TASK on ACTION_COMMIT_KEYUAN.
		broadcastAction(ACTION_COMMIT_KEYUAN, extra);

	}

	public static void broadcastAddFollowDecide(AddFollowDecideTask addFollowDecideTask) {
		Bundle extra = new Bundle();
		extra.putSerializable(BUNDLE_TASK, addFollowDecideTask);
		// The AddFollowDecideTask goes out on ACTION_ZAN, so a receiver for this task registers
		// that action.
		broadcastAction(ACTION_ZAN, extra);
	}

	public static void broadcastAddFollowReview(AddFollowReviewTask addFollowReviewTask) {
		Bundle extra = new Bundle();
		extra.putSerializable(BUNDLE_TASK, addFollowReviewTask);
		// The AddFollowReviewTask goes out on ACTION_PINGLUN, so a receiver for this task
		// registers that action.
		broadcastAction(ACTION_PINGLUN, extra);
	}

	public static void broadcastFaGuangBo(GuangBoTask guangBoTask) {
		Bundle extra = new Bundle();
		extra.putSerializable(BUNDLE_TASK, guangBoTask);
		// The task goes under BUNDLE_TASK on ACTION_FA_GUANGBO.
		broadcastAction(ACTION_FA_GUANGBO, extra);
	}

	public static void broadcastSaveGenJinSccess() {
		// Sends ACTION_SAVE_GENJIN, not the ACTION_SAVE_GENJIN_SUCCESS sent by
		// broadcastGenJinSccess.
		broadcastAction(ACTION_SAVE_GENJIN, null);

	}

	/**
	 * 售后编辑成功
	 * 
	 * @param id
	 * @param data
	 * @param index
	 */
	public static void broadcastShouHouEdit(int id, SyAfterSalePlanVm data, int index) {
		Bundle extra = new Bundle();
		extra.putInt("extra", id);
		extra.putSerializable("mf", data);
		extra.putInt("num", index);
		// Same "extra" / "mf" / "num" layout as the other edit helpers, sent on ACTION_JY_ShouHou.
		broadcastAction(ACTION_JY_ShouHou, extra);
	}

	/**
	 * 交易编辑成功
	 * 
	 * @param extra
	 * @param vm
	 * @param type
	 */
	public static void broadcastJiaoYiEdit(int extra, SyViewTransactionVm vm, int type) {
		Bundle b = new Bundle();
		// The int parameter named extra lands under the key "extra", the view model under "vm" and
		// the type under "Type" with a capital T.
		b.putInt("extra", extra);
		b.putSerializable("vm", vm);
		b.putInt("Type", type);
		broadcastAction(ACTION_JIAOYI_EDIT, b);
	}

	/** 设置需求block成功 */
	public static void broadcastDemandBlock() {
		// Payload-free signal on ACTION_SET_DEMANDBLOCK_SUCCESS.
		broadcastAction(ACTION_SET_DEMANDBLOCK_SUCCESS, null);

	}

	/**
	 * 搜索交易通知
	 * 
	 * @param Is
	 * @param data
	 */
	public static void broadcastJYListSearch(boolean Is, Object data) {
		Bundle extra = new Bundle();
		// Uses ACTION_JYList_Search, a separate action from the ACTION_JY_SEARCH that
		// broadcastJiaoYiShuaXin sends, though both put a flag under "shuaxin".
		extra.putBoolean("shuaxin", Is);
		// The cast throws ClassCastException before sending if data is not Serializable; null is
		// stored as null.
		extra.putSerializable("mf", (Serializable) data);
		broadcastAction(ACTION_JYList_Search, extra);
	}

	/**
	 * 考勤打卡位置
	 * 
	 * @param vm
	 */
	public static void broadcastKaoQinLocation(LocationInfo vm) {
		Bundle extra = new Bundle();
		// The location goes under BUNDLE_TASK, the same key the task helpers use. Only
		// ACTION_KAOQIN_LOCATION tells a receiver to expect a LocationInfo.
		extra.putSerializable(BUNDLE_TASK, vm);
		broadcastAction(ACTION_KAOQIN_LOCATION, extra);
	}

}
