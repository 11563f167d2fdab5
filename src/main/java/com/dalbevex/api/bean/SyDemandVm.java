/*
 * Serializable holder of strings, a string list, a tag list, a double and one nested SyRealsurvey.
 * Each is exposed by plain getters and setters that neither check nor copy values.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyDemandVm implements Serializable {
	private static final long serialVersionUID = -1843221104388821589L;
	/**
	 * View 标识
	 */
	private String Id;
	/**
	 * View 图片
	 */
	private String Pic;
	/**
	 * View 租/售
	 */
	private String Lg;
	/**
	 * View 描述（第一行内容）
	 */
	private List<String> Cn;
	/**
	 * View 描述（第二行内容）
	 */
	private String Rg;
	/**
	 * View 标签
	 */
	private List<SyDemandTag> Tag;
	
	/**
	 * View 收集日期(客源的收集日志)
	 */
	private double Plog;

	/**
	 * View 匹配的经纪人房源的实勘信息
	 */
	private SyRealsurvey Realsurvey;
	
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
	public String getLg() {
		return Lg;
	}
	public void setLg(String lg) {
		Lg = lg;
	}
	public List<String> getCn() {
		return Cn;
	}
	public void setCn(List<String> cn) {
		Cn = cn;
	}
	public String getRg() {
		return Rg;
	}
	public void setRg(String rg) {
		Rg = rg;
	}
	public List<SyDemandTag> getTag() {
		return Tag;
	}
	public void setTag(List<SyDemandTag> tag) {
		Tag = tag;
	}
	/**
	 * The value is a primitive double, so an unset instance returns 0.0 and cannot be told from a
	 * stored zero. This class does no date conversion.
	 */
	public double getPlog() {
		return Plog;
	}
	public void setPlog(double plog) {
		Plog = plog;
	}
	/**
	 * Null until setRealsurvey is called.
	 */
	public SyRealsurvey getRealsurvey() {
        return Realsurvey;
    }
    public void setRealsurvey(SyRealsurvey realsurvey) {
        Realsurvey = realsurvey;
    }
}
