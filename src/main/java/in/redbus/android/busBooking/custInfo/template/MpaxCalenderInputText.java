/*
 * A date field for passenger forms: it shows the bound field's label with a dd/mm/yyyy hint,
 * reformats typing into that layout as it happens, and checks the result on demand or when focus
 * leaves. bindsTo must run before validation, data or pre-fill calls, since they all read
 * mpaxInfo. onFinishInflate connects the inner edit text to the focus listener and to the
 * formatting watcher. Every error goes through showError, which reports non-empty messages to
 * analytics before setting them on the layout.
 */
package in.redbus.android.busBooking.custInfo.template;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.personalisation.MpaxInfo;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.util.DateUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

public class MpaxCalenderInputText extends TextInputLayout implements MpaxHandler, View.OnFocusChangeListener {

    public MpaxInfo mpaxInfo;
    public TextInputEditText editText;
    /**
     * For this field id, isDataValid reverses the date rule: it rejects dates for which
     * isNotPastDate is false, while every other id rejects dates for which it is true.
     */
    public static final int PASSPORT_EXPIRY = 9;

    public MpaxCalenderInputText(Context context) {
        super(context);
    }

    public MpaxCalenderInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MpaxCalenderInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The inner edit text is found only after inflation, so editText is null until this runs;
        // preFill checks for that.
        editText = findViewById(R.id.mpax_calender_input_text);
        editText.setOnFocusChangeListener(this);
        GenericWatcher textWatcher = new GenericWatcher(editText);
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void bindsTo(MpaxInfo mpaxInfo) {
        this.mpaxInfo = mpaxInfo;
        // For example, a label "Date of birth" gives the hint "Date of birth (dd/mm/yyyy)".
        setHint(mpaxInfo.getIdLabel() + " (dd/mm/yyyy)");
        setHintEnabled(true);
    }

    @Override
    public boolean isPassengerExtras() {
        // Reports passenger extras only when the bound field id is 108.
        return getMpaxInfo().getId() == 108;
    }

    @Override
    public boolean isDataValid() {
        // The text is trimmed before checking, so an empty field fails the pattern check whether
        // or not a rule is set.
        String text = editText.getText().toString().trim();
        String idfieldrule = mpaxInfo.getIdfieldrule();
        boolean pattern_check;
        // An empty rule requires only some text; otherwise Pattern.matches requires the whole text
        // to match the rule as a regular expression.
        if (!idfieldrule.isEmpty()) {
            pattern_check = !TextUtils.isEmpty(text) && Pattern.matches(idfieldrule, text);
        } else {
            pattern_check = !TextUtils.isEmpty(text);
        }
        // The pattern error is shown, but the date checks below still run and may replace it with
        // a more specific message.
        if (!pattern_check) {
            showError(getContext().getString(R.string.is_not_valid, mpaxInfo.getIdLabel()));
        }
        boolean valid = false;
        try {
            if (DateUtils.isNotPastDate(DateUtils.parseDate(text)) && mpaxInfo.getId() != PASSPORT_EXPIRY) {
                showError(getContext().getString(R.string.cust_info_past_msg, mpaxInfo.getIdLabel()));
            } else if (mpaxInfo.getId() == PASSPORT_EXPIRY && !DateUtils.isNotPastDate(DateUtils.parseDate(text))) {
                showError(getContext().getString(R.string.expiry_date_msg));
            } else {
                // This is the only place valid can become true, and only if the pattern check also
                // passed.
                valid = pattern_check;
            }
        } catch (Exception ignore) {
            // Parsing failed: if the pattern passed, the generic invalid message is shown; if not,
            // the earlier message stays. valid stays false either way.
            if (pattern_check) {
                showError(getContext().getString(R.string.is_not_valid, mpaxInfo.getIdLabel()));
            }
        }
        return valid;
    }

    @Override
    public MpaxInfo getMpaxInfo() {
        return mpaxInfo;
    }

    @Override
    public void clear() {
        editText.setText("");
    }

    @Override
    public HashMap<String, String> getMpaxData() {
        HashMap<String, String> data = new HashMap<>();
        // Keyed by the field id as a string, and the untrimmed text is sent, so it can differ from
        // what isDataValid checked.
        data.put(mpaxInfo.getId().toString(), editText.getText().toString());
        return data;
    }

    @Override
    public String getMapxId() {
        return null;
    }

    @Override
    public void preFill(BusCreteOrderRequest.Passenger passengerData) {
        // Reads the passenger's pax list under this field id; a missing key gives null, which
        // setText shows as empty text.
        if (editText != null)
            editText.setText((CharSequence) passengerData.getPaxList().get(mpaxInfo.getId().toString()));
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Leaving the field validates it and shows any error; entering it clears the error.
        if (!hasFocus)// work when focus is lost or out of focus from this editText
            isDataValid();
        else
            showError(null);
    }

    @Override
    public void showError(String message) {
        // Clearing with null or an empty message skips the analytics event.
        if (!TextUtils.isEmpty(message)) {
            RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendCustInfoValidationErrorEvent(message);
        }
        setError(message);
    }

    @Override
    public void showValidationError(String message) {

    }

    /*
     * Formats user input in the EditText as dd/mm/yyyy.
     * Separators are inserted automatically and out-of-range day, month
     * and year values are rejected.
     */
    public class GenericWatcher implements TextWatcher {

        public final EditText editText;
        /**
         * Text before each edit, used to undo rejected input with setText(previousText).
         */
        public String previousText;

        public GenericWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit clears the current error; a new one appears only on the next validation.
            showError(null);
        }

        @Override
        public void afterTextChanged(Editable editable) {

            try {
            // Each setText here runs the watcher again on the new text, and the rewritten text
            // matches no branch (for example "05/" has length 3). Typing "5" gives length 1 and 5
            // > 3, so it becomes "05/".
            if (editable.length() == 1 && Integer.parseInt(editable.toString()) > 3) {
                editText.setText("0" + editable.toString() + "/");
            } else if ((editable.length() == 2) && (Integer.parseInt(editable.toString()) > 31)) {
                editText.setText(previousText);
            } else if ((editable.length() == 2) && (Integer.parseInt(editable.toString()) <= 31) && (editable.length() > previousText.length())) {
                editText.setText(editable.toString() + "/");

            } else if ((editable.length() == 4) && (Integer.parseInt(editable.toString().substring(3)) >= 2)) {
                editText.setText(previousText);
            } else if ((editable.length() == 5) && (editable.length() > previousText.length())) {
                // A month of "13" or "00" is undone; "01" to "12" gets a trailing slash.
                if ((Integer.parseInt(editable.toString().substring(3, 5)) > 12) || (Integer.parseInt(editable.toString().substring(3, 5)) == 0)) {
                    editText.setText(previousText);
                } else {
                    editText.setText(editable.toString() + "/");
                }
            } else if (editable.toString().length() == 10) {
                editText.setError(null);
                // The year is read from index 6; outside 1900 to 2100 it is dropped, so
                // "12/05/1850" becomes "12/05/".
                Integer value = Integer.parseInt(editable.toString().substring(6));
                if (value < 1900 || value > 2100) {
                    editText.setText(editable.toString().substring(0, 6));
                }
            }
            } catch (NumberFormatException e) {
                // Text that cannot be parsed here is left as typed; validation reports it.
            }
            // Runs after every branch, including parse failures, keeping the cursor at the end of
            // the rewritten text.
            editText.setSelection(editText.getText().length());

        }
    }
}
