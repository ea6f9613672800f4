/*
 * Handles the scheduled alarm broadcast by picking a random entry from the "2 Line" poems read
 * from the database, posting it as an expandable notification and scheduling the next day's alarm.
 * Tapping the notification opens IndexActivity1 with the poem text in its extras, on top of a back
 * stack built from SplashActivity's declared parents. onReceive stores the context in a field that
 * showBigTextNotification depends on, so onReceive must run first.
 */
package alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.sydevik.poetryonpic.R;
import com.sydevik.urduonphoto.IndexActivity1;
import com.sydevik.urduonphoto.SplashActivity;

import helper.DatabaseAccess;
import helper.PoemsList;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
    private PoemsList poems;
    private int randomNo;
    Context context;
    private int maxLim=0;
    String header;
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context=context;

        Random random = new Random();

        maxLim=120;


        // The index falls between 0 and 119 inclusive and is used directly on the loaded poems
        // list.
        randomNo = random.nextInt(maxLim);


        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        // The database is opened only for this one query and is closed before the notification is
        // built.
        databaseAccess.open();
        poems = databaseAccess.getPoems("2 Line");
        databaseAccess.close();
        showBigTextNotification(poems.get(randomNo).getData());

        // Rescheduling here keeps the one-shot alarm repeating daily.
        AlarmCalss.setAlarmTime(context);
    }
    public void showBigTextNotification(String msg) {

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
        notiStyle.setBigContentTitle("Shair of the Day");
        notiStyle.setSummaryText("poetry On Photo");
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher);

        notiStyle.bigText(msg);


        Intent resultIntent = new Intent(context, IndexActivity1.class);
        Bundle b  = new Bundle();
        // NOTIFICATION and SHAIR are the extras IndexActivity1 receives when it is opened from
        // this notification.
        b.putBoolean("NOTIFICATION",true);
        b.putString("SHAIR",msg);
        resultIntent.putExtras(b);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        stackBuilder.addParentStack(SplashActivity.class);

        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT gives one shared PendingIntent whose extras are
        // overwritten by the latest poem.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );


// Build the notification
        Notification n = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setLargeIcon(largeIcon)
                .setContentIntent(resultPendingIntent)
                .setStyle(notiStyle).build();

        n.defaults |= Notification.DEFAULT_LIGHTS;
        n.defaults |= Notification.DEFAULT_VIBRATE;
        n.defaults |= Notification.DEFAULT_SOUND;



        // Sound, vibration and lights fire only on the first post, not when a notification with
        // the same id is updated.
        n.flags |= Notification.FLAG_ONLY_ALERT_ONCE;

        // Using alarmId as the id replaces the previous day's notification instead of adding
        // another one.
        mNotificationManager.notify(AlarmCalss.alarmId, n);
    }
}
