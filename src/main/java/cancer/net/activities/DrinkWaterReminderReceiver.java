/*
 * Handles a reminder broadcast by building a water-drinking notification and posting it only when
 * several stored settings agree. It reads the language, glass size, wake and bed times, a stored
 * day and an on/off flag through MyApplication. Tapping the notification opens DrinkWaterActivity
 * on top of AddReminderActivity's parent stack, and a custom sound from the raw resources plays.
 * Every parsing step sits in one try block, so an unparseable stored value means nothing is
 * posted.
 */
package cancer.net.activities;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cancer.net.R;
import cancer.net.application.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DrinkWaterReminderReceiver extends BroadcastReceiver {

    private Date currentDate;

    @Override
    public void onReceive(Context context, Intent receivedIntent) {
        Log.e("Alarm Recieved", "Alarm Recieved");

        Bitmap largeIcon;

        largeIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.icon);


        Intent intent = new Intent(context,MainActivity.class);
        PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        // Build notification
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up a separate notification small icon and the primary color are used;
            // older versions reuse the app icon as the small icon.
            mBuilder.setSmallIcon(R.drawable.icon_notification);
            mBuilder.setLargeIcon(largeIcon);
            mBuilder.setColor(context.getResources().getColor(
                    R.color.colorPrimary));

        } else {
            mBuilder.setSmallIcon(R.drawable.icon);
            mBuilder.setLargeIcon(largeIcon);
        }
        try {
            // Language en_IN gets the English title and any other value the alternative one; if
            // reading the setting throws, the drink_water string resource is used instead.
            if (MyApplication.getUserData("LANGUAGE").equalsIgnoreCase(
                    "en_IN")) {
                mBuilder.setContentTitle("Drink Water");
            } else {
                mBuilder.setContentTitle("SU \u0130\u00c7");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            mBuilder.setContentTitle(context.getString(R.string.drink_water));
        }

        // Body text is the stored glass size with " ML" appended, so a stored 250 shows "250 ML".
        mBuilder.setContentText(MyApplication.getStringPrefs("ONE_GLASS_EQUALS")+" ML");
        // Creates an Intent for the Activity
        Intent resultIntent = new Intent(context,DrinkWaterActivity.class);



        Uri uri = Uri.parse("android.resource://"
                + context.getPackageName() + "/" + R.raw.water_drop);
        mBuilder.setSound(uri);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the back stack for the Intent (but not the Intent
        // itself)
        stackBuilder.addParentStack(AddReminderActivity.class);
        // Adds the Intent that starts the Activity to the top of
        // the stack
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT makes each alarm update the same pending intent
        // instead of creating another.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        // Auto-cancel removes the notification once it is tapped.
        mBuilder.setAutoCancel(true);
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        SimpleDateFormat sdfs = new SimpleDateFormat(
                "dd-MM-yyyy hh:mm a", Locale.US);
        Calendar cal = Calendar.getInstance();

        Calendar today = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        // Formatting and reparsing today with a date-only pattern drops the time of day, so
        // currentDate is midnight and compares equal to the stored day when both name the same
        // day.
        String formattedDate = df.format(today.getTime());

        try {
            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minut = calendar.get(Calendar.MINUTE);
            // The hour runs 0 to 23 and neither part is zero-padded, so 21:05 becomes "21:5", then
            // "21:5 PM" below.
            String cur_time = "" + hour + ":" + minut;
            month++;
            String cur_date = "" + day + "-" + month + "-" + year;

            if (cal.get(Calendar.AM_PM) == Calendar.AM) {
                cur_time = cur_time + " AM";
            } else {
                cur_time = cur_time + " PM";
            }

            String cur_date_time = cur_date + " " + cur_time;

            Date currentDate = df.parse(formattedDate);
            Date beforeDate = df.parse(MyApplication
                    .getStringPrefs("current_date"));
            SimpleDateFormat sdfsTime = new SimpleDateFormat(
                    "HH:mm");
            // Both wake and bed times must be stored; they are parsed with the full day-month-year
            // and 12-hour pattern, so the comparison below covers the date as well as the time.
            if (!TextUtils
                    .isEmpty(MyApplication.getStringPrefs("iwakeuptimen"))
                    && !TextUtils.isEmpty(MyApplication
                    .getStringPrefs("igotobedtimen"))) {

                Date wakeuptimeDate = sdfs.parse(MyApplication
                        .getStringPrefs("iwakeuptimen"));

                Date gotobedtimeDate = sdfs.parse(MyApplication
                        .getStringPrefs("igotobedtimen"));
                sdfs
                        .parse(cur_date_time);
                sdfsTime
                        .parse(cur_time);

                // Notifies only on the stored "current_date" and when the saved wake time is
                // earlier than the bed time.
                if (!currentDate.after(beforeDate)
                        && !currentDate
                        .before(beforeDate)) {
                    // Equal timestamps also fail this check, so a wake time the same as the bed
                    // time posts nothing.
                    if (wakeuptimeDate
                            .before(gotobedtimeDate)) {
                        if (MyApplication
                                .getBooleanPrefs("drinkLocalNotification")) {
                            // Id 1 is fixed, so each alarm replaces the earlier notification
                            // instead of adding another.
                            mNotificationManager.notify(1, mBuilder.build());
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
