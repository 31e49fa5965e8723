/*
 * Serializable record of a product from the product library, with its ingredient list, a hazard
 * level, three int flags and two booleans. Values are stored as given. usProduct can only be read
 * and inContrast only written, so nothing here sets the first or reads the second.
 */
package com.torsabex.model;

import java.io.Serializable;
import java.util.List;

/** 产品库中的产品（成分、对比） */
public class Product2 implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String imageUrl;
	private String effect;
	private String recordInfo;
	private boolean unscramble;
	/**
	 * Serializing a Product2 also serializes this list, so at runtime the list and its Ingredient
	 * items must be serializable.
	 */
	private List<Ingredient> ingredients;
	/**
	 * hazardLevel is a double and is not computed from the ingredients here.
	 */
	private double hazardLevel;
	/**
	 * Three separate ints with no checked range.
	 */
	private int primaryFlag;
	private int secondaryFlag;
	private int tertiaryFlag;
	private boolean usProduct;
	/**
	 * Independent of MyApplication's contrast list; addToContrast does not set this flag.
	 */
	private boolean inContrast;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getEffect() {
		return effect;
	}

	public void setEffect(String effect) {
		this.effect = effect;
	}

	public String getRecordInfo() {
		return recordInfo;
	}

	public void setRecordInfo(String recordInfo) {
		this.recordInfo = recordInfo;
	}

	public boolean isUnscramble() {
		return unscramble;
	}

	public void setUnscramble(boolean unscramble) {
		this.unscramble = unscramble;
	}

	public List<Ingredient> getIngredients() {
		return ingredients;
	}

	public void setIngredients(List<Ingredient> ingredients) {
		this.ingredients = ingredients;
	}

	public double getHazardLevel() {
		return hazardLevel;
	}

	public void setHazardLevel(double hazardLevel) {
		this.hazardLevel = hazardLevel;
	}

	public int getPrimaryFlag() {
		return primaryFlag;
	}

	public void setPrimaryFlag(int primaryFlag) {
		this.primaryFlag = primaryFlag;
	}

	public int getSecondaryFlag() {
		return secondaryFlag;
	}

	public void setSecondaryFlag(int secondaryFlag) {
		this.secondaryFlag = secondaryFlag;
	}

	public int getTertiaryFlag() {
		return tertiaryFlag;
	}

	public void setTertiaryFlag(int tertiaryFlag) {
		this.tertiaryFlag = tertiaryFlag;
	}

	public boolean isUsProduct() {
		return usProduct;
	}

	public void setInContrast(boolean inContrast) {
		this.inContrast = inContrast;
	}
}
