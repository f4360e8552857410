/*
 * One row of the Setting table: DatabaseHelper fills id, spcolor and notifications from a cursor,
 * and G caches these rows in dbsettings.
 */
package com.rentatra.myclass;

public class Settings {
	private int id;
	private String spcolor;
	private String notifications;
	public Settings() {

	}

	/**
	 * Values are stored as given; nothing checks that spcolor is a valid colour string.
	 */
	public Settings(int id, String spcolor, String notifications) {
		this.id = id;
		this.spcolor = spcolor;
		this.notifications = notifications;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	public String getSpcolor() {
		return spcolor;
	}

	public void setSpcolor(String spcolor) {
		this.spcolor = spcolor;
	}

	public String getNotifications() {
		return notifications;
	}

	public void setNotifications(String notifications) {
		this.notifications = notifications;
	}

}
