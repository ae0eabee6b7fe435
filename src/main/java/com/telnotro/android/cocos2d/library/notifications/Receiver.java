/*
 * Handles the alarm broadcasts from Notifications. If the screen is off, it wakes it briefly. It
 * then posts a notification built from the title and text extras that opens this app's launch
 * activity. Any exception is printed and swallowed, so a failure posts no notification.
 */
package com.telnotro.android.cocos2d.library.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.support.v4.app.NotificationCompat;

public class Receiver extends BroadcastReceiver {
	/**
	 * A static notification ID counter. It lives only as long as the process and starts from 0
	 * again in a new one. Reusing an ID that is still shown replaces that notification.
	 */
	private static int index = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			PowerManager _PM = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			// Both locks are taken with a 3000 ms timeout, so they release themselves without an
			// explicit release call.
			if (!_PM.isScreenOn()) {

				// ACQUIRE_CAUSES_WAKEUP turns the screen on, ON_AFTER_RELEASE keeps it on a little
				// after release, and the partial lock keeps the CPU running.
				WakeLock _WL = _PM.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "@com.telnotro.android.cocos2d.library.notifications");
				_WL.acquire(3000);

				WakeLock _WLCPU = _PM.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "@com.telnotro.android.cocos2d.library.notifications.cpu");
				_WLCPU.acquire(3000);
			}

			String _Title = intent.getExtras().getString("title");
			String _Text = intent.getExtras().getString("text");

			// If the package has no launch intent this is null, and the exception from setFlags
			// skips the notification.
			Intent _ResultIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			_ResultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// Request code 0 with FLAG_UPDATE_CURRENT keeps any earlier PendingIntent of this
			// shape live, so every stacked notification still opens the game.
			PendingIntent _ResultPendingIntent = PendingIntent.getActivity(context, 0, _ResultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			// Auto-cancel removes the notification when tapped. The lights blink 3000 ms on and
			// 3000 ms off. The vibrate pattern waits 500 ms, vibrates 200, pauses 200, then
			// vibrates 500.
			NotificationCompat.Builder _NotificationBuilder = new NotificationCompat.Builder(context)
					.setSmallIcon(android.R.drawable.stat_notify_chat)
					.setContentTitle(_Title)
					.setContentText(_Text)
					.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
					.setAutoCancel(true)
					.setLights(Color.BLUE, 3000, 3000)
					.setContentIntent(_ResultPendingIntent)
					.setVibrate(new long[] { 500, 200, 200, 500 });

            NotificationManager _NM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			_NM.notify(index++, _NotificationBuilder.build());
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
