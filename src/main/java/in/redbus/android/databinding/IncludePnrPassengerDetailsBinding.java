/*
 * Binds include_pnr_passenger_details, whose LinearLayout root must contain three text views with
 * the ids passenger_names, pnr and seat_names. inflate inflates the layout detached, may attach it
 * to a parent, and calls bind. bind looks up the three views in that order and throws, naming the
 * first one missing.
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

public final class IncludePnrPassengerDetailsBinding implements ViewBinding {
    @NonNull
    public final TextView passengerNames;

    @NonNull
    public final TextView pnr;

    @NonNull
    public final TextView seatNames;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static IncludePnrPassengerDetailsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Plain assignment; the non-null guarantee on the fields comes from bind.
     */
    public IncludePnrPassengerDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView passengerNames, @NonNull TextView pnr, @NonNull TextView seatNames) {
        this.rootView = rootView;
        this.passengerNames = passengerNames;
        this.pnr = pnr;
        this.seatNames = seatNames;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * id starts at passenger_names and is replaced with pnr or seat_names just before the throw
     * when that lookup fails. For example, if passenger_names and pnr are found but seat_names is
     * absent, the message names seat_names.
     */
    @NonNull
    public static IncludePnrPassengerDetailsBinding bind(@NonNull View rootView) {
        int id = R.id.passenger_names;
        TextView passengerNames = ViewBindings.findChildViewById(rootView, R.id.passenger_names);
        if (passengerNames != null) {
            int pnrId = R.id.pnr;
            TextView pnr = ViewBindings.findChildViewById(rootView, R.id.pnr);
            if (pnr != null) {
                int seatNamesId = R.id.seat_names;
                TextView seatNames = ViewBindings.findChildViewById(rootView, R.id.seat_names);
                if (seatNames != null) {
                    // The root is cast to LinearLayout only once all three children have been
                    // found.
                    return new IncludePnrPassengerDetailsBinding((LinearLayout) rootView, passengerNames, pnr, seatNames);
                }
                id = seatNamesId;
            } else {
                id = pnrId;
            }
        }
        // The thrown message joins the fixed prefix with the failing id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static IncludePnrPassengerDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.include_pnr_passenger_details, parent, false);
        // With attachToParent true, parent must be non-null. The view is added only after being
        // inflated detached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
