package com.rentatra.freeapp0c58eb;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentatra.adabters.NavListAdabter;
import com.rentatra.models.BgService;
import com.rentatra.models.NavItems;
import com.rentatra.myclass.G;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.lorlerel.downloadmanager.DownloadRequest;
import com.lorlerel.downloadmanager.OnDownloadCompleteListener;
import com.lorlerel.floatingbutton.AddFloatingActionButton;
import com.lorlerel.okhttpnetwork.ApiCall;
import com.lorlerel.okhttpnetwork.CookieStore;
import com.lorlerel.popular.GetFileName;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

import okhttp3.OkHttpClient;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ActivityMain extends ActivityEnhanced implements
		android.view.View.OnClickListener {
	/**
	 * Static and assigned in set() from the bundled icon font, which runs before onCreate labels
	 * the menu slots with it.
	 */
	public static Typeface typeface;
	WebView webView_main;
	RelativeLayout Relative_banner, drawerPane, profile_box;
	LinearLayout layoutup_main, Linear_status, Linear_banner, Linear_banner2;
	ImageView img_visible_banner_main, img_invisible_banner_main, img_banner_main;
	private AddFloatingActionButton btnfab_main;
	/**
	 * url holds the address most recently requested in the WebView; UrlExistTask reads it back
	 * when its check finishes. The update click also writes the download address into it.
	 */
	String urlnotvalid, menu_settings, menu_upgread, url, fixmenu, updatetext,
			verifyurl, dialogtitle, dialogmessage;
	TextView imgmenuup1_main, imgmenuup2_main, imgmenuup3_main,
			imgmenuup4_main, imgmenuup5_main, imgmenuup6_main, imgmenudn1_main,
			imgmenudn2_main, imgmenudn3_main, imgmenudn4_main, imgfixmenu_main,
			tvscreeninfo, txtadsdesc_main, txtflowus_main, imgmenuref_main,imgupdateapp_main,imgpayment_main;
	/**
	 * header gets the six top-row URLs (G.appmenu indices 0 to 5) and footer the four bottom-row
	 * URLs (indices 6 to 9). Both are filled in set() only when a server menu is present.
	 */
	private ArrayList<String> header, footer;
	private OkHttpClient client;
	private Context context = this;
	/**
	 * Download-progress dialog built once in set() from dialog_download. showdownload shows it,
	 * updatedownload fills it, and it is dismissed when a download completes or fails and after a
	 * page check in GetStringFromUrl.
	 */
	Dialog dialog;
	private String[] update;
	/**
	 * progressloadurl is replaced on each loadwebpage call and dismissed when the page finishes,
	 * on an SSL error, on a malformed URL or after a failed fetch. progresspay is shown by the
	 * payment click and dismissed in checkdata.
	 */
	ProgressDialog progressloadurl,progresspay;
	/**
	 * s1 to s6 capture the final top-row labels and s7 to s10 the bottom-row labels; s12 is the
	 * fixed-menu label. s1 and s2 stay empty when the fallback header takes over the first two
	 * slots, so those two clicks do nothing then.
	 */
	String s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, response;
	ActionBarDrawerToggle actionBarDrawerToggle;
	DrawerLayout drawerLayout;
	List<NavItems> listNavItems;
	ListView lvNav;
	
	
	/**
	 * lastimg (pre-incremented from -1) picks the user-ad image and curimg the matching text and
	 * link; the two advance together. admcount indexes the admin ads.
	 */
	int curimg = 0, lastimg = -1, count = 0, admcount = 0;
	Handler handler;
	/**
	 * heightnew is the banner height after scaling the bitmap to the screen width.
	 */
	float heightnew, widthbitmap, heightbitmap;
	/**
	 * Link opened when the banner is tapped; showads overwrites it each time a new ad is shown.
	 */
	String imgclick = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// set() must run before anything below, because it binds every view used here and creates
		// the typeface.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		set();
		
		// Runs again each time onCreate runs, including the refresh click; the same request code
		// and FLAG_UPDATE_CURRENT make it reuse one PendingIntent, so the repeating alarm is
		// replaced rather than duplicated.
		alarm();

		
		// These end up holding, for each of the eleven slots, the name of a string resource whose
		// text is the slot's icon glyph.
		String menuPic1,menuPic2,menuPic3,menuPic4,menuPic5,menuPic6,menuPic7,menuPic8,menuPic9,menuPic10,menuPic11;
		// With no server menu, the icon names come from the menupicN string resources; otherwise
		// they come from G.appmenu, which must then hold at least eleven entries (indices 0 to
		// 10).
		if (G.appdata.getMenu() == null || G.appdata.getMenu().equals("") || G.appdata.getMenu().equals("null")) {
			String s = getResources().getString(R.string.menupic1);
			// A slot is hidden when its resource text is empty or the literal "null".
			if (s == null | s.equals("") | s.equals("null")) {
				imgmenuup1_main.setVisibility(View.GONE);
			}
			s = getResources().getString(R.string.menupic2);
			if (s == null | s.equals("") | s.equals("null")) {
				imgmenuup2_main.setVisibility(View.GONE);
			}
			s = getResources().getString(R.string.menupic3);
			if (s == null | s.equals("") | s.equals("null")) {
				imgmenuup3_main.setVisibility(View.GONE);
			}
			s = getResources().getString(R.string.menupic4);
			if (s == null | s.equals("") | s.equals("null")) {
				imgmenuup4_main.setVisibility(View.GONE);
			}
			s = getResources().getString(R.string.menupic5);
			if (s == null | s.equals("") | s.equals("null")) {
				imgmenuup5_main.setVisibility(View.GONE);
			}
			s = getResources().getString(R.string.menupic6);
			if (s == null | s.equals("") | s.equals("null")) {
				imgmenuup6_main.setVisibility(View.GONE);
			}

			s = getResources().getString(R.string.menupic7);
			if (s == null | s.equals("") | s.equals("null")) {
				imgmenudn1_main.setVisibility(View.GONE);
			}
			s = getResources().getString(R.string.menupic8);
			if (s == null | s.equals("") | s.equals("null")) {
				imgmenudn2_main.setVisibility(View.GONE);
			}
			s = getResources().getString(R.string.menupic9);
			if (s == null | s.equals("") | s.equals("null")) {
				imgmenudn3_main.setVisibility(View.GONE);
			}
			s = getResources().getString(R.string.menupic10);
			if (s == null | s.equals("") | s.equals("null")) {
				imgmenudn4_main.setVisibility(View.GONE);
			}

			s = getResources().getString(R.string.fixmenu);
			if (s == null | s.equals("") | s.equals("null")) {
				imgfixmenu_main.setVisibility(View.GONE);
				btnfab_main.setVisibility(View.GONE);
			}
			// These look up the same menupicN resources by name, so the values read below equal
			// the strings checked above.
			int menuPicNameId1 = G.resources.getIdentifier("menupic1", "string",
					G.packagename);
			int menuPicNameId2 = G.resources.getIdentifier("menupic2", "string",
					G.packagename);
			int menuPicNameId3 = G.resources.getIdentifier("menupic3", "string",
					G.packagename);
			int menuPicNameId4 = G.resources.getIdentifier("menupic4", "string",
					G.packagename);
			int menuPicNameId5 = G.resources.getIdentifier("menupic5", "string",
					G.packagename);
			int menuPicNameId6 = G.resources.getIdentifier("menupic6", "string",
					G.packagename);

			int menuPicNameId7 = G.resources.getIdentifier("menupic7", "string",
					G.packagename);
			int menuPicNameId8 = G.resources.getIdentifier("menupic8", "string",
					G.packagename);
			int menuPicNameId9 = G.resources.getIdentifier("menupic9", "string",
					G.packagename);
			int menuPicNameId10 = G.resources.getIdentifier("menupic10", "string",
					G.packagename);

			int menuPicNameId11 = G.resources.getIdentifier("menupic11", "string",
					G.packagename);

			menuPic1 = getResources().getString(menuPicNameId1);
			menuPic2 = getResources().getString(menuPicNameId2);
			menuPic3 = getResources().getString(menuPicNameId3);
			menuPic4 = getResources().getString(menuPicNameId4);
			menuPic5 = getResources().getString(menuPicNameId5);
			menuPic6 = getResources().getString(menuPicNameId6);
			menuPic7 = getResources().getString(menuPicNameId7);
			menuPic8 = getResources().getString(menuPicNameId8);
			menuPic9 = getResources().getString(menuPicNameId9);
			menuPic10 = getResources().getString(menuPicNameId10);
			menuPic11 = getResources().getString(menuPicNameId11);

		} else {
			// Server branch: each entry's menuicon names a string resource, and a blank or "null"
			// value hides the matching slot.
			menuPic1 = G.appmenu.get(0).getMenuicon();
			if (menuPic1 == null | menuPic1.equals("") | menuPic1.equals("null")) {
				imgmenuup1_main.setVisibility(View.GONE);
			}
			menuPic2 = G.appmenu.get(1).getMenuicon();
			if (menuPic2 == null | menuPic2.equals("") | menuPic2.equals("null")) {
				imgmenuup2_main.setVisibility(View.GONE);
			}
			menuPic3 = G.appmenu.get(2).getMenuicon();
			if (menuPic3 == null | menuPic3.equals("") | menuPic3.equals("null")) {
				imgmenuup3_main.setVisibility(View.GONE);
			}
			menuPic4 = G.appmenu.get(3).getMenuicon();
			if (menuPic4 == null | menuPic4.equals("") | menuPic4.equals("null")) {
				imgmenuup4_main.setVisibility(View.GONE);
			}
			menuPic5 = G.appmenu.get(4).getMenuicon();
			if (menuPic5 == null | menuPic5.equals("") | menuPic5.equals("null")) {
				imgmenuup5_main.setVisibility(View.GONE);
			}
			menuPic6 = G.appmenu.get(5).getMenuicon();
			if (menuPic6 == null | menuPic6.equals("") | menuPic6.equals("null")) {
				imgmenuup6_main.setVisibility(View.GONE);
			}

			menuPic7 = G.appmenu.get(6).getMenuicon();
			if (menuPic7 == null | menuPic7.equals("") | menuPic7.equals("null")) {
				imgmenudn1_main.setVisibility(View.GONE);
			}
			menuPic8 = G.appmenu.get(7).getMenuicon();
			if (menuPic8 == null | menuPic8.equals("") | menuPic8.equals("null")) {
				imgmenudn2_main.setVisibility(View.GONE);
			}
			menuPic9 = G.appmenu.get(8).getMenuicon();
			if (menuPic9 == null | menuPic9.equals("") | menuPic9.equals("null")) {
				imgmenudn3_main.setVisibility(View.GONE);
			}
			menuPic10 = G.appmenu.get(9).getMenuicon();
			if (menuPic10 == null | menuPic10.equals("")
					| menuPic10.equals("null")) {
				imgmenudn4_main.setVisibility(View.GONE);
			}

			menuPic11 = G.appmenu.get(10).getMenuicon();
			if (menuPic11 == null | menuPic11.equals("")
					| menuPic11.equals("null")) {
				imgfixmenu_main.setVisibility(View.GONE);
				btnfab_main.setVisibility(View.GONE);
			}

		}

		// getIdentifier returns 0 when no string resource has that name, and getString then throws
		// Resources.NotFoundException. Each try below catches it, so that slot keeps its layout
		// text.
		int menuTextId1 = G.resources.getIdentifier(menuPic1, "string",
				G.packagename);
		int menuTextId2 = G.resources.getIdentifier(menuPic2, "string",
				G.packagename);
		int menuTextId3 = G.resources.getIdentifier(menuPic3, "string",
				G.packagename);
		int menuTextId4 = G.resources.getIdentifier(menuPic4, "string",
				G.packagename);
		int menuTextId5 = G.resources.getIdentifier(menuPic5, "string",
				G.packagename);
		int menuTextId6 = G.resources.getIdentifier(menuPic6, "string",
				G.packagename);

		int menuTextId7 = G.resources.getIdentifier(menuPic7, "string",
				G.packagename);
		int menuTextId8 = G.resources.getIdentifier(menuPic8, "string",
				G.packagename);
		int menuTextId9 = G.resources.getIdentifier(menuPic9, "string",
				G.packagename);
		int menuTextId10 = G.resources.getIdentifier(menuPic10, "string",
				G.packagename);

		int menuTextId11 = G.resources.getIdentifier(menuPic11, "string",
				G.packagename);
		// Each slot has its own try block, so a missing resource for one slot does not stop the
		// others from being labeled.
		try {
			String menuText1 = getResources().getString(menuTextId1);
			// The whole top row is also hidden when G.menuupactive is "0", whatever the labels
			// hold.
			if (menuText1 == null | menuText1.equals("")
					| menuText1.equals("null") | G.menuupactive.equals("0")) {
				imgmenuup1_main.setVisibility(View.GONE);
			} else {
				imgmenuup1_main.setText(menuText1);
				imgmenuup1_main.setTypeface(typeface);
			}
		} catch (Resources.NotFoundException e) {
			Log.i(G.APP_LOG, "NotFoundException");
		}
		try {
			String menuText2 = getResources().getString(menuTextId2);
			if (menuText2 == null | menuText2.equals("")
					| menuText2.equals("null") | G.menuupactive.equals("0")) {
				imgmenuup2_main.setVisibility(View.GONE);
			} else {
				imgmenuup2_main.setText(menuText2);
				imgmenuup2_main.setTypeface(typeface);
			}
		} catch (Resources.NotFoundException e) {
			Log.i(G.APP_LOG, "NotFoundException");
		}
		try {
			String menuText3 = getResources().getString(menuTextId3);
			if (menuText3 == null | menuText3.equals("")
					| menuText3.equals("null") | G.menuupactive.equals("0")) {
				imgmenuup3_main.setVisibility(View.GONE);
			} else {
				imgmenuup3_main.setText(menuText3);
				imgmenuup3_main.setTypeface(typeface);
			}
		} catch (Resources.NotFoundException e) {
			Log.i(G.APP_LOG, "NotFoundException");
		}
		try {
			String menuText4 = getResources().getString(menuTextId4);
			if (menuText4 == null | menuText4.equals("")
					| menuText4.equals("null") | G.menuupactive.equals("0")) {
				imgmenuup4_main.setVisibility(View.GONE);
			} else {
				imgmenuup4_main.setText(menuText4);
				imgmenuup4_main.setTypeface(typeface);
			}
		} catch (Resources.NotFoundException e) {
			Log.i(G.APP_LOG, "NotFoundException");
		}
		try {
			String menuText5 = getResources().getString(menuTextId5);
			if (menuText5 == null | menuText5.equals("")
					| menuText5.equals("null") | G.menuupactive.equals("0")) {
				imgmenuup5_main.setVisibility(View.GONE);
			} else {
				imgmenuup5_main.setText(menuText5);
				imgmenuup5_main.setTypeface(typeface);
			}
		} catch (Resources.NotFoundException e) {
			Log.i(G.APP_LOG, "NotFoundException");
		}
		try {
			String menuText6 = getResources().getString(menuTextId6);
			if (menuText6 == null | menuText6.equals("")
					| menuText6.equals("null") | G.menuupactive.equals("0")) {
				imgmenuup6_main.setVisibility(View.GONE);
			} else {
				imgmenuup6_main.setText(menuText6);
				imgmenuup6_main.setTypeface(typeface);
			}
		} catch (Resources.NotFoundException e) {
			Log.i(G.APP_LOG, "NotFoundException");
		}

		try {
			String menuText7 = getResources().getString(menuTextId7);
			// Bottom-row slots use G.menudnactive in the same way that the top row uses
			// G.menuupactive.
			if (menuText7 == null | menuText7.equals("")
					| menuText7.equals("null") | G.menudnactive.equals("0")) {
				imgmenudn1_main.setVisibility(View.GONE);
			} else {
				imgmenudn1_main.setText(menuText7);
				imgmenudn1_main.setTypeface(typeface);
			}
		} catch (Resources.NotFoundException e) {
			Log.i(G.APP_LOG, "NotFoundException");
		}
		try {
			String menuText8 = getResources().getString(menuTextId8);
			if (menuText8 == null | menuText8.equals("")
					| menuText8.equals("null") | G.menudnactive.equals("0")) {
				imgmenudn2_main.setVisibility(View.GONE);
			} else {
				imgmenudn2_main.setText(menuText8);
				imgmenudn2_main.setTypeface(typeface);
			}
		} catch (Resources.NotFoundException e) {
			Log.i(G.APP_LOG, "NotFoundException");
		}
		try {
			String menuText9 = getResources().getString(menuTextId9);
			if (menuText9 == null | menuText9.equals("")
					| menuText9.equals("null") | G.menudnactive.equals("0")) {
				imgmenudn3_main.setVisibility(View.GONE);
			} else {
				imgmenudn3_main.setText(menuText9);
				imgmenudn3_main.setTypeface(typeface);
			}
		} catch (Resources.NotFoundException e) {
			Log.i(G.APP_LOG, "NotFoundException");
		}
		try {
			String menuText10 = getResources().getString(menuTextId10);
			if (menuText10 == null | menuText10.equals("")
					| menuText10.equals("null") | G.menudnactive.equals("0")) {
				imgmenudn4_main.setVisibility(View.GONE);
			} else {
				imgmenudn4_main.setText(menuText10);
				imgmenudn4_main.setTypeface(typeface);
			}
		} catch (Resources.NotFoundException e) {
			Log.i(G.APP_LOG, "NotFoundException");
		}
		// The fixed-menu label is set without an emptiness check here; the check on its final text
		// comes after, using s12.
		try {
			String menuText11 = getResources().getString(menuTextId11);
			imgfixmenu_main.setText(menuText11);
			imgfixmenu_main.setTypeface(typeface);
		} catch (Resources.NotFoundException e) {
			Log.i(G.APP_LOG, "NotFoundException");
		}
		// Reading the labels back from the views gives each slot's final text; a slot whose text
		// was never set still has its layout text.
		s1 = imgmenuup1_main.getText().toString();
		s2 = imgmenuup2_main.getText().toString();
		s3 = imgmenuup3_main.getText().toString();
		s4 = imgmenuup4_main.getText().toString();
		s5 = imgmenuup5_main.getText().toString();
		s6 = imgmenuup6_main.getText().toString();
		// When all six top labels are blank, slots 3 to 6 are hidden and slots 1 and 2 show the
		// earth glyph and the app name at 24sp. s1 and s2 were captured before this change, so
		// they stay blank and the clicks on those two slots do nothing.
		if (((s1 == null | s1.equals("")) | (s1.equals("null")))
				& (s2 == null | s2.equals("") | s2.equals("null"))
				& (s3 == null | s3.equals("") | s3.equals("null"))
				& (s4 == null | s4.equals("") | s4.equals("null"))
				& (s5 == null | s5.equals("") | s5.equals("null"))
				& (s6 == null | s6.equals("") | s6.equals("null")))

		{
			imgmenuup3_main.setVisibility(View.GONE);
			imgmenuup4_main.setVisibility(View.GONE);
			imgmenuup5_main.setVisibility(View.GONE);
			imgmenuup6_main.setVisibility(View.GONE);

			String appicon = getResources().getString(R.string.im_earth);
			imgmenuup1_main.setText(appicon);
			imgmenuup1_main.setTypeface(typeface);
			imgmenuup1_main.setVisibility(View.VISIBLE);

			String appname = getResources().getString(R.string.app_name);
			imgmenuup2_main.setText(appname);
			imgmenuup2_main.setTextSize(24);
			imgmenuup2_main.setPadding(2, 6, 2, 2);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			imgmenuup2_main.setLayoutParams(params);
			imgmenuup2_main.setVisibility(View.VISIBLE);

		}
		

		s7 = imgmenudn1_main.getText().toString();
		s8 = imgmenudn2_main.getText().toString();
		s9 = imgmenudn3_main.getText().toString();
		s10 = imgmenudn4_main.getText().toString();
		s11 = txtflowus_main.getText().toString();
		// The bottom status bar is hidden only when all four bottom labels and the follow-us text
		// are blank.
		if (((s7 == null | s7.equals("")) | (s7.equals("null")))
				& (s8 == null | s8.equals("") | s8.equals("null"))
				& (s9 == null | s9.equals("") | s9.equals("null"))
				& (s10 == null | s10.equals("") | s10.equals("null"))
				& (s11 == null | s11.equals("") | s11.equals("null"))) {
			 Linear_status.setVisibility(View.GONE);
		}

		s12 = imgfixmenu_main.getText().toString();
		if (s12 == null | s12.equals("") | s12.equals("null")) {
			imgfixmenu_main.setVisibility(View.GONE);
			btnfab_main.setVisibility(View.GONE);
		}

		if (G.siteurl != null && !G.siteurl.startsWith("http://")
				&& !G.siteurl.startsWith("https://")) {
			G.siteurl = "http://" + G.siteurl;
		}

		if (G.siteurl == null || G.siteurl.equals("")
				|| G.siteurl.equals("null")) {
			G.toast.Blacktoast(ActivityMain.this, "" + urlnotvalid, G.handler);
			G.siteurl = "http://appmaker.example";
			
			loadwebpage(G.siteurl);
		} else {
			// Uses Android's WEB_URL pattern and requires the whole string to match. A failed
			// match shows the invalid-URL toast and loads the fallback address.
			if (Patterns.WEB_URL.matcher(G.siteurl).matches()) {
				url = G.siteurl;
				loadwebpage(url);
			} else {
				G.toast.Blacktoast(ActivityMain.this, "" + urlnotvalid, G.handler);
				G.siteurl = "http://appmaker.example";
				
				loadwebpage(G.siteurl);
			}
		}

		// Normalizes a blank or "null" follow-us text to an empty string before showing it.
		if (G.menuflowus == null | G.menuflowus.equals("")
				| G.menuflowus.equals("null")) {
			G.menuflowus = "";
		}
		txtflowus_main.setText(G.menuflowus);

		// Every tappable view shares this activity's onClick, which dispatches on the view id.
		imgmenuup1_main.setOnClickListener(this);
		imgmenuup2_main.setOnClickListener(this);
		imgmenuup3_main.setOnClickListener(this);
		imgmenuup4_main.setOnClickListener(this);
		imgmenuup5_main.setOnClickListener(this);
		imgmenuup6_main.setOnClickListener(this);
		
		imgmenuref_main.setOnClickListener(this);
		imgupdateapp_main.setOnClickListener(this);
		imgpayment_main.setOnClickListener(this);

		imgmenudn1_main.setOnClickListener(this);
		imgmenudn2_main.setOnClickListener(this);
		imgmenudn3_main.setOnClickListener(this);
		imgmenudn4_main.setOnClickListener(this);

		imgfixmenu_main.setOnClickListener(this);

		img_banner_main.setOnClickListener(this);

		img_invisible_banner_main.setOnClickListener(this);
		img_visible_banner_main.setOnClickListener(this);
		btnfab_main.setOnClickListener(this);

		// The runnable shows one ad and then reposts itself after G.DelayTime ms. If showads
		// throws, the repost is skipped and the rotation stops until onCreate runs again.
		handler = new Handler();
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try {
					showads();
					handler.postDelayed(this, G.DelayTime);
				} catch (Exception e) {
					Log.e(G.APP_LOG, "Exception");
				}
			}
		};
		handler.post(runnable);

	}

	@Override
	protected void onDestroy() {
		// Drops the pending ad runnable from this activity's own handler so that the loop does not
		// outlive the activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void alarm() {
	
		// Start BgService in 10 seconds and repeat it every G.bgservicetime ms
		
		Calendar calendar = Calendar.getInstance();
		
		// Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls update one PendingIntent
		// that targets BgService.
		PendingIntent pi = PendingIntent.getService(
				context, 0, new Intent(context, BgService.class),
				PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
	    // RTC_WAKEUP compares the trigger with wall-clock time and can wake the device.
	    // setRepeating with an existing PendingIntent replaces the earlier alarm.
	    am.setRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis() + 10000, G.bgservicetime, pi);

	}

	
	
	/**
	 * Shows one ad per call and advances. Ads mode "0" hides both banners, "1" cycles G.adminads,
	 * and any other value cycles G.userads. At the end of a list the index resets and the method
	 * calls itself once to show the first ad again; an empty list ends it without that call.
	 */
	private void showads() {
		if (G.appdata.getAds().equals("0")) {
			Linear_banner.setVisibility(View.GONE);
			Linear_banner2.setVisibility(View.GONE);
		} else {
        if (G.appdata.getAds().equals("1")) {
				
					// With three admin ads, calls show 0, 1 and 2. The fourth call finds admcount
					// == 3, resets it to 0, recurses to show ad 0 and leaves admcount at 1.
					if (admcount < G.adminads.size()) {
						
						// Scales the bitmap to the screen width and keeps its aspect ratio, e.g.
						// 600x100 on a 1080 px screen gives (100/600)*1080 = 180 px. The floats
						// keep the ratio from being truncated to zero.
						Target target = new Target() {
							@Override
							public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
								widthbitmap = bitmap.getWidth();
								heightbitmap = bitmap.getHeight();
								img_banner_main.setImageBitmap(bitmap);
								heightnew = (heightbitmap / widthbitmap) * width;
								RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
										width, (int) heightnew);
								img_banner_main.setLayoutParams(parms);
							}
							@Override
							public void onPrepareLoad(Drawable placeHolderDrawable) {
							}
							@Override
							public void onBitmapFailed(Drawable errorDrawable) {

							}
						};
						
						String imgurl = G.adminads.get(admcount).getAdsimageurl().toString();
						
						// GIF addresses go through Ion (loadgif); all other images go through
						// Picasso with the resizing target above. The GIF path keeps the view's
						// existing layout size.
						if(imgurl.endsWith(".gif")) {
							loadgif(imgurl);

						}
						else
						{
						    // Picasso holds a Target only weakly, so storing it as the view's tag
						    // keeps it alive until the bitmap arrives.
						    img_banner_main.setTag(target);
						    Picasso.with(context).load(imgurl).placeholder(R.drawable.ads).error(R.drawable.ads)
								.into(target);
						

						}
						
					    // Text and link are read at the same index as the image, before admcount
					    // moves on.
					    txtadsdesc_main.setText(G.adminads.get(admcount).getAdstext().toString());
					    imgclick = G.adminads.get(admcount).getAdslink().toString();
					    admcount++;
					} else {
						admcount = 0;
						if (G.adminads.size() > 0) {
							showads();
						}
					}
					
		} else
		{
			try {
				// Starting from lastimg = -1 and curimg = 0, the first call shows image 0 with
				// text 0 and leaves both counters pointing past ad 0.
				lastimg++;
				if (lastimg < G.userads.size()) {
					Picasso.with(context)
							.load(G.userads.get(lastimg).getAdsimageurl()).placeholder(R.drawable.ads).error(R.drawable.ads)
							.into(img_banner_main);
					txtadsdesc_main.setText(G.userads.get(curimg).getAdstext());
					imgclick = G.userads.get(curimg).getAdslink();
					curimg++;
				} else {
					curimg = 0;
					lastimg = -1;
					if (G.userads.size() > 0) {
						showads();
					}
				}
			} catch (NumberFormatException |NullPointerException | StackOverflowError e) {
				Log.e(G.APP_LOG,
						"NumberFormatException | NullPointerException | StackOverflowError 1000");
			}
		}
		}

	}

	private void loadgif(String imgurl) {
		 // Ion shows the ads placeholder while loading and on error, in the same way as the
		 // Picasso path.
		 Ion.with(context)
	        .load(imgurl)
	        .withBitmap()
	        .placeholder(R.drawable.ads)
	        .error(R.drawable.ads)
	        .intoImageView(img_banner_main);
		
	}

	/**
	 * Fills the drawer list with six fixed entries, selects and titles the first, and closes the
	 * drawer. A tap toasts the title, sets it as the activity title and checks that row. lvNav,
	 * drawerLayout and drawerPane must be bound before this runs.
	 */
	private void shownavmenu() {
		listNavItems = new ArrayList<>();
		listNavItems.add(new NavItems("Home", "Home page", R.drawable.home));
		listNavItems.add(new NavItems("Top News", "News page", R.drawable.home));
		listNavItems
				.add(new NavItems("Profile", "edit accont", R.drawable.home));
		listNavItems.add(new NavItems("Gallery", "Gallery", R.drawable.home));
		listNavItems.add(new NavItems("Invitation", "Invitation & info",
				R.drawable.home));
		listNavItems.add(new NavItems("Help", "Help & About", R.drawable.home));

		NavListAdabter navListAdabter = new NavListAdabter(ActivityMain.this,
				R.layout.item_nav_list, listNavItems);

		lvNav.setAdapter(navListAdabter);
		
		setTitle(listNavItems.get(0).getTitle());
		lvNav.setItemChecked(0, true);
		drawerLayout.closeDrawer(drawerPane);
		lvNav.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				G.toast.Blacktoast(ActivityMain.this,
						"" + listNavItems.get(position).getTitle().toString(),G.handler);
				setTitle(listNavItems.get(position).getTitle());
				lvNav.setItemChecked(position, true);
				drawerLayout.closeDrawer(drawerPane);

			}
		});

		// Opening or closing the drawer invalidates the options menu so that it is rebuilt for the
		// new drawer state.
		actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.string.drawer_opened, R.string.drawer_closed) {

			@Override
			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu();

				super.onDrawerOpened(drawerView);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				invalidateOptionsMenu();

				super.onDrawerClosed(drawerView);
			}

		};
		drawerLayout.setDrawerListener(actionBarDrawerToggle);

	}

	private void set() throws IndexOutOfBoundsException {
		layoutup_main = (LinearLayout) findViewById(R.id.layoutup_main);
		Linear_banner = (LinearLayout) findViewById(R.id.Linear_banner);

		Linear_status = (LinearLayout) findViewById(R.id.Linear_status);

		webView_main = (WebView) findViewById(R.id.webView_main);
		tvscreeninfo = (TextView) findViewById(R.id.tvscreeninfo);
		txtadsdesc_main = (TextView) findViewById(R.id.txtadsdesc_main);
		img_banner_main = (ImageView) findViewById(R.id.img_banner_main);

		// Fills width and height from the display metrics; the banner resizing in showads reads
		// width.
		getdeviceinfo();
		
		dialog = new Dialog(this);
		// requestFeature must come before setContentView, or the window rejects the call.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View view = G.inflater.inflate(R.layout.dialog_download, null);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		
		header = new ArrayList<String>();
		footer = new ArrayList<String>();

		imgmenuup1_main = (TextView) findViewById(R.id.imgmenuup1_main);
		imgmenuup2_main = (TextView) findViewById(R.id.imgmenuup2_main);
		imgmenuup3_main = (TextView) findViewById(R.id.imgmenuup3_main);
		imgmenuup4_main = (TextView) findViewById(R.id.imgmenuup4_main);
		imgmenuup5_main = (TextView) findViewById(R.id.imgmenuup5_main);
		imgmenuup6_main = (TextView) findViewById(R.id.imgmenuup6_main);
		imgfixmenu_main = (TextView) findViewById(R.id.imgfixmenu_main);
		imgmenudn1_main = (TextView) findViewById(R.id.imgmenudn1_main);
		imgmenudn2_main = (TextView) findViewById(R.id.imgmenudn2_main);
		imgmenudn3_main = (TextView) findViewById(R.id.imgmenudn3_main);
		imgmenudn4_main = (TextView) findViewById(R.id.imgmenudn4_main);
		imgpayment_main= (TextView) findViewById(R.id.imgpayment_main);
		imgupdateapp_main= (TextView) findViewById(R.id.imgupdateapp_main);
		imgmenuref_main = (TextView) findViewById(R.id.imgmenuref_main);
		txtflowus_main = (TextView) findViewById(R.id.txtflowus_main);
		btnfab_main = (AddFloatingActionButton) findViewById(R.id.btnfab_main);

		// Clearing first means that running set() again through the refresh click does not append
		// a second copy of the URLs.
		header.clear();
		footer.clear();
		// "" + turns a null menuurl into the string "null", which the click handlers treat as no
		// address. Any exception, such as a menu with fewer than eleven entries, is logged and
		// leaves the lists partly filled.
		try {
			if (G.appdata.getMenu() == null | G.appdata.getMenu().equals("null") | G.appdata.getMenu().equals("")) {
				Linear_status.setVisibility(View.GONE);
			} else{
			for (int i = 0; i < 6; i++) {
				header.add("" + G.appmenu.get(i).getMenuurl());
			}
			for (int i = 0; i < 4; i++) {
				footer.add("" + G.appmenu.get(i + 6).getMenuurl());
			}

			fixmenu = "" + G.appmenu.get(10).getMenuurl();
		}

		} catch (Exception e) {
			Log.e(G.APP_LOG,"Exception");
		}

		
		// Without a server color, only the banner background is set from G.bancolor. Otherwise
		// every label takes G.menutextcolor and the top and bottom bars take G.menubackcolor.
		// Color.parseColor throws IllegalArgumentException for an unknown format.
		if (G.appdata.getColor()  == null |G.appdata.getColor() .equals("null") | G.appdata.getColor() .equals("")) {
			Linear_banner.setBackgroundColor(Color.parseColor(G.bancolor));
		}
		
		else
		{

	        imgmenuup1_main.setTextColor(Color.parseColor(G.menutextcolor));
			imgmenuup2_main.setTextColor(Color.parseColor(G.menutextcolor));
			imgmenuup3_main.setTextColor(Color.parseColor(G.menutextcolor));
			imgmenuup4_main.setTextColor(Color.parseColor(G.menutextcolor));
			imgmenuup5_main.setTextColor(Color.parseColor(G.menutextcolor));
			imgmenuup6_main.setTextColor(Color.parseColor(G.menutextcolor));

	        imgmenudn1_main.setTextColor(Color.parseColor(G.menutextcolor));
			imgmenudn2_main.setTextColor(Color.parseColor(G.menutextcolor));
			imgmenudn3_main.setTextColor(Color.parseColor(G.menutextcolor));
			imgmenudn4_main.setTextColor(Color.parseColor(G.menutextcolor));
			
			imgmenuref_main.setTextColor(Color.parseColor(G.menutextcolor));
			
			txtadsdesc_main.setTextColor(Color.parseColor(G.menutextcolor));
			
			txtflowus_main.setTextColor(Color.parseColor(G.menutextcolor));
			
			imgupdateapp_main.setTextColor(Color.parseColor(G.menutextcolor));
			imgpayment_main.setTextColor(Color.parseColor(G.menutextcolor));
			
			layoutup_main.setBackgroundColor(Color.parseColor(G.menubackcolor));
			Linear_status.setBackgroundColor(Color.parseColor(G.menubackcolor));
			// Puts an alpha byte after the hash, e.g. "#336699" becomes "#BB336699", so the banner
			// background is the menu color at alpha 0xBB out of 0xFF.
			G.bancolor  = G.menubackcolor.replace("#", "#BB");
			
			Linear_banner.setBackgroundColor(Color.parseColor(G.bancolor));
			
		}
		
		
		urlnotvalid = getResources().getString(R.string.urlnotvalid);
		img_visible_banner_main = (ImageView) findViewById(R.id.img_visible_banner_main);
		img_invisible_banner_main = (ImageView) findViewById(R.id.img_invisible_banner_main);
		menu_settings = getResources().getString(R.string.action_settings);
		Relative_banner = (RelativeLayout) findViewById(R.id.Relative_banner);
		layoutup_main = (LinearLayout) findViewById(R.id.layoutup_main);
		Linear_status = (LinearLayout) findViewById(R.id.Linear_status);
		Linear_banner = (LinearLayout) findViewById(R.id.Linear_banner);
		Linear_banner2 = (LinearLayout) findViewById(R.id.Linear_banner2);
		dialogmessage = getResources().getString(R.string.dialogmessage);
		dialogtitle = getResources().getString(R.string.dialogtitle);

		// The banner container starts hidden. The visible and invisible toggle images later swap
		// between Relative_banner and Linear_banner.
		Linear_banner.setVisibility(View.GONE);

		// The labels hold glyph strings that are drawn as icons only in this font.
		typeface = Typeface.createFromAsset(getAssets(), "Icomoon.ttf");
		String strref = getResources().getString(R.string.im_spinner11);
		imgmenuref_main.setText(strref);
		imgmenuref_main.setTypeface(typeface);
		
		String updateapp = getResources().getString(R.string.im_android);
		imgupdateapp_main.setText(updateapp);
		imgupdateapp_main.setTypeface(typeface);
		
		String paymentapp = getResources().getString(R.string.im_paypal);
		imgpayment_main.setText(paymentapp);
		imgpayment_main.setTypeface(typeface);
		
		
		
		try {
			PackageManager manager = G.context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(
					G.context.getPackageName(), 0);
			
			
			// versionName must parse as a plain number. For example, "1.2" against a server value
			// of 1.3 shows the update button, while "1.2.1" throws NumberFormatException and the
			// catch hides it.
			Double version = Double.parseDouble(info.versionName);
			
			Double site  = (double) G.appdata.getUpdate(); 
			
		    
			
				if (site  <=  version) {
					imgupdateapp_main.setVisibility(View.GONE);
				} else if(site > version) {
					
					imgupdateapp_main.setVisibility(View.VISIBLE);
				}
			
		
		} catch (Exception e) {
			imgupdateapp_main.setVisibility(View.GONE);

		}
		
		// An empty ads setting also hides both banners here, while showads hides them only for
		// "0".
		if (G.appdata.getAds().equals("0") | G.appdata.getAds().equals(""))
		{
			Linear_banner.setVisibility(View.GONE);
			Linear_banner2.setVisibility(View.GONE);
		}
		
		// Without a payment status, the payment button is hidden.
		if (G.paystatus  == null |G.paystatus  .equals("") | G.paystatus.equals("null")) 
	    {
			
		    imgpayment_main.setVisibility(View.GONE);
	    }

	}

	
	@SuppressLint("SetJavaScriptEnabled")
	private void loadwebpage(String _url) {
		final String urladdress = _url;    
		// Settings, the client and the load are posted to G.handler so that they run there even
		// when this method is called from a WebView error callback.
		G.handler.post(new Runnable() {
			public void run() {
				// Each call shows a new progress dialog and stores it in progressloadurl, the
				// field that the callbacks below dismiss.
				progressloadurl = ProgressDialog.show(ActivityMain.this, dialogtitle, dialogmessage);
				WebSettings settings = webView_main.getSettings();
				settings.setJavaScriptEnabled(true);
				settings.setBuiltInZoomControls(true);
				settings.setDomStorageEnabled(true);
				settings.setUseWideViewPort(true);
				settings.setLoadWithOverviewMode(true);
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
					// On API 21 and later, an https page may load http sub-resources.
					settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
				}
				webView_main.clearView();

				webView_main.measure(100, 100);
				webView_main.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

				webView_main.setWebChromeClient(new WebChromeClient());
				webView_main.setWebViewClient(new WebViewClient() {
					// A tapped link loads straight into the same WebView, without the address
					// check below. The parameter name hides the outer urladdress.
					public boolean shouldOverrideUrlLoading(WebView view,
												String urladdress) {
						view.loadUrl(urladdress);
						return false;
					}
					@Override
					public void onPageFinished(WebView view, String urladdress) {
						boolean progressIsExist = progressloadurl != null;
						boolean progressIsShow = progressloadurl.isShowing();
						if (progressIsExist & progressIsShow) {
							progressloadurl.dismiss();
						}
					}
					@Override
					public void onReceivedError(WebView view, int errorCode,
							String description, String failingUrl) {
						String homepage = G.appdata.getSiteurl().replace(
								"https", "http");
						loadwebpage(homepage);
					}
					@Override
					public void onReceivedSslError(WebView view,
							SslErrorHandler handler, SslError error) {
						@SuppressWarnings("unused")
						SslCertificate cert = error.getCertificate();
						handler.cancel();
						boolean progressIsExist = progressloadurl != null;
						boolean progressIsShow = progressloadurl.isShowing();
						if (progressIsExist & progressIsShow) {
							progressloadurl.dismiss();
						}
					}

				});

				String s = urladdress;
				boolean isfile = false;
				if (s.contains("appmaker.example") | s.endsWith(".pdf")
						| s.endsWith(".doc") | s.endsWith(".docx")
						| s.endsWith(".ppt") | s.endsWith(".pptx")
						| s.endsWith(".xls") | s.endsWith(".xlsx")
						| s.endsWith(".mp3") | s.endsWith(".mp4")
						| s.endsWith(".mkv") | s.endsWith(".zip")
						| s.endsWith(".rar") | s.endsWith(".txt")
						| s.endsWith(".png") | s.endsWith(".jpg")
						| s.endsWith(".gif")) {
					isfile = true;
				} else {
					if (G.validurl.length() > 0) {
						// An interior empty segment, as in "a;;b", matches every address because
						// contains("") is true.
						String[] validUrls = G.validurl.split(";");
						for (int p = 0; p < validUrls.length; p++) {
							if (s.contains(validUrls[p])) {
								isfile = true;
							}
						}
					}
				}
				if (isfile) {
					webView_main.loadUrl(urladdress);
				} else {
					url = urladdress;
					verifyurl = urladdress;
					try {
						URL url = new URL(verifyurl);
						verifyurl = "http://" + url.getHost();
						verifyurl = verifyurl + "/rentatra.html";
						urlexist(verifyurl);
					} catch (MalformedURLException e) {
						Log.e(G.APP_LOG, "MalformedURLException");
						boolean progressIsExist = progressloadurl != null;
						boolean progressIsShow = progressloadurl.isShowing();
						if (progressIsExist & progressIsShow) {
							progressloadurl.dismiss();
						}
						G.toast.Blacktoast(ActivityMain.this, G.urlnotvalid, G.handler);
					}
				}
			}
		});

	}

	/**
	 * Builds the dialog on G.currentActivity and shows updatetext. Update dismisses it and calls
	 * updateapp with the captured address; Cancel only dismisses it. The local dialog hides the
	 * download-dialog field.
	 */
	private void showupdatedialog(final String url) {
		final Dialog dialog = new Dialog(G.currentActivity);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_update);
		dialog.setCancelable(false);

		Button btnupdate_dialogupdate = (Button) dialog
				.findViewById(R.id.btnupdate_dialogupdate);
		Button btncancle_dialogupdate = (Button) dialog
				.findViewById(R.id.btncancle_dialogupdate);
		TextView newversiontext = (TextView) dialog
				.findViewById(R.id.new_version);
		newversiontext.setText("" + updatetext);

		btnupdate_dialogupdate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				updateapp(url);
			}
		});

		btncancle_dialogupdate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	protected void updateapp(String url) {

		// Deletes the plain files in G.DIR_UPDATE so that only the new download remains. Any
		// exception, including a null listing, is logged and the download still starts.
		try {
			File dir = new File(G.DIR_UPDATE);
			if (dir.isDirectory()) {
				String[] children = dir.list();
				for (int i = 0; i < children.length; i++) {
					new File(dir, children[i]).delete();
				}
			}
		} 
		
		catch(Exception e)
		{
			Log.i(G.APP_LOG,"no file found");
		}

		    // Only error codes -1 and -2 are handled, with a dismiss and a red toast; any other
		    // code is ignored and leaves the dialog open.
		    OnDownloadCompleteListener listener = new OnDownloadCompleteListener() {
			   @Override
			   public void onDownloadFail(int error) {
		     	switch (error) {
					case -1:
						dialog.dismiss();
						G.toast.Redtoast(ActivityMain.this,G.servererror,G.handler);
						Log.i(G.APP_LOG, "onDownloadFail IOException");
						break;
					case -2:
						dialog.dismiss();
						G.toast.Redtoast(ActivityMain.this,G.servererror,G.handler);
						Log.i(G.APP_LOG, "onDownloadFail MalformedURLException");
						break;
				}
		  }

			   
		  @Override
		  public void onDownloadComplete(int downloadedSize, int totalSize,
		   int percent, String downloadPath,String filepath) {
		
         // The completion callback also carries progress. When downloadedSize equals totalSize the
         // file is done; otherwise, e.g. 2,500,000 of 5,000,000 bytes at 50, the dialog shows
         // "50%" and both sizes.
         if(downloadedSize == totalSize)
         {
        	 // Only files ending in ".apk" are handed to the installer, but the dialog closes for
        	 // any finished file.
        	 if(filepath.endsWith(".apk"))
        	 {
        		insttalapk(filepath);
        	 }
        	 dialog.dismiss();
         }
         else
         {
          updatedownload(downloadedSize,totalSize,percent);
         }
		
		  
		  }
		  
		  
};

String fileurl = url;
String dirname = G.DIR_UPDATE;
// The file keeps the name taken from the download address and is written into G.DIR_UPDATE.
// Callbacks are delivered through G.handler.
String filename = GetFileName.getFileName(fileurl);
new DownloadRequest()
	       .downloadPath(fileurl)
	       .filepath(dirname+"/"+filename)
	       .listener(listener)
	       .handler(G.handler)
	       .download();
// Opens the progress dialog after the request starts; later callbacks update and close it.
showdownload();

}


/**
 * Installs only a file that exists and is signed with the same signatures as this app. A
 * mismatched file is deleted and a red toast is shown. Otherwise the package installer is opened
 * with a file Uri in a new task, and any exception is printed.
 */
private void insttalapk(String filepath) {
	try {
		File file = new File(filepath);
		if (file.exists()) {
			if (!hasInstalledSignature(filepath)) {
				file.delete();
				G.toast.Redtoast(ActivityMain.this, G.servererror, G.handler);
				return;
			}

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(filepath)),
					"application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}

	} catch (Exception e) {
		e.printStackTrace();
	}

}

/**
 * Returns false for an unsigned or unparsable archive or an unknown package. Otherwise
 * Arrays.equals compares the archive's and the installed app's signature arrays, which must match
 * in length and order.
 */
private boolean hasInstalledSignature(String filepath) {
	try {
		PackageManager manager = getPackageManager();
		PackageInfo archive = manager.getPackageArchiveInfo(filepath,
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0) {
			return false;
		}
		PackageInfo installed = manager.getPackageInfo(getPackageName(),
				PackageManager.GET_SIGNATURES);
		return installed.signatures != null
				&& Arrays.equals(archive.signatures, installed.signatures);
	} catch (PackageManager.NameNotFoundException e) {
		return false;
	}
}

protected void showdownload() {
	dialog.show();
}

protected void updatedownload(int downloadedSize, int totalSize, int percent) {
	// The views are looked up each time because they belong to the dialog, not to the activity
	// layout.
	TextView txtsize_dialogdownload = (TextView) dialog.findViewById(R.id.txtsize_dialogdownload);
	ProgressBar progress_dialogdownload = (ProgressBar) dialog.findViewById(R.id.progress_dialogdownload);
	txtsize_dialogdownload
			.setText(percent + "% " + convertByteToMB(downloadedSize) + "/"
					+ convertByteToMB(totalSize));
	progress_dialogdownload.setProgress(percent);
}

private void openurl(String url) {
	if (!url.startsWith("http://") && !url.startsWith("https://")) {
		url = "http://" + url;

	}

	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	startActivity(browserIntent);
}

@Override
public void onClick(View v) {
	switch (v.getId()) {
	// Stops the current ad loop first, because the onCreate call that follows starts a new one;
	// without the stop, two loops would rotate ads. onCreate(null) also sets the layout again,
	// rebinds views, reschedules the alarm and reloads the page.
	case R.id.imgmenuref_main:
			handler.removeCallbacksAndMessages(null);
			onCreate(null);
	                break;
	case R.id.imgupdateapp_main:
	try {
		update = G.appdata.getUpdateurl().split("##");
		url = update[0];
		updatetext = update[1];
		showupdatedialog(url);
		
		} catch (Exception e) {
		Log.i(G.APP_LOG, "no file imgupdate Exception");
		}
	                break;
	case R.id.imgpayment_main:
		try {
			// G.payiscomplate is reset before the lookup, so a failed lookup still opens the pay
			// list with the value 0.
			G.payiscomplate=0;
			progresspay = ProgressDialog.show(ActivityMain.this, dialogtitle, dialogmessage);
			getjson();
			
		} catch (Exception e) {
			Log.i(G.APP_LOG, "Exception");
			boolean progressIsExist = progresspay != null;
			boolean progressIsShow = progresspay.isShowing();
			if (progressIsExist & progressIsShow) {
				progresspay.dismiss();
			}
		}
		
                 break;
	case R.id.imgmenuup6_main:
		// Top slots 3 to 6 load their header URL in the WebView, skipping blank or "null" values,
		// and toast the menu text only when a server menu exists.
		url = "" + header.get(5);
		if (url == null | url.equals("") | url.equals("null")) {
		} else {
			loadwebpage(url);
			boolean menunull = G.appdata.getMenu() == null;
			if (G.appdata.getMenu().equals("null") | menunull
					| G.appdata.getMenu().equals("")) {
			} else {
				G.toast.Blacktoast(ActivityMain.this,
						"" + G.appmenu.get(5).getMenutext(),G.handler);
			}
		}
		break;
	case R.id.imgmenuup5_main:
		url = "" + header.get(4);
		if (url == null | url.equals("") | url.equals("null")) {
		} else {
			loadwebpage(url);
			boolean menunull = G.appdata.getMenu() == null;
			if (G.appdata.getMenu().equals("null") | menunull
					| G.appdata.getMenu().equals("")) {
			} else {
				G.toast.Blacktoast(ActivityMain.this,
						"" + G.appmenu.get(4).getMenutext(),G.handler);
			}
		}
		break;
	case R.id.imgmenuup4_main:
		url = "" + header.get(3);
		if (url == null | url.equals("") | url.equals("null")) {
		} else {
			loadwebpage(url);
			boolean menunull = G.appdata.getMenu() == null;
			if (G.appdata.getMenu().equals("null") | menunull
					| G.appdata.getMenu().equals("")) {
			} else {
				G.toast.Blacktoast(ActivityMain.this,
						"" + G.appmenu.get(3).getMenutext(),G.handler);
			}
		}
		break;
	case R.id.imgmenuup3_main:
		url = "" + header.get(2);
		if (url == null | url.equals("") | url.equals("null")) {
		} else {
			loadwebpage(url);
			boolean menunull = G.appdata.getMenu() == null;
			if (G.appdata.getMenu().equals("null") | menunull
					| G.appdata.getMenu().equals("")) {
			} else {
				G.toast.Blacktoast(ActivityMain.this,
						"" + G.appmenu.get(2).getMenutext(),G.handler);
			}
		}
		break;
	case R.id.imgmenuup2_main:
		// Slots 1 and 2 are also gated on s2 and s1, which are blank when these slots show the
		// fallback icon and app name.
		if (s2 == null | s2.equals("") | s2.equals("null")) {
		} else {
			url = "" + header.get(1);
			if (url == null | url.equals("") | url.equals("null")) {
			} else {
				loadwebpage(url);
				boolean menunull = G.appdata.getMenu() == null;
				if (G.appdata.getMenu().equals("null") | menunull
						| G.appdata.getMenu().equals("")) {
				} else {
					G.toast.Blacktoast(ActivityMain.this,
							"" + G.appmenu.get(1).getMenutext(),G.handler);
				}
			}
		}
		break;
	case R.id.imgmenuup1_main:
		if (s1 == null | s1.equals("") | s1.equals("null")) {
		} else {
			url = "" + header.get(0);
			if (url == null | url.equals("") | url.equals("null")) {
			} else {
				loadwebpage(url);
				boolean menunull = G.appdata.getMenu() == null;
				if (G.appdata.getMenu().equals("null") | menunull
						| G.appdata.getMenu().equals("")) {
				} else {
					// Slot 1 toasts the loaded address instead of the menu text.
					G.toast.Blacktoast(ActivityMain.this, "url: " + url,G.handler);
				}
			}
		}
		break;


	case R.id.img_banner_main:
		openurl(imgclick);
		break;
	// The two banner toggles show one of Relative_banner and Linear_banner and hide the other.
	case R.id.img_invisible_banner_main:
		Relative_banner.setVisibility(View.GONE);
		Linear_banner.setVisibility(View.VISIBLE);
		break;
	case R.id.img_visible_banner_main:
		Relative_banner.setVisibility(View.VISIBLE);
		Linear_banner.setVisibility(View.GONE);
		break;
	case R.id.btnfab_main:
		url = "" + fixmenu;
		if (url == null | url.equals("") | url.equals("null")) {
		} else {
			loadwebpage(url);
			boolean menunull = G.appdata.getMenu() == null;
			if (G.appdata.getMenu().equals("null") | menunull
					| G.appdata.getMenu().equals("")) {
			} else {
				G.toast.Blacktoast(ActivityMain.this,
						"" + G.appmenu.get(10).getMenutext(),G.handler);
			}
		}
		break;
	case R.id.imgfixmenu_main:
		url = "" + fixmenu;
		if (url == null | url.equals("") | url.equals("null")) {
		} else {
			loadwebpage(url);
			boolean menunull = G.appdata.getMenu() == null;
			if (G.appdata.getMenu().equals("null") | menunull
					| G.appdata.getMenu().equals("")) {
			} else {
				G.toast.Blacktoast(ActivityMain.this,
						"" + G.appmenu.get(10).getMenutext(),G.handler);
			}
		}
		break;

	case R.id.imgmenudn1_main:
		// Bottom slots open their footer URL in an outside app through openurl rather than in the
		// WebView, after the optional toast.
		url = "" + footer.get(0);
		if (url == null | url.equals("") | url.equals("null")) {
		} else {
			boolean menunull = G.appdata.getMenu() == null;
			if (G.appdata.getMenu().equals("null") | menunull
					| G.appdata.getMenu().equals("")) {
			} else {
				G.toast.Blacktoast(ActivityMain.this,
						"" + G.appmenu.get(6).getMenutext(),G.handler);
			}
			openurl(url);

		}
		break;
	case R.id.imgmenudn2_main:
		url = "" + footer.get(1);
		if (url == null | url.equals("") | url.equals("null")) {
		} else {
			boolean menunull = G.appdata.getMenu() == null;
			if (G.appdata.getMenu().equals("null") | menunull
					| G.appdata.getMenu().equals("")) {
			} else {
				G.toast.Blacktoast(ActivityMain.this,
						"" + G.appmenu.get(7).getMenutext(),G.handler);
			}
			openurl(url);

		}
		break;
	case R.id.imgmenudn3_main:
		url = "" + footer.get(2);
		if (url == null | url.equals("") | url.equals("null")) {
		} else {
			boolean menunull = G.appdata.getMenu() == null;
			if (G.appdata.getMenu().equals("null") | menunull
					| G.appdata.getMenu().equals("")) {
			} else {
				G.toast.Blacktoast(ActivityMain.this,
						"" + G.appmenu.get(8).getMenutext(),G.handler);
			}
			openurl(url);

		}
		break;
	case R.id.imgmenudn4_main:
		url = "" + footer.get(3);
		if (url == null | url.equals("") | url.equals("null")) {
		} else {
			boolean menunull = G.appdata.getMenu() == null;
			if (G.appdata.getMenu().equals("null") | menunull
					| G.appdata.getMenu().equals("")) {
			} else {
				G.toast.Blacktoast(ActivityMain.this,
						"" + G.appmenu.get(9).getMenutext(),G.handler);
			}
			openurl(url);
		}
		break;


	default:
		break;
	}
}

private void getjson() {
	// Builds a device code by joining the device ID, Bluetooth address and MAC address. The MAC is
	// the wlan0 address, or the eth0 address when the helper returns "0" for wlan0.
	TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	G.imei = G.getDeviceID(tManager);
	G.bluet = G.getBluetoothAddress();
	String macwifi = G.getMACAddress("wlan0");
	String macethernet = G.getMACAddress("eth0");
	
	if (macwifi.equals("0")) {
		G.mac = macethernet;
	} else {
		G.mac = macwifi;
	}
	G.dvcode = G.imei+G.bluet+G.mac;
	
	// Queries the payment table for rows matching this device code and this package, adding the
	// token as a query parameter.
	String servercheckURL = G.apiaddress + "/" + G.tblpayname + "?filter[]=device_code,eq," + G.dvcode
			+"&filter[]=main_package,eq,"+G.appdata.getPackagename()+"&tokenkey="+G.token;
	// 60 s connect, write and read timeouts and a cookie store. checkServer reads this client, so
	// it must be built first.
	client = new OkHttpClient.Builder()
			.connectTimeout(60, TimeUnit.SECONDS)
			.writeTimeout(60, TimeUnit.SECONDS)
			.readTimeout(60, TimeUnit.SECONDS)
			.cookieJar(new CookieStore()).build();
	checkServer(servercheckURL);
}

private void checkServer(String url) {
	// Runs the GET off the main thread. ApiCall returns "-1" or "-2" as error strings, which are
	// only logged. A "Status" of "Error" shows a toast and finishes the activity. Otherwise column
	// 0 of the first record becomes G.payid and column 7 becomes G.payiscomplate before checkdata
	// runs.
	new AsyncTask<String, Void, Void>() {
		@Override
		@SuppressLint("NewApi")
		protected Void doInBackground(String... params) {
			try {
				response = ApiCall.GET(client, params[0]);
				if (response.equals("-1")) {
					Log.e(G.APP_LOG, "IOException");
				} else if (response.equals("-2")) {
					Log.e(G.APP_LOG, "MalformedURLException");
				} else {
					try {
						JSONObject json = new JSONObject(response);
						if (json.has("Status")) {
							if (json.getString("Status").equalsIgnoreCase("Error")) {
								G.toast.Blacktoast(ActivityMain.this, G.secure + " 1", G.handler);
								finish();
							}
						} else {
							JSONArray records = json.getJSONObject(G.tblpayname).getJSONArray("records");
							JSONArray ds = records.getJSONArray(0);
							G.payid =ds.getInt(0);
			
							G.payiscomplate =ds.getInt(7);
							checkdata();
						}
					} catch (NumberFormatException | NullPointerException | JSONException e) {
						checkdata();
					}
				}
			} catch (IOException e) {
				checkdata();
			}
			return null;
		}

	}.execute(url);
}

/**
 * progresspay must already exist, which the payment click guarantees before getjson runs.
 */
protected void checkdata() {
	
		if (progresspay.isShowing())
			progresspay.dismiss();
		Intent intent = new Intent(ActivityMain.this, ActivityPaylist.class);
		startActivity(intent);
	
}
/**
 * Reads the pixel size of the screen from G.context, not from this activity.
 */
private void getdeviceinfo() {
	DisplayMetrics displayMetrics = G.context.getResources()
			.getDisplayMetrics();
	width = displayMetrics.widthPixels;
	height = displayMetrics.heightPixels;
	
}

/**
 * Starts the HEAD check of the host-root file; its result decides between loading the page and
 * fetching it for the marker.
 */
public void urlexist(String url) {
	UrlExistTask task = new UrlExistTask();
	task.execute(url);
}
public void readfile(String url) {
	new GetStringFromUrl().execute(url);
}

/**
 * Sends a HEAD request with a 5 s connect timeout and counts only a 200 response as present.
 * setFollowRedirects is static, so disabling it affects every HttpURLConnection in the process,
 * and a redirect counts as absent.
 */
private class UrlExistTask extends AsyncTask<String, Void, Boolean> {
	String u;

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected Boolean doInBackground(String... params) {
		Boolean ok = false;
		try {
			u = params[0];
			HttpURLConnection.setFollowRedirects(false);
			HttpURLConnection urlConnection = (HttpURLConnection) new URL(u)
					.openConnection();
			urlConnection.setConnectTimeout(5 * 1000);
			urlConnection.setRequestMethod("HEAD");
			ok = (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK);
			urlConnection.disconnect();

		} catch (Exception e) {

			// Failures are reported on G.handler because doInBackground does not run on the UI
			// thread, and the result stays false.
			G.handler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(ActivityMain.this, "Exception exist!",
							Toast.LENGTH_SHORT).show();
				}
			});

			e.printStackTrace();
		}
		return ok;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result == true) {

			Toast.makeText(ActivityMain.this, "File exist!",
					Toast.LENGTH_SHORT).show();
			webView_main.loadUrl(url);
		} else {
			Toast.makeText(ActivityMain.this, "File does not exist!",
					Toast.LENGTH_SHORT).show();
			readfile(url);

		}
	}

}

/**
 * Fetches a page with the Apache client and buffers the whole body into one string, adding "\n"
 * after each line. Any exception gives null.
 */
private class GetStringFromUrl extends AsyncTask<String, Void, String> {
	String u1;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected String doInBackground(String... params) {
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(params[0]);
			u1 = params[0];
			HttpResponse response = httpClient.execute(httpGet);
			HttpEntity entity = response.getEntity();
			BufferedHttpEntity buf = new BufferedHttpEntity(entity);
			InputStream is = buf.getContent();

			BufferedReader r = new BufferedReader(new InputStreamReader(is));

			StringBuilder total = new StringBuilder();
			String line;
			while ((line = r.readLine()) != null) {
				total.append(line + "\n");
			}
			r.close();
			httpClient.getConnectionManager().shutdown();

			return total.toString();

		} catch (Exception e) {
			Log.e(G.APP_LOG, "Error url is: " + e.toString());
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result == null) {
			webView_main.loadUrl("file:///android_asset/notactive.html");
			G.toast.Blacktoast(ActivityMain.this, G.urlnotactive, G.handler);
			dialog.dismiss();
			boolean progressIsExist = progressloadurl != null;
			boolean progressIsShow = progressloadurl.isShowing();
			if (progressIsExist & progressIsShow) {
				progressloadurl.dismiss();
			}

		} else {
			G.metadata = parsehtml(result);
			if (G.metadata.equals("0")) {
				webView_main.loadUrl("file:///android_asset/notactive.html");
				G.toast.Blacktoast(ActivityMain.this, G.urlnotactive, G.handler);
			} else {

				webView_main.loadUrl(u1);
			}
		}

		// Closing the download dialog has no effect when it isn't showing.
		dialog.dismiss();

	}
}


/**
 * Scans every meta tag, and the last one whose name equals the fixed marker name wins; e.g.
 * content="abc" returns "abc". With no such tag, or on any exception such as a marker without
 * content, the result is "0", which callers treat as inactive.
 */
public String parsehtml(String htmlText) {
	String url = "0";
	try {
		Source source = new Source(htmlText);
		List<Element> elements = source.getAllElements("meta");
		for (Element element : elements) {
			String id = element.getAttributeValue("name");
			if (id != null && id.equals("rentatra")) {
				url = element.getAttributeValue("content").toString();
			}
		}
	} catch (Exception e) {
		url = "0";
	}
	return url;
}

}
