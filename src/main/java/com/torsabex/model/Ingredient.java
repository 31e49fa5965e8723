/*
 * Serializable record for one ingredient. It holds text details such as name, purpose,
 * description, CAS number, English name and alias, plus a risk value, a use count and seven
 * yes-or-no properties. It only stores what the setters give it and computes nothing, so highRisk
 * is kept apart from riskValue and neither is derived from the other.
 */
package com.torsabex.model;

import java.io.Serializable;

/** 成分 */
public class Ingredient implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is a String here, while riskValue and useNumber are ints.
	 */
	private String id;
	private String name;
	/**
	 * No range is enforced; any int is kept.
	 */
	private int riskValue;
	private String purpose;
	private String description;
	/**
	 * Stored as text, so the hyphens in a CAS number survive.
	 */
	private String cas;
	private String englishName;
	private String alias;
	/**
	 * 0 when never set.
	 */
	private int useNumber;
	/**
	 * All the boolean properties default to false, so an unset flag reads the same as a known no.
	 */
	private boolean active;
	private boolean acnegenic;
	private boolean pregnancyUnsafe;
	private boolean antiAging;
	private boolean whitening;
	private boolean highRisk;
	private boolean photosensitizing;
	private boolean moisturizing;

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

	public int getRiskValue() {
		return riskValue;
	}

	public void setRiskValue(int riskValue) {
		this.riskValue = riskValue;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCas() {
		return cas;
	}

	public void setCas(String cas) {
		this.cas = cas;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public int getUseNumber() {
		return useNumber;
	}

	public void setUseNumber(int useNumber) {
		this.useNumber = useNumber;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isAcnegenic() {
		return acnegenic;
	}

	public void setAcnegenic(boolean acnegenic) {
		this.acnegenic = acnegenic;
	}

	public boolean isPregnancyUnsafe() {
		return pregnancyUnsafe;
	}

	public void setPregnancyUnsafe(boolean pregnancyUnsafe) {
		this.pregnancyUnsafe = pregnancyUnsafe;
	}

	public boolean isAntiAging() {
		return antiAging;
	}

	public void setAntiAging(boolean antiAging) {
		this.antiAging = antiAging;
	}

	public boolean isWhitening() {
		return whitening;
	}

	public void setWhitening(boolean whitening) {
		this.whitening = whitening;
	}

	public boolean isHighRisk() {
		return highRisk;
	}

	public void setHighRisk(boolean highRisk) {
		this.highRisk = highRisk;
	}

	public boolean isPhotosensitizing() {
		return photosensitizing;
	}

	public void setPhotosensitizing(boolean photosensitizing) {
		this.photosensitizing = photosensitizing;
	}

	public boolean isMoisturizing() {
		return moisturizing;
	}

	public void setMoisturizing(boolean moisturizing) {
		this.moisturizing = moisturizing;
	}
}
