package com.rentatra.models;

/**
 * One entry of the navigation list: title, subtitle and icon resource.
 */
public class NavItems {
	private String title,subTitle;
	private int resIcon;
	/**
	 * All three values are fixed here; no setter changes them later.
	 */
	public NavItems(String title,String subTitle,int resIcon){
		this.title=title;
		this.subTitle=subTitle;
		this.resIcon=resIcon;
	}
	public String getTitle() {
		return title;
	}
	public String getSubTitle() {
		return subTitle;
	}
	public int getResIcon() {
		return resIcon;
	}
}
