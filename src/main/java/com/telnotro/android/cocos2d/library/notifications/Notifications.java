/*
 * Schedules local notifications as RTC_WAKEUP alarms that broadcast to Receiver, with the text and
 * the app name as extras. A counter kept in shared preferences gives each alarm its own request
 * code, so stop can cancel every alarm created so far and then clear notifications already shown.
 * start does nothing and status always reports true.
 */
package com.telnotro.android.cocos2d.library.notifications;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.telnotro.android.cocos2d.library.Application;

public class Notifications {
	/**
	 * Counts alarms created, kept in the "notifications" preferences so that it goes on across
	 * processes. Each alarm uses its index as the request code, so stop cancels codes 0 to index-1.
	 */
	private static int index = 0;

	public static void start() {

	}

	public static void stop() {
		AlarmManager _AM = (AlarmManager)Application.mInstance.getSystemService(Context.ALARM_SERVICE);
		// Reloads the saved count, so alarms scheduled by an earlier process are also cancelled.
		// stop never resets the count, so it only grows.
		index = Application.mInstance.getSharedPreferences("notifications", Context.MODE_PRIVATE).getInt("index", index);
		for(int i = 0; i < index; i++) {
			// Matching uses the request code and an Intent for the same Receiver class; extras are
			// not part of the match.
			_AM.cancel(PendingIntent.getBroadcast(Application.mInstance, i, new Intent(Application.mInstance, Receiver.class), 0));
		}

		NotificationManager _NM = (NotificationManager) Application.mInstance.getSystemService(Service.NOTIFICATION_SERVICE);
		_NM.cancelAll();
	}

	public static boolean status() {
		return true;
    }

	/**
	 * time is wall-clock milliseconds since the epoch, because the alarm type is RTC_WAKEUP.
	 */
	public static void create(String text, long time) {
		Intent _Intent = new Intent(Application.mInstance, Receiver.class);

		try {
			_Intent.putExtra("text", text);
			_Intent.putExtra("title", Application.mInstance.getApplicationName());
		} catch (Exception e) {
			e.printStackTrace();
		}

        AlarmManager _AM = (AlarmManager) Application.mInstance.getSystemService(Context.ALARM_SERVICE);
		SharedPreferences _SP = Application.mInstance.getSharedPreferences("notifications", Context.MODE_PRIVATE);
		index = _SP.getInt("index", index);
		// The count is saved before the alarm is set. For example, a stored 3 becomes 4, this
		// alarm uses request code 3, and the in-memory index ends at 4.
		_SP.edit().putInt("index", index + 1).commit();
		// Each alarm gets a new request code, so its PendingIntent is separate and does not
		// replace earlier alarms.
		_AM.set(AlarmManager.RTC_WAKEUP, time, PendingIntent.getBroadcast(Application.mInstance, index++, _Intent, 0));
	}
}
