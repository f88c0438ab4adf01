/*
 * Binds the co_passenger_edit_layout views under a RelativeLayout root: a RadioGroup with two
 * RadioButtons, two TextInputLayouts and a TextView. inflate builds the tree, adds it to a parent
 * only on request, and passes the root to bind. bind resolves the six children one after another
 * and stops at the first missing id, throwing a NullPointerException that names it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import in.redbus.android.R;

/**
 * A view binding class for the co_passenger_edit_layout.xml layout file.
 */
public final class CoPassengerEditLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RadioGroup genderLayout;

    @NonNull
    public final RadioButton radioFemale;

    @NonNull
    public final RadioButton radioMale;

    @NonNull
    public final TextInputLayout travellerDob;

    @NonNull
    public final TextInputLayout travellerName;

    @NonNull
    public final TextView tv;

    /**
     * Parameters follow the same order bind uses when it calls this constructor, with the root
     * first.
     */
    public CoPassengerEditLayoutBinding(@NonNull RelativeLayout root,
            @NonNull RadioGroup genderLayout, @NonNull RadioButton radioFemale,
            @NonNull RadioButton radioMale, @NonNull TextInputLayout travellerDob,
            @NonNull TextInputLayout travellerName, @NonNull TextView tv) {
        this.root = root;
        this.genderLayout = genderLayout;
        this.radioFemale = radioFemale;
        this.radioMale = radioMale;
        this.travellerDob = travellerDob;
        this.travellerName = travellerName;
        this.tv = tv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CoPassengerEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoPassengerEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; parent, if given, is used only for layout parameters until
        // addView runs.
        View root = inflater.inflate(R.layout.co_passenger_edit_layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoPassengerEditLayoutBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, on failure, it identifies the view that could not
        // be found.
        int id;
        missingId:
        {
            // Lookups run in a fixed order, and the RadioButtons are searched from rootView rather
            // than from genderLayout.
            id = R.id.genderLayout;
            RadioGroup genderLayout = ViewBindings.findChildViewById(rootView, id);
            if (genderLayout == null) {
                break missingId;
            }

            id = R.id.radio_female;
            RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
            if (radioFemale == null) {
                break missingId;
            }

            // Example: with genderLayout and radio_female present but radio_male absent, the block
            // exits here with id equal to R.id.radio_male, and traveller_dob, traveller_name and
            // tv are never looked up.
            id = R.id.radio_male;
            RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
            if (radioMale == null) {
                break missingId;
            }

            id = R.id.traveller_dob;
            TextInputLayout travellerDob = ViewBindings.findChildViewById(rootView, id);
            if (travellerDob == null) {
                break missingId;
            }

            id = R.id.traveller_name;
            TextInputLayout travellerName = ViewBindings.findChildViewById(rootView, id);
            if (travellerName == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // The cast needs the inflated root to be a RelativeLayout.
            return new CoPassengerEditLayoutBinding((RelativeLayout) rootView, genderLayout,
                    radioFemale, radioMale, travellerDob, travellerName, tv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
