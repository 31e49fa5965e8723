/*
 * Plain holder for the signed-in user; it is not Serializable. MyApplication.loadUserInfo fills
 * every field from the sp_account preferences, so a new field needs a matching key there to be
 * restored at startup.
 */
package com.torsabex.model;

/** 登录用户 */
public class UserInfo2 {

	/**
	 * Filled from the stored uid; an empty uid means no user is restored at all.
	 */
	private String id;
	private String username;
	private String phone;
	private String nickname;
	private String headIcoUrl;
	private String sign;
	/**
	 * Reads 0 when never stored.
	 */
	private int currIntegral;
	private String inviteNo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadIcoUrl() {
		return headIcoUrl;
	}

	public void setHeadIcoUrl(String headIcoUrl) {
		this.headIcoUrl = headIcoUrl;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public int getCurrIntegral() {
		return currIntegral;
	}

	public void setCurrIntegral(int currIntegral) {
		this.currIntegral = currIntegral;
	}

	public String getInviteNo() {
		return inviteNo;
	}

	public void setInviteNo(String inviteNo) {
		this.inviteNo = inviteNo;
	}
}
