/*
 * Shows the alarm screen: onCreate keeps the time picker and the system alarm service in fields,
 * then gives this activity to an AlarmSwitchListener, which is called each time the switch is
 * turned on or off.
 */
package us.softwarecreations.speakingreminder;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.TimePicker;

import listeners.AlarmSwitchListener;

/** Sets the time of the alarm and turns it on or off. */
public class AlarmActivity extends Activity {
    /**
     * Public, so code outside the class, such as the tests, can read the chosen time and the alarm
     * service.
     */
    public TimePicker timePicker;
    public AlarmManager alarmManager;
    public PendingIntent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        timePicker = findViewById(R.id.timePicker);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        ((Switch) findViewById(R.id.alarmSwitch))
                .setOnCheckedChangeListener(new AlarmSwitchListener(this, this));
    }
}
