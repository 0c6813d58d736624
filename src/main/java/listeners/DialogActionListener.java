package listeners;

import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import us.softwarecreations.speakingreminder.MainActivity;

/**
 * Action 0 shows a cancel toast and action 1 clears the reminder text and note; both need a
 * MainActivity target. Any other action needs a LanguageSpinnerListener target, or the cast throws
 * ClassCastException.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int action;

    /**
     * Primary constructor which takes in a target and an action
     * @param action What should happen when the listener is fired
     * @param target The main activity instance or a listener instance
     */
    public DialogActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                Toast.makeText(mainActivity.getApplicationContext(), "Cancelled.", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                MainActivity mainAct = (MainActivity) target;
                mainAct.reminderText.setText("");
                mainAct.reminderNote.setText("");
                break;
            default:
                LanguageSpinnerListener target = (LanguageSpinnerListener) this.target;
                Toast.makeText(target.activity.getApplicationContext(), "Language change cancelled.",
                        Toast.LENGTH_SHORT).show();
                // QUEUE_FLUSH drops any speech still queued, so this message plays at once.
                target.activity.tts.speak("Language change cancelled. Base language unchanged",
                        TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
