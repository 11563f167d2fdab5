/*
 * Serializable holder of four strings and two ints behind plain accessors; nothing validates any
 * value.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

public class SyDemandPhotoRelatedVm implements Serializable {	
	private static final long serialVersionUID = 902480149693699649L;
	
	/**
     * ID
     */
	 private String Id;
	 
	 /**
	     * 图片地址
	 */
	private String Pic;
	
	/**
	 * 地址
	 */
	private String Re;
	 
	 /**
	     * 关联ID
	 */
	private String Rid;

	 /**
	     * 序号
	 */
	private int Or;
	
	/**
	     * 类别（1:楼盘,2:我的客源）
		Tip：根据跟进楼盘或客源，类别传不同参数
	 */
	private int Ty;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getPic() {
		return Pic;
	}

	public void setPic(String pic) {
		Pic = pic;
	}

	public String getRe() {
		return Re;
	}

	public void setRe(String re) {
		Re = re;
	}

	public String getRid() {
		return Rid;
	}

	public void setRid(String rid) {
		Rid = rid;
	}

	/**
	 * An int ordering value that starts at 0, with no check against duplicates among related
	 * instances.
	 */
	public int getOr() {
		return Or;
	}

	public void setOr(int or) {
		Or = or;
	}

	/**
	 * An unset instance returns 0 here, which is neither listed category, until setTy is called.
	 */
	public int getTy() {
		return Ty;
	}

	public void setTy(int ty) {
		Ty = ty;
	}
	
	
}
