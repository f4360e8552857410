/*
 * Tests the update entry. Tapping it shows the new version's dialog, and downloading fetches
 * update.apk with progress. Afterwards the file is gone, a server-error toast shows and no install
 * intent goes out. The entry hides when the record's update version is the app's own.
 */
package com.rentatra.freeapp0c58eb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentatra.myclass.G;

import java.io.File;

import org.junit.Test;

public class UpdateTest extends OnDevice {
	@Test
	public void updateDownloadsWithProgressAndDeletesAForeignFile() throws Exception {
		ActivityMain main = (ActivityMain) device.launch();
		assertTrue(shown("imgupdateapp_main"));
		device.tap("imgupdateapp_main");
		assertEquals("Version 2 is here", text("new_version"));
		server.takeLog();
		device.tap("btnupdate_dialogupdate");
		assertTrue(server.takeLog().contains("GET www.mysite.example/update.apk -> 200"));
		int progress = ((ProgressBar) main.dialog.findViewById(R.id.progress_dialogdownload)).getProgress();
		// The bar keeps its last value, strictly between 0 and 100, and the size text starts with
		// that percent.
		assertTrue(progress > 0 && progress < 100);
		assertTrue(((TextView) main.dialog.findViewById(R.id.txtsize_dialogdownload)).getText().toString().startsWith(progress + "% "));
		assertFalse(main.dialog.isShowing());
		assertFalse(new File(G.DIR_UPDATE, "update.apk").exists());
		assertEquals(string(R.string.servererror), lastToast());
		assertTrue(device.sent.isEmpty());
	}

	@Test
	public void noUpdateEntryForTheAppsOwnVersion() throws Exception {
		server.set("tbl_freeapp", "3", "freeapp_update", 1);
		device.launch();
		assertFalse(shown("imgupdateapp_main"));
	}
}
