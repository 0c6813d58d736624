/*
 * Drives the favourites and texting screens against a fake contacts provider registered under the
 * contacts authority. The first test checks the permission request and the not-found toasts before
 * any pick. After picking contact 7 it checks the dial intent, the number passed to the texting
 * screen and the email chooser, and after picking contact 8 it checks that email starts nothing.
 * The second test builds the texting screen directly and checks the send intent's action, data and
 * message body.
 */
package us.softwarecreations.speakingreminder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Stands in for the phone's contacts: contact 7 has a number and an email address, contact 8
     * neither.
     */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Every answer has the columns _id and data1, the names behind Contacts._ID and
         * Phone.NUMBER that the activity reads. Contact 7 gets a row whether it is asked for by
         * path, by selection or by selection argument. Contact 8 gets a row only by path, so its
         * phone lookup, which goes through a selection, comes back empty.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                String order) {
            String path = uri.getPath();
            // String.valueOf turns a null selection into the text "null" instead of throwing.
            boolean contact7 = path.endsWith("/7") || String.valueOf(selection).endsWith("7")
                    || args != null && Arrays.asList(args).contains("7");
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "data1"});
            // Paths that contain emails get an address in the value column and all others a phone
            // number, so one provider answers both the phone and the email lookups.
            if (contact7 || path.endsWith("/8")) {
                cursor.addRow(new Object[] {uri.getLastPathSegment(),
                        path.contains("emails") ? "ann@example.com" : "5550100"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedContactCanBeCalledTextedAndEmailed() throws Exception {
        // Registering under ContactsContract.AUTHORITY sends the activity's content-resolver
        // queries for contacts to this fake provider.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        FavritsActivity favourites =
                Launcher.open(Launcher.startMain(), R.id.favourites, FavritsActivity.class);
        ShadowActivity screen = shadowOf(favourites);
        // Robolectric starts with the permission not granted, so onCreate has asked for it.
        assertEquals(Manifest.permission.READ_CONTACTS,
                screen.getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(favourites.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        // Before any pick contactNumber is null, so both buttons must report that no number was
        // found.
        favourites.findViewById(R.id.call).performClick();
        assertEquals("Contact number not found!", ShadowToast.getTextOfLatestToast());
        // Reset so the second check can't pass on the first button's toast.
        ShadowToast.reset();
        favourites.findViewById(R.id.text).performClick();
        assertEquals("Contact number not found!", ShadowToast.getTextOfLatestToast());

        favourites.findViewById(R.id.pick).performClick();
        Intent pick = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult calls onActivityResult with the pick's request code, and the data URI ends
        // in /7, which the fake provider matches by path.
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)));

        // The phone lookup for contact 7 matched on its selection argument, so contactNumber now
        // holds the fake number.
        favourites.findViewById(R.id.call).performClick();
        Intent dial = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
        // Launcher.open taps the text button and builds the screen named by the intent it started.
        textingActivity texting = Launcher.open(favourites, R.id.text, textingActivity.class);
        assertEquals("5550100", texting.getIntent().getStringExtra("number"));
        favourites.findViewById(R.id.email).performClick();
        Intent chooser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:ann@example.com", email.getDataString());
        assertArrayEquals(new String[] {"ann@example.com"},
                email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Contact 8 matches only by path, so its phone lookup is empty and the email button is
        // wired again with this result.
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 8)));
        // Cleared first, so an intent left over from earlier taps can't be read as a new one.
        screen.clearNextStartedActivities();
        favourites.findViewById(R.id.email).performClick();
        assertNull(screen.getNextStartedActivity());
    }

    @Test
    public void textingScreenSendsMessageToNumber() {
        // Built straight from an intent carrying the number extra, without going through the
        // favourites screen.
        textingActivity texting = Robolectric.buildActivity(textingActivity.class,
                new Intent().putExtra("number", "5550100")).setup().get();
        ((EditText) texting.findViewById(R.id.message)).setText("On my way");
        texting.findViewById(R.id.send).performClick();
        Intent sms = shadowOf(texting).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5550100", sms.getDataString());
        assertEquals("On my way", sms.getStringExtra("sms_body"));
    }
}
