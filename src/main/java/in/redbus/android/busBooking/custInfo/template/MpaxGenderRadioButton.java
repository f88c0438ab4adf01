/*
 * Renders the gender choices of one passenger field as radio buttons and intercepts every tap to
 * decide whether to select, block or warn. bindsTo builds one button per value, using the value's
 * id as the view id and its name as the tag, so getMpaxData and preFill can find buttons by id
 * later. onFinishInflate must run before bindsTo because it looks up the label and the group. Seat
 * rules arrive through setAllowLadyNextToMale, setDoubleBirth and disableRadioForReservedSeat, and
 * the touch listener reads that state on each tap to choose between a bottom-sheet warning and a
 * normal selection followed by validation.
 */
package in.redbus.android.busBooking.custInfo.template;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.custInfo.GenderErrorBottomSheetLayout;
import in.redbus.android.data.objects.Value;
import in.redbus.android.data.objects.personalisation.MpaxInfo;
import in.redbus.android.kotlinExtensionFunctions.CommonExtensionsKt;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.AccessibilityHelper;

import java.util.HashMap;
import java.util.List;

public class MpaxGenderRadioButton extends LinearLayout implements MpaxCoPassengerDataHandler, GenderErrorBottomSheetLayout.BottomSheetListener {


    /**
     * String forms of the value ids of the two gender buttons. They are parsed back to ints to
     * find buttons by view id and are used as keys in the passenger's pax list, so they must match
     * the ids in mpaxInfo's values.
     */
    public static final String PASSENGER_FEMALE = "23";
    public static final String PASSENGER_MALE = "22";
    /**
     * Compared against each button's displayed text in the touch listener and against the flag
     * passed to disableRadioForReservedSeat, so labels must read exactly these words for those
     * branches to fire.
     */
    public static final String MALE = "Male";
    public static final String FEMALE = "Female";
    public TextView label;
    public RadioGroup radioGroup;
    public MpaxInfo mpaxInfo;
    /**
     * Set only when a blocked button is tapped. It holds the opposite of the tapped label, so
     * tapping a disabled "Male" stores "Female", and it is passed to the bottom sheet.
     */
    public String gender;
    /**
     * These seat flags are read on every tap, so a change affects only later taps and leaves a
     * selection already made as it is.
     */
    public boolean allowLadyNextToMale = false;
    public boolean doubleBirth = false;

    public MpaxGenderRadioButton(Context context) {
        super(context);
    }

    public MpaxGenderRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MpaxGenderRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void bindsTo(MpaxInfo mpaxInfo) {
        label.setText(mpaxInfo.getIdLabel());
        this.mpaxInfo = mpaxInfo;
        List<Value> values = mpaxInfo.getValues();

        // Each value becomes one button. Ids must be unique within the group, because findViewById
        // returns only the first match.
        for (final Value value : values) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setText(value.getIdLabel());
            try {
                // With no screen reader a fixed description of "gender_id_" plus the id is used,
                // so id 23 gives "gender_id_23". With a screen reader the readable label is
                // announced. A failure here is only logged, so the button is still added.
                if (!AccessibilityHelper.INSTANCE.isScreenReaderOn()) {
                    radioButton.setContentDescription("gender_id_" + value.getId());
                } else {
                    radioButton.setContentDescription(value.getIdLabel());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            radioButton.setId(value.getId());
            radioButton.setTag(value.getName());
            radioGroup.addView(radioButton);
            if (AccessibilityHelper.INSTANCE.isTouchExplorationEnabled()) {
                // The cast works because addView has just given the button
                // RadioGroup.LayoutParams. The extra vertical padding enlarges the touch target
                // under touch exploration.
                RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) radioButton.getLayoutParams();
                layoutParams.setMarginEnd(1);
                radioButton.setLayoutParams(layoutParams);
                radioButton.setPadding(0, CommonExtensionsKt.toPx(15), 0, CommonExtensionsKt.toPx(15));
            }
            // The listener returns true for every event, so the platform never performs the click
            // itself. A button is checked only through the explicit performClick calls below.
            radioButton.setOnTouchListener(new OnTouchListener() {


                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    if (action == MotionEvent.ACTION_UP) {
                        // A button made non-clickable by disableRadioForReservedSeat is never
                        // selected; instead the sheet is told which gender the seat allows. The
                        // host context must be a TransactionalActivity, or the cast throws
                        // ClassCastException.
                        if (!radioButton.isClickable()) {
                            if (radioButton.getText().equals(MALE)) {
                                gender = FEMALE;
                            } else {
                                gender = MALE;
                            }
                            GenderErrorBottomSheetLayout bottomSheetFragment = new GenderErrorBottomSheetLayout(null, gender, allowLadyNextToMale, false);
                            bottomSheetFragment.show(((TransactionalActivity) getContext()).getSupportFragmentManager(), "GenderBottomSheet");
                        } else if (doubleBirth && radioButton.getText().equals(FEMALE)) {
                            GenderErrorBottomSheetLayout bottomSheetFragment = new GenderErrorBottomSheetLayout(null, "", false, true);
                            bottomSheetFragment.show(((TransactionalActivity) getContext()).getSupportFragmentManager(), "GenderBottomSheet");
                            isDataValid();
                        } else {
                            // Here the tap is accepted first. The Female warning is informational
                            // and appears after the selection has been made.
                            if (allowLadyNextToMale) {
                                view.performClick();
                                if (radioButton.getText().equals(FEMALE)) {
                                    GenderErrorBottomSheetLayout bottomSheetFragment = new GenderErrorBottomSheetLayout(null, "", allowLadyNextToMale, false);
                                    bottomSheetFragment.show(((TransactionalActivity) getContext()).getSupportFragmentManager(), "GenderBottomSheet");
                                }
                                isDataValid();
                            } else {
                                view.performClick();
                                RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendCustInfoGenderSelectionEvent(radioButton.getText().toString());
                                isDataValid();
                            }
                        }
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        label = findViewById(R.id.mpax_radio_label);
        radioGroup = findViewById(R.id.mpax_radio_group);

    }

    @Override
    public void setAllowLadyNextToMale(boolean allowLadyNextToMale) {
        this.allowLadyNextToMale = allowLadyNextToMale;
    }

    @Override
    public void setDoubleBirth(boolean doubleBirth) {
        this.doubleBirth = doubleBirth;
    }

    @Override
    public void clear() {
        // clearCheck runs once per child while the group is enabled; after the first call the rest
        // find nothing checked. A disabled group keeps its selection.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.isEnabled()) {
                radioGroup.clearCheck();
            }
        }
    }

    @Override
    public String getMapxId() {
        return null;
    }

    @Override
    public HashMap<String, String> getMpaxData() {

        HashMap<String, String> hashMap = new HashMap<>();

        // Expects a checked button. The map holds one entry from the checked value id to the tag
        // set in bindsTo, so a checked female button gives key "23" mapped to that value's name.
        int selectedId = radioGroup.getCheckedRadioButtonId();

        View radioButton = radioGroup.findViewById(selectedId);

        RadioButton btnDisplayed = (RadioButton) radioGroup.getChildAt(radioGroup.indexOfChild(radioButton));

        Object object = btnDisplayed.getTag();

        hashMap.put(String.valueOf(selectedId), object.toString());

        return hashMap;
    }

    @Override
    public MpaxInfo getMpaxInfo() {
        return mpaxInfo;
    }

    @Override
    public boolean isDataValid() {

        // RadioGroup reports -1 when nothing is checked. The valid branch passes null to clear any
        // error shown earlier.
        boolean valid = radioGroup.getCheckedRadioButtonId() != -1;
        if (!valid) {
            showError(getResources().getString(R.string.select_radio_error));
        } else {
            showError(null);
        }

        return valid;
    }

    @Override
    public boolean isPassengerExtras() {
        return getMpaxInfo().getId() == 108;
    }

    @Override
    public void preFill(BusCreteOrderRequest.Passenger passenger) {
        // Runs only for the field with id 2, and only after bindsTo has created the buttons. The
        // male key wins when both keys are present. A disabled button is left unchecked and no
        // event is sent for it.
        if (radioGroup != null && passenger != null && passenger.getPaxList() != null && mpaxInfo.getId() == 2) {
            if (passenger.getPaxList().containsKey("22")) {
                RadioButton radio = radioGroup.findViewById(Integer.parseInt(PASSENGER_MALE));
                if (radio.isEnabled()) {
                    RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendCustInfoGenderSelectionEvent(MALE);
                    radio.setChecked(true);
                }

            } else if (passenger.getPaxList().containsKey(PASSENGER_FEMALE)) {
                RadioButton radio = radioGroup.findViewById(Integer.parseInt(PASSENGER_FEMALE));
                if (radio.isEnabled()) {
                    RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendCustInfoGenderSelectionEvent(FEMALE);
                    radio.setChecked(true);
                }
            }
        }
    }

    @Override
    public void onSeatChangeClicked(String gender, boolean allowLadyNextToMale) {
    }

    @Override
    public void showError(String errorMessage) {
        // Only non-empty messages are reported to analytics, and null clears the error. The group
        // needs at least one button, because its last child receives the error.
        if (!TextUtils.isEmpty(errorMessage)) {
            RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendCustInfoValidationErrorEvent(errorMessage);
        }
        // The error is shown on the last radio button of the group
        ((RadioButton) radioGroup.getChildAt(radioGroup.getChildCount() - 1)).setError(errorMessage);
    }

    @Override
    public void showValidationError(String errorMessage) {

    }

    public void disableRadioForReservedSeat(String genderFlag) {
        // The chosen gender's button is checked and styled as selected, and the other button is
        // greyed out and made non-clickable. Any flag other than "Female" is treated as male, so
        // "Female" checks id 23 and disables id 22. The disabled button still receives touch
        // events, which the listener from bindsTo turns into the bottom-sheet warning.
        String genderCode = PASSENGER_FEMALE;
        RadioButton radioButton;
        if (genderFlag.equals(FEMALE)) {
            radioButton = radioGroup.findViewById(Integer.parseInt(PASSENGER_FEMALE));
            genderCode = PASSENGER_MALE;
        } else {
            radioButton = radioGroup.findViewById(Integer.parseInt(PASSENGER_MALE));
        }

        if (radioButton != null) {

            RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendCustInfoGenderSelectionEvent(genderFlag);
            radioButton.setChecked(true);
            radioButton.setTextColor(
                    ContextCompat.getColor(App.getContext(), R.color.brand_color));
            radioButton.setButtonDrawable(R.drawable.rb_btn_radio_on_holo_light_min);


            // disable the other radio
            RadioButton secondRadio = radioGroup.findViewById(Integer.parseInt(genderCode));
            secondRadio.setFocusable(false);
            secondRadio.setFocusableInTouchMode(false);
            secondRadio.setClickable(false);
            secondRadio.setTextColor(
                    ContextCompat.getColor(App.getContext(), R.color.seperator_background));


            CompoundButtonCompat.setButtonTintList(secondRadio,
                    ColorStateList.valueOf(ContextCompat.getColor(App.getContext(), R.color.seperator_background)));
        }
    }
}
