/*
 * Positive-button handler of the language-change dialog that LanguageSpinnerListener builds. It
 * applies the chosen entry's locale as the default and in the resource configuration, then
 * recreates the activity. It then resets the spinner and speaks the label followed by the
 * language's name.
 */
package listeners;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.speech.tts.TextToSpeech;
import android.widget.Spinner;

import java.util.Locale;

import us.softwarecreations.speakingreminder.MainActivity;

/**
 * Applies the language selected in the spinner after the user confirms the change.
 */
public final class LanguageConfirmListener implements DialogInterface.OnClickListener {

  public final LanguageSpinnerListener listener;
  public final Spinner spinner;
  public final String languageLabel;

  public LanguageConfirmListener(LanguageSpinnerListener listener, Spinner spinner,
                                 String languageLabel) {
    this.listener = listener;
    this.spinner = spinner;
    this.languageLabel = languageLabel;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {

    MainActivity activity = listener.activity;
    String selectedLanguage = spinner.getSelectedItem().toString();
    // Position 0 is the no-choice entry, so confirming while it is selected changes nothing.
    if (spinner.getSelectedItemPosition() == 0) {
      return;
    }
    // Each entry must start with a language code and a space, so "de German" gives "de"; an entry
    // with no space makes substring throw.
    String languageCode = selectedLanguage.substring(0, selectedLanguage.indexOf(' '));
    Locale locale = new Locale(languageCode);
    Locale.setDefault(locale);
    Configuration conf = activity.getBaseContext().getResources().getConfiguration();
    conf.locale = locale;
    activity.getBaseContext().getResources().updateConfiguration(conf,
            activity.getBaseContext().getResources().getDisplayMetrics());
    // recreate rebuilds the activity under the new configuration; the spinner reset and the speech
    // below still act on this instance.
    activity.recreate();
    spinner.setSelection(0);
    // substring(3) skips a two-letter code and its space, so "de German" yields " German" after
    // the added space.
    String finalMessage = " " + selectedLanguage.substring(3);
    activity.tts.speak(languageLabel + finalMessage, TextToSpeech.QUEUE_FLUSH, null);
  }

}
