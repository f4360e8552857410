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
		assertTrue(requests.contains("GET www.mysite.example/ad.png -> 200"));
		assertTrue(requests.contains("GET www.mysite.example/ad.gif -> 200"));
		assertEquals("Gif ad", text("txtadsdesc_main"));
		device.tap("img_banner_main");
		assertEquals("http://othersite.example/courses", lastSent());
		device.tap("img_invisible_banner_main");
		assertFalse(shown("Relative_banner"));
		assertTrue(shown("img_visible_banner_main"));
		device.tap("img_visible_banner_main");
		assertTrue(shown("Relative_banner"));
		assertFalse(shown("img_visible_banner_main"));
	}

	@Test
	public void userAdsShowWhenTheRecordHasThem() throws Exception {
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
	public void refreshKeepsOneAdEverySevenSecondsAndClosingStopsThem() throws Exception {
		device.launch();
		device.tap("imgmenuref_main");
		TextView banner = (TextView) device.find("txtadsdesc_main");
		assertEquals(3, adChangesIn21Seconds(banner));
		device.top().finish();
		device.settle();
		assertEquals(0, adChangesIn21Seconds(banner));
	}

	/** The two admin ads take turns, so each 7 s turn changes the text. */
	private int adChangesIn21Seconds(TextView banner) {
		int changes = 0;
		String shown = banner.getText().toString();
		for (int second = 0; second < 21; second++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			if (!banner.getText().toString().equals(shown)) {
				changes++;
				shown = banner.getText().toString();
			}
		}
		return changes;
	}

	@Test
	public void noAdsHideTheBanner() throws Exception {
		server.set("tbl_freeapp", "3", "freeapp_ads", "0");
		device.launch();
		assertFalse(shown("Linear_banner2"));
		assertFalse(shown("Linear_banner"));
	}
}
