/*
 * Dictionary item with an int key, display text and an optional extra ID, plus a static lookup by
 * key. Equality and hashing use only the key and the text, so two items that differ only in Id
 * count as equal.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 字典项：键、显示值和附加ID
 */
public class SyDictVm implements Serializable {
	private static final long serialVersionUID = 4183290655725170431L;

	public SyDictVm() {
	}

	/**
	 * Leaves Id null.
	 */
	public SyDictVm(int key, String value) {
		Key = key;
		Value = value;
	}

	public SyDictVm(int key, String value, String id) {
		Key = key;
		Value = value;
		Id = id;
	}

	private int Key;
	private String Value;
	private String Id;

	public int getKey() {
		return Key;
	}

	public void setKey(int key) {
		Key = key;
	}

	public String getValue() {
		return Value;
	}

	public String getId() {
		return Id;
	}

	/**
	 * 按键查找字典项，找不到时返回null
	 */
	public static SyDictVm findDict(List<SyDictVm> list, Integer key) {
		// A null list or a null key gives null rather than an exception.
		if (list == null || key == null)
			return null;
		// Scans in list order, so with duplicate keys the first match wins; for example, keys [1,
		// 2, 2] searched for 2 return the item at index 1.
		for (SyDictVm vm : list) {
			// The Integer key is unboxed here, so values compare numerically rather than by object
			// identity.
			if (vm.Key == key)
				return vm;
		}
		return null;
	}

	/**
	 * 键和显示值都相同即相等
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SyDictVm other = (SyDictVm) obj;
		if (Key != other.Key)
			return false;
		// Null-safe text comparison, with Id left out on purpose so that it does not affect
		// equality.
		if (Value == null) {
			if (other.Value != null)
				return false;
		} else if (!Value.equals(other.Value))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For Key 2 and Value null: 31*1+2 = 33, then 33*31+0 = 1023.
		result = prime * result + Key;
		result = prime * result + ((Value == null) ? 0 : Value.hashCode());
		return result;
	}
}
