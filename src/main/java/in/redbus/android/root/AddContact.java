/*
 * Builds its form in code, with no layout: a name field, a phone-type number field and a done
 * button, stacked vertically. Done passes the entry back through setResult and finishes, so the
 * caller reads it in onActivityResult.
 */
package in.redbus.android.root;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import in.redbus.android.R;
import in.redbus.android.base.BaseActivityK;

/**
 * Lets the user type a contact that is not in the phone book. The entered name and number go back
 * to ContactPicker under its MOBILE_NAME and MOBILE_NUMBER keys, as a picked contact does.
 */
public class AddContact extends BaseActivityK {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(this);
        name.setHint(R.string.name);
        final EditText number = new EditText(this);
        number.setHint(R.string.mobile_number);
        // The phone input type only picks a phone keyboard; the entered format is not checked.
        number.setInputType(InputType.TYPE_CLASS_PHONE);
        Button done = new Button(this);
        done.setText(R.string.done);
        layout.addView(name);
        layout.addView(number);
        layout.addView(done);
        setContentView(layout);

        done.setOnClickListener(v -> {
            String mobileNumber = number.getText().toString().trim();
            // Only the number is required. After trimming, an empty or all-space entry marks the
            // field with an error and keeps the screen open. The name may be empty.
            if (TextUtils.isEmpty(mobileNumber)) {
                number.setError(getString(R.string.mobile_number));
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(ContactPicker.MOBILE_NUMBER, mobileNumber);
            bundle.putString(ContactPicker.MOBILE_NAME, name.getText().toString().trim());
            Intent result = new Intent();
            result.putExtras(bundle);
            // Leaving with back instead of done sets no result, so the caller gets
            // RESULT_CANCELED.
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
