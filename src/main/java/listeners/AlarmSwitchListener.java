/*
 * Turns a switch into an alarm toggle. Switching on schedules a repeating wake-up broadcast to
 * AlarmReceiver at the hour and minute shown in the activity's time picker. Switching off cancels
 * that broadcast and ends the process. The PendingIntent is stored on the activity so that the off
 * branch cancels the same one the on branch registered.
 */
package listeners;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Toast;

import java.util.Calendar;

import us.softwarecreations.speakingreminder.AlarmActivity;
import us.softwarecreations.speakingreminder.AlarmReceiver;
import us.softwarecreations.speakingreminder.MainActivity;

public final class AlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AlarmActivity activity;

    public final AlarmActivity alarmActivity;

    public AlarmSwitchListener(AlarmActivity activity, AlarmActivity alarmActivity) {
        this.activity = activity;
        this.alarmActivity = alarmActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            Toast.makeText(activity, "ALARM ON", Toast.LENGTH_SHORT).show();
            // Only the hour and minute are replaced below, so seconds and milliseconds keep the
            // current time's values until the rounding step clears them.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, activity.timePicker.getCurrentHour());
            calendar.set(Calendar.MINUTE, activity.timePicker.getCurrentMinute());
            activity.pendingIntent = PendingIntent.getBroadcast(this.alarmActivity, 0, new Intent(activity, AlarmReceiver.class), PendingIntent.FLAG_MUTABLE);
            // Round down to the whole minute; if that time has passed, use the same time tomorrow
            long triggerAtMillis = calendar.getTimeInMillis() - (calendar.getTimeInMillis() % 60000);
            // For example, picking 07:30 at 09:00 gives a time already past, so adding 86400000 ms
            // (one day) moves it to 07:30 tomorrow.
            if (System.currentTimeMillis() > triggerAtMillis) {
                triggerAtMillis += 86400000;
            }
            // Delivery starts 70 seconds before the chosen minute and repeats every 10 seconds
            // until cancelled, so for 07:30 the first broadcast comes at 07:28:50.
            activity.alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis - 70000L, 10000L, activity.pendingIntent);
            return;
        }
        // Cancels through the PendingIntent kept on the activity, which the on branch registered
        // with the alarm manager.
        activity.alarmManager.cancel(activity.pendingIntent);
        Toast.makeText(activity, "ALARM OFF", Toast.LENGTH_SHORT).show();
        activity.finish();
        System.exit(0);
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
