/*
 * Serializable home-feed entry in which an int type sits beside three possible payloads: a news
 * item, an activity, or a title, image and URL. Nothing here enforces that only one of them is
 * set.
 */
package com.torsabex.model;

import java.io.Serializable;

/** 首页条目：资讯、活动或网页 */
public class ConsultationItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private int type;
	private CollectItem news;
	private Activity2 activity;
	private String title;
	private String imageUrl;
	private String url;

	/**
	 * id has a setter only.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public CollectItem getNews() {
		return news;
	}

	public void setNews(CollectItem news) {
		this.news = news;
	}

	public Activity2 getActivity() {
		return activity;
	}

	public void setActivity(Activity2 activity) {
		this.activity = activity;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
