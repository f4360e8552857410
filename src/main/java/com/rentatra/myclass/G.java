/*
 * Sets up process-wide state when the app starts and exposes it through static fields that any
 * class can read or change. onCreate caches the context, resources and localized strings, opens
 * the settings database once so its table exists, seeds a default row when the table is empty,
 * loads all rows into dbsettings, empties the cache directory and reads shared preferences. Static
 * helpers build a request token from a random number and a SHA-1 hash, read device identifiers
 * with "0" as the fallback, and hide the soft keyboard.
 */
package com.rentatra.myclass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.rentatra.freeapp.R;
import com.lorlerel.customtoast.ShowToast;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class G extends Application {
	public static final String columntitle="freeapp_package";
	public final static int DOWNLOAD_BUFFER_SIZE = 8192;
	/**
	 * Computed once when the class loads, before onCreate runs.
	 */
	public static final String DIR_SDCARD=Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Set only in onCreate when a folder number is stored in preferences; otherwise they stay
	 * null.
	 */
	public static String DIR_APP,DIR_IMAGES,DIR_UPDATE;
	public static final long DelayTime=7000;
	public static final Handler handler = new Handler();
	public static Context context;
	public static Resources resources;
	public static Activity currentActivity;
	public static Appdata appdata=new Appdata();
	public static ArrayList<String> adsimages=new ArrayList<String>();
	public static ArrayList<String> adsdesc=new ArrayList<String>();
	public static ArrayList<Notifi> noti1=new ArrayList<Notifi>();
	public static ArrayList<Ads> userads=new ArrayList<Ads>();
	public static ArrayList<Ads> adminads=new ArrayList<Ads>();
	public static ArrayList<Appmenu> appmenu=new ArrayList<Appmenu>();
	public static DatabaseHelper dbHelper;
	public static SQLiteDatabase database;
	public static ArrayList<Settings> dbsettings = new ArrayList<Settings>();
	public static ArrayList<Notifi> noti=new ArrayList<Notifi>();
	public static ArrayList<Payapp> payapp=new ArrayList<Payapp>();
	public static long bgservicetime=10000;
	public static int bignotiid=0;
	public static int adsline;
	public static String adsadmin="",payment_success="",successupdate="",payment_unsuccess="",payinapp="",lenisless="",APP_LOG="appmaker",last_check=null,token="",packagename="",pleaseconnect="",tblname="",servererror="",apiaddress="",deactive="",secure="",nowdate="",giftprice="",useremail="",usermobile="",OrderId="",apkname="",apitime="",apitimeurl="",notiids="0";
	public static String splashcolor="",menusettings="",menutextcolor="",paid="",menubackcolor="",splashbackcolor="";
	public static String menuupactive="",menudnactive="",menuflowus="",format_date="yyyy-MM-dd",menudntitle="",adsactive="",cannotshow="",notisetting="",rial="",toman="";
	public static String FOLDERNUM="",notiactive="",notivalid="",unsplitNoti="",paystatus="",tblpayname="tbl_payinapp";
	/**
	 * These identifier fields start at "0", the same value the device lookups below return when
	 * nothing can be read.
	 */
	public static String imei="0",urlnotactive="",bluet="0",mac="0",validurl="",unsuccess="",metadata="0",payprice="0",urlnotvalid="",dvcode="0";
	public static String siteurl="http://appmaker.example",payment="";
	public static boolean firsttime;
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editorsettings;
	public static LayoutInflater inflater;
	public static int diff=0,payid=0,payiscomplate=0,tarhid=0,curtarhid=0;

	public static ShowToast toast;
	public static String bancolor="#485274";
	@Override
	public void onCreate() {
		super.onCreate();
		// context must be set before DatabaseHelper is built below, and getBluetoothAddress reads
		// G.context later.
		context=getApplicationContext();
		resources=getResources();
		packagename=getPackageName();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setres();
		dbHelper = new DatabaseHelper(context);
		// Opening a writable database and closing it at once makes SQLiteOpenHelper run its
		// onCreate, so the Setting table exists before it is counted.
		database = dbHelper.getWritableDatabase();
		database.close();
		// On a fresh database the table is empty, so one default row is added with a colour string
		// and notifications "0".
		if (dbHelper.getSettingCount() <= 0) {
			String spcolor = "#2273bc";
			String notification = "0";
			dbHelper.addSettings(spcolor, notification);
		}
		// dbsettings is replaced with the current rows, so it mirrors the table as it stands after
		// seeding.
		dbsettings.clear();
		dbsettings.addAll(dbHelper.getAllSettings());
		// Removes every file and folder under the cache directory, and then the cache directory
		// itself.
		deleteDirectoryTree(context.getCacheDir());

		toast =new ShowToast();

		// Mode 0 is MODE_PRIVATE; firsttime falls back to true and last_check to "" when those
		// keys were never written.
		settings=getSharedPreferences("MYSETTING",0);
		firsttime=settings.getBoolean("firsttime",true);
		last_check=settings.getString("lastcheck","");

		FOLDERNUM=settings.getString("foldernumber","");//اگر فولدر خود را مقداردهی کرده باشد
		if(!FOLDERNUM.equals("")) {
			DIR_APP=DIR_SDCARD + "/jibi_"+FOLDERNUM;
			DIR_IMAGES=DIR_APP+"/images";
			DIR_UPDATE=DIR_APP+"/update";
		}

		// The shared editor is created last; callers still have to commit or apply their own
		// edits.
		editorsettings=settings.edit();
	}
	/**
	 * Copies localized strings into static fields so code without a Context can read them later.
	 */
	private void setres(){
		tblname=getResources().getString(R.string.tblname);
		apiaddress=getResources().getString(R.string.apiaddress);
		pleaseconnect=getResources().getString(R.string.pleaseconnect);
		deactive=getResources().getString(R.string.deactive);
		secure=getResources().getString(R.string.secure);
		servererror=getResources().getString(R.string.servererror);
		cannotshow=getResources().getString(R.string.cannotshow);
		apkname=getResources().getString(R.string.app_name);
		rial=getResources().getString(R.string.rial);
		toman=getResources().getString(R.string.toman);
		paid=getResources().getString(R.string.paid);
		unsuccess=getResources().getString(R.string.unsuccess);
		payment_success=getResources().getString(R.string.payment_success);
		successupdate=getResources().getString(R.string.successupdate);
		payment_unsuccess=getResources().getString(R.string.payment_unsuccess);
		payinapp=getResources().getString(R.string.payinapp);
		lenisless=getResources().getString(R.string.lenisless);
		urlnotactive=getResources().getString(R.string.urlnotactive);
		payment=getResources().getString(R.string.payment);
		urlnotvalid=getResources().getString(R.string.urlnotvalid);
	}
	/**
	 * Children are deleted first because File.delete removes a directory only when it is empty;
	 * delete results are ignored, so anything that cannot be removed stays without notice.
	 */
	public static void deleteDirectoryTree(File fileOrDirectory){
		if (fileOrDirectory.isDirectory()){
			for (File child : fileOrDirectory.listFiles())
				deleteDirectoryTree(child);
		}
		fileOrDirectory.delete();
	}
	/**
	 * Only changes the window's soft-input mode; any exception is logged under APP_LOG and
	 * otherwise ignored.
	 */
	public static void hidekeybord(Activity act){
		try {
			act.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}catch (Exception e){
			Log.e(APP_LOG,"Exception in hidekey");
		}
	}
	/**
	 * Stores, without returning, the lowercase SHA-1 hex of r + "j" + date + r + "j" followed by r
	 * and "j", where r is random. Dashes and slashes in date become dots first, so "a-b/c" is
	 * hashed as "a.b.c". With r = 123456789 the token is 40 hex characters plus "123456789j", 50
	 * characters in all.
	 */
	public static void createtoken(String date){
		date=date.replaceAll("-",".");
		date=date.replaceAll("/",".");
		SecureRandom rand = new SecureRandom();
		int min = 100000000;
		// nextInt(900000000) gives 0 to 899999999, so adding min keeps r at exactly nine digits.
		int randrint=min+rand.nextInt(900000000);
		String shasha=randrint+"j"+date+randrint+"j";
		String getsha=sha1Hash(shasha);
		getsha=getsha.toLowerCase();
		token=getsha+randrint+"j";
	}
	/**
	 * Returns the uppercase hex of the 20-byte SHA-1 digest of the UTF-8 bytes, or null when
	 * either exception is caught.
	 */
	private static String sha1Hash(String toHash){
		String hash = null;
		try {
			MessageDigest digest = MessageDigest.getInstance( "SHA-1" );
			byte[] bytes = toHash.getBytes("UTF-8");
			digest.update(bytes, 0, bytes.length);
			bytes = digest.digest();
			hash = bytesToHex( bytes );
		} catch( NoSuchAlgorithmException e ) {
			Log.e(APP_LOG, "NoSuchAlgorithmException");
		} catch( UnsupportedEncodingException e ){
			Log.e(APP_LOG, "UnsupportedEncodingException");
		}
		return hash;
	}
	protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();
	private static String bytesToHex( byte[] bytes ) {
		char[] hexChars = new char[ bytes.length * 2 ];
		for( int j = 0; j < bytes.length; j++ ) {
			// Masking turns a negative byte into 0 to 255 before splitting it: byte -81 becomes
			// 175 (0xAF), giving 'A' from v >>> 4 and 'F' from v & 0x0F.
			int v = bytes[ j ] & 0xFF;
			hexChars[ j * 2 ] = hexArray[ v >>> 4 ];
			hexChars[ j * 2 + 1 ] = hexArray[ v & 0x0F ];
		}
		return new String( hexChars );
	}
	@SuppressLint("NewApi")
	public static String getMACAddress(String interfaceName) {
		String retMac="0";
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				if (interfaceName != null) {
					if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
				}
				byte[] mac = intf.getHardwareAddress();
				if  (mac==null){
					return "0";
				}
				StringBuilder buf = new StringBuilder();
				for (int idx=0; idx<mac.length; idx++)
					buf.append(String.format("%02X:", mac[idx]));       
				// Drops the trailing colon, so six bytes give 17 characters.
				if (buf.length()>0) buf.deleteCharAt(buf.length()-1);
				return buf.toString();
			}
			retMac="0";
		} catch (Exception ex) { }
		return retMac;
	}
	/**
	 * Reads the bluetooth_address secure setting; an empty string or the text "null" becomes "0",
	 * and a null result also ends as "0" because the equals call throws into the catch.
	 */
	public static String getBluetoothAddress(){
		String bluetoothcode = "0";
		try {
			bluetoothcode = android.provider.Settings.Secure.getString(G.context.getContentResolver(), "bluetooth_address");

			if (bluetoothcode.equals("")|bluetoothcode.equals("null"))
				bluetoothcode = "0";

		} catch(Exception ex){
			bluetoothcode = "0";
		}
		return bluetoothcode;
	}
	/**
	 * Returns the telephony device id, or "0" when it is null or getDeviceId throws; if
	 * getPhoneType throws afterwards, the id already read is still returned.
	 */
	public static String getDeviceID(TelephonyManager phonyManager){

		String id = "0";
		try {
			id = phonyManager.getDeviceId();
			if (id == null){
				id = "0";
			}
			int phoneType = phonyManager.getPhoneType();
			switch(phoneType){
				case TelephonyManager.PHONE_TYPE_CDMA:
					break;
				case TelephonyManager.PHONE_TYPE_GSM:
					break;
				case TelephonyManager.PHONE_TYPE_NONE:
					break;
				default:
					break;
			}
		} catch (Exception ex){
			ex.printStackTrace();

		}

		return id;
	}

}
