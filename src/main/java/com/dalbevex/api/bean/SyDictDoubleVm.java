/*
 * Serializable pair of a double key and a string value whose equals and hashCode compare both
 * fields.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

public class SyDictDoubleVm implements Serializable {
	private static final long serialVersionUID = 2778500345157123916L;
	/**
	 * An explicit no-argument constructor is needed because declaring the two-argument one removes
	 * Java's implicit default. It leaves Key at 0.0 and Value null.
	 */
	public SyDictDoubleVm(){	}
	public SyDictDoubleVm(double key, String value){
		Key = key;
		Value = value;
	}
	
	private double Key;
	private String Value;
	
	public double getKey() {
		return Key;
	}
	public void setKey(double key) {
		Key = key;
	}
	public String getValue() {
		return Value;
	}
	public void setValue(String value) {
		Value = value;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because getClass is compared, a subclass instance never equals a base instance.
		if (getClass() != obj.getClass())
			return false;
		SyDictDoubleVm other = (SyDictDoubleVm) obj;
		// Primitive != treats 0.0 and -0.0 as equal, but two distinct instances with NaN keys are
		// never equal.
		if (Key != other.Key)
			return false;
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
		// 0.0 and -0.0 are equal in equals, so both hash as 0.
		long bits = (Key == 0.0) ? 0L : Double.doubleToLongBits(Key);
		result = prime * result + (int) (bits ^ (bits >>> 32));
		// With key 0.0 and a null value the result is 31*1+0 = 31, then 31*31+0 = 961.
		result = prime * result + ((Value == null) ? 0 : Value.hashCode());
		return result;
	}
	
	
}
