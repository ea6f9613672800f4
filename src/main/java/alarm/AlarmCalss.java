/*
 * Schedules and cancels a single one-shot wake-up alarm that fires AlarmReceiver at 10 PM. alarmId
 * is both the PendingIntent request code here and the notification id used by the receiver.
 * Because set() fires only once, the daily repeat comes from the receiver calling setAlarmTime
 * again.
 */
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmCalss {

    Context mContext;
    static int alarmId=1212;
    public AlarmCalss(Context context) {
        mContext = context;
    }




    public static void  setAlarmTime(Context ctx){
        final Calendar time = Calendar.getInstance();
        // HOUR is the 12-hour field, so together with AM_PM set to PM this targets 22:00 today.
        time.set(Calendar.HOUR, 10);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        time.set(Calendar.AM_PM, Calendar.PM);

        // If 22:00 has already passed, for example at 23:15, the alarm moves to 22:00 tomorrow.
        if (System.currentTimeMillis() > time.getTimeInMillis()) {

            time.setTimeInMillis(time.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
        }
        setAlarm(ctx, time);
    }

    private static void  setAlarm(Context ctx,Calendar targetCal){

        Intent intent = new Intent(ctx, AlarmReceiver.class);
        intent.putExtra("ID", String.valueOf(alarmId));
        // Same request code and target on every call, so FLAG_UPDATE_CURRENT reuses one
        // PendingIntent and a new set() replaces any pending alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(), pendingIntent);

    }

    public static void cancelAlarm(Context ctx){


        Intent intent = new Intent(ctx, AlarmReceiver.class);
        intent.putExtra("ID", String.valueOf(alarmId));

        // Built to match the scheduled intent so that AlarmManager.cancel finds it; the
        // PendingIntent itself is then cancelled as well.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, alarmId, intent,PendingIntent.FLAG_CANCEL_CURRENT);
         AlarmManager alarmManager = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

}
