package com.rentatra.freeapp0c58eb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class SiteTest extends OnDevice {
	@Test
	public void pageWithTheMetaTagLoadsAfterTheChecks() throws Exception {
		device.launch();
		assertEquals("http://www.mysite.example/", webAddress());
		List<String> requests = server.takeLog();
		// Launch probes rentatra.html with HEAD (404 here), then fetches the page with GET, before
		// loading it.
		assertTrue(requests.contains("HEAD www.mysite.example/rentatra.html -> 404"));
		assertTrue(requests.contains("GET www.mysite.example/ -> 200"));
	}

	@Test
	public void pageWithoutTheMetaTagShowsNotActive() throws Exception {
		server.set("tbl_freeapp", "3", "freeapp_siteurl", "http://www.mysite.example/plain.html");
		device.launch();
		// Without the meta tag, the bundled notactive.html asset loads and a toast says the
		// address is not active.
		assertEquals("file:///android_asset/notactive.html", webAddress());
		assertEquals(string(R.string.urlnotactive), lastToast());
	}

	@Test
	public void validHostLoadsAtOnce() throws Exception {
		server.set("tbl_freeapp", "3", "freeapp_siteurl", "http://othersite.example/home");
		device.launch();
		assertEquals("http://othersite.example/home", webAddress());
		// No request to the other host may appear, so it is loaded without being checked.
		assertFalse(String.join("\n", server.takeLog()).contains("othersite.example"));
	}

	@Test
	public void invalidAddressShowsTheMakersPage() throws Exception {
		server.set("tbl_freeapp", "3", "freeapp_siteurl", "not a site");
		device.launch();
		assertEquals("http://appmaker.example", webAddress());
		assertTrue(device.toasts().contains(string(R.string.urlnotvalid)));
	}

	@Test
	public void pdfSiteOnTheFreePlanCannotShow() throws Exception {
		server.set("tbl_freeapp", "3", "freeapp_siteurl", "http://www.mysite.example/guide.pdf");
		device.launch();
		// A null top means every activity has finished.
		assertNull(device.top());
		assertEquals(string(R.string.cannotshow), lastToast());
	}

	@Test
	public void parsehtmlReadsOnlyTheRentatraMetaTag() throws Exception {
		ActivityMain main = (ActivityMain) device.launch();
		// parsehtml returns the content of a meta tag named rentatra, and "0" when there is no
		// such tag or no HTML.
		assertEquals("abc", main.parsehtml("<html><head><meta name=\"rentatra\" content=\"abc\"></head></html>"));
		assertEquals("0", main.parsehtml("<html><head><meta name=\"author\" content=\"abc\"></head></html>"));
		assertEquals("0", main.parsehtml("no html at all"));
	}
}
