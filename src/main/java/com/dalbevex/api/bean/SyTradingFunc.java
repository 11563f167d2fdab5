/*
 * Holds forty independent boolean flags behind is/set accessor pairs, and no method reads one flag
 * to decide another. The fields fall into four blank-line-separated groups by suffix: eight _E
 * flags, twenty-two _A flags, five _D flags and five _L flags. The _D and _L groups cover exactly
 * the prefixes RC, DG, HT, KP and AJ, while SL, CY and CF appear only among the _E flags and JD
 * only among the _A flags. Every flag starts false, so a fresh instance reports false everywhere
 * until setters run.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so serialization derives one from the fields; adding or
 * renaming a flag changes it.
 */
public class SyTradingFunc implements Serializable {
	private boolean RC_E;
	private boolean DG_E;
	private boolean HT_E;
	private boolean KP_E;
	private boolean AJ_E;
	private boolean SL_E;
	private boolean CY_E;
	private boolean CF_E;

	/**
	 * The _A group mixes one bare flag per prefix, such as DG_A, with two-part flags under it,
	 * such as DG_TK_A; setting DG_A leaves DG_TK_A and every other flag unchanged.
	 */
	private boolean RC_A;
	private boolean RC_CX_A;
	private boolean DG_A;
	private boolean DG_TK_A;
	private boolean DG_GM_A;
	private boolean DG_JG_A;
	private boolean DG_HF_A;
	private boolean DG_TF_A;
	private boolean DG_QY_A;
	private boolean DG_FK_A;
	private boolean HT_A;
	private boolean HT_GM_A;
	private boolean HT_JG_A;
	private boolean HT_HF_A;
	private boolean HT_TF_A;
	private boolean HT_FK_A;
	private boolean HT_ZF_A;
	private boolean KP_A;
	private boolean KP_XG_A;
	private boolean AJ_A;
	private boolean AJ_XG_A;
	private boolean JD_A;

	/**
	 * Each _D flag has a matching _L flag with the same prefix below it, but the two are stored
	 * and set separately and may disagree.
	 */
	private boolean RC_D;
	private boolean DG_D;
	private boolean HT_D;
	private boolean KP_D;
	private boolean AJ_D;
	
	private boolean RC_L;
	private boolean DG_L;
	private boolean HT_L;
	private boolean KP_L;
	private boolean AJ_L;
	
	/**
	 * Accessors put the is prefix on the raw field name; under JavaBeans introspection isRC_E
	 * yields the property RC_E, because a name whose first two letters are capitals keeps its
	 * case.
	 */
	public boolean isRC_E() {
		return RC_E;
	}
	public void setRC_E(boolean value) {
		RC_E = value;
	}
	public boolean isDG_E() {
		return DG_E;
	}
	public void setDG_E(boolean value) {
		DG_E = value;
	}
	public boolean isHT_E() {
		return HT_E;
	}
	public void setHT_E(boolean value) {
		HT_E = value;
	}
	public boolean isKP_E() {
		return KP_E;
	}
	public void setKP_E(boolean value) {
		KP_E = value;
	}
	public boolean isAJ_E() {
		return AJ_E;
	}
	public void setAJ_E(boolean value) {
		AJ_E = value;
	}
	public boolean isSL_E() {
		return SL_E;
	}
	public void setSL_E(boolean value) {
		SL_E = value;
	}
	public boolean isCY_E() {
		return CY_E;
	}
	public void setCY_E(boolean value) {
		CY_E = value;
	}
	public boolean isCF_E() {
		return CF_E;
	}
	public void setCF_E(boolean value) {
		CF_E = value;
	}
	public boolean isRC_A() {
		return RC_A;
	}
	public void setRC_A(boolean value) {
		RC_A = value;
	}
	/**
	 * RC_CX_A is the only two-part flag under RC and, like the rest, changes only through its own
	 * setter.
	 */
	public boolean isRC_CX_A() {
		return RC_CX_A;
	}
	public void setRC_CX_A(boolean value) {
		RC_CX_A = value;
	}
	public boolean isDG_A() {
		return DG_A;
	}
	public void setDG_A(boolean value) {
		DG_A = value;
	}
	public boolean isDG_TK_A() {
		return DG_TK_A;
	}
	public void setDG_TK_A(boolean value) {
		DG_TK_A = value;
	}
	public boolean isDG_GM_A() {
		return DG_GM_A;
	}
	public void setDG_GM_A(boolean value) {
		DG_GM_A = value;
	}
	public boolean isDG_JG_A() {
		return DG_JG_A;
	}
	public void setDG_JG_A(boolean value) {
		DG_JG_A = value;
	}
	public boolean isDG_HF_A() {
		return DG_HF_A;
	}
	public void setDG_HF_A(boolean value) {
		DG_HF_A = value;
	}
	public boolean isDG_TF_A() {
		return DG_TF_A;
	}
	public void setDG_TF_A(boolean value) {
		DG_TF_A = value;
	}
	public boolean isDG_QY_A() {
		return DG_QY_A;
	}
	public void setDG_QY_A(boolean value) {
		DG_QY_A = value;
	}
	public boolean isDG_FK_A() {
		return DG_FK_A;
	}
	public void setDG_FK_A(boolean value) {
		DG_FK_A = value;
	}
	public boolean isHT_A() {
		return HT_A;
	}
	public void setHT_A(boolean value) {
		HT_A = value;
	}
	public boolean isHT_GM_A() {
		return HT_GM_A;
	}
	public void setHT_GM_A(boolean value) {
		HT_GM_A = value;
	}
	public boolean isHT_JG_A() {
		return HT_JG_A;
	}
	public void setHT_JG_A(boolean value) {
		HT_JG_A = value;
	}
	public boolean isHT_HF_A() {
		return HT_HF_A;
	}
	public void setHT_HF_A(boolean value) {
		HT_HF_A = value;
	}
	public boolean isHT_TF_A() {
		return HT_TF_A;
	}
	public void setHT_TF_A(boolean value) {
		HT_TF_A = value;
	}
	public boolean isHT_FK_A() {
		return HT_FK_A;
	}
	public void setHT_FK_A(boolean value) {
		HT_FK_A = value;
	}
	public boolean isHT_ZF_A() {
		return HT_ZF_A;
	}
	public void setHT_ZF_A(boolean value) {
		HT_ZF_A = value;
	}
	public boolean isKP_A() {
		return KP_A;
	}
	public void setKP_A(boolean value) {
		KP_A = value;
	}
	public boolean isKP_XG_A() {
		return KP_XG_A;
	}
	public void setKP_XG_A(boolean value) {
		KP_XG_A = value;
	}
	public boolean isAJ_A() {
		return AJ_A;
	}
	public void setAJ_A(boolean value) {
		AJ_A = value;
	}
	public boolean isAJ_XG_A() {
		return AJ_XG_A;
	}
	public void setAJ_XG_A(boolean value) {
		AJ_XG_A = value;
	}
	/**
	 * JD_A has no bare, _E, _D or _L counterpart in this class.
	 */
	public boolean isJD_A() {
		return JD_A;
	}
	public void setJD_A(boolean value) {
		JD_A = value;
	}
	public boolean isRC_D() {
		return RC_D;
	}
	public void setRC_D(boolean value) {
		RC_D = value;
	}
	public boolean isDG_D() {
		return DG_D;
	}
	public void setDG_D(boolean value) {
		DG_D = value;
	}
	public boolean isHT_D() {
		return HT_D;
	}
	public void setHT_D(boolean value) {
		HT_D = value;
	}
	public boolean isKP_D() {
		return KP_D;
	}
	public void setKP_D(boolean value) {
		KP_D = value;
	}
	public boolean isAJ_D() {
		return AJ_D;
	}
	public void setAJ_D(boolean value) {
		AJ_D = value;
	}
	public boolean isRC_L() {
		return RC_L;
	}
	public void setRC_L(boolean value) {
		RC_L = value;
	}
	public boolean isDG_L() {
		return DG_L;
	}
	public void setDG_L(boolean value) {
		DG_L = value;
	}
	public boolean isHT_L() {
		return HT_L;
	}
	public void setHT_L(boolean value) {
		HT_L = value;
	}
	public boolean isKP_L() {
		return KP_L;
	}
	public void setKP_L(boolean value) {
		KP_L = value;
	}
	public boolean isAJ_L() {
		return AJ_L;
	}
	public void setAJ_L(boolean value) {
		AJ_L = value;
	}
	
	
}
