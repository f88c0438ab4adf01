/*
 * Binds the mpax_radio_button layout, whose root is an MpaxGenderRadioButton holding a radio group
 * and two labels. inflate builds the tree and forwards its root to bind. bind finds the group, the
 * label and the reserved-female label in that order, then casts the root. The first absent child
 * stops the search and is named in a thrown NullPointerException, so a returned binding has all
 * three children set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.template.MpaxGenderRadioButton;

public final class MpaxRadioButtonBinding implements ViewBinding {
    @NonNull
    public final MpaxGenderRadioButton rootView;

    @NonNull
    public final RadioGroup mpaxRadioGroup;

    @NonNull
    public final TextView mpaxRadioLabel;

    /**
     * This is the third required child. If the layout lacks mpax_reserved_female_label, bind fails
     * even when the group and the first label exist.
     */
    @NonNull
    public final TextView mpaxReservedFemaleLabel;

    public MpaxRadioButtonBinding(@NonNull MpaxGenderRadioButton rootView,
                                  @NonNull RadioGroup mpaxRadioGroup,
                                  @NonNull TextView mpaxRadioLabel,
                                  @NonNull TextView mpaxReservedFemaleLabel) {
        this.rootView = rootView;
        this.mpaxRadioGroup = mpaxRadioGroup;
        this.mpaxRadioLabel = mpaxRadioLabel;
        this.mpaxReservedFemaleLabel = mpaxReservedFemaleLabel;
    }

    @Override
    @NonNull
    public MpaxGenderRadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static MpaxRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MpaxRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps the layout's own root as the return value, which bind needs.
        // The attach step follows separately.
        View root = inflater.inflate(R.layout.mpax_radio_button, parent, false);
        // attachToParent set to true is valid only with a non-null parent, because addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpaxRadioButtonBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to report its resource name.
        int id;
        missingId: {
            // These underscore ids are distinct resources from the camel-case mpaxRadioGroup and
            // mpaxRadioLabel used by the V2 binding. A layout carrying only one naming style binds
            // with just one of the two classes.
            id = R.id.mpax_radio_group;
            RadioGroup mpaxRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (mpaxRadioGroup == null) {
                break missingId;
            }

            id = R.id.mpax_radio_label;
            TextView mpaxRadioLabel = ViewBindings.findChildViewById(rootView, id);
            if (mpaxRadioLabel == null) {
                break missingId;
            }

            id = R.id.mpax_reserved_female_label;
            TextView mpaxReservedFemaleLabel = ViewBindings.findChildViewById(rootView, id);
            if (mpaxReservedFemaleLabel == null) {
                break missingId;
            }

            // The root must be an MpaxGenderRadioButton, or this cast throws a ClassCastException
            // after all three lookups succeed.
            return new MpaxRadioButtonBinding((MpaxGenderRadioButton) rootView, mpaxRadioGroup,
                    mpaxRadioLabel, mpaxReservedFemaleLabel);
        }
        // id still holds the resource of the first child not found, for example
        // R.id.mpax_radio_label when the group exists but the label does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
