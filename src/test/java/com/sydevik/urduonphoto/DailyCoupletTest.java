/*
 * Checks the daily-couplet alarm: startup schedules a wake-up at 22:00, and firing it posts a
 * notification with a stored couplet and sets the alarm again. That notification then opens the
 * editor on the same couplet.
 */
package com.sydevik.urduonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;

import helper.DatabaseAccess;
import helper.PoemsList;

public class DailyCoupletTest extends AppTestCase {

    private static ScheduledAlarm nextAlarm() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    private static void assertNextTenPm(ScheduledAlarm alarm) {
        long now = System.currentTimeMillis();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(22, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // Must be the next 22:00: at 21:30 that is today, and at 22:30 it is tomorrow, both within
        // 24 hours.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + 24 * 60 * 60 * 1000L);
    }

    @Test
    public void startSetsTheAlarmForTheNextTenPm() {
        startApp();
        assertNextTenPm(nextAlarm());
    }

    @Test
    public void firedAlarmPostsACoupletThatOpensOnThePanel() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        startApp();
        // Sends the scheduled pending intent, as the alarm does when it fires.
        nextAlarm().operation.send();
        idle();

        // Looked up by the same id the posting code uses.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1212);
        String couplet = posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString();
        DatabaseAccess db = DatabaseAccess.getInstance(app);
        db.open();
        PoemsList couplets = db.getPoems("2 Line");
        db.close();
        boolean found = false;
        // The couplet must be one of the first 120 stored "2 Line" rows; the database test checks
        // that at least that many exist.
        for (int i = 0; i < 120; i++) {
            found |= couplets.get(i).getData().equals(couplet);
        }
        assertTrue(found);
        // The alarm is set again after firing.
        assertNextTenPm(nextAlarm());

        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        IndexActivity1 main = Robolectric.buildActivity(IndexActivity1.class, open).setup().get();
        // Opening from the notification shows the couplet both on its panel and on the photo text.
        assertEquals(View.VISIBLE, IndexActivity1.notiLayout.getVisibility());
        assertEquals(couplet, IndexActivity1.notiPoetry.getText().toString());
        assertEquals(couplet, IndexActivity1.poetry.getText().toString());
        main.findViewById(R.id.close_noti).performClick();
        assertEquals(View.GONE, IndexActivity1.notiLayout.getVisibility());
    }
}
