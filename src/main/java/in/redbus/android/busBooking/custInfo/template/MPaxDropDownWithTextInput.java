/*
 * A form widget for one passenger attribute: a spinner whose first entry is the attribute's label
 * as a placeholder, plus a text field for an ID number when the attribute has a subtype. bindsTo
 * must run first, since it alone sets mpaxInfo and fills the spinner. preFill then rebuilds the
 * list and selects the passenger's stored choice. The selection listener binds the text field to
 * the chosen value, and when insurance rules have been set it shows the invalid-ID banner and
 * tells the hosting CustInfoView the chosen ID type. isDataValid, getMpaxData and getMapxId read
 * the result back, mapping spinner position p to value p - 1.
 */
package in.redbus.android.busBooking.custInfo.template;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorralin.core.entities.common.insurance.InsuranceVisibilityData;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.custInfo.CustInfoView;
import in.redbus.android.data.objects.Value;
import in.redbus.android.data.objects.personalisation.MpaxInfo;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class MPaxDropDownWithTextInput extends LinearLayout implements MpaxView, MPaxIdView, TextWatcher {


    public AppCompatSpinner spinner;
    public MpaxSingleLineTextInputLayout textInputLayout;
    public MpaxInfo mpaxInfo;
    /**
     * Set to "SGP" or "MYS" by onTextChanged when the text passes the IC check, and reset to null
     * when it fails; isCitizenInsurancePresentAndIsValid depends on it.
     */
    public String citizenShip = null;


    public MPaxDropDownWithTextInput(@NonNull Context context) {
        super(context);
    }

    public MPaxDropDownWithTextInput(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Views are looked up only after inflation, so every other method assumes inflation has
        // finished and that the layout contains these ids.
        spinner = findViewById(R.id.mpax_spinner);
        textInputLayout = findViewById(R.id.spinner_input);
        invalidIdSelectionView = findViewById(R.id.invalidIdSelectionView);
        idTypeInvalidView = findViewById(R.id.tvIdTypeInvalid);
    }

    @Override
    public void bindsTo(@NonNull MpaxInfo mpaxInfo) {


        this.mpaxInfo = mpaxInfo;
        JSONArray jsonArray = new JSONArray();
        List<String> listItems = new ArrayList<>();
        listItems.add(mpaxInfo.getIdLabel());
        // A null value list is replaced by an empty one, so the loop below and the later
        // get(position - 1) lookups work on a list rather than null.
        if(mpaxInfo.getValues() == null){
            mpaxInfo.setValues(new ArrayList<>());
        }
        // Attribute id 7 ignores its own values and lists nationalities instead: the
        // feature-config list if it has entries, otherwise the bundled nationality array.
        if (mpaxInfo.getId() != 7) {
            for (Value value : mpaxInfo.getValues()) {
                listItems.add(value.getName());
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", value.getId());
                    jsonObject.put("name", value.getName());
                    jsonArray.put(jsonObject);
                    // The description is rewritten on each pass, so after the loop it holds a JSON
                    // array of every value's id and name. With no values it is left unchanged.
                    spinner.setContentDescription(jsonArray.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (mpaxInfo.getId() == 7) {
            if (MemCache.getFeatureConfig().getCustInfoNationalityList() != null && MemCache.getFeatureConfig().getCustInfoNationalityList().size() > 0) {
                listItems.addAll(MemCache.getFeatureConfig().getCustInfoNationalityList());
            } else {
                listItems.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.nationality)));
            }
        }
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.custom_spinner_item, listItems);
        spinner.setAdapter(arrayAdapter);
        textInputLayout.setHint(mpaxInfo.getIdLabel());
        // The field is only ever made visible here, never hidden, so without a subtype its
        // visibility is whatever the layout sets.
        if (mpaxInfo.getSubtype() != null) {
            textInputLayout.setVisibility(VISIBLE);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder: the field is emptied, and except for nationality
                // it is hinted to take an ID value.
                if (position == 0) {
                    textInputLayout.setHint("");
                    textInputLayout.getEditText().setText("");
                    textInputLayout.getEditText().setHint("");
                    if (mpaxInfo.getId() != 7)
                        textInputLayout.getEditText().setHint(getResources().getString(R.string.id_value));
                } else {
                    if (mpaxInfo.getId() != 7) {
                        // Position p maps to value p - 1 because the label occupies index 0. A
                        // passenger stored earlier by preFill is written into the newly bound
                        // field.
                        textInputLayout.bindsTo(mpaxInfo.getValues().get(position - 1));
                        if (passenger != null) {
                            textInputLayout.preFill(passenger);
                        }
                    }
                    if (insuranceVisibilityData != null) {
                        int selectedIdType = mpaxInfo.getValues().get(position - 1).getId();
                        // The banner appears, with the first disable message, only when insurance
                        // is flagged unsupported and the chosen ID type is in the unsupported
                        // list. The host screen is told the ID type in either case.
                        if (insuranceNotSupported && insuranceVisibilityData.getInsuranceNotSupportedIds().contains(selectedIdType)) {
                            invalidIdSelectionView.setVisibility(VISIBLE);
                            idTypeInvalidView.setText(insuranceVisibilityData.getInsuranceDisableMessages().get(0));
                        } else {
                            invalidIdSelectionView.setVisibility(GONE);
                        }
                        ((CustInfoView) getContext()).decideInsuranceVisibilityBasedOnIDType(selectedIdType, insuranceVisibilityData, insuranceFilterKey);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /*
     * Function to return selected MPax ID
     *
     * */
    @Override
    public String getMapxId() {
        try {
            // Position 0 gives index -1, and any failure here returns an empty string instead of
            // throwing.
            return mpaxInfo.getValues().get(spinner.getSelectedItemPosition() - 1).getId().toString();
        } catch (Exception ex) {
            return "";
        }
    }

    @Override
    public boolean isDataValid() {

        int position = spinner.getSelectedItemPosition();
        boolean isValid = true;
        // The placeholder is never valid: the spinner's shown text gets an error, and the message
        // is also reported through showError.
        if (position == 0) {
            isValid = false;
            ((TextView) spinner.getSelectedView()).setError(getResources().getString(R.string.select_valid_value));
            showError(getResources().getString(R.string.select_valid_value));
        } else if (mpaxInfo.getSubtype() != null) {
            String psString = textInputLayout.getEditText().getText().toString();
            Value selectedValue = mpaxInfo.getValues().get(spinner.getSelectedItemPosition() - 1);
            String regEx = selectedValue.getIdfieldrule();
            if (regEx != null && !regEx.isEmpty()) {
                // Pattern.matches requires the whole text to match the rule, and empty text fails
                // even if the rule would accept it.
                isValid = (!TextUtils.isEmpty(psString)) && Pattern.matches(regEx, psString);
            } else {

                // The ternary binds after all three conditions. Only with citizenship insurance
                // on, a positive configured length and value id 12 is the text checked as an IC
                // number; otherwise any non-empty text passes.
                isValid = App.getCountryFeatures().isCitizenShipBasedInsurance() && App.getCountryFeatures()
                        .getCitizenShipBasedInsuranceLength() > 0 && selectedValue.getId() == 12 ? Utils
                        .isValidSGPICNumber(psString) : (!TextUtils.isEmpty(psString));
            }
            if (!isValid) {
                textInputLayout.setError(getResources().getString(R.string.is_not_valid, selectedValue.getIdLabel()));
                showError(getResources().getString(R.string.is_not_valid, selectedValue.getIdLabel()));
            }
        }
        return isValid;
    }

    public void showError(String error) {
        // Only non-empty messages are sent as analytics validation-error events; nothing on screen
        // changes here.
        if (!TextUtils.isEmpty(error))
            RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendCustInfoValidationErrorEvent(error);
    }

    @Override
    public void clear() {
        spinner.setSelection(0);
        textInputLayout.clear();
        if (invalidIdSelectionView.getVisibility() == VISIBLE) {
            invalidIdSelectionView.setVisibility(GONE);
        }
        // Reporting ID type 0 lets the host re-decide insurance as if no ID were chosen.
        if (insuranceVisibilityData != null) {
            ((CustInfoView) getContext()).decideInsuranceVisibilityBasedOnIDType(0, insuranceVisibilityData, insuranceFilterKey);
        }

    }

    @Override
    public HashMap<String, String> getMpaxData() {
        HashMap<String, String> passengerDetails = null;
        // Returns null while the placeholder is selected; otherwise it returns one entry. That
        // entry is the entered text keyed by the value id when the field is shown, the chosen
        // nationality keyed by "7", or else the value's name keyed by its id.
        if (spinner.getSelectedItemPosition() != 0) {
            passengerDetails = new HashMap<>();
            int position = spinner.getSelectedItemPosition() - 1;
            if (mpaxInfo.getSubtype() != null && textInputLayout.getVisibility() == VISIBLE) {
                passengerDetails.put(mpaxInfo.getValues().get(position).getId().toString(), textInputLayout.getEditText().getText().toString());
            } else if (mpaxInfo.getId() == 7) {
                passengerDetails.put(mpaxInfo.getId().toString(), spinner.getSelectedItem().toString());
            } else {
                passengerDetails.put(mpaxInfo.getValues().get(position).getId().toString(), mpaxInfo.getValues().get(position).getName());
            }
        }
        return passengerDetails;
    }

    @Override
    public boolean isPassengerExtras() {
        return (getMpaxInfo().getId() == 108);
    }

    @Override
    public MpaxInfo getMpaxInfo() {
        return mpaxInfo;
    }

    /**
     * Kept from preFill so that a later selection change can fill the newly bound text field from
     * the same passenger.
     */
    public BusCreteOrderRequest.Passenger passenger;

    @Override
    public void preFill(BusCreteOrderRequest.Passenger passenger) {
        this.passenger = passenger;
        int selectedIndex = 0;
        List<String> listItems = new ArrayList<>();
        listItems.add(mpaxInfo.getIdLabel());
        // Later matches overwrite earlier ones, so the last value whose id is in the pax list gets
        // selected. Items here use getIdLabel, whereas bindsTo uses getName.
        if (mpaxInfo.getId() != 7) {
            for (int i = 0; i < mpaxInfo.getValues().size(); i++) {
                listItems.add(mpaxInfo.getValues().get(i).getIdLabel());
                if (passenger != null && passenger.getPaxList().containsKey(mpaxInfo.getValues().get(i).getId().toString())) {
                    Value type = mpaxInfo.getValues().get(i);
                    selectedIndex = mpaxInfo.getValues().indexOf(type) + 1;
                }
            }
        } else if (mpaxInfo.getId() == 7) {
            if (MemCache.getFeatureConfig().getCustInfoNationalityList() != null && MemCache.getFeatureConfig().getCustInfoNationalityList().size() > 0) {
                listItems.addAll(MemCache.getFeatureConfig().getCustInfoNationalityList());
            } else {
                listItems.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.nationality)));
            }
            // A stored nationality that is not in the list gives indexOf -1, which is clamped to
            // 0, the placeholder.
            if (passenger != null && passenger.getPaxList() != null && passenger.getPaxList().containsKey(Integer.toString(mpaxInfo.getId())))
                selectedIndex = Math.max(0, listItems.indexOf(passenger.getPaxList().get(Integer.toString(mpaxInfo.getId()))));
        }
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.custom_spinner_item, listItems);
        spinner.setAdapter(arrayAdapter);
        spinner.setSelection(selectedIndex);

        if (mpaxInfo.getSubtype() != null && mpaxInfo.getId() != 7) {
            // When nothing matched, index 0 is used, so the field binds to the first value. The
            // pre-filled analytics event fires only if that value's id is actually in the pax
            // list.
            int index = selectedIndex > 0 ? selectedIndex - 1 : selectedIndex;
            Value selectedValue = mpaxInfo.getValues().get(index);
            if (passenger != null && passenger.getPaxList() != null && passenger.getPaxList().containsKey(selectedValue.getId().toString())) {
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCoTravellersIDInformationPreFilled("ID Details Pre-filled");
            }
            textInputLayout.bindsTo(selectedValue);
            textInputLayout.setHint("");
            textInputLayout.preFill(passenger);


        }
    }


    @Override
    public void showValidationError(String errorLabel) {
        textInputLayout.setError(errorLabel);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Text changes are ignored while the placeholder is selected, since there is no value p -
        // 1 to name in the error.
        if (spinner.getSelectedItemPosition() == 0)
            return;


        // Failing text sets the error, makes the host hide insurance and clears citizenShip, so
        // isCitizenInsurancePresentAndIsValid turns false.
        if (!Utils.isValidSGPICNumber(s.toString())) {
            textInputLayout.setError(getResources()
                    .getString(R.string.is_not_valid, mpaxInfo.getValues().get(spinner.getSelectedItemPosition() - 1).getIdLabel()));
            ((CustInfoView) getContext()).hideInsurance();
            citizenShip = null;
        } else {
            textInputLayout.setError(null);
            if (getContext() instanceof CustInfoView) {
                // A configured length of 9 runs checkCriteriaForSgpInsuranceDisplay and sets
                // "SGP", while 12 runs checkCriteriaForMalayInsuranceDisplay and sets "MYS". Any
                // other length keeps the previous citizenShip.
                switch (App.getCountryFeatures().getCitizenShipBasedInsuranceLength()) {
                    case 9:
                        ((CustInfoView) getContext()).checkCriteriaForSgpInsuranceDisplay();
                        citizenShip = "SGP";
                        break;
                    case 12:
                        ((CustInfoView) getContext()).checkCriteriaForMalayInsuranceDisplay();
                        citizenShip = "MYS";
                        break;
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean isCitizenInsurancePresentAndIsValid() {
        // True only when citizenship insurance is configured with a positive length and
        // onTextChanged last accepted the entered text.
        return App.getCountryFeatures().isCitizenShipBasedInsurance() && App.getCountryFeatures()
                .getCitizenShipBasedInsuranceLength() > 0 && citizenShip != null;
    }

    @Override
    public String getCitizenShip() {
        return citizenShip;
    }

    @Override
    public String getEnteredViewValue() {
        // Returns null rather than an empty string when the field has no text object.
        return textInputLayout.getEditText().getText() != null ? textInputLayout.getEditText().getText().toString() : null;
    }


    @Override
    public void setIdError(String error) {
        textInputLayout.setError(error);
    }

    public ConstraintLayout invalidIdSelectionView;
    public String insuranceFilterKey;
    public TextView idTypeInvalidView;

    public InsuranceVisibilityData insuranceVisibilityData;
    public boolean insuranceNotSupported;

    @Override
    public void disableInsuranceForInvalidIDs(InsuranceVisibilityData insuranceVisibilityData, boolean insuranceNotSupported, String insuranceFilterKey) {
        // These rules are read by the selection listener and by clear. Until this is called, both
        // skip their insurance steps.
        this.insuranceVisibilityData = insuranceVisibilityData;
        this.insuranceNotSupported = insuranceNotSupported;
        this.insuranceFilterKey = insuranceFilterKey;
    }
}
