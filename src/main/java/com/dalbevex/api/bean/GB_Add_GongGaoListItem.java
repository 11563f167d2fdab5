/*
 * One entry of a notice being edited: a type code, an image address and typed text. PicSrc has no
 * setter, so it arrives only by reflection or deserialization.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 公告编辑中的一项：1 标题，2 副标，3 正文，4 图片
 */
public class GB_Add_GongGaoListItem implements Serializable {
	private static final long serialVersionUID = -6907145164057095462L;

	/**
	 * 类别
	 */
	private int Type;
	/**
	 * 图片地址
	 */
	private String PicSrc;
	/**
	 * 输入的文字
	 */
	private String Text;

	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	public String getPicSrc() {
		return PicSrc;
	}
	public String getText() {
		return Text;
	}
	public void setText(String text) {
		Text = text;
	}
}
