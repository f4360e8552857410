/*
 * Tests the splash start: its color, opening the main screen, and counting the install on the
 * server. It also checks the folders and the stored color, and that the splash closes with a toast
 * when the server gives no answer or a broken record.
 */
package com.rentatra.freeapp0c58eb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.rentatra.myclass.G;

import java.io.File;
import java.time.LocalDate;

import org.junit.Test;

import standin.StandInServer;

public class StartTest extends OnDevice {
	@Test
	public void splashOpensTheMainScreenAndCountsTheFirstRun() throws Exception {
		device.open();
		// Read after open but before settle, while the splash still shows the seeded color.
		assertEquals(Color.parseColor("#2273bc"), ((ColorDrawable) device.find("relative_splash").getBackground()).getColor());
		device.settle();
		assertTrue(device.top() instanceof ActivityMain);
		assertEquals(LocalDate.now().toString(), G.nowdate);
		assertEquals("5", server.value("tbl_freeapp", "3", "freeapp_install"));
		assertTrue(new File(G.DIR_IMAGES).isDirectory() && new File(G.DIR_UPDATE).isDirectory());
		// After settling, the stored color is #00897B, so the start replaces the seeded #2273bc.
		assertEquals("#00897B", G.dbHelper.getAllSettings().get(0).getSpcolor());
	}

	@Test
	public void emptyAdminAdsStillOpenTheMainScreen() throws Exception {
		server.set("tbl_admin", "1", "ads", "");
		device.launch();
		assertTrue(device.top() instanceof ActivityMain);
	}

	@Test
	public void noAnswerFromTheServerClosesTheSplash() throws Exception {
		StandInServer.stop();
		device.launch();
		assertNull(device.top());
		assertEquals(string(R.string.pleaseconnect), lastToast());
	}

	@Test
	public void brokenRecordClosesTheSplash() throws Exception {
		// A non-numeric credit value is enough to make the record broken.
		server.set("tbl_freeapp", "3", "freeapp_credit", "gold");
		device.launch();
		assertNull(device.top());
		assertEquals(string(R.string.servererror), lastToast());
	}
}
