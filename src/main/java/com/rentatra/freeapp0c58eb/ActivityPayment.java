/*
 * Hosts the payment page in a WebView. onCreate shows a progress dialog, enables JavaScript and
 * DOM storage, exposes a bridge object to the page as Helper, and POSTs the order fields read from
 * the intent extras that ActivityPaylist sets. The page calls Helper.sampleMethod with a result
 * message. A message containing "success" sets G.payiscomplate to 1 and sends pay_status 1 to the
 * server with a PUT before the activity finishes. The WebView client dismisses the progress dialog
 * when a page finishes or fails to load.
 */
package com.rentatra.freeapp0c58eb;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rentatra.myclass.G;
import com.lorlerel.okhttpnetwork.ApiCall;
import com.lorlerel.okhttpnetwork.PutObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;

public class ActivityPayment extends ActivityEnhanced
{
    private ProgressDialog progressBar;
    WebView webViewpay;

 
	
    
	@SuppressLint({ "NewApi", "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_payment);
		
		String dialogtitle=getResources().getString(R.string.payment_dialogtitle);
        String dialogmessage=getResources().getString(R.string.payment_dialogmessage);
        // Stays visible until MyWebViewClient sees a page finish or an error; if the setup below
        // throws, nothing dismisses it.
        progressBar = ProgressDialog.show(this, dialogtitle,dialogmessage);
		
		 //set webview
		 try
		 {
			
	         webViewpay=(WebView) findViewById(R.id.webViewpay);
             WebSettings webSettings = webViewpay.getSettings();
             webSettings.setAppCacheEnabled(true );
             webSettings.setBuiltInZoomControls(true );
             webSettings.setJavaScriptEnabled(true);
             webSettings.setDomStorageEnabled(true );
	     
             if (Build.VERSION.SDK_INT >= 21)
                 webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

		
		webViewpay.setWebViewClient(new MyWebViewClient());
	     webViewpay.setWebChromeClient(new WebChromeClient());
	     
			// this is the line which lets us communicate with our javascript 
			webViewpay.addJavascriptInterface(new SampleJavaScriptInjections(), "Helper");  
			
			
			//load url in webview
	        runOnUiThread(new Runnable() {
			  
			  @Override
			  public void run()
			  {
				  webViewpay.setVisibility(View.VISIBLE);
				  
				  //send data
				  String Price= getIntent().getExtras().getString("Price");
				  String Paymenter= getIntent().getExtras().getString("Paymenter");
				  String Email= getIntent().getExtras().getString("Email");
				  String Description= getIntent().getExtras().getString("Description");
				  String ResNumber= getIntent().getExtras().getString("ResNumber");
				  String Packagename= getIntent().getExtras().getString("Packagename");
				  
				  // Paymenter and Email are URL-encoded and joined with ";" into the single
				  // Paymenter field. Price, ResNumber, Packagename and G.dvcode are added
				  // unencoded, so they must not contain & or =.
				  String postData = "Price="+Price+"&Paymenter="+Uri.encode(Paymenter)+";"+Uri.encode(Email)+"&Description="+Uri.encode(Description)+"&ResNumber="+ResNumber+"&Apppack="+Packagename+"&Dcode="+G.dvcode;
				  webViewpay.postUrl("https://pay.example/inapppay", EncodingUtils.getBytes(postData, "UTF-8"));

			  }
		});
	        
	  
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	  /*
		 * ************************************
		 * *********MyWebViewClient()
		 * ************************************
		 */
	  private class MyWebViewClient extends WebViewClient
	  {
		  
		  @Override
		  public boolean shouldOverrideUrlLoading(WebView view, String urladdress)
		  {
		   Log.i("TAG", "Processing webview url click...");
		   // Returning false lets the WebView load every link itself instead of handing it to
		   // another app.
		   return false;
		  }

		 @Override
		 public void onPageFinished(WebView view, String urladdress)
		 {

             // Guarded because onPageFinished can fire for each page, and an error may already
             // have dismissed the dialog.
             if (progressBar.isShowing()) {
                 progressBar.dismiss();
             }

		 }

		 @Override
		 public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		 {

             if (progressBar.isShowing()) {
                 progressBar.dismiss();
             }
		
		 }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            // Any certificate error cancels the load, so a page with an invalid certificate is not
            // shown.
            handler.cancel();
        }
		
	 }
	  
	  
	  /*
	   * ************************************
	   * *********public class SampleJavaScriptInjections
	   * ************************************
	   * in you js:window.Helper.sampleMethod("success")
	   */
      public class SampleJavaScriptInjections 
       {
    	  /**
    	   * Reset at the start of each call; it holds the pay_status value sent to the server.
    	   */
    	  private String updatedata;
    	 
    	  /**
    	   * Called from page script as window.Helper.sampleMethod(...). WebView invokes bridge
    	   * methods on its own background thread, not on the UI thread.
    	   */
    	  @JavascriptInterface
          public void sampleMethod(String message) 
          {
              G.OrderId=message;
            
              G.toast.Blacktoast(ActivityPayment.this, message,G.handler);
              
               
               //update to server
               try 
               {

                   updatedata = "";

                   List<NameValuePair> pairs = new ArrayList<NameValuePair>();

                   PutObject putObject = new PutObject();

                   String urlupdate=G.apiaddress + "/" + G.tblpayname + "/" + G.payid + "?tokenkey=" + G.token;

                   // Matches the text anywhere in the message, so "payment success" counts. Any
                   // other message sets payiscomplate to 0 and sends no update.
                   if(G.OrderId.contains("success"))
                   {
                       //put true
                       try
                       {

                           // Set before the server call and not reverted by the failure toasts
                           // below, so ActivityPaylist's onResume treats the payment as complete
                           // whatever the PUT returns.
                           G.payiscomplate=1;
                           updatedata =""+1;

                           pairs.add(new BasicNameValuePair("pay_status", updatedata));

                           // The URL and pairs are assigned to PutObject's static fields;
                           // putObject itself is passed to execute with nothing set on it.
                           PutObject.url=urlupdate;
                           PutObject.pairs = pairs;
                           // get() blocks this bridge thread until the PUT task ends.
                           String result = new ApiCall.PUT().execute(putObject).get();
                           // The strings -100, Error and SocketTimeoutException, ignoring case,
                           // count as failure; any other result counts as success.
                           boolean done = (!(result.equalsIgnoreCase("-100") |
                                   (result.equalsIgnoreCase("Error")) | result.equalsIgnoreCase("SocketTimeoutException")));

                           if (done == true)
                           {
                               G.toast.Blacktoast(ActivityPayment.this, G.payment_success + "\n" +G.successupdate, G.handler);
                           }
                           else
                           {
                               G.toast.Blacktoast(ActivityPayment.this, G.payment_unsuccess, G.handler);
                           }

                       } catch (InterruptedException e)
                       {
                           G.toast.Blacktoast(ActivityPayment.this, G.payment_unsuccess, G.handler);
                       } catch (ExecutionException e)
                       {
                           G.toast.Blacktoast(ActivityPayment.this, G.payment_unsuccess, G.handler);
                       }


                   }
                   else
                   {
                       G.payiscomplate=0;
                   }

               } catch (Exception e)
               {
                   // An exception outside the inner catches, such as a null result, resets
                   // payiscomplate to 0 and returns before finishCurrentActivity, so the payment
                   // page stays open.
                   G.payiscomplate=0;
                   return;
               }
               
               // Closing returns to ActivityPaylist, whose onResume then shows the button or the
               // thank-you text based on payiscomplate.
               finishCurrentActivity();
          }
          
          public void finishCurrentActivity() 
          {
          	//finish 
          	finish();      
          }           
      }
	
}
