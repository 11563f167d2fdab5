package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推送的自定义消息
 */
public class SyCommonPushVm implements Serializable {
	private static final long serialVersionUID = -5742348010138431844L;

	/**
	 * 相关ID，JSON 数组（广播时为发送人）
	 */
	private List<String> Id;
	/**
	 * 类型：1 私信，2 与我相关，3 广播，4 群组，5 公告……
	 */
	private int Type;
	/**
	 * 新增数量
	 */
	private int Extra;

	public List<String> getId() {
		return Id;
	}
	public int getType() {
		return Type;
	}
	public int getExtra() {
		return Extra;
	}
}
