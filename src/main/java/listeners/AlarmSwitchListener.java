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

/**
 * Turning the switch on schedules a repeating broadcast to AlarmReceiver. Turning it off cancels
 * that broadcast and closes the activity.
 */
public final class AlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AlarmActivity activity;

    public final AlarmActivity alarmActivity;

    public AlarmSwitchListener(AlarmActivity activity, AlarmActivity alarmActivity) {
        this.activity = activity;
        this.alarmActivity = alarmActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AlarmActivity alarmActivity = this.activity;
        if (isChecked) {
            Toast.makeText(alarmActivity, "ALARM ON", Toast.LENGTH_SHORT).show();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, alarmActivity.timePicker.getCurrentHour().intValue());
            calendar.set(Calendar.MINUTE, alarmActivity.timePicker.getCurrentMinute().intValue());
            // Stored on the activity so the off branch can cancel this same PendingIntent.
            alarmActivity.pendingIntent = PendingIntent.getBroadcast(this.alarmActivity, 0, new Intent(alarmActivity, AlarmReceiver.class), PendingIntent.FLAG_MUTABLE);
            // Round down to the whole minute; if that time has passed, use the same time tomorrow
            long triggerAtMillis = calendar.getTimeInMillis() - (calendar.getTimeInMillis() % 60000);
            if (System.currentTimeMillis() > triggerAtMillis) {
                triggerAtMillis += 86400000;
            }
            // With the time rounded to 07:30:00, the first broadcast fires at 07:28:50, 70 s
            // earlier, and then repeats every 10 s until cancelled.
            alarmActivity.alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis + -70000L, 10000L, alarmActivity.pendingIntent);
            return;
        }
        // Cancels only what pendingIntent holds, which the on branch sets.
        alarmActivity.alarmManager.cancel(alarmActivity.pendingIntent);
        Toast.makeText(alarmActivity, "ALARM OFF", Toast.LENGTH_SHORT).show();
        alarmActivity.finish();
        System.exit(0);
        alarmActivity.startActivity(new Intent(alarmActivity, MainActivity.class));
    }
}
