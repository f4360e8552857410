/*
 * Runs the launch sequence as a chain of background requests, each started from inside the
 * previous one's success branch: fetch the server's current time, derive the date and a token from
 * it, fetch this package's record, then the admin ads list, and finally open ActivityMain. Parsed
 * values land in static fields of G that later screens read. The client and response fields are
 * shared by the tasks, so each step overwrites the previous body. Connection failures, error
 * statuses and most parse failures show a toast through G.handler and finish the activity.
 */
package com.rentatra.freeapp0c58eb;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.rentatra.myclass.Ads;
import com.rentatra.myclass.Appdata;
import com.rentatra.myclass.Appmenu;
import com.rentatra.myclass.G;
import com.rentatra.myclass.Payapp;
import com.lorlerel.okhttpnetwork.ApiCall;
import com.lorlerel.okhttpnetwork.CookieStore;
import com.lorlerel.popular.DiffDate;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySplashScreen extends ActivityEnhanced {

	/**
	 * Rebuilt by getdate() and getjson(); checkAds reuses the one getjson built, together with its
	 * cookie store.
	 */
	private OkHttpClient client;
	/**
	 * Last raw body from ApiCall.GET, written by whichever request task ran last; each task reads
	 * it right after its own call, before starting the next task.
	 */
	private String response;
	private RelativeLayout relative_splash;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		set();
		// Applies the "fa" locale before the request chain starts, so resources looked up
		// afterwards use it.
		lan();
		// Starts the chain; onCreate returns at once and the remaining steps run on AsyncTask
		// threads.
		getdate(); 
	}

	private void getdate() {
		String dateurl = "http://www.appmaker.example/now";
		// 60-second connect, write and read timeouts, with cookies kept in a new CookieStore for
		// this client.
		client=new OkHttpClient.Builder()
				.connectTimeout(60,TimeUnit.SECONDS)
				.writeTimeout(60, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.cookieJar(new CookieStore()).build();
		getdate(dateurl); 
	}

	private void set() { 
		relative_splash=(RelativeLayout) findViewById(R.id.relative_splash);
		// Uses the first settings row, which holds the splash color saved by checkServer on an
		// earlier run; the list must not be empty, and parseColor throws IllegalArgumentException
		// on a malformed value.
		relative_splash.setBackgroundColor(Color.parseColor(G.dbsettings.get(0).getSpcolor()));
	}

	private void checkfirsttime() {
		G.settings = getSharedPreferences("MYSETTING", 0);
		G.firsttime = G.settings.getBoolean("firsttime", true);
		if(G.firsttime){
			// Math.random() is in [0,1), so n is 0 to 99; for example 0.427 gives 42 and the
			// folder jibi_42.
			int n = (int) (Math.random() * 100); // random number for creating folder name 
			//create dir
				G.DIR_APP= G.DIR_SDCARD+"/jibi_"+n;
				G.DIR_IMAGES=G.DIR_APP+"/images";
				G.DIR_UPDATE=G.DIR_APP+"/update";
				new File(G.DIR_APP).mkdirs();
				new File(G.DIR_IMAGES).mkdirs();
				new File(G.DIR_UPDATE).mkdirs();
			//send json
				JSONObject jsonObject = new JSONObject();
				try {
					// Sends the install count one higher than the value in the record loaded by
					// checkServer, so G.appdata must already be set.
					jsonObject.put("freeapp_install",G.appdata.getInstall()+1);
				} catch (JSONException e) {
					Log.i(G.APP_LOG, "JSONException: 111");
				}
				try{
					HttpParams httpParameters = new BasicHttpParams();
					// 1.5-second connect and socket timeouts keep this step short; failures here
					// are only logged and the app still goes on to ActivityMain.
					int TIMEOUT = 1500;
					HttpConnectionParams.setConnectionTimeout(httpParameters, TIMEOUT);
					HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT);
					HttpClient httpClient = new DefaultHttpClient(httpParameters);
					String urlupdate=G.apiaddress+"/"+G.tblname+"/"+G.appdata.getId()+"?tokenkey="+G.token;
					HttpPut putConnection = new HttpPut(urlupdate);
					// The same JSON text goes in a header and, UTF-8 encoded, as the body.
					putConnection.setHeader("json", jsonObject.toString());
					StringEntity se = new StringEntity(jsonObject.toString(), "UTF-8");
					se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
					putConnection.setEntity(se);
					try {
					            HttpResponse response = httpClient.execute(putConnection);   
					            // The body is read only to consume the entity; its content is
					            // discarded.
					            EntityUtils.toString(response.getEntity(), "UTF-8");
					} catch (ClientProtocolException e) {
						Log.i(G.APP_LOG, "JSONException: 222");
					} catch (IOException e) {
						Log.i(G.APP_LOG, "JSONException: 333");		    
					}
				}catch(Exception e){
					Log.i(G.APP_LOG, "JSONException: 444");
				}
			//save first run settings
				G.editorsettings.putBoolean("firsttime", false);
				// Stores n so later runs can know which jibi_ folder was created; commit() writes
				// the values synchronously.
				G.editorsettings.putString("foldernumber",""+n);
				G.editorsettings.commit(); 
		}  
		//main activity
		Intent intent = new Intent(ActivitySplashScreen.this, ActivityMain.class);
		// Reached on every run, first or not, once the admin ads have been parsed.
		startActivity(intent);
		finish();
	}

	private void lan(){
		//Language
		String switchTolanguage="fa";
		Locale locale = new Locale(switchTolanguage);
		// setDefault changes the process-wide default, and updateConfiguration applies the same
		// locale to the base context's resources.
		Locale.setDefault(locale);
		Configuration configtmp = new Configuration();
		configtmp.locale = locale;
		getBaseContext().getResources().updateConfiguration(configtmp, getBaseContext().getResources().getDisplayMetrics());
		}
	
	@Override
	protected void onPause() {
		super.onPause();
		// A paused splash is finished rather than resumed; request tasks already running are not
		// cancelled and keep going.
		finish();
	}

	private void getjson() {
		// Filters the table by this app's package and appends G.token, so getdate must have
		// created the token first.
		String servercheckURL = G.apiaddress+
				"/"+G.tblname+
				"?filter=freeapp_package,eq,"+
				G.packagename+"&tokenkey="+G.token;
		 client=new OkHttpClient.Builder()
		 		.connectTimeout(60,TimeUnit.SECONDS)
				.writeTimeout(60, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.cookieJar(new CookieStore()).build();
		checkServer(servercheckURL);
	}
	
	//check server download json data set calss
	private void checkServer(String servercheckURL) {
		new AsyncTask<String, Void, Void>() {
			@SuppressLint("NewApi")
			@Override
			protected Void doInBackground(String... param) {
				try {
					response= ApiCall.GET(client, param[0]);
					// Both -1 and -2 from ApiCall.GET are handled the same way, as no connection.
					if(response.equals("-1")){
						G.toast.Blacktoast(ActivitySplashScreen.this, G.pleaseconnect, G.handler);
						ActivitySplashScreen.this.finish();						
					}else if(response.equals("-2")){
						G.toast.Blacktoast(ActivitySplashScreen.this, G.pleaseconnect, G.handler);
						ActivitySplashScreen.this.finish();						
					}else{	
						try{
								JSONObject json = new JSONObject(response); 
								// A Status field marks an error reply; only the value Error
								// finishes the activity here.
								if(json.has("Status")){
									String success = json.getString("Status");
									if(success.equalsIgnoreCase("Error")){
										G.toast.Blacktoast(ActivitySplashScreen.this, G.secure+" 3", G.handler);
										ActivitySplashScreen.this.finish();
									}
								}else{
									// Expects {tbl:{records:[[...]]}} with tbl being G.tblname;
									// fields are read by position from the first record, indexes 0
									// to 16.
									JSONObject c = json.getJSONObject(G.tblname);
									JSONArray array = c.getJSONArray("records");
								    JSONArray array0=array.getJSONArray(0); 
									for (int i = 0; i < array0.length(); i++) { 																				
											int id=array0.getInt(0);	
											String user=array0.getString(1);									
											String packagename=array0.getString(2);
											String code=array0.getString(3);
											String siteurl=array0.getString(4);
											String menu=array0.getString(5);
											String color=array0.getString(6);
											String noti=array0.getString(7);
											String ads=array0.getString(8);
											int update=array0.getInt(9);
											String updateurl=array0.getString(10);
											int installapp=array0.getInt(11);
											int active=array0.getInt(12);
											String expire=array0.getString(13);											
											String credit=array0.getString(14);
											String prvdata =array0.getString(15);
											String pay=array0.getString(16);
											// credit is ';'-separated and its first field sets
											// G.tarhid and G.curtarhid, for example "3;..." gives
											// 3; a non-number there throws NumberFormatException,
											// handled below as a server error.
											String[] strings=credit.split(";"); 
											G.tarhid= Integer.valueOf(strings[0]);
											G.curtarhid= Integer.valueOf(strings[0]);   
											// Document and feed URLs are wrapped in a viewer or
											// reader URL only when tarhid is above 1; with tarhid
											// 1, a .pdf site shows cannotshow and exits.
											if(siteurl.endsWith(".pdf")){
												if(G.tarhid>1){
													siteurl="http://appmaker.example/pdfviewer/?pdfis="+siteurl;
												}else{
													G.toast.Blacktoast(ActivitySplashScreen.this, G.cannotshow, G.handler);
													ActivitySplashScreen.this.finish();
													return null;
												}	
											}
											// The non-short-circuit | evaluates every endsWith,
											// giving the same result as ||.
											if(siteurl.endsWith(".doc")|siteurl.endsWith(".docx")|siteurl.endsWith(".ppt")|siteurl.endsWith(".pptx")){
												if(G.tarhid>1){
													siteurl="https://drive.google.com/viewerng/viewer?embedded=true&url="+siteurl;
												}else{
													G.toast.Blacktoast(ActivitySplashScreen.this, G.cannotshow, G.handler);
													ActivitySplashScreen.this.finish();
													return null;
												}	
											}

											if(siteurl.endsWith("rss")|siteurl.endsWith("rss/")|siteurl.endsWith("/feeds/posts/default")
											|siteurl.endsWith("rss.xml")|siteurl.endsWith("feed")|siteurl.endsWith("feed/")
											|siteurl.endsWith("feed.xml")){
												if(G.tarhid>1){	
													// Feed URLs are encoded as a query parameter, while
													// the pdf and document URLs are appended as they
													// are.
													siteurl="http://appmaker.example/feedread/?rssurl="+Uri.encode(siteurl);
												}else{
													G.toast.Blacktoast(ActivitySplashScreen.this, G.cannotshow, G.handler);
													ActivitySplashScreen.this.finish();	
													return null;
												}	
											}

											if(siteurl.contains("format=feed&type=rss")){
												if(G.tarhid>1){	
													siteurl="http://appmaker.example/feedread/?rssurl="+Uri.encode(siteurl);
												}else{
													G.toast.Blacktoast(ActivitySplashScreen.this, G.cannotshow, G.handler);
													ActivitySplashScreen.this.finish();	
													return null;
												}	

											}
											G.siteurl=siteurl;
											// Appdata keeps the rewritten siteurl, not the raw one
											// from the record.
											G.appdata=new Appdata(id, user, packagename, siteurl, update, updateurl, ads, expire, installapp, active, code, noti, menu, credit, color,prvdata,pay);   
									}//end for  		
								//check expire license  	
								try {
									// No expiry (null, empty or the text "null") sets tarhid to 1,
									// and so does a negative difference from DiffDate; because |
									// evaluates both sides, a null expire reaches equals and the
									// NullPointerException catch leaves tarhid as set from credit.
									if((G.appdata.getExpire()==null)|(G.appdata.getExpire().equals(""))|(G.appdata.getExpire().equals("null"))){
										G.tarhid=1;
									}else{
										String now_date=G.nowdate;
										String exp_date=G.appdata.getExpire();
										G.diff=DiffDate.diffdateexplicense(now_date, exp_date, G.format_date);
										if(G.diff<0){
											G.tarhid=1;	
										}
									}
								} catch (NumberFormatException |NullPointerException|ArrayIndexOutOfBoundsException e){
									Log.e(G.APP_LOG,"NumberFormatException | NullPointerException | JSONException"); 	
								}
								//update payapp list from response  // payments list
									if(!((G.appdata.getPay()==null)|(G.appdata.getPay().equals(""))|(G.appdata.getPay().equals("null")))){
										G.payapp.clear();											
										String[] stringpay=G.appdata.getPay().split("##");
										String[] string=stringpay[0].split(";");
										G.paystatus = string[0];
										G.payprice = string[1];
										for(int k=1;k<stringpay.length;k++) {
												String[] string1=stringpay[k].split(";");
												String title=string1[0];
												String desc = string1[1];
												String payurl = string1[2];
												Payapp payapp=new Payapp(title, desc, payurl);
												G.payapp.add(payapp);
										 }
									}
								//update user ads list from response
									try {
										// The values "", "0" and "1" leave G.userads as it is;
										// otherwise segment 0 is skipped and each later segment
										// builds an Ads from three fields.
										if(!(G.appdata.getAds().equals("")|G.appdata.getAds().equals("0")|G.appdata.getAds().equals("1"))){
											G.userads.clear();											
											String[] string=G.appdata.getAds().split("##");
											for(int i=1;i<string.length;i++){
												String[] splitarray=string[i].split(";");
												Ads ads=new Ads(splitarray[0], splitarray[1], splitarray[2]);
												G.userads.add(ads);
											}												 
										}
									} catch (NumberFormatException |NullPointerException e){
										Log.e(G.APP_LOG,"NumberFormatException | NullPointerException 1"); 	
									}
								//update menu list from response
									try {
										// Segment 0 supplies menuupactive, menudnactive and
										// menuflowus; each later segment builds an Appmenu from
										// four fields, and a shorter one ends the loop through the
										// catch.
										if(!((G.appdata.getMenu()==null)|(G.appdata.getMenu().equals(""))|(G.appdata.getMenu().equals("null")))){
											G.appmenu.clear();
											String[] string=G.appdata.getMenu().split("##");
											G.menusettings=string[0];
											String[] splitcolor=G.menusettings.split(";");
											G.menuupactive = splitcolor[0];
											G.menudnactive = splitcolor[1];
											G.menuflowus = splitcolor[2];
											for(int i=1;i<string.length;i++){
												String[] splitarray=string[i].split(";");
												Appmenu appmenu = new Appmenu(""+splitarray[0], ""+splitarray[1], ""+splitarray[2], ""+splitarray[3]);
												G.appmenu.add(appmenu);
											}
										}
									} catch (NumberFormatException |NullPointerException|ArrayIndexOutOfBoundsException e){
										Log.e(G.APP_LOG,"NumberFormatException | NullPointerException | ArrayIndexOutOfBoundsException 2"); 		
									}	
								//update colors and save splash color in database	
									try {
										 if(!((G.appdata.getColor()==null)|(G.appdata.getColor().equals(""))|(G.appdata.getColor().equals("null")))){
											 	// Index 0 is not read: a;b;c;d sets text color b,
											 	// back color c and splash color d, and d is saved to
											 	// the settings row that set() reads on the next
											 	// launch.
											 	String[] string=G.appdata.getColor().split(";");
												G.menutextcolor = string[1];
												G.menubackcolor = string[2];
												G.splashbackcolor = string[3];
												G.dbHelper.UpdateSettings(G.dbsettings.get(0).getId(), "spcolor", G.splashbackcolor); 												
										 }
									} catch (NumberFormatException |NullPointerException|ArrayIndexOutOfBoundsException e){
										Log.e(G.APP_LOG,"NumberFormatException | NullPointerException | ArrayIndexOutOfBoundsException 3"); 		
									}
									//next json
									String adsurl = G.apiaddress+
											 "/tbl_admin?columns=ads,validurl"+
											 "&tokenkey="+G.token;
									// Called from this background thread, so the ads request is
									// started only after this record has been parsed.
									checkAds(adsurl);	
								}//end if response				
						} catch (NumberFormatException |NullPointerException |JSONException e){
								e.printStackTrace();  
								Log.e(G.APP_LOG,"NumberFormatException | NullPointerException | JSONException 40"); 	
								G.toast.Blacktoast(ActivitySplashScreen.this, G.servererror, G.handler);
								ActivitySplashScreen.this.finish();
						}
					}//end if else 					
				} catch (IOException e) {
					G.toast.Blacktoast(ActivitySplashScreen.this, G.pleaseconnect, G.handler);
					ActivitySplashScreen.this.finish();
				}
				return null;
			}
			}.execute(servercheckURL);
		}

	//download admin ads and valid url
	private void checkAds(String adsurl) {
			new AsyncTask<String, Void, Void>(){
				@SuppressLint("NewApi")
				@Override
				protected Void doInBackground(String... param) {
					try {
						response= ApiCall.GET(client, param[0]);
						if(response.equals("-1")){
							G.toast.Blacktoast(ActivitySplashScreen.this, G.pleaseconnect, G.handler);
							ActivitySplashScreen.this.finish();						
						}else if(response.equals("-2")){
							G.toast.Blacktoast(ActivitySplashScreen.this, G.pleaseconnect, G.handler);
							ActivitySplashScreen.this.finish();						
						}else{	
							try{
								JSONObject json = new JSONObject(response);
								if(json.has("Status")){
									String success = json.getString("Status");
									if(success.equalsIgnoreCase("Error")){
										G.toast.Blacktoast(ActivitySplashScreen.this, G.secure + " 2", G.handler);
										ActivitySplashScreen.this.finish();
									}
								}else{
									JSONObject c = json.getJSONObject("tbl_admin");
									JSONArray array = c.getJSONArray("records");
									// First record: column 0 is ads and column 1 validurl,
									// matching the order in the columns= query.
									JSONArray array2 = array.getJSONArray(0);
									String ads = array2.getString(0);
									String validurl = array2.getString(1);									
									G.adsadmin=ads;
									G.validurl=validurl;
								
										G.adminads.clear();
										// Unlike user ads, segment 0 is used here too; a segment
										// with fewer than three fields stops the loop, and the ads
										// added before it are kept.
										String[] string=G.adsadmin.split("##");
										try {
										for(int i=0;i<string.length;i++){
											String[] splitarray=string[i].split(";");
												Ads adsadmin=new Ads(splitarray[0], splitarray[1], splitarray[2]);
												G.adminads.add(adsadmin);
											}
										} catch (ArrayIndexOutOfBoundsException e){
											Log.e(G.APP_LOG,"ArrayIndexOutOfBoundsException 5");
										}
									// Runs on this background thread, so the PUT in checkfirsttime
									// and the start of ActivityMain both happen off the UI thread.
									checkfirsttime();	
								}
							}catch (NumberFormatException |NullPointerException |JSONException e) {
								e.printStackTrace();
								Log.e(G.APP_LOG,"NumberFormatException | NullPointerException | JSONException 4"); 	
								G.toast.Blacktoast(ActivitySplashScreen.this, G.pleaseconnect, G.handler);
								ActivitySplashScreen.this.finish();
							}
						}						
					} catch (IOException e) {
						G.toast.Blacktoast(ActivitySplashScreen.this, G.pleaseconnect, G.handler);
						ActivitySplashScreen.this.finish();
					}						
					return null;
				}
			}.execute(adsurl);
			
	}

	//download current date time
	private void getdate(String dateurl) {
		new AsyncTask<String, Void, Void>(){
			@SuppressLint("NewApi")
			@Override
			protected Void doInBackground(String... param) {
				try {
					response= ApiCall.GET(client, param[0]);
					if(response.equals("-1")){
						G.toast.Blacktoast(ActivitySplashScreen.this, G.pleaseconnect, G.handler);
						ActivitySplashScreen.this.finish();						
					}else if(response.equals("-2")){
						G.toast.Blacktoast(ActivitySplashScreen.this, G.pleaseconnect, G.handler);
						ActivitySplashScreen.this.finish();						
					}else{
						if(response.equalsIgnoreCase("Error")){
							G.toast.Blacktoast(ActivitySplashScreen.this, G.pleaseconnect, G.handler);
							ActivitySplashScreen.this.finish();	
						}else{
							try {
								// Keeps the text before the first T, for example
								// YYYY-MM-DDThh:mm:ss gives YYYY-MM-DD, for the expiry check and
								// the token; a body without a T is kept whole.
								String[] dateresponse = response.split("T");
								G.nowdate=dateresponse[0];
								G.createtoken(dateresponse[0]);
								// An empty token stops the chain without a message or finishing.
								if(!G.token.equals("")){
									getjson();	
								}
							} catch (Exception e) {
								Log.e(G.APP_LOG,"Date Exception");
								G.toast.Blacktoast(ActivitySplashScreen.this, G.servererror, G.handler);
								ActivitySplashScreen.this.finish();
							}		
						}	
					}
				} catch (Exception e) {
					G.toast.Blacktoast(ActivitySplashScreen.this, G.pleaseconnect, G.handler);
					ActivitySplashScreen.this.finish();
				}						
				return null;
			}
		}.execute(dateurl);
}
}
