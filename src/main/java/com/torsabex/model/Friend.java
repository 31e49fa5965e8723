/*
 * Serializable holder for one user entry with id, nickname, avatar URL, signature and a count.
 * Values are stored as given, with no checks.
 */
package com.torsabex.model;

import java.io.Serializable;

/** 用户（达人、点赞的人） */
public class Friend implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * userId is a String, the same type as UserInfo2.getId.
	 */
	private String userId;
	private String nickname;
	private String avatarUrl;
	private String signature;
	/**
	 * Plain int, 0 until set.
	 */
	private int count;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
