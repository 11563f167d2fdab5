/*
 * An AbsTask subclass whose only addition is its own serialVersionUID.
 */
package com.dalbevex.esferp.task;

/**
 * 跟进评论（Home/AddFollowReview）的任务，结果以 BrokerBroadcast.ACTION_PINGLUN 广播
 */
public class AddFollowReviewTask extends AbsTask {
	private static final long serialVersionUID = -4402791862907714158L;
}
