/*
 * Checks the main screen's listeners through Robolectric shadows: the speech language after engine
 * init, the web search intent, the clear dialog, and language switching from the spinner with and
 * without reminder text. Each test starts the app through Launcher, which waits for the key check.
 * After each test, Launcher waits again on the activity of the controller it last built. The main
 * looper is idled after each action, so posted dialog and speech work runs before the checks.
 */
package us.softwarecreations.speakingreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.SearchView;
import android.widget.Spinner;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void start() throws Exception {
        main = Launcher.startMain();
    }

    @After
    public void awaitRecreatedScreen() throws Exception {
        // Launcher.main is the controller that startMain built; waiting on its activity lets that
        // activity's key-check thread report before the next test.
        Launcher.awaitCheck(Launcher.main.get());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startSetsSpeechToDefaultLocaleOnceReady() {
        ShadowTextToSpeech tts = shadowOf(main.tts);
        // The init listener is called by hand, first with ERROR, to show that a failed init leaves
        // the language unset.
        tts.getOnInitListener().onInit(TextToSpeech.ERROR);
        assertNull(tts.getCurrentLanguage());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.getDefault(), tts.getCurrentLanguage());
    }

    @Test
    public void searchOpensBrowserOnEncodedQuery() {
        ((SearchView) main.findViewById(R.id.search)).setQuery("cats & dogs", true);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The query must be percent-encoded: spaces become %20 and the ampersand %26, so it isn't
        // read as a second parameter.
        assertEquals("https://www.google.com/search?q=cats%20%26%20dogs", intent.getDataString());
    }

    @Test
    public void clearEmptiesReminderOnConfirmOnly() {
        main.reminderText.setText("Buy milk");
        main.reminderNote.setText("Two litres");
        main.findViewById(R.id.clear).performClick();
        // Cancel is tapped first, so the text is seen unchanged before OK empties both fields.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Cancelled.", ShadowToast.getTextOfLatestToast());
        assertEquals("Buy milk", main.reminderText.getText().toString());
        main.findViewById(R.id.clear).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", main.reminderText.getText().toString());
        assertEquals("", main.reminderNote.getText().toString());
    }

    @Test
    public void languageSwitchesAtOnceWithEmptyReminder() {
        ShadowTextToSpeech tts = shadowOf(main.tts);
        assertNull(tts.getLastSpokenText());
        ((Spinner) main.findViewById(R.id.language)).setSelection(4);
        idle();
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("fr", tts.getCurrentLanguage().getLanguage());
        assertEquals("Français", tts.getLastSpokenText());
    }

    @Test
    public void languageChangeWithReminderAsksFirst() {
        ShadowTextToSpeech tts = shadowOf(main.tts);
        Locale before = Locale.getDefault();
        // Non-empty reminder text makes any language change ask first.
        main.reminderText.setText("Buy milk");
        Spinner spinner = main.findViewById(R.id.language);
        spinner.setSelection(4);
        idle();
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        // Backing out dismisses the dialog without choosing a button, so neither the locale nor
        // the speech changes.
        asked.onBackPressed();
        idle();
        assertEquals(before, Locale.getDefault());
        assertNull(tts.getLastSpokenText());
        // No new dialog is created for position 0; assertSame shows the latest dialog is still the
        // dismissed one.
        spinner.setSelection(0);
        idle();
        assertSame(asked, ShadowAlertDialog.getLatestAlertDialog());

        spinner.setSelection(3);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The expected button text ends in a space, and the check compares it exactly.
        assertEquals("Cancel ", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Language change cancelled.", ShadowToast.getTextOfLatestToast());
        // Cancelling both shows a toast and speaks, and the spoken text adds a second sentence to
        // the toast's.
        assertEquals("Language change cancelled. Base language unchanged", tts.getLastSpokenText());
        assertEquals(before, Locale.getDefault());

        spinner.setSelection(4);
        idle();
        // Confirming applies French and speaks the language_label string followed by the English
        // name of the language.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals(main.getString(R.string.language_label) + " French", tts.getLastSpokenText());
    }
}
