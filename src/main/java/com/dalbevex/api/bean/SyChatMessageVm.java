/*
 * One private message: ID, sender and receiver IDs, body, send time, read flag and a local send
 * status. Every field except the read flag is writable. A message can therefore be filled in
 * locally and its Status changed as sending succeeds or fails.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 一条私信
 */
public class SyChatMessageVm implements Serializable {
	private static final long serialVersionUID = -4310248555301035282L;

	/**
	 * 私信ID
	 */
	private String Id;
	/**
	 * 发件人ID
	 */
	private String Se;
	/**
	 * 收件人ID
	 */
	private String Re;
	/**
	 * 内容
	 */
	private String Con;
	/**
	 * 发送时间
	 */
	private Date St;
	/**
	 * 是否已读，0:未读
	 */
	private int Isr;
	/**
	 * 本地发送状态：-1 发送中，0 成功，1 失败
	 */
	private int Status;

	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getSe() {
		return Se;
	}
	public void setSe(String se) {
		Se = se;
	}
	public String getRe() {
		return Re;
	}
	public void setRe(String re) {
		Re = re;
	}
	public String getCon() {
		return Con;
	}
	public void setCon(String con) {
		Con = con;
	}
	public Date getSt() {
		return St;
	}
	/**
	 * Send time is held as a mutable Date, and the setter stores the given instance.
	 */
	public void setSt(Date st) {
		St = st;
	}
	/**
	 * 0 means unread; there is no setter, so the read flag cannot be changed through this class.
	 */
	public int getIsr() {
		return Isr;
	}
	public int getStatus() {
		return Status;
	}
	/**
	 * Stores any int unchecked, so values outside the three local states are kept as given.
	 */
	public void setStatus(int status) {
		Status = status;
	}
}
