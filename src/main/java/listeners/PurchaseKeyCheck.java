/*
 * Runs on the UI thread with the result of KeyFetchRunnable's key-file request. On success it
 * shows a toast naming the key file. On failure it tells the user to email their ID and opens
 * BuyActivity. It then schedules q_2(1) on a handler after 3 seconds and finishes the main
 * activity.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import androidx.emoji2.text.q_2;

import us.softwarecreations.speakingreminder.BuyActivity;
import us.softwarecreations.speakingreminder.MainActivity;

/** Reports the result of the purchase key check; on failure opens the buy screen. */
public final class PurchaseKeyCheck implements Runnable {
  public final MainActivity activity;
  public final boolean success;

  public PurchaseKeyCheck(MainActivity activity, boolean success) {
    this.activity = activity;
    this.success = success;
  }

  @Override
  public final void run() {
    String received = null;
    Uri uri = null;
    uri = Uri.parse("https://vendor.example/Users/SR$androidid.txt");
    // The name comes from the URI's last path segment, so the toast shows the template name with
    // $androidid not substituted; "file" is the fallback if there is no segment.
    received = uri.getLastPathSegment();
    if (received == null) received = "file";
    if (success) {
      Toast.makeText(activity, "Success: " + received + " found!", Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(
              activity, "Email the i.d. shown after ordering on Pay Pal.", Toast.LENGTH_LONG)
          .show();
      // BuyActivity is started before this activity finishes, so the user lands on the buy screen.
      activity.startActivity(new Intent(activity, BuyActivity.class));
      final Handler handler = new Handler();
      handler.postDelayed(
          new q_2(1), 3000L);
      activity.finish();
    }
  }
}
