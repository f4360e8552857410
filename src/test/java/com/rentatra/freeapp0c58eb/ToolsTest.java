/*
 * Tests library pieces on a bare activity: a number spinner's bounds, download error codes, three
 * toast styles, two notification helpers, and cancelling a notification by id and tag.
 */
package com.rentatra.freeapp0c58eb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.EditText;

import com.lorlerel.customspinner.CustomSpinner;
import com.lorlerel.customtoast.ShowToast;
import com.lorlerel.downloadmanager.DownloadRequest;
import com.lorlerel.downloadmanager.OnDownloadCompleteListener;
import com.lorlerel.notification.ShowNotification;
import com.lorlerel.notification.ShowNotification2;
import com.rentatra.myclass.G;

import java.io.File;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ToolsTest extends OnDevice {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void customSpinnerStepsWithinItsBounds() {
		CustomSpinner spinner = new CustomSpinner(activity);
		EditText value = (EditText) spinner.findViewById(com.toolslibrary.R.id.edtvalue);
		// Four up-clicks end at 3.0.
		for (int i = 0; i < 4; i++) {
			spinner.findViewById(com.toolslibrary.R.id.imgUp).performClick();
		}
		assertEquals("3.0", value.getText().toString());
		// A down-click from -2.5 leaves it unchanged, while unparsable text becomes -1.0. Raising
		// the minimum to 0 then clamps the shown value to 0.0.
		value.setText("-2.5");
		spinner.findViewById(com.toolslibrary.R.id.imgDown).performClick();
		assertEquals("-2.5", value.getText().toString());
		value.setText("x");
		spinner.findViewById(com.toolslibrary.R.id.imgDown).performClick();
		assertEquals("-1.0", value.getText().toString());
		spinner.setMinvalue(0);
		assertEquals("0.0", value.getText().toString());
	}

	@Test
	public void downloadRequestReportsABadAddressAndAFailedFetch() throws Exception {
		// -2 is returned for text that isn't an address, and -1 when the fetch fails, here for a
		// file missing on the server.
		assertEquals(-2, download("no address"));
		assertEquals(-1, download("http://www.mysite.example/missing.apk"));
	}

	private int download(String address) throws InterruptedException {
		// Capacity one: add throws IllegalStateException if a second failure arrives before the
		// poll.
		final BlockingQueue<Integer> errors = new ArrayBlockingQueue<Integer>(1);
		new DownloadRequest().downloadPath(address).filepath(new File(activity.getCacheDir(), "file").getPath())
				.handler(G.handler).listener(new OnDownloadCompleteListener() {
					public void onDownloadComplete(int downloaded, int total, int percent, String url, String file) {
					}

					public void onDownloadFail(int errorCode) {
						errors.add(errorCode);
					}
				}).download();
		// Waits up to ten seconds. On timeout, poll returns null, and unboxing it to int throws
		// NullPointerException, which fails the test.
		return errors.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void toastsAndNotificationsShowTheirText() throws Exception {
		// Toasts are checked only after settle has run the main looper and the handler's queue.
		new ShowToast().Bluetoast(activity, "blue", G.handler);
		new ShowToast().Redtoast(activity, "red", G.handler);
		new ShowToast().Blacktoast(activity, "black", G.handler);
		ShowNotification.shownotification(activity, "One", "first", new Intent(), R.drawable.ic_launcher);
		new ShowNotification2().createNotification(activity, "Two", "second", R.drawable.ic_launcher, null,
				PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
		device.settle();
		// toasts() reads the text inside custom toast views, so styled toasts are compared by
		// their text, in the order shown.
		assertEquals(List.of("blue", "red", "black"), device.toasts());
		assertEquals(2, shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().size());
	}

	@Test
	public void notificationCancelledByItsIdAndTagGoes() throws Exception {
		ShowNotification2 notification = new ShowNotification2();
		int id = notification.createNotification(activity, "Two", "second", R.drawable.ic_launcher, null,
				PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
		// Cancelling uses the id that createNotification returned, together with the class's TAG.
		notification.cancelNotification(id, ShowNotification2.TAG);
		assertTrue(shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
	}
}
