/*
 * Checks the purchase gate. Right after start, the main screen shows the email instruction, starts
 * BuyActivity and finishes. PurchaseKeyCheck run with true reports a found key. The buy screen
 * shows the device id, loads the order page, turns an order link into a mail intent, reports when
 * no mail app exists and ticks its checkbox on an HTTP error.
 */
package us.softwarecreations.speakingreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;

import listeners.PurchaseKeyCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Test
    public void startRefusesWithoutKeyAndOpensBuyScreen() throws Exception {
        MainActivity main = Launcher.startMain();
        assertEquals("Email the i.d. shown after ordering on Pay Pal.",
                ShadowToast.getTextOfLatestToast());
        assertEquals(BuyActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void foundKeyIsReported() throws Exception {
        MainActivity main = Launcher.startMain();
        // Run directly on the test thread with true, which the toast shows is the found case,
        // without waiting on the fetch thread.
        new PurchaseKeyCheck(main, true).run();
        assertEquals("Success: SR$androidid.txt found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyScreenMailsLinksAndTicksOnHttpError() throws Exception {
        MainActivity main = Launcher.startMain();
        // Built from the very intent the main screen started, so the buy screen opens as the app
        // would open it.
        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Launcher set ANDROID_ID to ab12 before start, so both the label and the mail intent end
        // with it.
        assertTrue(((TextView) buy.findViewById(R.id.deviceId)).getText().toString().endsWith("ab12"));
        WebView web = buy.findViewById(R.id.webView);
        assertEquals(buy.getString(R.string.order_page), shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        // Returning true means the client handled the link itself: instead of loading, the order
        // link becomes a mail intent whose data ends with the device id.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://vendor.example/pay"));
        Intent mail = shadowOf(buy).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getDataString().endsWith("ab12"));
        // A blank page is left for the web view to load.
        assertFalse(client.shouldOverrideUrlLoading(web, "about:blank"));

        // checkActivities(true) makes startActivity fail when no activity matches the intent, so
        // the mailto link takes the no-app path.
        shadowOf(buy.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:someone@vendor.example"));
        assertEquals("No email app found.", ShadowToast.getTextOfLatestToast());

        // Null request and response are passed, and the client still ticks the checkbox.
        client.onReceivedHttpError(web, null, null);
        assertTrue(((CheckBox) buy.findViewById(R.id.checkBox)).isChecked());
    }
}
