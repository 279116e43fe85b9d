/*
 * Flat bean for one listed member, holding display strings plus int id, deleted and status values,
 * with plain accessors and no validation.
 */
package com.bralerel.android_vip.user.model.entity;

public class BlackBean {

	private String avatar;
	private String communityName;
	private String companyName;
	/**
	 * Stored as an int code, not a boolean; the bean reads no meaning into its value.
	 */
	private int deleted;
	private int id;
	private String job;
	private String nick;
	/**
	 * Also an int code, kept exactly as supplied.
	 */
	private int status;

	public String getAvatar() {
		return avatar;
	}

	public String getCommunityName() {
		return communityName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public int getDeleted() {
		return deleted;
	}

	public int getId() {
		return id;
	}

	public String getJob() {
		return job;
	}

	public String getNick() {
		return nick;
	}

	public int getStatus() {
		return status;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
