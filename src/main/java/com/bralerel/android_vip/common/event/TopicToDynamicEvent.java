/*
 * Describes a topic and a reply by id, with two boolean delete flags and two int tip values. The
 * no-argument constructor leaves both flags false and the ids and tip values at 0, and the setters
 * fill them afterwards.
 */
package com.bralerel.android_vip.common.event;

public class TopicToDynamicEvent {
	private boolean isDeleteTopic = false;
	private boolean isDeleteReply = false;
	private long topicId;
	private long replyId;

	/**
	 * The tip values are ints rather than booleans, and nothing here limits them to 0 or 1.
	 */
	private int isTip = 0;
	private int isReplyTip = 0;

	public TopicToDynamicEvent() {
	}

	/**
	 * Takes six positional arguments: the two booleans first, then topicId before replyId, then
	 * isTip before isReplyTip. Swapping neighbours of the same type still compiles, so the order
	 * must match exactly.
	 */
	public TopicToDynamicEvent(boolean isDeleteTopic, boolean isDeleteReply, long topicId, long replyId, int isTip, int isReplyTip) {
		this.isDeleteTopic = isDeleteTopic;
		this.isDeleteReply = isDeleteReply;
		this.topicId = topicId;
		this.replyId = replyId;
		this.isTip = isTip;
		this.isReplyTip = isReplyTip;
	}

	public int getIsReplyTip() {
		return isReplyTip;
	}

	public int getIsTip() {
		return isTip;
	}

	public long getReplyId() {
		return replyId;
	}

	public long getTopicId() {
		return topicId;
	}

	public boolean isDeleteReply() {
		return isDeleteReply;
	}

	public boolean isDeleteTopic() {
		return isDeleteTopic;
	}

	/**
	 * The boolean setters drop the "is" prefix that the matching getters keep.
	 */
	public void setDeleteReply(boolean deleteReply) {
		isDeleteReply = deleteReply;
	}

	public void setDeleteTopic(boolean deleteTopic) {
		isDeleteTopic = deleteTopic;
	}

	public void setIsReplyTip(int isReplyTip) {
		this.isReplyTip = isReplyTip;
	}

	public void setIsTip(int isTip) {
		this.isTip = isTip;
	}

	public void setReplyId(long replyId) {
		this.replyId = replyId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}
}
