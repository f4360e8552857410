/*
 * Runs as a started Android service that checks a remote table for this package's record and posts
 * remote notifications that have not been shown yet. It only does this when the battery is at
 * least 30%, a network is connected, and the record's credit level (tarhid) is 3 or more with an
 * expiry date that has not passed. Control flows onStart → getjson → checkServer (background task)
 * → shownotification, which loads the seen ids and calls getapitime. getapitime then triggers
 * getnotification → checkNoti (another background task) → runnotification. State is shared through
 * instance fields such as client, response, tarhid, thisdate and days and through fields on G, and
 * dates are compared as day counts built by changedate.
 */
package com.rentatra.models;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.IBinder;
import android.util.Log;

import com.rentatra.freeapp.R;
import com.rentatra.freeapp0c58eb.ActivitySplashScreen;
import com.rentatra.myclass.G;
import com.rentatra.myclass.Notifi;
import com.lorlerel.customtoast.ShowToast;
import com.lorlerel.notification.ShowNotification2;
import com.lorlerel.okhttpnetwork.ApiCall;
import com.lorlerel.okhttpnetwork.CookieStore;
import com.lorlerel.popular.DiffDate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "ShowToast", "SimpleDateFormat" })
public class BgService extends Service {
	ShowToast toast;
	String packages;
	String api;
	String apiaddress;
	String tapi;
	String tapiaddress;
	String table;
	private OkHttpClient client;
	String response;
	ShowNotification2 notification2;
	String expire, credit;
	int id, tarhid, curtarhid, level, active;
	private boolean isConnected = false;
	Context context = this;
	private String apitime;
	// Starts as the sentinel "0", meaning no current date is known yet; getapitime fetches one
	// only while it is null, "null", empty or "0".
	String thisdate = "0";
	int curnoti = 0;
	// Today's date as a day count from changedate; stays -1 until getapitime succeeds, and
	// runnotification shows nothing while it is not positive.
	int days = -1;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
	}

	// Ids of notifications already recorded in the local settings, refilled by getdbnotification
	// from the first settings row.
	List<String> checkids;

	@Override
	public void onDestroy() {
	}

	@Override
	public void onStart(Intent intent, int startid) {
		// Below 30% battery or with no connected network the service stops at once; on the working
		// path stopSelf is left to checkServer's background task.
		float battery = getBatteryLevel();
		if (battery >= 30) {
			isConnected = isNetworkAvailable(G.context);
			if (isConnected) {
				getjson();
				return;
			}
		}
		stopSelf();
	}

	public float getBatteryLevel() {
		Intent batteryIntent = registerReceiver(null, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

		if (level == -1 || scale == -1) {
			// A missing extra counts as 50%, which passes the 30% threshold in onStart.
			return 50.0f;
		}

		// For example level 45 on scale 100 gives 45.0, and level 90 on scale 200 gives the same.
		return ((float) level / (float) scale) * 100.0f;
	}

	// network
	private static final String LOG_TAG = "CheckNetworkStatus";

	private boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			// Returns true as soon as any listed network reports CONNECTED, whatever its type.
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					// Checking Network is Available or not
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						// Network is available : true
						return true;
					}
				}
			}
		}
		Log.v(LOG_TAG, "You are not connected to Internet!");
		// Network is available : false
		return false;
	}

	private void getjson() {
		// this is the url where we store our table
		table = G.context.getResources().getString(R.string.tblname);
		packages = G.packagename;
		api = G.context.getResources().getString(R.string.apiaddress);
		// The query filters the table on this app's package name and passes the token; the client
		// gets 60-second connect, write and read timeouts and a cookie jar.
		apiaddress = api + "/" + table + "?filter=freeapp_package,eq,"
				+ packages + "&tokenkey=" + G.token;
		client = new OkHttpClient.Builder()
		.connectTimeout(60, TimeUnit.SECONDS)
		.writeTimeout(60, TimeUnit.SECONDS)
		.readTimeout(60, TimeUnit.SECONDS)
		.cookieJar(new CookieStore()).build();
		checkServer(apiaddress);
	}

	private void checkServer(String apiaddress) {
		new AsyncTask<String, Void, Void>() {
			@SuppressLint("NewApi")
			@Override
			protected Void doInBackground(String... params) {
				try {
					response = ApiCall.GET(client, params[0]);
					// The sentinel responses "-1" and "-2" are skipped without parsing, and the
					// service then stops.
					if (response.equals("-1")) {

					} else if (response.equals("-2")) {

					} else {
						JSONObject readings;
						readings = new JSONObject(response);
						// Status "Error" stops the service; any other Status value leaves tarhid
						// at whatever it held before.
						if (readings.has("Status")) {
							if (readings.getString("Status").equalsIgnoreCase(
									"Error")) {
								stopSelf();
								return null;
							}
						} else {
							// Only the first record is read: column 0 is the id, 13 the expiry and
							// 14 a semicolon-separated credit string whose first part becomes
							// tarhid, so "5;..." gives 5.
							JSONArray readings2 = readings.getJSONObject(
									G.tblname).getJSONArray("records")
									.getJSONArray(0);
							for (int i = 0; i < readings2.length(); i++) {
								id = readings2.getInt(0);
								expire = readings2.getString(13);
								credit = readings2.getString(14);
								String[] strings = credit.split(";");
								tarhid = Integer.valueOf(strings[0]);
								// A level of 3 or more drops to 1 when the expiry is blank or the
								// text "null", or when DiffDate gives a negative difference from
								// G.nowdate.
								if (tarhid >= 3) {
									if (expire == null | expire.equals("")
											| expire.equals("null")) {
										tarhid = 1;
									} else {
										String now_date = G.nowdate;
										String exp_date = expire;
										int diff = DiffDate
												.diffdateexplicense(now_date,
														exp_date,
														G.format_date);
										if (diff < 0) {
											tarhid = 1;
										}
									}
								}
							}
						}
						// shownotification runs on this background thread, so the synchronous time
						// request in getapitime stays off the main thread.
						if (tarhid >= 3) {
							shownotification();
						}
					}

				} catch (NumberFormatException | NullPointerException
						| JSONException | IOException e) {
					// Failures are only logged; the service still stops below.
					Log.e(G.APP_LOG,
							"NumberFormatException | NullPointerException 1");
				}

				stopSelf();
				return null;
			}
		}.execute(apiaddress);
	}

	private void shownotification() {
		getdbnotification();
		getapitime();
	}

	private void getdbnotification() {
		G.dbsettings.clear();
		G.dbsettings.addAll(G.dbHelper.getAllSettings());

		// Needs at least one settings row, whose notifications column is a comma-separated id
		// list; an empty string still splits into one empty entry.
		String sno = G.dbsettings.get(0).getNotifications();

		checkids = new ArrayList<String>();
		checkids.addAll(Arrays.asList(sno.split(",")));
	}

	private void getnotification() {
		// this is the url where we store our table
		table = G.context.getResources().getString(R.string.tblname);
		packages = G.packagename;
		api = G.context.getResources().getString(R.string.apiaddress);
		// Same query as getjson but limited to the freeapp_noti column; checkNoti later reads the
		// result under the table field set here.
		apiaddress = api + "/" + table + "?filter=freeapp_package,eq,"
				+ packages + "&columns=freeapp_noti&tokenkey=" + G.token;
		client = new OkHttpClient.Builder()
		.connectTimeout(60, TimeUnit.SECONDS)
		.writeTimeout(60, TimeUnit.SECONDS)
		.readTimeout(60, TimeUnit.SECONDS)
		.cookieJar(new CookieStore()).build();
		checkNoti(apiaddress);
	}

	private void checkNoti(String apiaddress) {
		new AsyncTask<String, Void, Void>() {

			@Override
			protected Void doInBackground(String... params) {
				try {
					response = "";
					response = ApiCall.GET(client, params[0]);
					if (response.equals("-1")) {
						Log.e(G.APP_LOG, "IOException ");
					} else if (response.equals("-2")) {
						Log.e(G.APP_LOG, "MalformedURLException");
					} else {
						try {
							// Cleared before parsing, so entries from an earlier run are never
							// mixed with new ones.
							G.noti.clear();
							JSONObject readings = new JSONObject(response);
							JSONArray array = readings.getJSONObject(table)
									.getJSONArray("records").getJSONArray(0);
							// The single cell holds the whole payload, e.g. "1;7##a;b;c;d;e" gives
							// the setting "1;7" and one notification.
							response = array.getString(0);
							// first part holds the settings, the following
							// parts (separated by ##) are the notifications
							String[] rsp = response.split("##");
							G.notisetting = rsp[0];
							for (int i = 1; i < rsp.length; i++) {
								// Each notification part needs at least five semicolon-separated
								// fields, passed in order to the Notifi constructor.
								String[] splitem = rsp[i].split(";");
								Notifi notifi = new Notifi(splitem[0],
										splitem[1], splitem[2], splitem[3],
										splitem[4]);
								G.noti.add(notifi);
							}
							// running notif after check time
							runnotification();
						} catch (NumberFormatException | NullPointerException
								| JSONException e) {
							Log.e(G.APP_LOG,
									"NumberFormatException | NullPointerException | JSONException 1");
						}
					}
				} catch (IOException e) {
					Log.e(G.APP_LOG,
							"NumberFormatException | NullPointerException | IOException 2");
				}

				return null;
			}
		}.execute(apiaddress);
	}

	private void getapitime() {
		// A known date is reused for this service instance's lifetime; only the sentinel values
		// cause a network request.
		if (thisdate == null | thisdate.equals("null") | thisdate.equals("")
				| thisdate.equals("0")) {
			// get time from api
			String apitimeurl = "http://timesource.example/now";
			client = new OkHttpClient.Builder()
			.connectTimeout(60, TimeUnit.SECONDS)
			.writeTimeout(60, TimeUnit.SECONDS)
			.readTimeout(60, TimeUnit.SECONDS)
					.cookieJar(new CookieStore()).build();
			try {
				// Runs synchronously on the caller's thread; only the text before "T" is kept, so
				// an ISO-style timestamp keeps just its date.
				response = ApiCall.GET(client, apitimeurl);
				apitime = response;
				apitime = apitime.split("T")[0];
				thisdate = apitime;
				if (thisdate == null | thisdate.equals("null")
						| thisdate.equals("") | thisdate.equals("0")) {

				} else {
					String strtoday = changedate(thisdate);
					if (strtoday == null || strtoday.equals("null")
					|| strtoday.equals("")
					|| strtoday.equals("0")) {
						// not a date: asked again on the next run
						thisdate = "0";
					} else {
						days = Integer.valueOf(strtoday);
						getnotification();
					}
				}

			} catch (Exception e) {
				// Any exception clears the cached date so the next call fetches again.
				thisdate = "0";
				Log.e(G.APP_LOG, "IOException | NullPointerException | JSONException 3");
				e.printStackTrace();
			}
		} else {
			String strtoday = changedate(thisdate);
			if (strtoday == null || strtoday.equals("null")
					|| strtoday.equals("")
					|| strtoday.equals("0")) {

			} else {
				days = Integer.valueOf(strtoday);
				getnotification();
			}
		}
	}

	// get time server
	private void checkTimeServer(String apiaddress) {
		// Two-step lookup: the first cell of the tbl_admin record is taken as a time URL, stored
		// in G.apitimeurl and fetched; the date part of that reply goes to G.apitime and thisdate.
		new AsyncTask<String, Void, Void>() {

			@Override
			protected Void doInBackground(String... params) {
				try {
					response = ApiCall.GET(client, params[0]);
					if (response.equals("-1")) {
						Log.i(G.APP_LOG, "IOException");
					} else if (response.equals("-2")) {
						Log.i(G.APP_LOG, "MalformedURLException");
					} else {
						try {
							JSONObject readings = new JSONObject(response);
							JSONArray array = readings.getJSONObject(
									"tbl_admin").getJSONArray("records")
									.getJSONArray(0);
							response = array.getString(0);
							G.apitimeurl = response;
							response = ApiCall.GET(client, G.apitimeurl);
							G.apitime = response;
							G.apitime = G.apitime.split("T")[0];
							thisdate = G.apitime;

						} catch (NumberFormatException | NullPointerException
								| JSONException e) {
							Log.e(G.APP_LOG,
									"NumberFormatException | NullPointerException | JSONException 4");
						}
					}

				} catch (IOException e) {
					Log.e(G.APP_LOG,
							"IOException | NullPointerException | JSONException 5");
				}
				return null;
			}
		}.execute(apiaddress);
	}

	private void runnotification() {
		try {
			// Showing needs a positive day count and a non-empty setting; a null setting throws
			// here and is logged by the catch below.
			boolean check = (days > 0) & (G.notisetting.length() > 0);
			if ((!(G.notisetting == null | G.notisetting.equals("null") | G.notisetting
					.equals("")))
					& (check)) {

				final String[] notiset = G.notisetting.split(";");
				// The first setting field is an on switch (only 1 shows anything); the second,
				// read below, is the maximum age in days.
				int x = Integer.valueOf(notiset[0]);
				if (x == 1) {
					if (G.noti.size() > 0) {
						for (int i = 0; i < G.noti.size(); i++) {
							// Seen ids are reloaded on every pass, so an id saved earlier in this
							// loop is skipped if it appears again.
							getdbnotification();
							boolean findid = false;
							for (int j = 0; j < checkids.size(); j++) {
								if (G.noti.get(i).getId()
										.equals("" + checkids.get(j))) {
									findid = true;
								}
							}
							if (!findid) {
								// An unseen id is appended and saved before the age check, so a
								// notification too old to show is still marked as seen and never
								// reconsidered.
								G.notiids = G.notiids + ","
										+ G.noti.get(i).getId();
								// store the shown notification ids in the local settings
								G.dbHelper.UpdateSettings(
										G.dbsettings.get(0).getId(),
										"notifications", G.notiids);

								// get notification date
								String strnotidate = G.noti.get(i).getDate()
										.toString();
								// change date to days
								String notidays = changedate(strnotidate);
								// calculate days
								int dt = days - Integer.valueOf(notidays);
								// compare with the valid days from the settings
								int validday = Integer.valueOf(notiset[1]);
								// Example: today 3715 and notification 3710 give dt 5, shown under
								// setting "1;7" but not under "1;3".
								if (dt <= validday) {
									notification2 = new ShowNotification2();
									// The current time as an int gives each PendingIntent its own
									// request code; tapping opens the splash screen.
									int requestID = (int) System
											.currentTimeMillis();
									Intent notificationIntent = new Intent(
											getApplicationContext(),
											ActivitySplashScreen.class);
									PendingIntent pendingIntent = PendingIntent
											.getActivity(BgService.this,
													requestID,
													notificationIntent,
													PendingIntent.FLAG_UPDATE_CURRENT);

									notification2
											.createNotification(
													context,
													G.noti.get(i).getTitlle(),
													G.noti.get(i).getMessage(),
													R.drawable.ic_launcher,
													null, pendingIntent);
								}
							}
						}

					}
				}

			}
		} catch (NumberFormatException | NullPointerException e) {
			// A non-numeric switch, age limit or notification date ends the whole pass here.
			Log.e(G.APP_LOG,
					"IOException | NullPointerException | JSONException 6");
		}
	}

	// converts a yyyy-mm-dd date into an approximate day count
	private String changedate(String date) {
		String mdays = null;
		try {
			Integer year=0,day=0,month=0;
			String strdate = date;
			String[] spr = strdate.split("-");
			year = Integer.valueOf(spr[0]);
			month = Integer.valueOf(spr[1]);
			day = Integer.valueOf(spr[2]);
			// Months count as 30 days and years as 365, so "10-2-5" gives 3650 + 60 + 5 = 3715; a
			// non-numeric part makes the method return null.
			int newdays = (year * 365) + (month * 30) + day;
			mdays = String.valueOf(newdays);
		} catch (NumberFormatException e) {
			Log.e(G.APP_LOG,
					"IOException | NullPointerException | JSONException 7");
		}
		return mdays;
	}

}
