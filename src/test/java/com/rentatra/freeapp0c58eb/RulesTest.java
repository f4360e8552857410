/*
 * Checks helpers directly, with no device: day counts between date strings, the settings database,
 * the paid-item icon chosen by file type, and the file name taken from an address.
 */
package com.rentatra.freeapp0c58eb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.view.View;

import com.lorlerel.popular.DiffDate;
import com.lorlerel.popular.GetFileName;
import com.rentatra.adabters.AdapterPaylist;
import com.rentatra.myclass.DatabaseHelper;
import com.rentatra.myclass.G;
import com.rentatra.myclass.Payapp;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void diffDateCountsDaysAndFlagsABadDate() {
		// Returns the second date minus the first, in days. 1 to 11 December gives 10, 1 February
		// back to 1 January gives -31, an unparsable date gives -1000, and an empty first date
		// counts from today, so today plus five gives 5.
		assertEquals(10, DiffDate.diffdateexplicense("2026-12-01", "2026-12-11", "yyyy-MM-dd"));
		assertEquals(-31, DiffDate.diffdateexplicense("2026-02-01", "2026-01-01", "yyyy-MM-dd"));
		assertEquals(-1000, DiffDate.diffdateexplicense("2026-12-01", "never", "yyyy-MM-dd"));
		assertEquals(5, DiffDate.diffdateexplicense("", LocalDate.now().plusDays(5).toString(), "yyyy-MM-dd"));
	}

	@Test
	public void settingsDatabaseSeedsAddsAndUpdates() {
		DatabaseHelper db = G.dbHelper;
		// The database starts with one seeded row holding color #2273bc and notifications "0".
		assertEquals(1, db.getSettingCount());
		int id = db.getAllSettings().get(0).getId();
		assertEquals("#2273bc", db.getSetting(id).getSpcolor());
		assertEquals("0", db.getSetting(id).getNotifications());
		// Adding a row already stored reports "exist"; a new color reports "insert" and adds a
		// row.
		assertEquals("exist", db.addSettings("#2273bc", "0"));
		assertEquals("insert", db.addSettings("#000000", "0"));
		assertEquals(2, db.getSettingCount());
		assertEquals("updated", db.UpdateSettings(id, "notifications", "0,4"));
		assertEquals("0,4", db.getSetting(id).getNotifications());
	}

	@Test
	public void paidItemIconFollowsTheFileType() {
		// Each case pairs an address with the drawable its row's logo must show. .docx and .txt
		// share the doc icon, .mkv and .mpg the video icon, and an address without a file
		// extension gets the URL icon.
		String[][] cases = { { "a.pdf", "file_pdf" }, { "a.docx", "file_doc" }, { "a.txt", "file_doc" }, { "a.zip", "file_zip" },
				{ "a.rar", "file_rar" }, { "a.apk", "file_apk" }, { "a.png", "file_img" }, { "a.mp3", "file_mp3" },
				{ "a.pptx", "file_ppt" }, { "a.xls", "file_xls" }, { "a.mkv", "file_vid" }, { "a.mpg", "file_vid" },
				{ "http://www.mysite.example/page", "file_url" } };
		ArrayList<Payapp> items = new ArrayList<Payapp>();
		for (String[] c : cases) {
			items.add(new Payapp("t", "d", c[0]));
		}
		AdapterPaylist adapter = new AdapterPaylist(items);
		FrameLayout parent = new FrameLayout(G.context);
		for (int i = 0; i < cases.length; i++) {
			View logo = adapter.getView(i, null, parent).findViewById(R.id.imglogo_adapterpaylist);
			int icon = shadowOf(logo.getBackground()).getCreatedFromResId();
			assertEquals(cases[i][0], cases[i][1], G.resources.getResourceEntryName(icon));
		}
	}

	@Test
	public void fileNameIsTheAddressAfterItsLastSlash() {
		assertEquals("freeapp.apk", GetFileName.getFileName("http://www.mysite.example/files/freeapp.apk"));
	}
}
