/*
 * WebView client for the buy screen. An HTTP error ticks the activity's checkbox. Any http or
 * mailto link is intercepted and replaced by an email draft to the vendor's order address, with
 * this device's Android ID in the subject.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.Toast;

import us.softwarecreations.speakingreminder.BuyActivity;
import us.softwarecreations.speakingreminder.R;

public final class BuyWebViewClient extends WebViewClient {
  public final BuyActivity activity;

  public BuyWebViewClient(BuyActivity activity) {
    this.activity = activity;
  }

  /** Checks the checkbox in the activity when an HTTP error is received. */
  @Override
  public final void onReceivedHttpError(
      WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Null URLs and other schemes return false, so the WebView loads them itself; every http link,
    // whatever its target, leads to the email draft.
    if (url == null || !(url.startsWith("http") || url.startsWith("mailto:")))
      return false;
    try {
      String androidId =
          Settings.Secure.getString(view.getContext().getContentResolver(),
              Settings.Secure.ANDROID_ID);
      // Uri.encode escapes the spaces and colon in the subject so that the mailto URI parses.
      final String mailto = "mailto:orders@vendor.example?subject="
              + Uri.encode("Speaking Reminder Purchase Key Request - ID: "
              + androidId);
      Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(mailto));
      view.getContext().startActivity(intent);
    } catch (Exception ignore) {
      // Reached when startActivity finds no app for ACTION_SENDTO and throws, or when any earlier
      // step fails.
      Toast.makeText(view.getContext(), "No email app found.", Toast.LENGTH_SHORT).show();
    }
    // True tells the WebView not to load the link, even when no email app could be opened.
    return true;
  }
}
