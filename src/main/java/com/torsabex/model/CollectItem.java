/*
 * Serializable holder for one news item: title, image and video URLs, display counts, flags for
 * whether the user collected or liked it, and the products linked to it. Setters store values as
 * given. categoryId and productInfoId have setters only, so they are written here but never read
 * back.
 */
package com.torsabex.model;

import java.io.Serializable;
import java.util.List;

/** 资讯 */
public class CollectItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private String imageUrl;
	private String videoUrl;
	/**
	 * loveCount and commentCount are kept as text, unlike the int favCount.
	 */
	private String loveCount;
	private String commentCount;
	private String time;
	private String videoTime;
	private String effects;
	private String typeName;
	private int categoryId;
	private int favCount;
	private String productInfoId;
	private boolean collected;
	private boolean liked;
	/**
	 * Serializing this item also serializes the list, so at runtime the list object and each
	 * Product in it must be serializable.
	 */
	private List<Product> products;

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

	public String getLoveCount() {
		return loveCount;
	}

	public void setLoveCount(String loveCount) {
		this.loveCount = loveCount;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getVideoTime() {
		return videoTime;
	}

	public void setVideoTime(String videoTime) {
		this.videoTime = videoTime;
	}

	public String getEffects() {
		return effects;
	}

	public void setEffects(String effects) {
		this.effects = effects;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getFavCount() {
		return favCount;
	}

	public void setFavCount(int favCount) {
		this.favCount = favCount;
	}

	public void setProductInfoId(String productInfoId) {
		this.productInfoId = productInfoId;
	}

	/**
	 * collected and liked stay false until a setter runs.
	 */
	public boolean isCollected() {
		return collected;
	}

	public void setCollected(boolean collected) {
		this.collected = collected;
	}

	public boolean isLiked() {
		return liked;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}

	/**
	 * Returns the stored list itself, which is null if it was never set.
	 */
	public List<Product> getProducts() {
		return products;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}
}
