package listeners;

import android.net.Uri;

public final class KeyFetchRunnable implements Runnable {
  @Override
  public final void run() {
    String received = null;
    Uri uri = null;
    uri = Uri.parse("https://vendor.example/Users/SR$androidid.txt");
    received = uri.getLastPathSegment();
  }
}
