/*
 * Click handler shared by the favorites screen's call and text buttons, with the choice made by
 * mode. Mode 0 opens the dialer filled with the activity's contactNumber. Any other mode starts
 * textingActivity with the number in a Bundle. Both branches stop with a toast when no number is
 * set, and host only supplies that toast's context.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import us.softwarecreations.speakingreminder.FavritsActivity;
import us.softwarecreations.speakingreminder.textingActivity;

/** Dials the contact's number in mode 0, otherwise opens the texting screen for it. */
public final class ContactButtonListener implements View.OnClickListener {
  public final int mode;

  public final FavritsActivity activity;
  public final FavritsActivity host;

  public ContactButtonListener(final FavritsActivity activity, FavritsActivity host, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.host = host;
  }

  @Override
  public final void onClick(View v) {
    switch (mode) {
      case 0:
        if (activity.contactNumber == null) {
            Toast.makeText(this.host, "Contact number not found!", Toast.LENGTH_SHORT).show();
            return;
        }
          // trim drops surrounding spaces, so " 12345 " becomes tel:12345; ACTION_DIAL only fills
          // in the dialer and does not place the call.
          String pNumberString = "tel:" + activity.contactNumber.trim();
        activity.startActivity(
            new Intent(Intent.ACTION_DIAL, Uri.parse(pNumberString)));
        break;
      default:
        if (activity.contactNumber == null) {
          Toast.makeText(host, "Contact number not found!", Toast.LENGTH_SHORT).show();
          return;
        }
        Bundle bundle = new Bundle();
        // The number is stored untrimmed under the key "number", unlike in the dial branch.
        bundle.putString("number", activity.contactNumber);
        Intent intent = new Intent(activity, textingActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
  }
}
