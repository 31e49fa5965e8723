/*
 * Serializable data holder for one activity entry: its media URLs, times as text, integral cost,
 * three status flags and the product it concerns. It does no parsing or checks, so every field
 * keeps whatever the setter was given.
 */
package com.torsabex.model;

import java.io.Serializable;

/** 活动 */
public class Activity2 implements Serializable {

	/**
	 * Fixed, so serialized instances stay readable as long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private String imageUrl;
	private String videoUrl;
	/**
	 * Plain int; no values are checked here.
	 */
	private int type;
	/**
	 * All four time fields are kept as text and never parsed here.
	 */
	private String time;
	private String startTime;
	private String endTime;
	private String duration;
	private int useIntegral;
	private boolean finished;
	private boolean applied;
	private boolean approved;
	/**
	 * Product also implements Serializable, which lets an Activity2 with a product be serialized
	 * whole.
	 */
	private Product product;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * Only a setter exists for duration, so the value is stored but nothing here reads it back.
	 */
	public void setDuration(String duration) {
		this.duration = duration;
	}

	public int getUseIntegral() {
		return useIntegral;
	}

	public void setUseIntegral(int useIntegral) {
		this.useIntegral = useIntegral;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public boolean isApplied() {
		return applied;
	}

	public void setApplied(boolean applied) {
		this.applied = applied;
	}

	public boolean isApproved() {
		return approved;
	}

	public void setApproved(boolean approved) {
		this.approved = approved;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}
}
