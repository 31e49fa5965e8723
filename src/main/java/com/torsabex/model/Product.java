/*
 * Serializable record of one product: brand, company, category and cover URL, plus purchase and
 * opening details. Dates, guarantee periods and times are all kept as text, while price, status,
 * remaining days and rank are numbers. Nothing is computed: remainingDays is stored as given, not
 * derived from the dates or guarantee periods. updateTime has a setter but no getter.
 */
package com.torsabex.model;

import java.io.Serializable;

/** 用户的化妆品（也用于品牌、产品搜索结果） */
public class Product implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String productName;
	private String brandName;
	private String brandId;
	private String coverUrl;
	private String companyName;
	private String groupTitle;
	private String categoryName;
	private String createTime;
	private String updateTime;
	/**
	 * buyDate, openedDate and the two guarantee periods are Strings, and no date arithmetic
	 * happens here.
	 */
	private String buyDate;
	/**
	 * status is a plain int with no checked range.
	 */
	private int status;
	private String openedGuaranteePeriod;
	private String guaranteePeriod;
	private String openedDate;
	/**
	 * price is a double, so decimal amounts may carry binary rounding.
	 */
	private double price;
	/**
	 * remainingDays can hold any int, negative ones included; this class does no check.
	 */
	private int remainingDays;
	/**
	 * deleted is a stored flag only; setting it removes nothing.
	 */
	private boolean deleted;
	private String source;
	private int rank;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getGroupTitle() {
		return groupTitle;
	}

	public void setGroupTitle(String groupTitle) {
		this.groupTitle = groupTitle;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getBuyDate() {
		return buyDate;
	}

	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getOpenedGuaranteePeriod() {
		return openedGuaranteePeriod;
	}

	public void setOpenedGuaranteePeriod(String openedGuaranteePeriod) {
		this.openedGuaranteePeriod = openedGuaranteePeriod;
	}

	public String getGuaranteePeriod() {
		return guaranteePeriod;
	}

	public void setGuaranteePeriod(String guaranteePeriod) {
		this.guaranteePeriod = guaranteePeriod;
	}

	public String getOpenedDate() {
		return openedDate;
	}

	public void setOpenedDate(String openedDate) {
		this.openedDate = openedDate;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getRemainingDays() {
		return remainingDays;
	}

	public void setRemainingDays(int remainingDays) {
		this.remainingDays = remainingDays;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
}
