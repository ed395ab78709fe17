/*
 * Holds one payment option as a mutable, serializable record with plain getters and setters and no
 * validation; unset fields read as null, 0 or false.
 */
package com.calravo.imlib.ui.bean;

import java.io.Serializable;
import java.util.List;

public class PayListBean implements Serializable {
	
	/**
	 * Fixed version number; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = -8293804148765403229L;
	
	private String name;
	
	private String payname;
	
	private int status;

	private String actDescription;

	private boolean defaultActive;
	
	private boolean extend;
	
	private String imgUrl;
	
	private String companyName;
	
	/**
	 * actTitle and acttitle are separate fields with separate accessors; a list set through one is
	 * not visible through the other.
	 */
	private List<?> actTitle;
	
	private List<?> acttitle;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPayname() {
		return payname;
	}

	public void setPayname(String payname) {
		this.payname = payname;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	public String getActDescription() {
		return actDescription;
	}

	public void setActDescription(String actDescription) {
		this.actDescription = actDescription;
	}

	/**
	 * Booleans start false, so an option reads as neither default-active nor extended until set.
	 */
	public boolean isDefaultActive() {
		return defaultActive;
	}

	public void setDefaultActive(boolean defaultActive) {
		this.defaultActive = defaultActive;
	}
	

	public boolean isExtend() {
		return extend;
	}

	public void setExtend(boolean extend) {
		this.extend = extend;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	
	public List<?> getActTitle() {
		return actTitle;
	}

	public void setActTitle(List<?> actTitle) {
		this.actTitle = actTitle;
	}

	public List<?> getActtitle() {
		return acttitle;
	}

	public void setActtitle(List<?> acttitle) {
		this.acttitle = acttitle;
	}
	
	
}
