/*
 * Runs the main screen. onCreate binds the reminder fields, creates a TextToSpeech that reports
 * readiness to TtsInitListener, fills the language spinner from the languages array, hooks up a
 * web search listener and starts KeyFetchRunnable on its own thread. The listeners get this
 * activity, whose fields are public. clear asks through a dialog whose two buttons share
 * DialogActionListener, with action 1 for OK and 0 for cancel. openAlarm and openFavourites start
 * the other two screens.
 */
package us.softwarecreations.speakingreminder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.Spinner;

import listeners.DialogActionListener;
import listeners.KeyFetchRunnable;
import listeners.LanguageSpinnerListener;
import listeners.TtsInitListener;
import listeners.WebSearchListener;

/** The main screen: the reminder, its language, a web search and the ways to the other screens. */
public class MainActivity extends Activity {
    public EditText reminderText;
    public EditText reminderNote;
    public TextToSpeech tts;
    /**
     * All start false, and this class never sets them.
     */
    public boolean isGerman, isEnglish, isSpanish, isFrench, isHindi, isIndonesian, isMalay,
            isPortuguese, isRussian, isSwahili, isUrdu, isChinese;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        reminderText = findViewById(R.id.reminderText);
        reminderNote = findViewById(R.id.reminderNote);
        // The engine can't be used until it reports through its init listener, so speech settings
        // wait for TtsInitListener.
        tts = new TextToSpeech(this, new TtsInitListener(this));
        Spinner spinner = findViewById(R.id.language);
        spinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.languages,
                android.R.layout.simple_spinner_item));
        spinner.setOnItemSelectedListener(
                new LanguageSpinnerListener(this, spinner, getString(R.string.language_label)));
        ((SearchView) findViewById(R.id.search)).setOnQueryTextListener(new WebSearchListener(this));
        // Runs off the main thread; PurchaseTest expects that, right after start, this ends with
        // the buy screen started and this activity finishing.
        new Thread(new KeyFetchRunnable(this)).start();
    }

    /** The clear button: asks before emptying the reminder and its note. */
    public void clear(View view) {
        // Nothing is cleared here: the chosen button decides, so cancelling leaves both fields as
        // they were.
        new AlertDialog.Builder(this)
                .setMessage(R.string.clear_question)
                .setPositiveButton(android.R.string.ok, new DialogActionListener(1, this))
                .setNegativeButton(android.R.string.cancel, new DialogActionListener(0, this))
                .show();
    }

    public void openAlarm(View view) {
        startActivity(new Intent(this, AlarmActivity.class));
    }

    public void openFavourites(View view) {
        startActivity(new Intent(this, FavritsActivity.class));
    }
}
