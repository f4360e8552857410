/*
 * Tests the main screen's banner ads against records from the tests' data file. It covers the
 * images fetched at launch, ads taken from the app record's ads field, the bare "2" and "0"
 * values, and ads stopping once the main screen closes.
 */
package com.rentatra.freeapp0c58eb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.rentatra.myclass.G;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends OnDevice {
	@Test
	public void adminAdsTurnOnTheBannerAndOpenTheirLink() throws Exception {
		device.launch();
		List<String> requests = server.takeLog();
		// Each log entry reads as method, host and path, then the response code.
		assertTrue(requests.contains("GET www.mysite.example/ad.png -> 200"));
		assertTrue(requests.contains("GET www.mysite.example/ad.gif -> 200"));
		assertEquals("Gif ad", text("txtadsdesc_main"));
		device.tap("img_banner_main");
		assertEquals("http://othersite.example/courses", lastSent());
		// The invisible-banner control hides the banner layout and shows the control that brings
		// it back.
		device.tap("img_invisible_banner_main");
		assertFalse(shown("Relative_banner"));
		assertTrue(shown("img_visible_banner_main"));
		device.tap("img_visible_banner_main");
		assertTrue(shown("Relative_banner"));
		assertFalse(shown("img_visible_banner_main"));
	}

	@Test
	public void userAdsShowWhenTheRecordHasThem() throws Exception {
		// The value used here is "2##", then the image address, caption and link, separated by
		// semicolons.
		server.set("tbl_freeapp", "3", "freeapp_ads", "2##http://www.mysite.example/ad.png;My ad;http://www.mysite.example/#mine");
		device.launch();
		assertEquals("My ad", text("txtadsdesc_main"));
		device.tap("img_banner_main");
		assertEquals("http://www.mysite.example/#mine", lastSent());
	}

	@Test
	public void userAdsModeWithNoAdsDoesNotRecurse() throws Exception {
		server.set("tbl_freeapp", "3", "freeapp_ads", "2");
		device.launch();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(G.APP_LOG)) {
			assertFalse(item.msg, item.msg.contains("StackOverflowError"));
		}
	}

	@Test
	public void closingTheMainScreenStopsTheAds() throws Exception {
		device.launch();
		TextView banner = (TextView) device.find("txtadsdesc_main");
		device.top().finish();
		device.settle();
		String shown = banner.getText().toString();
		// Runs seven seconds of main-looper time after the finish; an unchanged caption shows that
		// no ad timer still runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		assertEquals(shown, banner.getText().toString());
	}

	@Test
	public void noAdsHideTheBanner() throws Exception {
		server.set("tbl_freeapp", "3", "freeapp_ads", "0");
		device.launch();
		assertFalse(shown("Linear_banner2"));
		assertFalse(shown("Linear_banner"));
	}
}
