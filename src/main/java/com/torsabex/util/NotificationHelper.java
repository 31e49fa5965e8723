/*
 * Posts a simple notification that opens the given activity class when tapped. Random ids keep
 * each notification and its pending intent separate. A new call therefore neither replaces an
 * earlier notification nor updates its intent, unless a random value happens to repeat.
 */
package com.torsabex.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cvgbsgu.dfghud.R;

import java.util.Random;

public class NotificationHelper {

	public static void showNotification(Context context, Class intentCls, String title, String content) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(context, intentCls);
		// A random request code makes this a distinct PendingIntent; FLAG_UPDATE_CURRENT only
		// takes effect when a code repeats.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setTicker(title)
				.setContentTitle(title)
				.setContentText(content)
				.setContentIntent(pendingIntent)
				.getNotification();
		// Tapping the notification dismisses it.
		notification.flags |=  Notification.FLAG_AUTO_CANCEL;
		// This is an assignment, not an OR, so sound is the only default used, with no default
		// vibration or lights.
		notification.defaults = Notification.DEFAULT_SOUND;
		notificationManager.notify(new Random().nextInt(), notification);
	}

}
