/*
 * Read-only counters for the message page, one int per reminder kind. There are only getters, so
 * the fields are filled by reflection or deserialization. An absent key reads as 0, so a missing
 * count looks the same as a real zero.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 消息页的提醒汇总（Home/SyGetDemandAlarm）
 */
public class Gb_News_HuiZongVm implements Serializable {
	private static final long serialVersionUID = 8606986518227412831L;

	/**
	 * 房源跟进
	 */
	private int PanRemindNumA;
	/**
	 * 客源跟进
	 */
	private int KeRemindNumA;
	/**
	 * 保护期内实勘
	 */
	private int InTimeSk;
	/**
	 * 保护期外实勘
	 */
	private int OutTimeSk;
	/**
	 * 初看提醒
	 */
	private int FirstLook;
	/**
	 * 约看提醒
	 */
	private int InvitedLook;
	/**
	 * 出售状态更新
	 */
	private int StatForSale;
	/**
	 * 出租状态更新
	 */
	private int StatForRent;
	/**
	 * 求购状态更新
	 */
	private int StatToBuy;
	/**
	 * 求租状态更新
	 */
	private int StatToRent;
	/**
	 * 租期提醒-公司
	 */
	private int CorpExpired;
	/**
	 * 租期提醒-我的
	 */
	private int MyExpired;
	/**
	 * 租售公共池
	 */
	private int PubSaleRent;
	/**
	 * 求购公共池
	 */
	private int PubToBuy;
	/**
	 * 求租公共池
	 */
	private int PubToRent;
	/**
	 * 售后计划-今天
	 */
	private int PlanToday;
	/**
	 * 售后计划-明天
	 */
	private int PlanTomorrow;
	/**
	 * 审核中
	 */
	private int InAudit;
	/**
	 * 已完成
	 */
	private int Finished;
	/**
	 * 待审批
	 */
	private int Audit;
	/**
	 * 未读公告
	 */
	private int Notice;
	/**
	 * 与我相关
	 */
	private int RelatedToMe;
	/**
	 * 喜报
	 */
	private int HappyNews;

	/**
	 * Follow-up reminder counts, one for listings and one for clients.
	 */
	public int getPanRemindNumA() {
		return PanRemindNumA;
	}
	public int getKeRemindNumA() {
		return KeRemindNumA;
	}
	/**
	 * In-period and out-of-period inspection counts are kept separately, so a total needs both.
	 */
	public int getInTimeSk() {
		return InTimeSk;
	}
	public int getOutTimeSk() {
		return OutTimeSk;
	}
	public int getFirstLook() {
		return FirstLook;
	}
	public int getInvitedLook() {
		return InvitedLook;
	}
	/**
	 * Four status-update counts: sale, rent, buy and rent-seeking.
	 */
	public int getStatForSale() {
		return StatForSale;
	}
	public int getStatForRent() {
		return StatForRent;
	}
	public int getStatToBuy() {
		return StatToBuy;
	}
	public int getStatToRent() {
		return StatToRent;
	}
	/**
	 * Lease-expiry reminders are split into company-wide and the user's own.
	 */
	public int getCorpExpired() {
		return CorpExpired;
	}
	public int getMyExpired() {
		return MyExpired;
	}
	/**
	 * Public pool counts for sale/rent listings, buy requests and rent requests.
	 */
	public int getPubSaleRent() {
		return PubSaleRent;
	}
	public int getPubToBuy() {
		return PubToBuy;
	}
	public int getPubToRent() {
		return PubToRent;
	}
	/**
	 * After-sales plan counts for today and for tomorrow.
	 */
	public int getPlanToday() {
		return PlanToday;
	}
	public int getPlanTomorrow() {
		return PlanTomorrow;
	}
	/**
	 * Audit-related counts: in review, finished and awaiting approval.
	 */
	public int getInAudit() {
		return InAudit;
	}
	public int getFinished() {
		return Finished;
	}
	public int getAudit() {
		return Audit;
	}
	/**
	 * Counts for unread notices, items related to the user, and good-news posts.
	 */
	public int getNotice() {
		return Notice;
	}
	public int getRelatedToMe() {
		return RelatedToMe;
	}
	public int getHappyNews() {
		return HappyNews;
	}
}
