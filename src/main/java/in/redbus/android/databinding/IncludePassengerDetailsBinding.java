/*
 * Holds the LinearLayout root of include_passenger_details together with its two required text
 * views, passenger_names and seat_names. inflate creates the view, attaches it if asked, and
 * passes it to bind. bind looks up both children and throws if either one is absent.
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

public final class IncludePassengerDetailsBinding implements ViewBinding {
    @NonNull
    public final TextView passengerNames;

    @NonNull
    public final TextView seatNames;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Shorthand for inflating with no parent and no attaching.
     */
    @NonNull
    public static IncludePassengerDetailsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Plain assignment; the non-null guarantee on the fields comes from bind.
     */
    public IncludePassengerDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView passengerNames, @NonNull TextView seatNames) {
        this.rootView = rootView;
        this.passengerNames = passengerNames;
        this.seatNames = seatNames;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * passenger_names is looked up first, and if it is missing the throw uses the initial id. If
     * only seat_names is missing, id is switched to seat_names before the throw. When both are
     * found, the binding is built with the root cast to LinearLayout.
     */
    @NonNull
    public static IncludePassengerDetailsBinding bind(@NonNull View rootView) {
        int id = R.id.passenger_names;
        TextView passengerNames = ViewBindings.findChildViewById(rootView, R.id.passenger_names);
        if (passengerNames != null) {
            int seatNamesId = R.id.seat_names;
            TextView seatNames = ViewBindings.findChildViewById(rootView, R.id.seat_names);
            if (seatNames != null) {
                return new IncludePassengerDetailsBinding((LinearLayout) rootView, passengerNames, seatNames);
            }
            id = seatNamesId;
        }
        // The message is the fixed prefix plus the missing id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static IncludePassengerDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.include_passenger_details, parent, false);
        // Attaching needs a non-null parent; the inflate call itself never attaches.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
