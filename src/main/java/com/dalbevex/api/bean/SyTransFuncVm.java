/*
 * Holds thirty-two independent boolean flags behind is/set accessor pairs, and no method reads one
 * flag to decide another. The fields fall into four groups: nine _E flags, nine _SE flags over the
 * same prefixes in the same order, eleven _A or _D flags, and three _L flags. YX, HT and SH each
 * have _A, _D and _L flags, but only YX and HT also have _E and _SE flags. Every flag starts false
 * until its setter runs.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so serialization derives one from the field list, and any added
 * or renamed flag changes it.
 */
public class SyTransFuncVm implements Serializable {
	 private boolean SY_E;
	 private boolean YX_E;
	 private boolean HT_E;
	 private boolean ZL_E;
	 private boolean JH_E;
	 private boolean KX_E;
	 private boolean SL_E;
	 private boolean CY_E;
	 private boolean YJ_E;
	 
	 /**
	  * Each _SE flag pairs by prefix with an _E flag above, for example SY_SE with SY_E, yet the
	  * two are set independently and may disagree.
	  */
	 private boolean SY_SE;
	 private boolean YX_SE;
	 private boolean HT_SE;
	 private boolean ZL_SE;
	 private boolean JH_SE;
	 private boolean KX_SE;
	 private boolean SL_SE;
	 private boolean CY_SE;
	 private boolean YJ_SE;
	 
	 /**
	  * JD_A, DJ_A, ZF_A and SC_A have no _D, _L, _E or _SE counterpart, and YX_CX_A is the only
	  * two-part name in the class.
	  */
	 private boolean YX_A;
	 private boolean YX_CX_A;
	 private boolean YX_D;
	 private boolean HT_A;
	 private boolean HT_D;
	 private boolean SH_A;
	 private boolean SH_D;
	 private boolean JD_A;
	 private boolean DJ_A;
	 private boolean ZF_A;
	 private boolean SC_A;
	 
	 private boolean YX_L;
	 private boolean HT_L;
	 private boolean SH_L;
	/**
	 * Names such as HT_E, HT_A, HT_D, HT_L, JD_A, SL_E and CY_E also exist in SyTradingFunc, but
	 * the two classes share no state; each instance holds its own values.
	 */
	public boolean isSY_E() {
		return SY_E;
	}
	public void setSY_E(boolean value) {
		SY_E = value;
	}
	public boolean isYX_E() {
		return YX_E;
	}
	public void setYX_E(boolean value) {
		YX_E = value;
	}
	public boolean isHT_E() {
		return HT_E;
	}
	public void setHT_E(boolean value) {
		HT_E = value;
	}
	public boolean isZL_E() {
		return ZL_E;
	}
	public void setZL_E(boolean value) {
		ZL_E = value;
	}
	public boolean isJH_E() {
		return JH_E;
	}
	public void setJH_E(boolean value) {
		JH_E = value;
	}
	public boolean isKX_E() {
		return KX_E;
	}
	public void setKX_E(boolean value) {
		KX_E = value;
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
	public boolean isYJ_E() {
		return YJ_E;
	}
	public void setYJ_E(boolean value) {
		YJ_E = value;
	}
	public boolean isSY_SE() {
		return SY_SE;
	}
	public void setSY_SE(boolean value) {
		SY_SE = value;
	}
	public boolean isYX_SE() {
		return YX_SE;
	}
	public void setYX_SE(boolean value) {
		YX_SE = value;
	}
	public boolean isHT_SE() {
		return HT_SE;
	}
	public void setHT_SE(boolean value) {
		HT_SE = value;
	}
	public boolean isZL_SE() {
		return ZL_SE;
	}
	public void setZL_SE(boolean value) {
		ZL_SE = value;
	}
	public boolean isJH_SE() {
		return JH_SE;
	}
	public void setJH_SE(boolean value) {
		JH_SE = value;
	}
	public boolean isKX_SE() {
		return KX_SE;
	}
	public void setKX_SE(boolean value) {
		KX_SE = value;
	}
	public boolean isSL_SE() {
		return SL_SE;
	}
	public void setSL_SE(boolean value) {
		SL_SE = value;
	}
	public boolean isCY_SE() {
		return CY_SE;
	}
	public void setCY_SE(boolean value) {
		CY_SE = value;
	}
	public boolean isYJ_SE() {
		return YJ_SE;
	}
	public void setYJ_SE(boolean value) {
		YJ_SE = value;
	}
	public boolean isYX_A() {
		return YX_A;
	}
	public void setYX_A(boolean value) {
		YX_A = value;
	}
	public boolean isYX_CX_A() {
		return YX_CX_A;
	}
	public void setYX_CX_A(boolean value) {
		YX_CX_A = value;
	}
	public boolean isYX_D() {
		return YX_D;
	}
	public void setYX_D(boolean value) {
		YX_D = value;
	}
	public boolean isHT_A() {
		return HT_A;
	}
	public void setHT_A(boolean value) {
		HT_A = value;
	}
	public boolean isHT_D() {
		return HT_D;
	}
	public void setHT_D(boolean value) {
		HT_D = value;
	}
	public boolean isSH_A() {
		return SH_A;
	}
	public void setSH_A(boolean value) {
		SH_A = value;
	}
	public boolean isSH_D() {
		return SH_D;
	}
	public void setSH_D(boolean value) {
		SH_D = value;
	}
	public boolean isJD_A() {
		return JD_A;
	}
	public void setJD_A(boolean value) {
		JD_A = value;
	}
	public boolean isDJ_A() {
		return DJ_A;
	}
	public void setDJ_A(boolean value) {
		DJ_A = value;
	}
	public boolean isZF_A() {
		return ZF_A;
	}
	public void setZF_A(boolean value) {
		ZF_A = value;
	}
	public boolean isSC_A() {
		return SC_A;
	}
	public void setSC_A(boolean value) {
		SC_A = value;
	}
	public boolean isYX_L() {
		return YX_L;
	}
	public void setYX_L(boolean value) {
		YX_L = value;
	}
	public boolean isHT_L() {
		return HT_L;
	}
	public void setHT_L(boolean value) {
		HT_L = value;
	}
	public boolean isSH_L() {
		return SH_L;
	}
	public void setSH_L(boolean value) {
		SH_L = value;
	}
	 
}
