/*
 * Shows the buy screen: onCreate puts the secure-settings ANDROID_ID into the device-id label
 * through a format string, then loads the order page resource into a web view whose client is a
 * BuyWebViewClient bound to this activity.
 */
package us.softwarecreations.speakingreminder;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import listeners.BuyWebViewClient;

/** The order page and the device's i.d., which the buyer emails to get a purchase key. */
public class BuyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        ((TextView) findViewById(R.id.deviceId)).setText(getString(R.string.device_id,
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
        WebView webView = findViewById(R.id.webView);
        // Set before loadUrl, so the client is already in place for the first page's link loads.
        webView.setWebViewClient(new BuyWebViewClient(this));
        webView.loadUrl(getString(R.string.order_page));
    }
}
