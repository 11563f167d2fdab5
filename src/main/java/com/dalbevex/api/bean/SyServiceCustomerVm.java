/*
 * Holds one customer of a demand. Id, Version and Channel are plain read-only fields. Name,
 * gender, three phones and the Address field are permission wrappers, each carrying its own edit
 * and required flags. The setters replace whole wrappers, so each flag travels with the wrapper
 * object.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 需求的客户，每项带编辑权限
 */
public class SyServiceCustomerVm implements Serializable {
	private static final long serialVersionUID = 1758883290049354287L;

	/**
	 * 客户ID
	 */
	private String Id;
	/**
	 * 版本
	 */
	private String Version;
	/**
	 * 来访渠道
	 */
	private int Channel;
	/**
	 * 姓名
	 */
	private SyPermissionDemandString Name;
	/**
	 * 性别，true 女
	 */
	private SyPermissionDemandBool Gender;
	/**
	 * 电话1
	 */
	private SyPermissionDemandString Tel1;
	/**
	 * 电话2
	 */
	private SyPermissionDemandString Tel2;
	/**
	 * 电话3
	 */
	private SyPermissionDemandString Tel3;
	/**
	 * 备注
	 */
	private SyPermissionDemandString Address;

	public String getId() {
		return Id;
	}
	/**
	 * Version is returned exactly as it arrived; this class never compares or changes it.
	 */
	public String getVersion() {
		return Version;
	}
	/**
	 * Channel is a primitive int, so an unset channel reads 0.
	 */
	public int getChannel() {
		return Channel;
	}
	public SyPermissionDemandString getName() {
		return Name;
	}
	/**
	 * Replacing the wrapper also replaces its E and R flags. A fresh SyPermissionDemandString
	 * starts editable and required.
	 */
	public void setName(SyPermissionDemandString name) {
		Name = name;
	}
	public SyPermissionDemandBool getGender() {
		return Gender;
	}
	/**
	 * Gender V can be null. In that case vToStr gives "" rather than "false".
	 */
	public void setGender(SyPermissionDemandBool gender) {
		Gender = gender;
	}
	/**
	 * Each phone slot has its own wrapper, and any of Tel1, Tel2 or Tel3 may be null.
	 */
	public SyPermissionDemandString getTel1() {
		return Tel1;
	}
	public void setTel1(SyPermissionDemandString tel1) {
		Tel1 = tel1;
	}
	public SyPermissionDemandString getTel2() {
		return Tel2;
	}
	public void setTel2(SyPermissionDemandString tel2) {
		Tel2 = tel2;
	}
	public SyPermissionDemandString getTel3() {
		return Tel3;
	}
	public void setTel3(SyPermissionDemandString tel3) {
		Tel3 = tel3;
	}
	public SyPermissionDemandString getAddress() {
		return Address;
	}
	/**
	 * The Address wrapper is replaced whole, like the other contact fields.
	 */
	public void setAddress(SyPermissionDemandString address) {
		Address = address;
	}
}
