package com.lorlerel.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.Random;

/**
 * Posts notifications under random ids and TAG; cancelNotification needs the id that
 * createNotification returns and TAG, and works only after createNotification has set the manager.
 */
public class ShowNotification2
{
    private Notification notification;
    public NotificationManager notificationManager;
    public static final int NOTIFICATION_ID = 101;
    public static final String TAG = "YourNotification";

    public int createNotification(Context context,      CharSequence title, CharSequence text,   
    		int drawable, Bitmap bitmapYourLargeIcon, PendingIntent pendingIntent)
    {
        final Notification.Builder builder = new Notification.Builder(context);
        // Id is in 1000..9998 and is returned; collisions replace an earlier notification.
        int notificationId = new Random().nextInt(8999) + 1000;

        notification = builder
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(drawable)
                .setLargeIcon(bitmapYourLargeIcon) 
                .setContentIntent(pendingIntent)
                .build();

        // Get the notification manager service
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        // Set on the built object, so tapping removes the notification.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notificationManager.notify(TAG, notificationId, notification);
        return notificationId;
    }


    /**
     * Cancel a shown notification.
     * 
     * @param notificationId id of the notification to cancel
     */
    public void cancelNotification(final int notificationId, String tag)
    {
    	notificationManager.cancel(tag, notificationId);
    }
}
