/*
 * Mutable holder for one menu entry's id, icon, label text and target URL, all kept as Strings; G
 * collects these in its shared appmenu list.
 */
package com.rentatra.myclass;

public class Appmenu {
	private String	menuid,menuicon,menutext,menuurl;
	public Appmenu (){
		
	}
	/**
	 * Values are stored unchanged; menuid is a String, so no numeric check or conversion happens
	 * here.
	 */
	public Appmenu (String menuid,String menuicon,String menutext,String menuurl){
		this.menuid=menuid;
		this.menuicon=menuicon;
		this.menutext=menutext;
		this.menuurl=menuurl;
	}
	public String getMenuid() {
		return menuid;
	}
	public void setMenuid(String menuid){
		this.menuid=menuid;
	}
	public String getMenuicon() {
		return menuicon;
	}
	public void setMenuicon(String menuicon){
		this.menuicon=menuicon;
	}
	public String getMenutext() {
		return menutext;
	}
	public void setMenutext(String menutext){
		this.menutext=menutext;
	}
	public String getMenuurl() {
		return menuurl;
	}
	public void setMenuurl(String menuurl){
		this.menuurl=menuurl;
	}
}
