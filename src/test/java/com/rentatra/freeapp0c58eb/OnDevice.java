/*
 * Base of the app tests. Before each test it builds a new Device from the JSON data file and keeps
 * that device's server. Its helpers read views by id name, toasts, the intents sent out and the
 * web view's address.
 */
package com.rentatra.freeapp0c58eb;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInServer;

/** The app on the device, against the stand-in server on the tests' own data. */
@RunWith(RobolectricTestRunner.class)
public abstract class OnDevice {
	protected Device device;
	protected StandInServer server;

	@Before
	public void bringUpTheDevice() throws Exception {
		// The path is relative, so tests must run with the module's root as the working directory.
		device = new Device(new File("src/test/resources/app.json"));
		server = device.server;
	}

	protected String text(String id) {
		return ((TextView) device.find(id)).getText().toString();
	}

	protected boolean shown(String id) {
		return device.find(id).isShown();
	}

	protected String string(int id) {
		return device.app.getString(id);
	}

	protected String lastToast() {
		List<String> toasts = device.toasts();
		return toasts.isEmpty() ? null : toasts.get(toasts.size() - 1);
	}

	protected String lastSent() {
		// Throws when no intent has been sent, since it reads the last element.
		return device.sent.get(device.sent.size() - 1).getDataString();
	}

	protected String webAddress() {
		return shadowOf((WebView) device.find("webView_main")).getLastLoadedUrl();
	}
}
