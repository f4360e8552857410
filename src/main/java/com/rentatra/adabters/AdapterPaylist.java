/*
 * Binds each Payapp entry to a list row that shows its title, its description and a file-type icon
 * picked from the ending of its URL, and makes the whole row clickable. A click posts a dialog
 * with the item's description. Confirming that dialog opens the item's URL in a browser only when
 * G.payid is at least 1 and G.payiscomplate equals 1; otherwise a failure toast appears. Both the
 * dialog and the browser launch go through the static activity field, so setActivity must be
 * called before any row is clicked.
 */
package com.rentatra.adabters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentatra.freeapp.R;
import com.rentatra.myclass.FButton;
import com.rentatra.myclass.G;
import com.rentatra.myclass.Payapp;

import java.util.ArrayList;

public class AdapterPaylist extends ArrayAdapter<Payapp>
{
	/**
	 * Shared by every instance and used by the static showdetail and openurl methods; it stays
	 * null until setActivity is called.
	 */
	static Activity activity=null;
	
    /**
     * Caches the row's child views in the row's tag, so recycled rows skip the findViewById
     * lookups.
     */
    private static class ViewHolder
    {
        TextView txttitle,txtdesc,txtprice;
    	ViewGroup layoutRoot;
		ImageView imglogo;
		
		public ViewHolder(View v)
		{
			  txttitle = (TextView) v.findViewById(R.id.txttitle_adapterpaylist);
		      txtprice = (TextView) v.findViewById(R.id.txtprice_adapterpaylist);
		      txtdesc = (TextView) v.findViewById(R.id.txtdesc_adapterpaylist);
		      layoutRoot = (ViewGroup) v.findViewById(R.id.layoutRoot_adapterpaylist);
		      imglogo = (ImageView) v.findViewById(R.id.imglogo_adapterpaylist);
		}
		
		/**
		 * The price view is always cleared. The URL suffix checks run from top to bottom and are
		 * case-sensitive, and the first match wins: "notes.docx" gets file_doc, while "clip.MP4"
		 * falls through to file_url, as does any URL with no listed ending.
		 */
		public void fill(ArrayAdapter<Payapp> adapter, final Payapp item ,int position)
		{
			 txttitle.setText(""+item.getTitle());
		     txtdesc.setText(""+item.getDesc());
		     txtprice.setText("");
		     
		     if(item.getUrl().endsWith(".pdf"))
		     {
		    	    imglogo.setBackground(null);
		    	    imglogo.setBackgroundResource(R.drawable.file_pdf);
		     }
		     else if(item.getUrl().endsWith(".doc") | item.getUrl().endsWith(".docx") | item.getUrl().endsWith(".txt"))
		     {
		    	    imglogo.setBackground(null);
		    	    imglogo.setBackgroundResource(R.drawable.file_doc);
		     }
		     else if(item.getUrl().endsWith(".zip"))
		     {
		    	    imglogo.setBackground(null);
		    	    imglogo.setBackgroundResource(R.drawable.file_zip);
		     }
		     else if(item.getUrl().endsWith(".rar"))
		     {
		    	    imglogo.setBackground(null);
		    	    imglogo.setBackgroundResource(R.drawable.file_rar);
		     }
		     else if(item.getUrl().endsWith(".apk"))
		     {
		    	    imglogo.setBackground(null);
		    	    imglogo.setBackgroundResource(R.drawable.file_apk);
		     }
		     else if(item.getUrl().endsWith(".jpg") | item.getUrl().endsWith(".png") | item.getUrl().endsWith(".gif"))
		     {
		    	    imglogo.setBackground(null);
		    	    imglogo.setBackgroundResource(R.drawable.file_img);
		     }
		     else if(item.getUrl().endsWith(".mp3"))
		     {
		    	    imglogo.setBackground(null);
		    	    imglogo.setBackgroundResource(R.drawable.file_mp3);
		     }
		     else if(item.getUrl().endsWith(".ppt") | item.getUrl().endsWith(".pptx"))
		     {
		    	    imglogo.setBackground(null);
		    	    imglogo.setBackgroundResource(R.drawable.file_ppt);
		     }
		     else if(item.getUrl().endsWith(".xls") | item.getUrl().endsWith(".xlsx"))
		     {
		    	    imglogo.setBackground(null);
		    	    imglogo.setBackgroundResource(R.drawable.file_xls);
		     }
		     else if(item.getUrl().endsWith(".mp4") | item.getUrl().endsWith(".avi") | item.getUrl().endsWith(".mkv")
		    		 | item.getUrl().endsWith(".flv") | item.getUrl().endsWith(".wmv") | item.getUrl().endsWith("mpg"))
		     {
		    	    imglogo.setBackground(null);
		    	    imglogo.setBackgroundResource(R.drawable.file_vid);
		     }
		     else
		     {
		    	    imglogo.setBackground(null);
		    	    imglogo.setBackgroundResource(R.drawable.file_url);
		     }
		     
		     //onclick
		     layoutRoot.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v)
					{
						showdetail(item);
					}
				});

		}
    }
    
 	/**
 	 * Rows are built from G.context rather than from an activity; the list passed in is the one
 	 * the adapter reads items from.
 	 */
 	public AdapterPaylist(ArrayList<Payapp> data)
 	{
		super(G.context,R.layout.adapter_paylist , data);
		
	}
 	
 	public static void setActivity(Activity act)
 	{
 	  activity=act;	
 	}
 	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		  final Payapp item = getItem(position);
		   ViewHolder viewHolder;
     if (convertView == null)
     {
         // A fresh row is inflated only when there is no recycled view; its holder is stored as
         // the tag so the else branch can fetch it back.
         convertView = G.inflater.inflate(R.layout.adapter_paylist, parent, false);
         viewHolder = new ViewHolder(convertView);
         convertView.setTag(viewHolder);
     }
     else
     {
    	 viewHolder = (ViewHolder) convertView.getTag();
     }

     
     viewHolder.fill(this, item, position);
    
     
		return convertView;
	}
	
	
	
	/*
	 * ************************************
	 * *********private void showdetail()
	 * ************************************
	 */
	 private static void showdetail(final Payapp item)
	 {
		  // Posted to G.handler rather than run in place; the dialog's owner is the static
		  // activity.
		  G.handler.post(new Runnable() {
			
			@Override
			public void run()
			{
				final Dialog dialog=new Dialog(activity);
				 dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				 dialog.setContentView(R.layout.dialog_desc);
				 
				 TextView txtdesc=(TextView) dialog.findViewById(R.id.txtdesc_dialogdesc);
				 FButton btnback=(FButton) dialog.findViewById(R.id.btnback_dialogdesc);
				 FButton btnok=(FButton) dialog.findViewById(R.id.btnok_dialogdesc);
				
				 txtdesc.setText(item.getDesc());
				 
				 btnok.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
			// Both conditions are evaluated because & does not short-circuit, and either one
			// failing leads to the toast branch. On success, a new copy of this dialog is posted
			// before the URL is opened and this one is dismissed.
			if(G.payid >=1 & G.payiscomplate==1)
			{
		      showdetail(item);
		      openurl(item.getUrl());
			  dialog.dismiss();
			}
			else
			{
			  G.toast.Blacktoast(activity, G.payment_unsuccess, G.handler);
			  dialog.dismiss();
			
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
	 * *********private void openurl()
	 * ************************************
	 */
	 private static void openurl(String url)
	 {
		 if(!url.startsWith("http://") && !url.startsWith("https://"))
			   url = "http://" + url;

					    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						activity.startActivity(browserIntent);
	 }


}
