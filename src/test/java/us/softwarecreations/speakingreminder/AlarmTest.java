/*
 * Checks the alarm screen end to end under Robolectric. alarmOn opens the screen from the main
 * screen's button, sets the picker to an hour before now and turns the switch on. The first test
 * checks the scheduled trigger time and repeat interval, then that the off switch cancels the
 * alarm, calls System.exit(0) and finishes the screen. The second fires the scheduled alarm and
 * checks that a media player was started.
 */
package us.softwarecreations.speakingreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;
import android.widget.Switch;

import java.security.Permission;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    /** The alarm screen from the main screen's button, its alarm on at the hour before now. */
    private static AlarmActivity alarmOn(Calendar at) throws Exception {
        AlarmActivity alarm = Launcher.open(Launcher.startMain(), R.id.alarm, AlarmActivity.class);
        // An hour back, so the time has already passed today; at 14:25 the picker gets 13:25.
        at.add(Calendar.HOUR_OF_DAY, -1);
        alarm.timePicker.setHour(at.get(Calendar.HOUR_OF_DAY));
        alarm.timePicker.setMinute(at.get(Calendar.MINUTE));
        ((Switch) alarm.findViewById(R.id.alarmSwitch)).setChecked(true);
        return alarm;
    }

    @Test
    public void switchOnSchedulesAndOffCancelsAndCloses() throws Exception {
        Calendar at = Calendar.getInstance();
        AlarmActivity alarm = alarmOn(at);
        assertEquals("ALARM ON", ShadowToast.getTextOfLatestToast());
        ShadowAlarmManager alarms = shadowOf(alarm.alarmManager);
        ScheduledAlarm scheduled = alarms.peekNextScheduledAlarm();
        // That time has passed today, so the alarm is for tomorrow, 70 s early.
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        at.add(Calendar.DAY_OF_MONTH, 1);
        // Traced from 14:25:37: the picker holds 13:25, so the expected trigger is tomorrow at
        // 13:25:00 less 70 000 ms, which is 13:23:50.
        assertEquals(at.getTimeInMillis() - 70000, scheduled.getTriggerAtMs());
        // Once started, the alarm repeats every 10 000 ms.
        assertEquals(10000, scheduled.getIntervalMs());

        // A real System.exit would end the test JVM, so this manager turns the exit check into an
        // exception that carries the status. The two empty checkPermission overrides allow every
        // other action.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ((Switch) alarm.findViewById(R.id.alarmSwitch)).setChecked(false);
            // Reached only if turning the switch off returns without trying to exit.
            fail("the off switch ends the process");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally, so later tests run with the normal manager even when an
            // assertion fails.
            System.setSecurityManager(old);
        }
        // These still hold after the exit was thrown, so the cancel, the toast and the finish all
        // happen before the exit call.
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals("ALARM OFF", ShadowToast.getTextOfLatestToast());
        assertTrue(alarm.isFinishing());
    }

    @Test
    public void scheduledBroadcastSoundsTheAlarm() throws Exception {
        AlarmActivity alarm = alarmOn(Calendar.getInstance());
        // Robolectric has no sound data: this stands in for the phone's default alarm sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(alarm,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A one-slot array, so the lambda can store the player it is handed.
        MediaPlayer[] sounded = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounded[0] = player);
        ShadowAlarmManager alarms = shadowOf(alarm.alarmManager);
        // Firing sends the alarm's pending intent, and idling the main looper runs the broadcast
        // that creates and starts the player.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sounded[0]).getState());
    }
}
