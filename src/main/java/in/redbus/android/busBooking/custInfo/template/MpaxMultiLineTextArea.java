/*
 * Wraps a single passenger-form text field that is configured from MpaxInfo and validated against
 * its regular-expression rule. onFinishInflate finds the edit text and registers this view as its
 * focus listener, so it must run before bindsTo sets the input type and hint. Losing focus
 * validates the text and shows an error on the layout, and gaining focus clears it.
 */
package in.redbus.android.busBooking.custInfo.template;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.personalisation.MpaxInfo;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;

import java.util.HashMap;
import java.util.regex.Pattern;

public class MpaxMultiLineTextArea extends TextInputLayout implements View.OnFocusChangeListener, MpaxHandler {

    public TextInputEditText inputEditText;
    public MpaxInfo mpaxInfo;


    public MpaxMultiLineTextArea(Context context) {
        super(context);
    }

    public MpaxMultiLineTextArea(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MpaxMultiLineTextArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindsTo(MpaxInfo mpaxInfo) {
        this.mpaxInfo = mpaxInfo;

        // A type of "number", in any letter case, limits input to digits. Every other type gets
        // multi-line text input.
        if (mpaxInfo.getType().equalsIgnoreCase("number")) {
            inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }

        setHint(mpaxInfo.getIdWaterMark());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        inputEditText = findViewById(R.id.mpax_input_edit_text);
        inputEditText.setOnFocusChangeListener(this);
        inputEditText.setEnabled(true);
    }

    @Override
    public void clear() {
        inputEditText.setText("");
    }

    @Override
    public String getMapxId() {
        return null;
    }

    @Override
    public HashMap<String, String> getMpaxData() {

        HashMap<String, String> hashMap = new HashMap<>();

        // One entry keyed by the field id as a string, with the trimmed text as its value, so
        // surrounding spaces are never sent.
        hashMap.put(mpaxInfo.getId().toString(), inputEditText.getText().toString().trim());

        return hashMap;
    }

    @Override
    public MpaxInfo getMpaxInfo() {
        return mpaxInfo;
    }

    @Override
    public boolean isDataValid() {

        String inputValue = inputEditText.getText().toString().trim();

        // Without a field rule there is nothing to validate

        if (mpaxInfo.getIdfieldrule().isEmpty()) {
            return true;
        }

        boolean valid = !TextUtils.isEmpty(inputValue);

        // Pattern.matches needs the whole trimmed input to match, so the rule "[0-9]{6}" accepts
        // "560001" but not "560001A".
        valid = valid && Pattern.matches(mpaxInfo.getIdfieldrule(), inputValue);

        if (!valid) {
            showError(getContext().getString(R.string.is_not_valid, mpaxInfo.getIdLabel()));
        }
        return valid;
    }

    @Override
    public boolean isPassengerExtras() {
        return getMpaxInfo().getId() == 108;
    }

    @Override
    public void preFill(BusCreteOrderRequest.Passenger passenger) {
        inputEditText.setText(passenger.getPaxList().get(mpaxInfo.getId()));
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // On blur the message uses the field's name and replaces the label-based one that
        // isDataValid has just set. On focus the error is cleared so the user can edit without it.
        if (!hasFocus) {
            if (!isDataValid()) {
                showError(getContext().getString(R.string.is_not_valid, mpaxInfo.getName()));
            }
        }
        if (hasFocus) {
            showError(null);
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Only non-empty messages go to analytics, and null clears the layout's error.
        if (!TextUtils.isEmpty(errorMessage)) {
            RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendCustInfoValidationErrorEvent(errorMessage);
        }
        setError(errorMessage);
    }

    @Override
    public void showValidationError(String errorMessage) {

    }
}
