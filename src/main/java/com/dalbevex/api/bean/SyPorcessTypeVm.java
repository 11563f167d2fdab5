/*
 * Holds one approval type, an ID and a name, whose equality and hash depend only on Id.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 一个审批类型
 */
public class SyPorcessTypeVm implements Serializable {
	private static final long serialVersionUID = 734877884510280468L;

	private String Id;
	/**
	 * 名称
	 */
	private String Pna;

	public String getId() {
		return Id;
	}
	public String getPna() {
		return Pna;
	}

	/**
	 * 按 Id 比较：重新加载的类型列表里仍能认出当前选中的一项
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof SyPorcessTypeVm))
			return false;
		SyPorcessTypeVm other = (SyPorcessTypeVm) obj;
		// Names are ignored. Two entries with the same Id are equal even if their Pna differs, and
		// two entries that both have a null Id are equal.
		return Id == null ? other.Id == null : Id.equals(other.Id);
	}
	@Override
	public int hashCode() {
		// Stays consistent with equals: a null Id hashes to 0, and equal Ids give equal hashes, so
		// the type works as a HashMap key or in a HashSet.
		return Id == null ? 0 : Id.hashCode();
	}
}
