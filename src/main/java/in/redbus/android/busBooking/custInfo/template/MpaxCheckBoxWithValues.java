/*
 * A passenger-form section with one check box that, when checked, reveals and requires a group of
 * text inputs built from the bound field's values. setMpaxPreData must be called before bindsTo
 * for saved data to pre-fill and lock the inputs, because bindsTo reads it while building them.
 * The child inputs are kept in mpaxViews, and validation, data, clear and pre-fill calls are
 * passed on to them. The check box state decides whether they count at all. Views are bound in
 * onFinishInflate and released in onDetachedFromWindow.
 */
package in.redbus.android.busBooking.custInfo.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorralin.core.entities.common.MPax;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.Value;
import in.redbus.android.data.objects.personalisation.MpaxInfo;
import in.redbus.android.kotlinExtensionFunctions.CommonExtensionsKt;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.util.AccessibilityHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class MpaxCheckBoxWithValues extends LinearLayout implements MpaxPreDataHandler, CompoundButton.OnCheckedChangeListener {

    /**
     * Child inputs made in bindsTo, in the order of the field's values; elements are cast to
     * MpaxView wherever they are used.
     */
    public final ArrayList mpaxViews = new ArrayList();
    public MpaxInfo mpaxInfo;
    public MPax mpaxPreData;
    @BindView(R.id.ruc_checkBox)
    CheckBox rucCheckBox;
    @BindView(R.id.ruc_text)
    TextView rucText;
    @BindView(R.id.check_box_container)
    LinearLayout checkBoxContainer;
    @BindView(R.id.ruc_values_container)
    LinearLayout rucValuesContainer;
    public Unbinder unbinder;


    public MpaxCheckBoxWithValues(Context context) {
        super(context);
    }

    public MpaxCheckBoxWithValues(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MpaxCheckBoxWithValues(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The returned unbinder is kept for onDetachedFromWindow.
        unbinder = ButterKnife.bind(this);
        rucCheckBox.setOnCheckedChangeListener(this);
        // With touch exploration on, the check box gets an enlarged touch target.
        if (AccessibilityHelper.INSTANCE.isTouchExplorationEnabled())
            CommonExtensionsKt.accessibleTouchTarget(rucCheckBox);

    }

    @Override
    public void bindsTo(MpaxInfo mpaxInfo) {
        this.mpaxInfo = mpaxInfo;
        if (!TextUtils.isEmpty(mpaxInfo.getIdLabel()))
            rucText.setText(mpaxInfo.getIdLabel());
        // Children are built only when values exist and the subtype is "text" in any case;
        // otherwise mpaxViews stays empty and isDataValid returns true.
        if ((mpaxInfo.getValues() != null) && !mpaxInfo.getValues().isEmpty()) {
            if (!TextUtils.isEmpty(mpaxInfo.getSubtype()) && mpaxInfo.getSubtype().equalsIgnoreCase("text")) {
                for (Value value : mpaxInfo.getValues()) {
                    // Inflated with no parent; it is added to the values container below.
                    MpaxSingleLineTextInputLayout inputLayout = (MpaxSingleLineTextInputLayout) LayoutInflater.from(getContext()).inflate(R.layout.mpax_single_line_text_input, null);
                    inputLayout.bindsTo(value);
                    // When getIsgst is true, inputs are filled from saved data and locked, and the
                    // box is checked and locked. When it is false, inputs are locked and left
                    // empty, and the box is unchecked, locked and its label greyed.
                    if (mpaxPreData != null && mpaxPreData.getIsgst()) {
                        inputLayout.setText(getTextToMap(value.getId()));
                        inputLayout.setEnabled(false);
                        rucCheckBox.setChecked(true);
                        rucCheckBox.setEnabled(false);
                    }else if (mpaxPreData != null && !mpaxPreData.getIsgst()) {
                        inputLayout.setEnabled(false);
                        rucCheckBox.setChecked(false);
                        rucText.setTextColor(ContextCompat.getColor(App.getContext(),R.color.warm_grey));
                        rucCheckBox.setEnabled(false);

                    }
                    // With this feature flag on, any pre-data case is overridden: inputs and box
                    // are unlocked and the box unchecked, though filled text and a grey label
                    // remain.
                    if (mpaxPreData != null && MemCache.getFeatureConfig().isReturnTripRUCEnabled()){
                        inputLayout.setEnabled(true);
                        rucCheckBox.setChecked(false);
                        rucCheckBox.setEnabled(true);
                    }
                    rucValuesContainer.addView(inputLayout);
                    mpaxViews.add(inputLayout);
                }
            }
        }

    }

    /**
     * Maps child value ids 109 to 112 to the saved GST getters, and any other id to empty text;
     * mpaxPreData must be non-null.
     */
    public String getTextToMap(int id) {
        switch (id) {
            case 109: // GST Number
                return mpaxPreData.getGstnum();
            case 110:
                return mpaxPreData.getGstname();
            case 111:
                return mpaxPreData.getGstemail();
            case 112:
                return mpaxPreData.getGstaddr();
            default:
                return "";
        }
    }

    @Override
    public boolean isPassengerExtras() {
        return getMpaxInfo().getId() == 108;
    }

    @Override
    public boolean isDataValid() {
        // An unchecked box makes the section optional, so it is always valid.
        if (rucCheckBox.isChecked()) {
            for (Object mpaxView : mpaxViews) {
                if (!((MpaxView) mpaxView).isDataValid()) {
                    // Stops at the first invalid child and reports its label, or "Select at least
                    // one" when it has none; showError only reaches analytics.
                    showError(((MpaxView) mpaxView).getMpaxInfo() != null && !TextUtils.isEmpty(((MpaxView) mpaxView).getMpaxInfo().getIdLabel()) ? ((MpaxView) mpaxView).getMpaxInfo().getIdLabel() : "Select at least one");
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    @Override
    public MpaxInfo getMpaxInfo() {
        return mpaxInfo;
    }

    @Override
    public void clear() {
        // Unchecking also hides the values container through onCheckedChanged.
        rucCheckBox.setChecked(false);
        for (Object mpaxView : mpaxViews) {
            ((MpaxView) mpaxView).clear();
        }
    }

    @Override
    public HashMap<String, String> getMpaxData() {
        HashMap<String, String> data = new HashMap<>();
        // If checked, the field id maps to "true", followed by each child's data, and one invalid
        // child makes the whole result null. If unchecked, the map is empty.
        if (rucCheckBox.isChecked()) {
            data.put(String.valueOf(mpaxInfo.getId()), String.valueOf(rucCheckBox.isChecked()));
            for (Object mpaxView : mpaxViews) {
                if (((MpaxView) mpaxView).isDataValid())
                    data.putAll(((MpaxView) mpaxView).getMpaxData());
                else return null;
            }
            return data;
        } else
            return data;
    }

    @Override
    public String getMapxId() {
        return null;
    }

    @Override
    public void preFill(BusCreteOrderRequest.Passenger passengerData) {
        // Only the children are pre-filled; the check box keeps its state.
        for (Object mpaxView : mpaxViews) {
            ((MpaxView) mpaxView).preFill(passengerData);
        }
    }

    @Override
    public void setMpaxPreData(MPax mpaxPreData) {
        this.mpaxPreData = mpaxPreData;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Container visibility follows the box, and unchecked children are also skipped by
        // isDataValid and getMpaxData.
        rucValuesContainer.setVisibility(isChecked ? VISIBLE : GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null if the view detaches without onFinishInflate having run.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public void showError(String message) {
        // Non-empty messages go to analytics only; nothing is set on screen.
        if (!TextUtils.isEmpty(message)) {
            RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendCustInfoValidationErrorEvent(message);
        }
    }

    @Override
    public void showValidationError(String message) {

    }

}
