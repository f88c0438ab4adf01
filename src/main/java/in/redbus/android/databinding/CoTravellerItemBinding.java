/*
 * Binds the co_traveller_item layout: a LinearLayout root with three TextViews. inflate creates
 * the tree, adds it to a parent only when asked, and hands the root to bind. bind finds the three
 * views by id and throws a NullPointerException naming the first missing one.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * A view binding class for the co_traveller_item.xml layout file.
 */
public final class CoTravellerItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView initials;

    @NonNull
    public final TextView travellerAge;

    @NonNull
    public final TextView travellerName;

    public CoTravellerItemBinding(@NonNull LinearLayout root, @NonNull TextView initials,
            @NonNull TextView travellerAge, @NonNull TextView travellerName) {
        this.root = root;
        this.initials = initials;
        this.travellerAge = travellerAge;
        this.travellerName = travellerName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CoTravellerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for an unattached inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoTravellerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; parent only supplies layout parameters until the addView
        // below.
        View root = inflater.inflate(R.layout.co_traveller_item, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoTravellerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.initials;
            TextView initials = ViewBindings.findChildViewById(rootView, id);
            if (initials == null) {
                break missingId;
            }

            id = R.id.traveller_age;
            TextView travellerAge = ViewBindings.findChildViewById(rootView, id);
            if (travellerAge == null) {
                break missingId;
            }

            // Example: if initials and traveller_age are found but traveller_name is not, the
            // break leaves id at R.id.traveller_name, and that name ends up in the exception
            // message.
            id = R.id.traveller_name;
            TextView travellerName = ViewBindings.findChildViewById(rootView, id);
            if (travellerName == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the root is a LinearLayout.
            return new CoTravellerItemBinding((LinearLayout) rootView, initials, travellerAge,
                    travellerName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
