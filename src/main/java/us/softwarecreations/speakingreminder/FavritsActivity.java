/*
 * Lets the user pick one contact and reach it. onCreate asks for contact-reading permission if it
 * is missing and wires the call and text buttons to ContactButtonListener with modes 0 and 1. pick
 * starts the contacts picker, and onActivityResult stores the picked contact's first phone number
 * in contactNumber and only then wires the email button with the returned intent. The button
 * listeners all get this activity, so they act on whichever contact was picked last.
 */
package us.softwarecreations.speakingreminder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;

import listeners.ContactButtonListener;
import listeners.EmailContactListener;

/** A favourite contact, picked from the phone's contacts, to call, text or email. */
public class FavritsActivity extends Activity {
    /** The picked contact's first phone number; null until a contact with one is picked. */
    public String contactNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favrits);
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.READ_CONTACTS}, 0);
        }
        findViewById(R.id.call).setOnClickListener(new ContactButtonListener(this, this, 0));
        findViewById(R.id.text).setOnClickListener(new ContactButtonListener(this, this, 1));
    }

    /** The pick button: asks the phone's contacts app for a contact. */
    public void pick(View view) {
        startActivityForResult(
                new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns early, leaving contactNumber and the email button as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        try (Cursor contact = getContentResolver().query(data.getData(), null, null, null, null)) {
            if (!contact.moveToFirst()) {
                return;
            }
            String id = contact.getString(contact.getColumnIndex(ContactsContract.Contacts._ID));
            try (Cursor phone = getContentResolver().query(Phone.CONTENT_URI, null,
                    Phone.CONTACT_ID + " = ?", new String[] {id}, null)) {
                // A contact with no phone row sets contactNumber back to null, so the previous
                // contact's number is not kept.
                contactNumber = phone.moveToFirst()
                        ? phone.getString(phone.getColumnIndex(Phone.NUMBER)) : null;
            }
        }
        // Reached only after a contact row was found; the email listener gets the picker's result
        // intent to find that contact.
        findViewById(R.id.email).setOnClickListener(new EmailContactListener(this, data, this));
    }
}
