/*
 * Shows the list of paid items together with a pay button priced from G.payprice. Pressing the
 * button opens a dialog that asks for a name and an email or mobile number. Once both are filled
 * in, it starts ActivityPayment with the price, a random ResNumber, a description and the package
 * name as intent extras. On every resume, including the return from ActivityPayment, onResume
 * reads G.payid and G.payiscomplate to choose between the pay button and the thank-you text.
 */
package com.rentatra.freeapp0c58eb;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rentatra.adabters.AdapterPaylist;
import com.rentatra.myclass.FButton;
import com.rentatra.myclass.G;
import com.lorlerel.popular.RandomString;

@SuppressLint("NewApi")
public class ActivityPaylist extends ActivityEnhanced
{
	ListView listView_paylist;
	AdapterPaylist adapter;
	Button btnpay_paylist;
	TextView txttankspay_paylist;
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_paylist);
		
		 G.currentActivity=this;
		
		set();
		
		  adddatatolist();
		  
		  
		  //show detail dialog
		  btnpay_paylist.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				showdetail();
			}
		});
	}

	
	
	/*
	 * ************************************
	 * *********showdetail()
	 * ************************************
	 */
	 private void showdetail()
	 {
		  G.handler.post(new Runnable() {
			
			@Override
			public void run()
			{
				final Dialog dialog=new Dialog(ActivityPaylist.this);
				 dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				 dialog.setContentView(R.layout.dialog_payment);
				   // Not cancelable, so the back key and touches outside leave it open; only the
				   // two buttons close it.
				   dialog.setCancelable(false);
				
				 final	EditText edtname=(EditText) dialog.findViewById(R.id.edtname_dialogpayment);
				 final	EditText edtemailormob=(EditText) dialog.findViewById(R.id.edtemailormob_dialogpayment);
				 
				
				
				 FButton btnback=(FButton) dialog.findViewById(R.id.btnback_dialogpayment);
				 FButton btnok=(FButton) dialog.findViewById(R.id.btnok_dialogpayment);
				
				 edtname.setText("");
				 edtemailormob.setText("");
				 
				 btnok.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
                      // Both fields must hold at least one character, and & evaluates both
                      // lengths. On failure the toast appears and the dialog stays open for
                      // correction.
                      if( edtname.length() >0 & edtemailormob.length() >0)
                      {

                          Intent intent = new Intent(ActivityPaylist.this, ActivityPayment.class);
                          // Each press of OK produces a new 15-character value, which is sent as
                          // the ResNumber extra.
                          String ResNumber = RandomString.randomString(15);
                          // ActivityPayment reads these same extra keys back from the intent.
                          // Description joins G.payinapp and G.apkname with a colon.
                          intent.putExtra("Price", "" + G.payprice);
                          intent.putExtra("Paymenter", "" + edtname.getText().toString());
                          intent.putExtra("Email", "" + edtemailormob.getText().toString());
                          intent.putExtra("Description", G.payinapp + ":" + G.apkname);
                          intent.putExtra("ResNumber", "" + ResNumber);
                          intent.putExtra("Packagename", "" + G.appdata.getPackagename());
                          startActivity(intent);

                          dialog.dismiss();
                      }
                      else
                      {
                    	  G.toast.Blacktoast(ActivityPaylist.this, G.lenisless,G.handler);
                      }
					}
				});
				 
				 btnback.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) 
						{
							dialog.dismiss();
						}
					});
				 
				 dialog.show();
			}
		});
		 
	 }
	 

	/*
	 * ************************************
	 * *********private void adddatatolist()
	 * ************************************
	 */
	 private void adddatatolist()
	 {
		 // When G.payapp is empty, no adapter is attached and the list stays blank. setActivity
		 // gives the adapter's static dialog code this screen as its owner.
		 if(G.payapp.size() >0)
		  {
			adapter=new AdapterPaylist(G.payapp);
			AdapterPaylist.setActivity(this);
			
			listView_paylist.setAdapter(adapter);
			
			adapter.notifyDataSetChanged();
			
		  }
	 }

	/*
	 * ************************************
	 * *********private void set()
	 * ************************************
	 */
	 private void set()
	 {
		 listView_paylist=(ListView) findViewById(R.id.listView_paylist);
		 btnpay_paylist=(Button) findViewById(R.id.btnpay_paylist);
		 txttankspay_paylist=(TextView) findViewById(R.id.txttankspay_paylist);
		 
		 //set custom
		 btnpay_paylist.setText(G.payment + " " +G.payprice+" "+G.toman);
	 }
	 
	/*
	 * ************************************
	 * *********protected void onResume()
	 * ************************************
	 */
	 
	 @Override
	 protected void onResume()
	 {
		 super.onResume();

		 try {
			 // There are three outcomes. A payid of 0 or less shows the pay button. A payid above
			 // 0 with payiscomplate 1 shows the thank-you text instead. A payid above 0 without
			 // completion shows the button again, along with a G.unsuccess toast.
			 if(G.payid <=0)
			 {
				 btnpay_paylist.setVisibility(View.VISIBLE);
			     txttankspay_paylist.setVisibility(View.GONE);
			 }
			 else
			 if(G.payid >0)
			 {
				 if(G.payiscomplate ==1)
				 {
					 btnpay_paylist.setVisibility(View.GONE);
				     txttankspay_paylist.setVisibility(View.VISIBLE);
				 }
				 else
				 {
					 btnpay_paylist.setVisibility(View.VISIBLE);
					 txttankspay_paylist.setVisibility(View.GONE);
					 G.toast.Blacktoast(this, "" + G.unsuccess, G.handler);
				 }
			 }
		 }
		 catch (Exception e)
		 {
			 // Any exception here is only logged, and the views stay as they were.
			 Log.e(G.APP_LOG,"exception");
		 }
	 }	 
	 
	 
	 
	 
}
