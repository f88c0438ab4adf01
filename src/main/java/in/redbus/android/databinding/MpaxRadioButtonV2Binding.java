/*
 * Binds the mpax_radio_button_v2 layout, whose root is an MpaxRadioButton containing a radio group
 * and a label. inflate builds the tree and passes its root to bind. bind finds the group and then
 * the label, and casts the root. A missing child aborts with a NullPointerException naming its
 * resource, so both fields of a returned binding are non-null.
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
import in.redbus.android.busBooking.custInfo.template.MpaxRadioButton;

public final class MpaxRadioButtonV2Binding implements ViewBinding {
    @NonNull
    public final MpaxRadioButton rootView;

    @NonNull
    public final RadioGroup mpaxRadioGroup;

    @NonNull
    public final TextView mpaxRadioLabel;

    public MpaxRadioButtonV2Binding(@NonNull MpaxRadioButton rootView,
                                    @NonNull RadioGroup mpaxRadioGroup,
                                    @NonNull TextView mpaxRadioLabel) {
        this.rootView = rootView;
        this.mpaxRadioGroup = mpaxRadioGroup;
        this.mpaxRadioLabel = mpaxRadioLabel;
    }

    @Override
    @NonNull
    public MpaxRadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static MpaxRadioButtonV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MpaxRadioButtonV2Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, the inflater returns the layout's root rather than the parent, which
        // bind relies on. Attaching happens in the next step.
        View root = inflater.inflate(R.layout.mpax_radio_button_v2, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpaxRadioButtonV2Binding bind(@NonNull View rootView) {
        // A missing required child breaks out to report its resource name.
        int id;
        missingId: {
            // The camel-case ids here are separate resources from the mpax_radio_group and
            // mpax_radio_label ids looked up by MpaxRadioButtonBinding.
            id = R.id.mpaxRadioGroup;
            RadioGroup mpaxRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (mpaxRadioGroup == null) {
                break missingId;
            }

            // This lookup runs only after the group is found. With both children absent, the
            // message names mpaxRadioGroup.
            id = R.id.mpaxRadioLabel;
            TextView mpaxRadioLabel = ViewBindings.findChildViewById(rootView, id);
            if (mpaxRadioLabel == null) {
                break missingId;
            }

            // The cast expects an MpaxRadioButton root. Any other root type throws a
            // ClassCastException here.
            return new MpaxRadioButtonV2Binding((MpaxRadioButton) rootView, mpaxRadioGroup,
                    mpaxRadioLabel);
        }
        // getResourceName expands the id left from the failed lookup into its package:type/entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
