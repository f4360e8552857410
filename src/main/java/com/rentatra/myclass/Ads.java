/*
 * Plain mutable holder for one ad's image URL, text and link, kept as Strings; G keeps two shared
 * lists of these, userads and adminads.
 */
package com.rentatra.myclass;

public class Ads {
	private String	adsimageurl,adstext,adslink;
	public Ads (){
		
	}
	/**
	 * Arguments are stored as given without checks, so a null passes straight through to the
	 * getter.
	 */
	public Ads (String adsimageurl,String adstext,String adslink){
		this.adsimageurl=adsimageurl;
		this.adstext=adstext;
		this.adslink=adslink;
	}
	public String getAdsimageurl() {
		return adsimageurl;
	}
	public void setAdsimageurl(String adsimageurl){
		this.adsimageurl=adsimageurl;
	}
	public String getAdstext() {
		return adstext;
	}
	public void setAdstext(String adstext){
		this.adstext=adstext;
	}
		public String getAdslink() {
		return adslink;
	}
	public void setAdslink(String adslink){
		this.adslink=adslink;
	}
}
