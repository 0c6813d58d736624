package us.softwarecreations.speakingreminder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/** Writes a text message to the number passed under "number". */
public class textingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_texting);
        setTitle(getIntent().getStringExtra("number"));
    }

    /** The send button: hands the message to the phone's messaging app. */
    public void send(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("smsto:" + getIntent().getStringExtra("number")));
        intent.putExtra("sms_body", ((EditText) findViewById(R.id.message)).getText().toString());
        startActivity(intent);
    }
}
