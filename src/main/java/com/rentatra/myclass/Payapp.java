package com.rentatra.myclass;

/**
 * Holds one paid item: title, description and the address it opens once paid.
 */
public class Payapp {
	private String	title,desc,url;
	/**
	 * Values are fixed here; the url's file type picks the item's list icon.
	 */
	public Payapp (String title,String desc,String url){
		this.title=title;
		this.desc=desc;
		this.url=url;
	}
	public String getTitle() {
		return title;
	}
	public String getDesc() {
		return desc;
	}
	public String getUrl() {
		return url;
	}
}
