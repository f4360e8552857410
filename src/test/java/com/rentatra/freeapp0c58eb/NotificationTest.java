/*
 * Tests the alarm-started background check. With 80% battery each alarm here makes one server
 * request and posts nothing when the plan's credit and expiry stop it; at low battery the alarm
 * makes no request.
 */
package com.rentatra.freeapp0c58eb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;

public class NotificationTest extends OnDevice {
	@Test
	public void alarmStopsAtThePlanCheckAndPostsNothing() throws Exception {
		device.launch();
		// Takes the launch's requests first, so the count after the alarm covers only the alarm.
		server.takeLog();
		device.alarm();
		assertEquals(1, server.takeLog().size());
		server.set("tbl_freeapp", "3", "freeapp_credit", "3;0");
		server.set("tbl_freeapp", "3", "freeapp_expire", "2020-01-01");
		device.alarm();
		assertEquals(1, server.takeLog().size());
		assertTrue(shadowOf(device.app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
	}

	@Test
	public void lowBatterySkipsTheCheck() throws Exception {
		device.launch();
		server.takeLog();
		// This sticky broadcast at 10 of 100 replaces the 80 of 100 one that Device sends when it
		// is built.
		device.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 10).putExtra(BatteryManager.EXTRA_SCALE, 100));
		device.alarm();
		assertTrue(server.takeLog().isEmpty());
	}
}
