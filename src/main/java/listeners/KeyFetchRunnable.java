package listeners;

import android.net.Uri;
import android.provider.Settings;

import java.net.HttpURLConnection;
import java.net.URL;

import us.softwarecreations.speakingreminder.MainActivity;

/**
 * Asks the vendor's server for this device's key file, then reports on the main thread whether
 * it was found.
 */
public final class KeyFetchRunnable implements Runnable {
  public final MainActivity activity;

  public KeyFetchRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    String received = null;
    Uri uri = null;
    uri = Uri.parse("https://vendor.example/Users/SR$androidid.txt");
    received = uri.getLastPathSegment();
    boolean found;
    try {
      String androidId = Settings.Secure.getString(activity.getContentResolver(),
          Settings.Secure.ANDROID_ID);
      HttpURLConnection connection = (HttpURLConnection)
          new URL(uri.toString().replace("$androidid", androidId)).openConnection();
      // Only the file itself counts; any other answer, or none, means no key.
      found = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
      connection.disconnect();
    } catch (Exception e) {
      found = false;
    }
    activity.runOnUiThread(new PurchaseKeyCheck(activity, found));
  }
}
