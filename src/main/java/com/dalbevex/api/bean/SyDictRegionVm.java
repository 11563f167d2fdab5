/*
 * Range dictionary item with lower bound, upper bound and display text, set only through the
 * constructor. Value equality and a matching hash let equal ranges be found in lists and hash
 * sets.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 区间字典项（下限、上限、显示值），上限为0表示不限
 */
public class SyDictRegionVm implements Serializable {
	private static final long serialVersionUID = -2650472081965339867L;

	/**
	 * Stores the values as given; start is not checked against end.
	 */
	public SyDictRegionVm(int start, int end, String value) {
		Start = start;
		End = end;
		Value = value;
	}

	private int Start;
	private int End;
	private String Value;

	public int getStart() {
		return Start;
	}

	public int getEnd() {
		return End;
	}

	public String getValue() {
		return Value;
	}

	/**
	 * 下限、上限和显示值都相同即相等
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SyDictRegionVm other = (SyDictRegionVm) obj;
		// The int bounds are compared first, and any difference ends the check.
		if (Start != other.Start || End != other.End)
			return false;
		// Null-safe text comparison: two null values are equal, and null versus non-null is not.
		if (Value == null) {
			if (other.Value != null)
				return false;
		} else if (!Value.equals(other.Value))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Combines the same three fields as equals, so equal items share a hash; for Start 1, End
		// 2 and Value null: 1*31+2 = 33, then 33*31+0 = 1023.
		int result = Start;
		result = 31 * result + End;
		result = 31 * result + (Value == null ? 0 : Value.hashCode());
		return result;
	}
}
