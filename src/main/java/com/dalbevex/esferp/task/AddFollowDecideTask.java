/*
 * An AbsTask subclass that adds only its own serialVersionUID.
 */
package com.dalbevex.esferp.task;

/**
 * 跟进点赞（Home/AddFollowDecide）的任务，结果以 BrokerBroadcast.ACTION_ZAN 广播
 */
public class AddFollowDecideTask extends AbsTask {
	private static final long serialVersionUID = 1925339140376011620L;
}
