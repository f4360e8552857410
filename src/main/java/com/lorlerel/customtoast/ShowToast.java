/*
 * Shows short custom toasts from three colored layouts, each carrying the given message. Each
 * method posts its work to the supplied Handler, so the view work runs on that handler's thread
 * rather than the caller's. Inside the posted runnable, the method inflates its layout without a
 * parent, puts the message in the layout's text view, wraps the view in a new Toast and shows it.
 * The blue and red toasts are centered on screen.
 */
package com.lorlerel.customtoast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.toolslibrary.R;

public class ShowToast {

	public void Bluetoast(final Activity activity,final String message, Handler handler){
		
        handler.post(new Runnable() {

            @Override
            @SuppressLint("InflateParams")
            public void run() {
               
        		LayoutInflater inflater = activity.getLayoutInflater();
        		// With a null parent, no container's layout params are applied to the root view,
        		// and the lint warning for this is suppressed on run().
        		View customToastroot = inflater.inflate(R.layout.blue_toast, null);
        		TextView textView = (TextView) customToastroot.findViewById(R.id.tvalarmtoast);
        		textView.setText(message);
        		
        		Toast customtoast = new Toast(activity);
        		customtoast.setView(customToastroot);
        		customtoast.setGravity(Gravity.CENTER, 0, 0);
        		customtoast.setDuration(Toast.LENGTH_SHORT);
        		customtoast.show();
        		
            	
            	
            }
        });
		
		
	}
	
	
	
	public void Redtoast(final Activity activity,final String message, Handler handler){
		
        handler.post(new Runnable() {
            @Override
            @SuppressLint("InflateParams")
            public void run() {
               
        		LayoutInflater inflater = activity.getLayoutInflater();
        		View customToastroot = inflater.inflate(R.layout.red_toast, null);
        		// The red layout uses its own text view id, while the blue and black layouts look
        		// up the same id.
        		TextView textView = (TextView) customToastroot.findViewById(R.id.tverrortoast);
        		textView.setText(message);
        		
        		Toast customtoast = new Toast(activity);
        		customtoast.setView(customToastroot);
        		customtoast.setGravity(Gravity.CENTER, 0, 0);
        		customtoast.setDuration(Toast.LENGTH_SHORT);
        		customtoast.show();
               
            }
        });
		
		
	}

    public void Blacktoast(final Activity activity,final String message, Handler handler){

        handler.post(new Runnable() {
            @Override
            @SuppressLint("InflateParams")
            public void run() {

                LayoutInflater inflater = activity.getLayoutInflater();
                View customToastroot = inflater.inflate(R.layout.black_toast, null);
                TextView textView = (TextView) customToastroot.findViewById(R.id.tvalarmtoast);
                textView.setText(message);

                Toast customtoast = new Toast(activity);
                customtoast.setView(customToastroot);
                // No gravity is set here, so this toast appears at the platform's default
                // position.
                customtoast.setDuration(Toast.LENGTH_SHORT);
                customtoast.show();

            }
        });


    }
	
	
}
