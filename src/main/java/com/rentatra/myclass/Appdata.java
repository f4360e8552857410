/*
 * Mutable bean for one block of app configuration values: an id, owning user, package name, site
 * URL, an int update value with its URL, ads and expiry text, install and active ints, and several
 * String settings. G holds one shared instance in G.appdata, so every part of the app reads and
 * writes the same object. Nothing here validates values or guards against concurrent access.
 */
package com.rentatra.myclass;

public class Appdata {

	private	int id;
	private String user,packagename,siteurl;
	private int update;
	/**
	 * expire is kept as plain text; no date parsing or comparison happens in this class.
	 */
	private String updateurl,ads,expire;
	private int	install;
	private int	active;
	private String code,noti,menu,credit,color,prvdata,pay;
	
	/**
	 * Leaves the four int fields at 0 and every String field null until setters run.
	 */
	public Appdata(){
		
	}
	/**
	 * Thirteen of the seventeen parameters are Strings, so callers must pass them in exactly this
	 * order; swapping two of them still compiles and quietly stores values in the wrong fields.
	 */
	public Appdata (int id,String user,String packagename,String siteurl,int update,String updateurl,String ads,String expire,int install,int active,String code,String noti,String menu,String credit,String color,String prvdata,String pay){
		this.id=id;
		this.user=user;
		this.packagename=packagename;
		this.siteurl=siteurl;
		this.update=update;
		this.updateurl=updateurl;
		this.ads=ads;
		this.expire=expire;
		this.install=install;
		this.active=active;
		this.code=code;
		this.noti=noti;
		this.menu=menu;
		this.credit=credit;
		this.color=color;
		this.prvdata=prvdata;
		this.pay=pay;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getPackagename() {
		return packagename;
	}
	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}
	public String getSiteurl() {
		return siteurl;
	}
	public void setSiteurl(String siteurl) {
		this.siteurl = siteurl;
	}
	public int getUpdate() {
		return update;
	}
	public void setUpdate(int update) {
		this.update = update;
	}
	public String getUpdateurl() {
		return updateurl;
	}
	public void setUpdateurl(String updateurl) {
		this.updateurl = updateurl;
	}
	public String getAds() {
		return ads;
	}
	public void setAds(String ads) {
		this.ads = ads;
	}
	public String getExpire() {
		return expire;
	}
	public void setExpire(String expire) {
		this.expire = expire;
	}
	public int getInstall() {
		return install;
	}
	public void setInstall(int install) {
		this.install = install;
	}
	public int getActive() {
		return active;
	}
	public void setActive(int active) {
		this.active = active;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getNoti() {
		return noti;
	}
	public void setNoti(String noti) {
		this.noti = noti;
	}
	public String getMenu() {
		return menu;
	}
	public void setMenu(String menu) {
		this.menu = menu;
	}
	public String getCredit() {
		return credit;
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getPrvdata() {
		return prvdata;
	}
	public void setPrvdata(String prvdata) {
		this.prvdata = prvdata;
	}
	public String getPay() {
		return pay;
	}
	public void setPay(String pay) {
		this.pay = pay;
	}
	
	
	
	
}
