/*
 * Binds the mpax_ruc_number_view layout, whose root is an MpaxCheckBoxWithValues. The root appears
 * both as rootView and as gstContainer. inflate builds the tree and forwards its root to bind.
 * bind finds the check-box container, casts the root, then finds the check box, its text and the
 * values container. The first absent child ends in a NullPointerException naming its resource, so
 * every field of a returned binding is non-null.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.template.MpaxCheckBoxWithValues;

public final class MpaxRucNumberViewBinding implements ViewBinding {
    @NonNull
    public final MpaxCheckBoxWithValues rootView;

    @NonNull
    public final LinearLayout checkBoxContainer;

    /**
     * This is the same object as rootView, filled from one cast in bind.
     */
    @NonNull
    public final MpaxCheckBoxWithValues gstContainer;

    @NonNull
    public final CheckBox rucCheckBox;

    @NonNull
    public final TextView rucText;

    @NonNull
    public final LinearLayout rucValuesContainer;

    public MpaxRucNumberViewBinding(@NonNull MpaxCheckBoxWithValues rootView,
                                    @NonNull LinearLayout checkBoxContainer,
                                    @NonNull MpaxCheckBoxWithValues gstContainer,
                                    @NonNull CheckBox rucCheckBox, @NonNull TextView rucText,
                                    @NonNull LinearLayout rucValuesContainer) {
        this.rootView = rootView;
        this.checkBoxContainer = checkBoxContainer;
        this.gstContainer = gstContainer;
        this.rucCheckBox = rucCheckBox;
        this.rucText = rucText;
        this.rucValuesContainer = rucValuesContainer;
    }

    @Override
    @NonNull
    public MpaxCheckBoxWithValues getRoot() {
        return rootView;
    }

    @NonNull
    public static MpaxRucNumberViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MpaxRucNumberViewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root that bind needs, not the parent. Attachment
        // is done separately below.
        View root = inflater.inflate(R.layout.mpax_ruc_number_view, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpaxRucNumberViewBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to report its resource name.
        int id;
        missingId: {
            id = R.id.check_box_container;
            LinearLayout checkBoxContainer = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxContainer == null) {
                break missingId;
            }

            // The cast sits between lookups. A root of the wrong type throws a ClassCastException
            // here once check_box_container is found, even if later children are absent. If
            // check_box_container is missing, the missing-view error comes first.
            MpaxCheckBoxWithValues gstContainer = (MpaxCheckBoxWithValues) rootView;

            // The remaining three lookups run in order, each reassigning id. If both ruc_text and
            // ruc_values_container were missing, only ruc_text would be reported.
            id = R.id.ruc_checkBox;
            CheckBox rucCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (rucCheckBox == null) {
                break missingId;
            }

            id = R.id.ruc_text;
            TextView rucText = ViewBindings.findChildViewById(rootView, id);
            if (rucText == null) {
                break missingId;
            }

            id = R.id.ruc_values_container;
            LinearLayout rucValuesContainer = ViewBindings.findChildViewById(rootView, id);
            if (rucValuesContainer == null) {
                break missingId;
            }

            return new MpaxRucNumberViewBinding((MpaxCheckBoxWithValues) rootView,
                    checkBoxContainer, gstContainer, rucCheckBox, rucText, rucValuesContainer);
        }
        // id names the child whose lookup broke out. getResourceName expands it into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
