package listeners;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import us.softwarecreations.speakingreminder.MainActivity;

/** Sets the text-to-speech language to the default locale once the engine is ready. */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final MainActivity activity;

    public TtsInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        // Any status other than ERROR counts as ready. On ERROR the engine keeps its own language.
        if (status == TextToSpeech.ERROR) {
            return;
        }
        activity.tts.setLanguage(Locale.getDefault());
        activity.tts.getVoices();
    }
}
