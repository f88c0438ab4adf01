/*
 * Collects one phone number, with a separate country-code button, and turns both into form data.
 * onFinishInflate wires the views and reads the default country's maximum length from MemCache, so
 * it must run before bindsTo sets the hint. The text watcher cleans every edit and notifies the
 * optional change listener. Focus changes validate, reformat and show errors, and isDataValid
 * records in phoneErrorCode which check failed so onFocusChange can pick the message. The country
 * code travels under its own key "1000", which getMpaxData writes and preFill reads back.
 */
package in.redbus.android.busBooking.custInfo.template;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorralin.core.entities.common.PhoneCode;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.personalisation.MpaxInfo;
import in.redbus.android.kotlinExtensionFunctions.CommonExtensionsKt;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.util.AccessibilityHelper;
import in.redbus.android.util.Utils;

import java.util.HashMap;
import java.util.regex.Pattern;

public class MpaxPhoneNumber extends LinearLayout implements View.OnFocusChangeListener, MpaxHandler {
    public TextInputEditText phoneEditText;
    public TextInputLayout inputLayout;
    public Button countryCodeButton;
    public MpaxInfo mpaxInfo;
    /**
     * Upper bound on the digits the text watcher keeps. It falls back to 10 when the cache lookup
     * throws.
     */
    public int maxLength;
    public PhoneNumberChangeListner changeListener;
    /**
     * Set just before the watcher rewrites the text itself. The nested onTextChanged that setText
     * causes then skips its work and resets the flag.
     */
    public boolean ignoreChange;
    /**
     * Stays -1 until a check fails. A value of 1 means the number failed format validation, and 2
     * means the leading-zero check failed.
     */
    public int phoneErrorCode = -1;

    public MpaxPhoneNumber(Context context) {
        super(context);
    }

    public MpaxPhoneNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MpaxPhoneNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        countryCodeButton = findViewById(R.id.number_spinner);
        phoneEditText = findViewById(R.id.phone_number_edit_text);
        phoneEditText.setOnFocusChangeListener(this);
        phoneEditText.addTextChangedListener(textWatcher);
        inputLayout = findViewById(R.id.mpax_text_input_layout);
        try {
            maxLength = MemCache.getPhoneCodes().get(App.getDefaultCountryPhoneCode()).getMaxLength();
        } catch (Exception e) {
            maxLength = 10;
        }


        countryCodeButton.setEnabled(true);
        phoneEditText.setEnabled(true);
        PhoneCode phoneCode = MemCache.getPhoneCodes().get(App.getDefaultCountryPhoneCode());
        countryCodeButton.setText(phoneCode.getPhoneCode());
        countryCodeButton.setContentDescription(getContext().getString(R.string.phone_code) + phoneCode.getPhoneCode());

        // The code picker lives outside this view. The button only forwards clicks to the listener
        // and does nothing when none is set.
        countryCodeButton.setOnClickListener(view -> {
            if (changeListener != null) {
                changeListener.onPhoneCodeSelectorClicked();
            }
        });

        if (AccessibilityHelper.INSTANCE.isTouchExplorationEnabled()) {
            CommonExtensionsKt.accessibleTouchTarget(countryCodeButton);
        }
    }

    @Override
    public void bindsTo(@NonNull MpaxInfo mpaxInfo) {
        this.mpaxInfo = mpaxInfo;
        inputLayout.setHint(mpaxInfo.getIdLabel());
    }

    @Override
    public void clear() {
        phoneEditText.setText("");
    }

    @Override
    public String getMapxId() {
        return null;
    }

    @Override
    @Nullable
    public HashMap<String, String> getMpaxData() {

        HashMap<String, String> hashMap = new HashMap<>();

        String phoneNumberValue = phoneEditText.getText().toString().trim();
        // Leading zeros are removed only when the feature flag asks for it.
        if (MemCache.getFeatureConfig().shouldRemoveLeadingZero()) {
            phoneNumberValue = Utils.removeLeadingZero(phoneNumberValue);
        }
        String countryCodeValue = countryCodeButton.getText().toString().trim();

        String qualifiedNumber = countryCodeValue + phoneNumberValue;

        // The first character of the code text is dropped, so "+65" and "81234567" are stored as
        // "6581234567" under the field id.
        hashMap.put(String.valueOf(mpaxInfo.getId()), qualifiedNumber.substring(1));

        // The country code is sent under its own id
        hashMap.put("1000", countryCodeValue);


        return hashMap;
    }

    @Override
    public MpaxInfo getMpaxInfo() {
        return mpaxInfo;
    }

    public int getPhoneErrorCode() {
        return phoneErrorCode;
    }

    @Override
    public boolean isDataValid() {

        String inputValue = phoneEditText.getText().toString().trim();

        // Both checks run. When its feature flag is on, the second check overrides the first one's
        // message and sets error code 2, so a number whose format passed can still fail with code
        // 2.
        boolean valid = mpaxInfo != null && isPhoneNumberValid(inputValue);
        if (!valid) {

            showError(getContext().getString(R.string.is_not_valid, mpaxInfo.getIdLabel()));
            setPhoneErrorCode(1);
        }
        if (Utils.isNoStartWithZero(countryCodeButton.getText().toString(), inputValue) && MemCache.getFeatureConfig().isMobileNumberValidationEnabled()) {
            valid = false;
            showError(getContext().getString(R.string.mobile_number_validation_start_with_zero));
            setPhoneErrorCode(2);
        }
        return valid;
    }

    @Override
    public boolean isPassengerExtras() {
        return getMpaxInfo().getId() == 108;
    }

    public void setPhoneCode(String phoneCode) {
        countryCodeButton.setText(phoneCode);
    }

    public void setPrimaryPhoneNumber(String phoneNumber, String phoneCode, boolean setPhnCodeInEditText) {
        // The country code is stripped first. The number is then written only if it passes
        // validation, except for the field with id 6, which receives it regardless. The code
        // button is updated only when asked.
        phoneNumber = MpaxPhoneNumber.removeCountryCode(phoneNumber, phoneCode);
        if (isPhoneNumberValid(phoneNumber)) {
            phoneEditText.setText(phoneNumber);
        }
        if (isPhoneNumberValid(phoneNumber)) {
            phoneEditText.setText(phoneNumber);
        }
        if (phoneEditText != null && mpaxInfo.getId() == 6) {
            phoneEditText.setText(phoneNumber);
        }
        if (setPhnCodeInEditText) {
            countryCodeButton.setText(phoneCode);
        }
    }

    public final boolean isPhoneNumberValid(String phoneNumber) {
        // With local validation enabled, the result depends on the code currently shown on the
        // button. Otherwise the number must be non-empty and match the field rule in full.
        if (MemCache.getFeatureConfig().isCustInfoPhnNoValidationLocally()) {
            return Utils.validatePhoneNumberBasedOnPhoneCode(phoneNumber,
                    countryCodeButton.getText().toString());
        }
        boolean valid = !TextUtils.isEmpty(phoneNumber);
        return valid && Pattern.matches(mpaxInfo.getIdfieldrule(), phoneNumber);
    }

    @Override
    public void preFill(BusCreteOrderRequest.Passenger passenger) {
        // Reads the number from key "6" and the code from key "1000". A missing entry gives ""
        // from removeCountryCode, which then fails validation and leaves the field unchanged.
        String phoneNumber = MpaxPhoneNumber.removeCountryCode(passenger.getPaxList().get(String.valueOf(6)), passenger.getPaxList().get("1000"));
        if (isPhoneNumberValid(phoneNumber)) {
            phoneEditText.setText(phoneNumber);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // On blur with an invalid number, the error is set again from phoneErrorCode. In every
        // other case the text is reformatted for the current code and the error is cleared. The
        // text is then reformatted once more with any exception ignored, and each setText passes
        // through the text watcher.
        if (!hasFocus && !isDataValid()) {
            if (getPhoneErrorCode() == 1) {
                inputLayout.setError(getContext().getString(R.string.is_not_valid, mpaxInfo.getIdLabel()));
            }else{
                inputLayout.setError(getContext().getString(R.string.mobile_number_validation_start_with_zero));
            }
        } else {
            phoneEditText.setText(Utils.getEditedPhoneNumber(phoneEditText.getText().toString(), countryCodeButton.getText().toString()));
            showError(null);
        }
        try {
            String number = phoneEditText.getText().toString();
            String phoneCode = countryCodeButton.getText().toString();
            number = Utils.getEditedPhoneNumber(number, phoneCode);
            phoneEditText.setText(number);
        } catch (Exception e) {
        }
    }

    @Override
    public void showError(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendCustInfoValidationErrorEvent(errorMessage);
        }
        inputLayout.setError(errorMessage);
    }

    @Override
    public void showValidationError(String errorMessage) {

    }

    public void setPhoneErrorCode(int phoneErrorCode) {
        this.phoneErrorCode = phoneErrorCode;
    }

    public static String removeCountryCode(String phoneNumber, String phoneCode) {
        if (phoneNumber == null || phoneCode == null)
            return "";
        else {
            // The first character of the code is dropped before matching. Code "+65" therefore
            // strips "+65" from the start of "+6581234567", or "65" from the start of
            // "6581234567", leaving "81234567" either way. Numbers with neither prefix are
            // returned unchanged.
            phoneCode = phoneCode.substring(1);
            if (phoneNumber.startsWith("+" + phoneCode))
                return phoneNumber.replaceFirst(Pattern.quote("+" + phoneCode), "");
            else if (phoneNumber.startsWith(phoneCode))
                return phoneNumber.replaceFirst(phoneCode, "");
        }
        return phoneNumber;
    }

    /**
     * Holds one listener, and a later call replaces the earlier one.
     */
    public void AddChangeListner(PhoneNumberChangeListner changeListner) {
        this.changeListener = changeListner;
    }

    public interface PhoneNumberChangeListner {
        void onChange(String phoneNumber);

        void onPhoneCodeSelectorClicked();
    }

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (ignoreChange) {
                ignoreChange = !ignoreChange;
                return;
            }
            // Spaces are removed, a leading "+91" is dropped and the rest is cut to maxLength, so
            // "+91 98765 43210" becomes "9876543210" with maxLength 10. Only a changed result is
            // written back, with the cursor placed at the end, and the listener always gets the
            // cleaned text.
            String text = s.toString();
            if (text.contains(" ")) {
                text = text.replaceAll(" ", "");
            }
            if (text.startsWith("+91")) {
                text = text.substring(3, text.length());
            }
            if (text.length() > maxLength)
                text = text.substring(0, maxLength);
            if (!text.equals(s.toString())) {
                ignoreChange = true;
                phoneEditText.setText(text);
                phoneEditText.setSelection(text.length());
            }
            if (changeListener != null)
                changeListener.onChange(text);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
