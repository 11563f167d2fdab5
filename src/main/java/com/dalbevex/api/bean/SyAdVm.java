/*
 * Holds one ad: image, title, type code, related ID and link. Every field is exposed through a
 * getter only, so this class offers no way to change them.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 一条广告
 */
public class SyAdVm implements Serializable {
	/**
	 * Fixed stream version, so serialized ads stay readable while the fields are unchanged;
	 * changing it makes older streams fail to load.
	 */
	private static final long serialVersionUID = 7153092950211698374L;

	/**
	 * 图片
	 */
	private String File;
	/**
	 * 标题
	 */
	private String Name;
	/**
	 * 类型，-1 不可点击
	 */
	private int Type;
	/**
	 * 关联ID
	 */
	private String Rid;
	/**
	 * 链接
	 */
	private String Link;

	public String getFile() {
		return File;
	}
	public String getName() {
		return Name;
	}
	/**
	 * Returns the raw type code; this class does no check for the non-clickable value.
	 */
	public int getType() {
		return Type;
	}
	public String getRid() {
		return Rid;
	}
	public String getLink() {
		return Link;
	}
}
