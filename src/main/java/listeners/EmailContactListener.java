/*
 * Looks up the contact picked into dataIntent, finds its first email row by contact ID, and opens
 * a chooser for an ACTION_SEND intent addressed to it. It uses two cursors: the first turns the
 * picked URI into a contact ID, and the second queries the email table. Each cursor is closed on
 * every path that opens it.
 */
package listeners;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import us.softwarecreations.speakingreminder.FavritsActivity;

/** Opens an email chooser addressed to the picked contact's email address. */
public final class EmailContactListener implements View.OnClickListener {
  public final FavritsActivity activity;
  public final Intent dataIntent;
  public final FavritsActivity contextActivity;

  public EmailContactListener(
      FavritsActivity activity, Intent intent, FavritsActivity contextActivity) {
    this.activity = activity;
    this.dataIntent = intent;
    this.contextActivity = contextActivity;
  }

  @Override
  public final void onClick(View v) {
    Uri lookupUri = dataIntent.getData();
    Cursor c = activity.getContentResolver().query(lookupUri, null, null, null, null);
    // An empty first result, such as a contact that no longer exists, goes straight to closing c
    // with nothing opened.
    if (c.moveToFirst()) {
      String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
      // The ID is joined into the selection string rather than passed as an argument; CONTACT_ID
      // links each email row to its contact.
      Cursor cursor =
          contextActivity
              .getContentResolver()
              .query(
                  ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                  null,
                  ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId,
                  null,
                  null);
      // A contact without an email address likewise gets nothing.
      if (!cursor.moveToFirst()) {
        cursor.close();
        c.close();
        return;
      }
      // Column "data1" holds the address itself in email rows; only the first row is read, so any
      // other addresses of the contact are ignored.
      String data = cursor.getString(cursor.getColumnIndex("data1"));
      cursor.close();
      Intent emailIntent = new Intent(Intent.ACTION_SEND);
      emailIntent.setType("plain/text");
      // The address is put both in EXTRA_EMAIL and in a mailto URI, so apps that read either one
      // get it.
      emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {data});
      emailIntent.setData(Uri.parse("mailto:" + data));
      activity.startActivity(Intent.createChooser(emailIntent, ""));
    }
    c.close();
  }
}
