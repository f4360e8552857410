/*
 * Base activity for the app's screens that adds shared helpers. On each resume it records itself
 * in G.currentActivity and posts a status bar recolor. It also offers size, density and Base64
 * conversions, plus a routine that stretches an ImageView to screen width while keeping its
 * drawable's aspect ratio.
 */
package com.rentatra.freeapp0c58eb;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rentatra.myclass.G;

import java.nio.charset.Charset;

public class ActivityEnhanced extends Activity
{
	int imageheight,imagewidth;
	String deviceinfo;
	int width,height;

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

	}

	
	/*
	 * ************************************
	 * *********protected void onResume()
	 * ************************************
	 */
	
	@Override
	protected void onResume()
	{
	  // Set on every resume, so G.currentActivity follows whichever subclass screen most recently
	  // came to the foreground.
	  G.currentActivity=this;
      changestatusbarcolor();
      super.onResume();
	}
    
    
	/*
	 * ************************************
	 * *********public String convertByteToMB(int bytesize)
	 * ************************************
	 */
	public String convertByteToMB(int bytesize)
	{
		String formattedSize="";

        // Divides by 1024 twice: 1572864 bytes gives 1536 KB and then "1.5MB". The format uses the
        // default locale, so the decimal separator may be a comma.
        float kiloByte = bytesize / 1024.0f;
        float megaByte = kiloByte / 1024.0f;
       
         formattedSize = String.format("%.1fMB", megaByte);

		return formattedSize;
	}	
	
	/*
	 * ************************************
	 * ********* getdeviceinfo
	 * ************************************
	 */
	@SuppressWarnings("deprecation")
	public void getdeviceinfo(ImageView imageView)
	{
	
        DisplayMetrics metrics =G.context.getResources().getDisplayMetrics();
		//resize
     	BitmapFactory.Options options = new BitmapFactory.Options();

		options.inJustDecodeBounds = true;

		
		// Needs an ImageView that already has a drawable with a non-zero intrinsic width, since
		// that width is the divisor below.
		imageheight = imageView.getDrawable().getIntrinsicHeight();
		imagewidth = imageView.getDrawable().getIntrinsicWidth();   

			 width = metrics.widthPixels ;
			 height=metrics.heightPixels;
		
			 deviceinfo = "Width: "+ width +"  Height: "+height+"\n";
			 deviceinfo +=" imagewidth px: "+ imagewidth +" imageheight px: "+imageheight+"\n";
			
			 
				float floatheight= 1.0f * imageheight ;
				float floatwidth= 1.0f * imagewidth;
				 // The height is scaled to keep the aspect ratio at full screen width: a 400x200
				 // drawable on a 1080-pixel-wide screen gives 1080 * (200/400) = 540.
				 int control=(int) (width*(floatheight/floatwidth));
				 
				 imageView.getLayoutParams().height =control  ;
				 imageView.getLayoutParams().width =width ;
				 imageView.requestLayout();
				 
				 deviceinfo +="\n"+width*(floatheight/floatwidth);
	
	}
	
	/*
	 * ************************************
	 * ********* base64Encode
	 * ************************************
	 */
	public static String base64Encode(String str)
	{
		  // str.getBytes() uses the platform default charset, and Base64.DEFAULT inserts line
		  // breaks into the output, including a trailing newline.
		  byte[] data = Base64.encode(str.getBytes(), Base64.DEFAULT);
		  String base64 = new String(data, Charset.forName("UTF-8"));
		  
		  return base64;
	}
	
	/*
	 * ************************************
	 * ********* base64Decode
	 * ************************************
	 */
	public static String base64Decode(String str)
	{
		  // Throws IllegalArgumentException if the input is not valid Base64; the decoded bytes
		  // are read as UTF-8.
		  byte[] data = Base64.decode(str.getBytes(), Base64.DEFAULT);
		  String base64 = new String(data, Charset.forName("UTF-8"));
		  
		  return base64;
	}	
	
	
	/*
	 * ************************************
	 * ********* dpToPx
	 * ************************************
	 */
	public int dpToPx(int dp) {
		DisplayMetrics displayMetrics = G.context.getResources().getDisplayMetrics();
		// Rounded to the nearest pixel, so 16dp at density 2.0 gives 32px. pxToDp divides instead,
		// so 45px at density 3.0 gives 15dp.
		int px = Math.round(dp * displayMetrics.density);       
		return px;
	}
	
	/*
	 * ************************************
	 * ********* pxToDp
	 * ************************************
	 */
	public int pxToDp(int px) {
		DisplayMetrics displayMetrics =  G.context.getResources().getDisplayMetrics();
		int dp = Math.round(px / displayMetrics.density);
		return dp;
	}
	
	
    /*
     * ************************************
     * ********* changestatusbarcolor
     * ************************************
     */
    public void changestatusbarcolor() 
    {
       	G.handler.post(new Runnable() {
			
			@Override
			public void run()
			{	
				 try 
				 {
					// The status bar color can only be set from API 21 on, and on older devices
					// nothing happens. A G.bancolor that Color.parseColor rejects ends up in the
					// catch and is only logged.
					if (Build.VERSION.SDK_INT >= 21) 
					{
						Window window = getWindow();
						window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
						window.setStatusBarColor(Color.parseColor(G.bancolor));
					}

				    } 
				 catch (Exception e) 
				 {
				        Log.e(G.APP_LOG, "change status bar color Exception");
				     }
				}
			});

	}
		
}
