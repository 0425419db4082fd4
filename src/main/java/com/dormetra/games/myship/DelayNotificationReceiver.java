/*
 * Posts a delayed reminder notification when a broadcast arrives, unless the app named in the
 * extras is already in the foreground. The intent's extras supply "id" and "icon" as numeric text,
 * plus "app_name", "msg" and "package_name". Tapping the notification opens Myship.
 */
package com.dormetra.games.myship;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.List;

public class DelayNotificationReceiver extends BroadcastReceiver {
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();
		Bundle bundle = intent.getExtras();
		// Without extras nothing is posted and nothing is logged.
		if(bundle!=null){
			
			ActivityManager am = (ActivityManager)context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            // Only the most recent task is fetched. If its top activity belongs to "package_name",
            // the reminder is dropped and just logged.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            if (taskInfo.size() > 0 && taskInfo.get(0).topActivity.getPackageName()
                    .equals(bundle.getCharSequence("package_name"))) {
                Log.e("testerr:", "app is running!");
            }else{
				
				// Both values arrive as text and must parse as ints. A missing key or non-numeric
				// text throws here, and no notification is posted. The id "3" would post under
				// notification id 3, replacing any earlier notification with that id.
				int id = Integer.parseInt(bundle.getCharSequence("id").toString());
				int icon = Integer.parseInt(bundle.getCharSequence("icon").toString());
				String name = bundle.getCharSequence("app_name").toString();
				String msg = bundle.getCharSequence("msg").toString();
				
	            Intent openintent = new Intent(context, Myship.class);
	            openintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            // Request code 0 with FLAG_CANCEL_CURRENT means each reminder cancels the previous
	            // pending intent and replaces it with this one.
	            PendingIntent pi = PendingIntent.getActivity(context, 0, openintent, PendingIntent.FLAG_CANCEL_CURRENT);
	            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
	            builder.setSmallIcon(icon);
	            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon));
	            builder.setTicker(msg);
	            builder.setContentTitle(name);
	            builder.setContentText(msg);
	            builder.setContentIntent(pi);
	            builder.setNumber(1);
	            builder.setDefaults(Notification.DEFAULT_ALL);
	            builder.setAutoCancel(true);
	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	            	builder.setFullScreenIntent(pi, true);
				}
	            Notification noti;
	            // builder.build() only exists from Jelly Bean on, so older releases use
	            // getNotification().
	            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
	            	noti = builder.build();
		        }else{
		        	noti = builder.getNotification();
		        }
				// These fields are set on the built Notification rather than on the builder, so
				// they must come after the build step.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					noti.visibility = Notification.VISIBILITY_PUBLIC;
					noti.category = Notification.CATEGORY_MESSAGE;
				}
	            nm.notify(id, noti);
            }
		}
		
	}
	
}
