/*
 * Handles a pick in the language spinner. If the reminder field is empty, the switch happens at
 * once. It sets the default locale and the resource configuration, points text-to-speech at the
 * locale, recreates the activity and resets the spinner to entry 0. It then records the language
 * in the activity's is-language flags and speaks that language's name. If reminder text is
 * present, it shows a confirmation dialog instead. The positive button hands off to
 * LanguageConfirmListener, and the negative button speaks a cancellation through
 * DialogActionListener action 2.
 */
package listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.Locale;
import java.util.UUID;

import us.softwarecreations.speakingreminder.MainActivity;
import us.softwarecreations.speakingreminder.R;

/**
 * Switches the language when a spinner item is selected; asks for confirmation first
 * if there is reminder text.
 */
public final class LanguageSpinnerListener implements AdapterView.OnItemSelectedListener {
  public final MainActivity activity;
  public final Spinner spinner;
  public final String languageLabel;

  public LanguageSpinnerListener(MainActivity activity, Spinner spinner, String languageLabel) {
    this.activity = activity;
    this.spinner = spinner;
    this.languageLabel = languageLabel;
  }

  @Override
  public final void onNothingSelected(AdapterView<?> parent) {}

  @Override
  @SuppressWarnings("deprecation")
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // reminderText is checked twice in this method, and its length decides which of the two paths
    // runs.
    if (activity.reminderText.length() == 0) {
      String selectedLanguage = spinner.getSelectedItem().toString();
      // Entry 0 is the no-choice entry that the setSelection(0) calls return to, so a callback
      // caused by that reset returns here without switching again.
      if (spinner.getSelectedItemPosition() == 0) {
        return;
      }
      // Each entry must start with a code and a space, so "fr French" gives "fr".
      String languageCode = selectedLanguage.substring(0, selectedLanguage.indexOf(' '));
      Locale locale = new Locale(languageCode);
      Locale.setDefault(locale);
      activity.tts.setLanguage(locale);
      Configuration config = activity.getBaseContext().getResources().getConfiguration();
      config.locale = locale;
      activity.getBaseContext().getResources().updateConfiguration(config,
              activity.getBaseContext().getResources().getDisplayMetrics());
      // recreate rebuilds the activity with the new configuration; the steps after it still act on
      // this instance's fields and text-to-speech engine.
      activity.recreate();
      spinner.setSelection(0);
      // Each flag tests the code with contains, so the code "fr" sets only isFrench; these flags
      // are fields of the activity and drive the speech chain below.
      activity.isGerman = languageCode.contains("de");
      activity.isEnglish = languageCode.contains("en");
      activity.isSpanish = languageCode.contains("es");
      activity.isFrench = languageCode.contains("fr");
      activity.isHindi = languageCode.contains("hi");
      activity.isIndonesian = languageCode.contains("in");
      activity.isMalay = languageCode.contains("ms");
      activity.isPortuguese = languageCode.contains("pt");
      activity.isRussian = languageCode.contains("ru");
      activity.isSwahili = languageCode.contains("sw");
      activity.isUrdu = languageCode.contains("ur");
      activity.isChinese = languageCode.contains("zh");
      activity.tts.setLanguage(locale);
      // Fresh random utterance ID; only the German and English calls pass it, and the others pass
      // null.
      String uId = UUID.randomUUID().toString();
      // The first true flag picks the spoken string in this order; if no flag is set, nothing is
      // spoken.
      if (activity.isGerman) {
          activity.tts.speak(activity.getResources().getString(R.string.german), TextToSpeech.QUEUE_FLUSH, null, uId);
      } else if (activity.isEnglish) {
          activity.tts.speak(activity.getResources().getString(R.string.english), TextToSpeech.QUEUE_FLUSH, null, uId);
      } else if (activity.isFrench) {
          activity.tts.speak(activity.getResources().getString(R.string.french), TextToSpeech.QUEUE_FLUSH, null, null);
      } else if (activity.isSpanish) {
          activity.tts.speak(activity.getResources().getString(R.string.spanish), TextToSpeech.QUEUE_FLUSH, null, null);
      } else if (activity.isHindi) {
          activity.tts.speak(activity.getResources().getString(R.string.hindi), TextToSpeech.QUEUE_FLUSH, null, null);
      } else if (activity.isIndonesian) {
          activity.tts.speak(activity.getResources().getString(R.string.indonesian), TextToSpeech.QUEUE_FLUSH, null, null);
      } else if (activity.isMalay) {
          activity.tts.speak(activity.getResources().getString(R.string.malay), TextToSpeech.QUEUE_FLUSH, null, null);
      } else if (activity.isPortuguese) {
          activity.tts.speak(activity.getResources().getString(R.string.portuguese), TextToSpeech.QUEUE_FLUSH, null, null);
      } else if (activity.isRussian) {
          activity.tts.speak(activity.getResources().getString(R.string.russian), TextToSpeech.QUEUE_FLUSH, null, null);
      } else if (activity.isSwahili) {
          activity.tts.speak(activity.getResources().getString(R.string.swahili), TextToSpeech.QUEUE_FLUSH, null, null);
      } else if (activity.isUrdu) {
          activity.tts.speak(activity.getResources().getString(R.string.urdu), TextToSpeech.QUEUE_FLUSH, null, null);
      } else if (activity.isChinese) {
          activity.tts.speak(activity.getResources().getString(R.string.chinese), TextToSpeech.QUEUE_FLUSH, null, null);
      }

    }
    // This branch runs only when the block above was skipped, since that block never changes
    // reminderText, and not for the no-choice entry at position 0.
    if (activity.reminderText.length() > 0 && spinner.getSelectedItemPosition() != 0) {
      // The dialog is cancelable with a listener that does nothing, so backing out leaves the
      // language unchanged and the spinner on the picked entry.
      AlertDialog.Builder aBuilder = new AlertDialog.Builder(activity);
      aBuilder.setCancelable(true);
      aBuilder.setOnCancelListener(new EmptyCancelListener());
      aBuilder.setTitle("Change language and delete all reminders?");
      aBuilder.setMessage("Are you sure you want to change the base language and delete all " +
              "reminders?");
      // The confirm listener gets this listener to reach the activity; action 2 makes
      // DialogActionListener cast its target to LanguageSpinnerListener, so this is passed as the
      // target.
      aBuilder.setPositiveButton("Change language",
                      new LanguageConfirmListener(this, spinner, languageLabel))
              .setNegativeButton("Cancel ", new DialogActionListener(2, this));

      Dialog dialog = aBuilder.create();
      if (!dialog.isShowing()) {
        dialog.show();
      }
    }
  }
}
