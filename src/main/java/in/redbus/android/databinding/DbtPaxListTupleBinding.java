/*
 * Binds one row of the dbt_pax_list_tuple layout, six TextViews under a RelativeLayout, to typed
 * fields. The row appears to pair a label with a value for each passenger detail. Every entry
 * point ends in bind, which looks up all six ids in a fixed order. bind throws on the first id it
 * cannot find, so no binding exists with a null field.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class DbtPaxListTupleBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView passengerAgeLabel;

    @NonNull
    public final TextView passengerAgeText;

    @NonNull
    public final TextView passengerLabel;

    @NonNull
    public final TextView passengerNameText;

    @NonNull
    public final TextView passengerSeatLabel;

    @NonNull
    public final TextView passengerSeatText;

    /**
     * The six TextView parameters share one type, so a caller that reorders them still compiles
     * but fills the wrong fields. bind passes them in exactly this order.
     */
    public DbtPaxListTupleBinding(@NonNull RelativeLayout rootView,
        @NonNull TextView passengerAgeLabel, @NonNull TextView passengerAgeText,
        @NonNull TextView passengerLabel, @NonNull TextView passengerNameText,
        @NonNull TextView passengerSeatLabel, @NonNull TextView passengerSeatText) {
        this.rootView = rootView;
        this.passengerAgeLabel = passengerAgeLabel;
        this.passengerAgeText = passengerAgeText;
        this.passengerLabel = passengerLabel;
        this.passengerNameText = passengerNameText;
        this.passengerSeatLabel = passengerSeatLabel;
        this.passengerSeatText = passengerSeatText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DbtPaxListTupleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so a row made this way gets no layout params from a list or
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DbtPaxListTupleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater size the row from the parent's layout params
        // without attaching it.
        View root = inflater.inflate(R.layout.dbt_pax_list_tuple, parent, false);
        // The row is added only on request, and only once. A true flag with a null parent fails at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DbtPaxListTupleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups stop at the first absent id. For example, with passenger_label missing, the two
        // age lookups succeed, the third breaks, and only passenger_label is reported.
        missingId: {
            id = R.id.passenger_age_label;
            TextView passengerAgeLabel = ViewBindings.findChildViewById(rootView, id);
            if (passengerAgeLabel == null) {
                break missingId;
            }
            id = R.id.passenger_age_text;
            TextView passengerAgeText = ViewBindings.findChildViewById(rootView, id);
            if (passengerAgeText == null) {
                break missingId;
            }
            id = R.id.passenger_label;
            TextView passengerLabel = ViewBindings.findChildViewById(rootView, id);
            if (passengerLabel == null) {
                break missingId;
            }
            id = R.id.passenger_name_text;
            TextView passengerNameText = ViewBindings.findChildViewById(rootView, id);
            if (passengerNameText == null) {
                break missingId;
            }
            id = R.id.passenger_seat_label;
            TextView passengerSeatLabel = ViewBindings.findChildViewById(rootView, id);
            if (passengerSeatLabel == null) {
                break missingId;
            }
            id = R.id.passenger_seat_text;
            TextView passengerSeatText = ViewBindings.findChildViewById(rootView, id);
            if (passengerSeatText == null) {
                break missingId;
            }
            // The root must be a RelativeLayout for this cast to succeed; otherwise
            // ClassCastException is thrown after all six lookups pass.
            return new DbtPaxListTupleBinding((RelativeLayout) rootView, passengerAgeLabel,
                passengerAgeText, passengerLabel, passengerNameText, passengerSeatLabel,
                passengerSeatText);
        }
        // Converts the failing numeric id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
