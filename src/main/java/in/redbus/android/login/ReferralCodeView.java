/*
 * Compound view that pairs a referral-code checkbox with a text field. Checking the box shows the
 * field, and unchecking hides it and clears its text. The whole view is visible only when the
 * country features enable refer-and-earn. getReferralCode reads the code back, setReferralCode
 * prefills it, and setReferralCodeCheckBox sets the checkbox state, label and hint.
 */
package in.redbus.android.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import in.redbus.android.App;
import in.redbus.android.R;

public class ReferralCodeView extends LinearLayout {

    public final EditText codeEditText;
    public final CheckBox checkBox;

    public ReferralCodeView(Context context) {
        this(context, null, 0);
    }

    public ReferralCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReferralCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns the root passed in, so view is this layout
        // itself and the visibility calls below show or hide the whole component.
        View view = inflater.inflate(R.layout.av_layout, this, true);

        codeEditText = (EditText) findViewById(R.id.referral_code_tv);
        checkBox = (CheckBox) findViewById(R.id.referral_code_cb);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    codeEditText.setVisibility(View.VISIBLE);
                } else {
                    codeEditText.setVisibility(View.GONE);
                    codeEditText.setText("");
                }
            }
        });
        // setChecked fires the listener only when the state changes, so this call hides and clears
        // the field only if the box started out checked.
        checkBox.setChecked(false);
        if(App.getCountryFeatures().getIsReferNEarnEnabled()){
            view.setVisibility(View.VISIBLE);
        }
        else{
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the typed text only when the box is checked and the text is non-empty, otherwise
     * null. The text is not trimmed, so "AB12" gives "AB12", a checked box holding two spaces
     * gives the two spaces, and an empty field or an unchecked box gives null.
     */
    public String getReferralCode() {

        boolean refferalCodeCheckBox = checkBox.isChecked();

        boolean refferalCodeNotEmpty = true;

        if (checkBox.isChecked()) {
            if (null == codeEditText.getText().toString() || codeEditText.getText().toString().equalsIgnoreCase("")) {
                refferalCodeNotEmpty = false;
            }

        }
        boolean refCodeValidation = refferalCodeCheckBox && refferalCodeNotEmpty;
        String referralCode;
        if (refCodeValidation) {
            referralCode = codeEditText.getText().toString();
        } else {
            referralCode = null;

        }

        return referralCode;
    }

    public void setReferralCode(String refCode) {
        if(App.getCountryFeatures().getIsReferNEarnEnabled()) {
            // A null or blank code leaves the view as it is. The text is set before the box is
            // checked, so the listener only reveals the field and does not clear it.
            if (null != refCode && refCode.trim().length() > 0) {
                codeEditText.setText(refCode);
                checkBox.setChecked(true);
            }
        }
    }


    public void setReferralCodeCheckBox(Boolean isCheckBoxSelected, String checkBoxText, String codeHint) {
        // The Boolean is unboxed here, so a null argument throws NullPointerException. A null or
        // empty label or hint keeps the existing one.
        checkBox.setChecked(isCheckBoxSelected);
        if (null != checkBoxText && !checkBoxText.isEmpty()) {
            checkBox.setText(checkBoxText);
        }
        if (null != codeHint && !codeHint.isEmpty()) {
            codeEditText.setHint(codeHint);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the state to both inputs only; super.setEnabled is not called, so the layout's
        // own enabled flag stays as it was.
        codeEditText.setEnabled(enabled);
        checkBox.setEnabled(enabled);
    }
}
