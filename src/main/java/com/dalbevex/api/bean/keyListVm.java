/*
 * One key record for a property. It holds the key and borrow-record ids, the property category
 * code and name, the address parts (building, unit, floor, room), key number, holder and holder
 * department, the status code with its text, and the borrow time and borrower. All fields are
 * read-only.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 钥匙
 */
public class keyListVm implements Serializable {
	private static final long serialVersionUID = 49207775124136040L;

	private String Id;
	/**
	 * 借用记录ID
	 */
	private String BorrowInfoId;
	/**
	 * 物业类型
	 */
	private int PropertyCategory;
	/**
	 * 楼盘名称
	 */
	private String PropertyName;
	/**
	 * 栋
	 */
	private String NoOfHousing;
	/**
	 * 单元
	 */
	private String UnitNoOfHousing;
	/**
	 * 楼层
	 */
	private String FloorStr;
	/**
	 * 房号
	 */
	private String NoOfRoom;
	/**
	 * 钥匙编号
	 */
	private String KeyNo;
	/**
	 * 钥匙人
	 */
	private String KeyHolderName;
	/**
	 * 钥匙所在部门
	 */
	private String KeyBrokerDept;
	/**
	 * 钥匙状态
	 */
	private int KeyStatus;
	/**
	 * 借用时间
	 */
	private String BorrowTime;
	/**
	 * 借钥匙人
	 */
	private String Borrower;
	/**
	 * 钥匙状态说明
	 */
	private String Kst;

	public String getId() {
		return Id;
	}
	public String getBorrowInfoId() {
		return BorrowInfoId;
	}
	/**
	 * Stored as an int code, unlike the name and address parts, which are strings.
	 */
	public int getPropertyCategory() {
		return PropertyCategory;
	}
	public String getPropertyName() {
		return PropertyName;
	}
	public String getNoOfHousing() {
		return NoOfHousing;
	}
	public String getUnitNoOfHousing() {
		return UnitNoOfHousing;
	}
	/**
	 * The floor is kept as a string, so it may hold text that is not a plain number.
	 */
	public String getFloorStr() {
		return FloorStr;
	}
	public String getNoOfRoom() {
		return NoOfRoom;
	}
	public String getKeyNo() {
		return KeyNo;
	}
	public String getKeyHolderName() {
		return KeyHolderName;
	}
	public String getKeyBrokerDept() {
		return KeyBrokerDept;
	}
	/**
	 * The numeric status. Kst holds the matching explanatory text, so code that shows the status
	 * can use Kst without a lookup.
	 */
	public int getKeyStatus() {
		return KeyStatus;
	}
	public String getBorrowTime() {
		return BorrowTime;
	}
	public String getBorrower() {
		return Borrower;
	}
	public String getKst() {
		return Kst;
	}
}
