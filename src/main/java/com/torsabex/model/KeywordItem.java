/*
 * Serializable pair of a keyword string and an int type, with no checks on either.
 */
package com.torsabex.model;

import java.io.Serializable;

/** 搜索关键字（热门标签、搜索记录） */
public class KeywordItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String keyword;
	private int type;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
