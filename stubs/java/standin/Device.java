package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the phone, on Robolectric: runs the app as Android would (the application, then
 * the launcher activity and each activity that the app starts, with its intent), lets the main
 * looper, the app's threads and the clock run, gives the battery state, fires the scheduled
 * alarm, and shows what a user would see. Used by the start (Start) and the tests.
 */
public class Device {
	public final StandInServer server;
	public final Application app = RuntimeEnvironment.getApplication();
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/** The intents that the app sent to other apps (the browser, the installer). */
	public final List<Intent> sent = new ArrayList<Intent>();
	private int toastsShown, sentShown, notificationsShown;

	public Device(File data) throws IOException {
		server = StandInServer.start(data);
		// The battery stays at 80 of 100 unless a test broadcasts another level; a real device's
		// level changes on its own.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
	}

	/** Opens the app from its launcher entry and lets it settle; returns the activity on top. */
	public Activity launch() throws Exception {
		open();
		settle();
		return top();
	}

	/** Opens the app from its launcher entry, as the home screen does. */
	public void open() throws Exception {
		start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** The activity on top, or null when the app has closed. */
	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** The dialog on top of the app, or null. */
	public Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Context owner = shown.get(i).getContext();
			while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
				owner = ((ContextWrapper) owner).getBaseContext();
			}
			if (shown.get(i).isShowing() && owner == top()) {
				return shown.get(i);
			}
		}
		return null;
	}

	/** Runs about twelve seconds of device time, in frames, following the activities the app starts and ends. */
	public void settle() throws Exception {
		// Each settle moves the clock 60 × 200 ms = 12 s in fixed steps, whatever real time
		// passes.
		for (int frame = 0; frame < 60; frame++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			follow();
			draw();
		}
	}

	/** Taps a view by its id name, in the dialog on top first; NAME#N taps the Nth row (from 0) of a list. */
	public void tap(String name) throws Exception {
		String[] part = name.split("#");
		View view = find(part[0]);
		if (part.length > 1) {
			AdapterView<?> list = (AdapterView<?>) view;
			int position = Integer.parseInt(part[1]);
			View row = list.getChildAt(position - list.getFirstVisiblePosition());
			if (row.hasOnClickListeners()) {
				row.performClick();
			} else {
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
			}
		} else {
			view.performClick();
		}
		settle();
	}

	/** Types text into a field by its id name. */
	public void type(String name, String text) throws Exception {
		((TextView) find(name)).setText(text);
		settle();
	}

	/** Presses back: to the dialog on top when one shows, else to the activity. */
	public void back() throws Exception {
		Dialog dialog = dialog();
		if (dialog != null) {
			dialog.onBackPressed();
		} else {
			top().onBackPressed();
		}
		settle();
	}

	/** Fires the alarm that the app scheduled and starts the service that it names, as Android does. */
	public void alarm() throws Exception {
		// The next scheduled alarm fires at once, whatever its trigger time; AlarmManager would
		// wait for that time.
		shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().operation.send();
		Intent intent = shadowOf(app).getNextStartedService();
		Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
		Robolectric.buildService(service, intent).create().startCommand(0, 1);
		settle();
	}

	/** The texts of the toasts shown since the start. */
	public List<String> toasts() {
		List<String> texts = new ArrayList<String>();
		for (Toast toast : shadowOf(app).getShownToasts()) {
			texts.add(toast.getView() == null ? String.valueOf((Object) ReflectionHelpers.getField(shadowOf(toast), "text")) : texts(toast.getView()));
		}
		return texts;
	}

	/** What the screen shows now, and what the app did since the last call. */
	public String screen() {
		StringBuilder out = new StringBuilder();
		Activity activity = top();
		out.append("== ").append(activity == null ? "(app closed)" : activity.getClass().getSimpleName()).append('\n');
		Dialog dialog = dialog();
		if (dialog != null) {
			out.append("dialog ").append(dialog.getClass().getSimpleName()).append(":\n");
			views(dialog.getWindow().getDecorView(), "  ", out);
		}
		if (activity != null) {
			views(activity.getWindow().getDecorView(), "", out);
		}
		List<String> toasts = toasts();
		for (; toastsShown < toasts.size(); toastsShown++) {
			out.append("toast: ").append(toasts.get(toastsShown)).append('\n');
		}
		for (; sentShown < sent.size(); sentShown++) {
			out.append("sent: ").append(sent.get(sentShown).toUri(0)).append('\n');
		}
		List<Notification> notifications = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
		for (; notificationsShown < notifications.size(); notificationsShown++) {
			Notification n = notifications.get(notificationsShown);
			out.append("notification: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE))
					.append(" / ").append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
		}
		for (String request : server.takeLog()) {
			out.append("stand-in: ").append(request).append('\n');
		}
		return out.toString();
	}

	/** A view of the top dialog or, failing that, of the top activity, by its id name. */
	public View find(String name) {
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		Dialog dialog = dialog();
		View view = dialog == null ? null : dialog.findViewById(id);
		if (view == null && top() != null) {
			view = top().findViewById(id);
		}
		if (view == null) {
			throw new IllegalArgumentException("no view " + name + " on the screen");
		}
		return view;
	}

	private void start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (previous != null) {
			previous.pause();
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
		stack.add(controller);
		controller.setup();
		if (previous != null) {
			previous.stop();
		}
	}

	/** Draws the screen as a frame does, which is when some images (Ion's) start loading. */
	private void draw() {
		View decor = top() == null ? null : top().getWindow().getDecorView();
		if (decor != null && decor.getWidth() > 0 && decor.getHeight() > 0) {
			decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
		}
	}

	private void follow() throws Exception {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
			ComponentName component = intent.getComponent();
			if (component != null && component.getPackageName().equals(app.getPackageName())) {
				start(intent);
			} else {
				// Intents for other packages are only recorded; Android would start the matching
				// app.
				sent.add(intent);
			}
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> controller = stack.get(i);
			if (controller.get().isFinishing()) {
				boolean wasTop = i == stack.size() - 1;
				if (wasTop) {
					controller.pause().stop();
				}
				controller.destroy();
				stack.remove(i);
				if (wasTop && !stack.isEmpty()) {
					stack.get(stack.size() - 1).restart().resume();
				}
			}
		}
	}

	private void views(View view, String indent, StringBuilder out) {
		String name = view.getId() > 0x7f000000 ? view.getResources().getResourceEntryName(view.getId()) : null;
		String shown = view.isShown() ? "" : " (hidden)";
		if (name != null && view.getBackground() instanceof ColorDrawable) {
			shown = String.format(" bg=#%08X", ((ColorDrawable) view.getBackground()).getColor()) + shown;
		}
		if (name != null && view instanceof TextView) {
			shown = String.format(" color=#%08X", ((TextView) view).getCurrentTextColor()) + shown;
		}
		if (view instanceof WebView) {
			out.append(indent).append(name).append(": ").append(shadowOf((WebView) view).getLastLoadedUrl()).append(shown).append('\n');
		} else if (view instanceof TextView && (name != null || ((TextView) view).length() > 0)) {
			out.append(indent).append(name == null ? "" : name + ": ").append('"').append(((TextView) view).getText()).append('"').append(shown).append('\n');
		} else if (view instanceof ImageView && name != null) {
			out.append(indent).append(name).append(": image").append(shown).append('\n');
		} else if (name != null) {
			out.append(indent).append(name).append(shown).append('\n');
		}
		if (view instanceof ViewGroup && !(view instanceof WebView)) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				views(group.getChildAt(i), name == null ? indent : indent + "  ", out);
			}
		}
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder text = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				text.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return text.toString();
	}
}
