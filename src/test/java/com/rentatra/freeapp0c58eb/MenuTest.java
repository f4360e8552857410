/*
 * Tests the main screen's menus built from the app record's menu field. With the data's menu, the
 * entries get their icon strings, the follow text and their targets, which either load in the web
 * view or go out as intents. With an empty menu, the entries fall back to defaults and the status
 * bar, fixed entry and floating button hide.
 */
package com.rentatra.freeapp0c58eb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;

public class MenuTest extends OnDevice {
	@Test
	public void serverMenuFillsTheEntriesThatOpenTheirAddresses() throws Exception {
		device.launch();
		assertEquals(string(R.string.im_home), text("imgmenuup1_main"));
		assertEquals(string(R.string.im_earth), text("imgmenuup3_main"));
		assertEquals(string(R.string.im_mail), text("imgmenudn1_main"));
		assertEquals(string(R.string.im_home), text("imgfixmenu_main"));
		assertEquals("Follow us", text("txtflowus_main"));
		assertEquals(Color.WHITE, ((TextView) device.find("imgmenudn4_main")).getCurrentTextColor());
		device.tap("imgmenuup3_main");
		assertEquals("http://www.mysite.example/#news", webAddress());
		// An entry that loads in the web view also shows a toast with its title.
		assertTrue(device.toasts().contains("News"));
		device.tap("imgmenudn1_main");
		assertEquals("http://othersite.example/instagram", lastSent());
		device.tap("imgmenudn2_main");
		assertEquals("http://tel.example/8", lastSent());
		device.tap("btnfab_main");
		assertEquals("http://othersite.example/top", webAddress());
		device.tap("imgmenuref_main");
		assertEquals("http://www.mysite.example/", webAddress());
	}

	@Test
	public void withoutAServerMenuTheEntriesHide() throws Exception {
		// An empty menu value leaves only the defaults: the earth icon and then the app name.
		server.set("tbl_freeapp", "3", "freeapp_menu", "");
		device.launch();
		assertEquals(string(R.string.im_earth), text("imgmenuup1_main"));
		assertEquals(string(R.string.app_name), text("imgmenuup2_main"));
		assertFalse(shown("imgmenuup3_main"));
		assertFalse(shown("Linear_status"));
		assertFalse(shown("imgfixmenu_main"));
		assertFalse(shown("btnfab_main"));
	}
}
