/*
 * Plain holder for one comment, application reason or trial report: the author, text, heat count,
 * picture URLs and the reply it answers. Unlike the other models here, it does not implement
 * Serializable. parentId and parentPicUrls have setters only, so nothing here reads them back.
 */
package com.torsabex.model;

import java.util.ArrayList;

/** 评论、申请理由、试用报告 */
public class Comment {

	private int id;
	private String userId;
	private String content;
	/**
	 * hot and hotCount are separate, a flag and a number, and neither is derived from the other
	 * here.
	 */
	private boolean hot;
	private int hotCount;
	/**
	 * Stored as given; null when no pictures were set.
	 */
	private ArrayList<String> pics;
	private String createTime;
	private String avatar;
	private String nickname;
	/**
	 * parentId is a String while id is an int.
	 */
	private String parentId;
	private String replyContent;
	private String replyName;
	private ArrayList<String> parentPicUrls;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isHot() {
		return hot;
	}

	public void setHot(boolean hot) {
		this.hot = hot;
	}

	public int getHotCount() {
		return hotCount;
	}

	public void setHotCount(int hotCount) {
		this.hotCount = hotCount;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this comment.
	 */
	public ArrayList<String> getPics() {
		return pics;
	}

	public void setPics(ArrayList<String> pics) {
		this.pics = pics;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public String getReplyName() {
		return replyName;
	}

	public void setReplyName(String replyName) {
		this.replyName = replyName;
	}

	public void setParentPicUrls(ArrayList<String> parentPicUrls) {
		this.parentPicUrls = parentPicUrls;
	}
}
