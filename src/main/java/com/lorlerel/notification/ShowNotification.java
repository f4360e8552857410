/*
 * Posts a notification that opens the given intent when tapped and clears itself afterwards, using
 * the default notification sound, a vibration pattern and blue lights. Request code 0 with
 * FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent and overwrite its extras.
 */
package com.lorlerel.notification;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class ShowNotification {
	
	
	public static void shownotification(Activity activity, String title, String msg, Intent resultIntent, int icon){
		PendingIntent resultPendingIntent = PendingIntent.getActivity(activity, 0, resultIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// The vibrate pattern alternates off and on times in milliseconds, beginning with a 500 ms
		// delay.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(activity)
	    .setContentIntent(resultPendingIntent)
        .setSmallIcon(icon)
        .setContentTitle(title)
        .setAutoCancel(true)
        .setVibrate(new long[] { 500,500,500,500,500,500,500,500,500 })
        .setSound(alarmSound)
        .setContentText(msg)
     	.setLights(Color.BLUE, 500, 500)
     	.setShowWhen(false);
		// 001 is an octal literal equal to 1; because the id is fixed, each call replaces the
		// notification posted before it.
		int mNotificationId = 001;
        NotificationManager mNotifyMgr = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.notify(mNotificationId, mBuilder.build());
        
	}

}
