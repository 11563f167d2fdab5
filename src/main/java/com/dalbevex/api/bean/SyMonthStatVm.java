/*
 * Holds this month's counts for follow-ups, site surveys, pending surveys, house images and
 * floor-plan images. Each count is paired with a month-on-month field whose name ends in UD, for
 * example FollowCount with FUD and ImgHouseModelCount with IHMUD. All ten fields are primitive
 * ints with plain getter and setter pairs, so a statistic that was never filled reads 0 rather
 * than being absent.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 本月统计
 */
public class SyMonthStatVm implements Serializable {
	private static final long serialVersionUID = -27886004444198499L;

	/**
	 * 跟进数量
	 */
	private int FollowCount;
	/**
	 * 跟进环比
	 */
	private int FUD;
	/**
	 * 实堪数量
	 */
	private int TakeSeeCount;
	/**
	 * 实堪环比
	 */
	private int TSUD;
	/**
	 * 待堪数量
	 */
	private int FieldSurveyCount;
	/**
	 * 待堪环比
	 */
	private int FSUD;
	/**
	 * 房源图片数量
	 */
	private int ImgTotalCount;
	/**
	 * 房源图片环比
	 */
	private int ITUD;
	/**
	 * 户型图片数量
	 */
	private int ImgHouseModelCount;
	/**
	 * 户型图片环比
	 */
	private int IHMUD;

	public int getFollowCount() {
		return FollowCount;
	}
	public void setFollowCount(int followCount) {
		FollowCount = followCount;
	}
	/**
	 * JavaBeans introspection keeps a name unchanged when its first two letters are capitals, so
	 * getFUD exposes property "FUD" while getFollowCount exposes "followCount". Bean-based tools
	 * see these mixed spellings.
	 */
	public int getFUD() {
		return FUD;
	}
	public void setFUD(int fUD) {
		FUD = fUD;
	}
	public int getTakeSeeCount() {
		return TakeSeeCount;
	}
	public void setTakeSeeCount(int takeSeeCount) {
		TakeSeeCount = takeSeeCount;
	}
	public int getTSUD() {
		return TSUD;
	}
	public void setTSUD(int tSUD) {
		TSUD = tSUD;
	}
	public int getFieldSurveyCount() {
		return FieldSurveyCount;
	}
	public void setFieldSurveyCount(int fieldSurveyCount) {
		FieldSurveyCount = fieldSurveyCount;
	}
	public int getFSUD() {
		return FSUD;
	}
	public void setFSUD(int fSUD) {
		FSUD = fSUD;
	}
	public int getImgTotalCount() {
		return ImgTotalCount;
	}
	public void setImgTotalCount(int imgTotalCount) {
		ImgTotalCount = imgTotalCount;
	}
	public int getITUD() {
		return ITUD;
	}
	public void setITUD(int iTUD) {
		ITUD = iTUD;
	}
	public int getImgHouseModelCount() {
		return ImgHouseModelCount;
	}
	public void setImgHouseModelCount(int imgHouseModelCount) {
		ImgHouseModelCount = imgHouseModelCount;
	}
	public int getIHMUD() {
		return IHMUD;
	}
	public void setIHMUD(int iHMUD) {
		IHMUD = iHMUD;
	}
}
