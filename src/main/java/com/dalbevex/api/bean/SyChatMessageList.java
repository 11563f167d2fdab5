/*
 * Serializable list of SyChatMessageVm entries that adds nothing to ArrayList except its own fixed
 * serial version.
 */
package com.dalbevex.api.bean;

import java.util.ArrayList;

/**
 * 私信列表
 */
public class SyChatMessageList extends ArrayList<SyChatMessageVm> {
	private static final long serialVersionUID = -8750821502206218635L;
}
