/*
 * Mutable holder for one notification's id, date, title, message and link, all kept as Strings; G
 * keeps lists of these in noti and noti1.
 */
package com.rentatra.myclass;

public class Notifi {
	private	String id;
	/**
	 * The title field and its accessors are spelled titlle, so callers must use getTitlle and
	 * setTitlle.
	 */
	private String date,titlle,message,linknoti;

	public Notifi(){

	}
	/**
	 * Arguments are stored unchanged; id and date stay text, so no numeric or date parsing happens
	 * here.
	 */
	public Notifi (String id,String date,String titlle,String message,String linknoti){
		this.id=id;
		this.date=date;
		this.titlle=titlle;
		this.message=message;
		this.linknoti=linknoti;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getTitlle() {
		return titlle;
	}
	public void setTitlle(String titlle) {
		this.titlle = titlle;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getLinknoti() {
		return linknoti;
	}
	public void setLinknoti(String linknoti) {
		this.linknoti = linknoti;
	}


}
