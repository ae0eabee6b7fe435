/*
 * Checks scheduled notifications. Each create schedules an alarm. Firing an alarm posts a
 * notification titled with the app name. stop cancels both the alarms and the posted
 * notifications, including alarms created while the private index counter had been reset. An alarm
 * intent without extras posts nothing.
 */
package com.veldanix.catchup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.telnotro.android.cocos2d.library.notifications.Notifications;
import com.telnotro.android.cocos2d.library.notifications.Receiver;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class NotificationsTest extends GameCase
{
    @Test
    public void alarmPostsTheNotificationAndStopCancelsAll() throws Exception
    {
        final ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
        final NotificationManager notifications = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);

        // Each call schedules its own alarm; the next one scheduled is the earliest, at its given
        // trigger time.
        Notifications.create("Come back and play", 123456789L);
        Notifications.create("Your lives are full", 223456789L);
        assertEquals(2, alarms.getScheduledAlarms().size());
        final ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(123456789L, alarm.triggerAtTime);

        // Sending the alarm's pending intent delivers it to the receiver; running the due tasks
        // lets the notification be posted.
        alarm.operation.send();
        idleFor(0);
        final Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The title is the app's name and the text is the message given to create.
        assertEquals("Catch Up", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back and play", notification.extras.getString(Notification.EXTRA_TEXT));

        Notifications.stop();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void alarmsOfAnEarlierProcessStayAndStopCancelsThem() throws Exception
    {
        final ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
        // index is a private static field, so reflection reads and writes it with a null target.
        final Field index = Notifications.class.getDeclaredField("index");
        index.setAccessible(true);

        // Resetting index to 0 before each create stands for a fresh process start, yet both
        // alarms stay scheduled.
        index.setInt(null, 0);
        Notifications.create("Come back and play", 123456789L);
        index.setInt(null, 0); // the process starts again
        Notifications.create("Your lives are full", 223456789L);
        assertEquals(2, alarms.getScheduledAlarms().size());

        // Even with index back at 0, stop cancels both alarms.
        index.setInt(null, 0);
        Notifications.stop();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void alarmWithoutExtrasPostsNothing()
    {
        // The receiver is called directly with a bare intent, so no message extra reaches it.
        new Receiver().onReceive(game, new Intent(game, Receiver.class));
        assertTrue(shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }
}
