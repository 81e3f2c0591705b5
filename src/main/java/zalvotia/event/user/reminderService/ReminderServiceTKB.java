/*
 * Every intent, whatever its mode, ends in setNextReminder. A start request therefore only
 * schedules, while a show request first posts the names carried in its extras and then schedules
 * again. The alarm's PendingIntent reuses REMINDER_ID with FLAG_UPDATE_CURRENT, so at most one
 * reminder alarm is pending, and each scheduling replaces the names and time of the last one.
 * IntentService runs these intents one at a time, off the main thread.
 */
package zalvotia.event.user.reminderService;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.model.OrderTicket;
import zalvotia.event.user.realmdata.RealmOrder;
import zalvotia.event.user.utils.ISO8601;

/**
 * Reminds the user of the events of their e-tickets 15 minutes before they start.
 * <p>
 * "startReminder" sets an alarm for the next events (those of {@link RealmOrder#getListOrderNearestEvent}); when it
 * goes off ("showReminder") their names are shown in a notification and the alarm is set for the events after.
 */
public class ReminderServiceTKB extends IntentService {
    /**
     * Intent extra key; a missing value and MODE_START both lead only to rescheduling.
     */
    public static final String EXTRA_MODE = "reminderMod";
    public static final String MODE_START = "startReminder";
    public static final String MODE_SHOW = "showReminder";
    private static final String EXTRA_EVENT_NAMES = "eventNames";
    private static final String CHANNEL_ID = "event_reminder";
    private static final int REMINDER_ID = 1002;
    private static final int MINUTES_BEFORE = 15;

    public ReminderServiceTKB() {
        super("ReminderServiceTKB");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && MODE_SHOW.equals(intent.getStringExtra(EXTRA_MODE))) {
            showReminder(intent.getStringExtra(EXTRA_EVENT_NAMES));
        }
        setNextReminder();
    }

    private void setNextReminder() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // All tickets returned here share one alarm, timed from the first ticket's start.
        List<OrderTicket> orderTickets = RealmOrder.getListOrderNearestEvent(this);
        // Names are joined with a comma and a space into one notification text.
        StringBuilder eventNames = new StringBuilder();
        for (OrderTicket orderTicket : orderTickets) {
            if (eventNames.length() > 0) {
                eventNames.append(", ");
            }
            eventNames.append(orderTicket.getEvent().getName());
        }
        Intent showIntent = new Intent(this, ReminderServiceTKB.class);
        showIntent.putExtra(EXTRA_MODE, MODE_SHOW);
        showIntent.putExtra(EXTRA_EVENT_NAMES, eventNames.toString());
        PendingIntent pendingIntent = PendingIntent.getService(this, REMINDER_ID, showIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // With no upcoming events the pending alarm is cancelled; cancel finds it by the same
        // service intent and request code.
        if (orderTickets.isEmpty()) {
            alarmManager.cancel(pendingIntent);
            return;
        }
        try {
            // The start time is taken as UTC by appending +00:00, so a start of 20:00 UTC gives an
            // alarm at 19:45 UTC.
            Calendar remindAt = ISO8601.toCalendar(orderTickets.get(0).getShowing().getStartTime() + "+00:00");
            remindAt.add(Calendar.MINUTE, -MINUTES_BEFORE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, remindAt.getTimeInMillis(), pendingIntent);
        } catch (Exception e) {
            // If the time cannot be parsed, any older alarm is removed rather than left to fire
            // with stale names.
            alarmManager.cancel(pendingIntent);
        }
    }

    private void showReminder(String eventNames) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from Android O onward; creating one that already exists
        // leaves it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notification), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent openIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.status_bar_2)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(eventNames)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(eventNames))
                .setAutoCancel(true);
        // getLaunchIntentForPackage can return null, and then the notification has no tap action.
        if (openIntent != null) {
            builder.setContentIntent(PendingIntent.getActivity(this, REMINDER_ID, openIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // Reusing REMINDER_ID replaces the previous reminder notification instead of adding
        // another.
        notificationManager.notify(REMINDER_ID, builder.build());
    }
}
