/*
 * Holds typed references to the four text views of the traveller_row layout and to its
 * LinearLayout root. Either inflate overload loads the layout and hands the root to bind. bind
 * looks up each child by id in a fixed order, then either builds the holder or throws an exception
 * that names the first view it could not find. Callers with an already inflated row can call bind
 * directly.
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

public final class TravellerRowBinding implements ViewBinding {

    public final LinearLayout rootView;

    @NonNull
    public final TextView genderIndicator;

    @NonNull
    public final TextView genderYear;

    @NonNull
    public final TextView seatNumber;

    @NonNull
    public final TextView travelerName;

    public TravellerRowBinding(LinearLayout rootView,
                               TextView genderIndicator,
                               TextView genderYear,
                               TextView seatNumber,
                               TextView travelerName) {
        this.rootView = rootView;
        this.genderIndicator = genderIndicator;
        this.genderYear = genderYear;
        this.seatNumber = seatNumber;
        this.travelerName = travelerName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TravellerRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the returned root has no layout parameters from a
        // container until something adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TravellerRowBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachToParent is true. The parent is
        // passed only so the inflater can build layout parameters for the root, and the explicit
        // addView below does the attaching. This keeps the inflated view, not the parent, as the
        // root given to bind.
        View root = inflater.inflate(R.layout.traveller_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TravellerRowBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so on any miss it holds the first absent view's id. For
        // example, if genderIndicator and gender_year are found but seat_number is not, the
        // exception names seat_number.
        int id = R.id.genderIndicator;
        TextView genderIndicator = ViewBindings.findChildViewById(rootView, R.id.genderIndicator);
        if (genderIndicator != null) {

            id = R.id.gender_year;
            TextView genderYear = ViewBindings.findChildViewById(rootView, R.id.gender_year);
            if (genderYear != null) {

                id = R.id.seat_number;
                TextView seatNumber = ViewBindings.findChildViewById(rootView, R.id.seat_number);
                if (seatNumber != null) {

                    id = R.id.travelerName;
                    TextView travelerName = ViewBindings.findChildViewById(rootView, R.id.travelerName);
                    if (travelerName != null) {

                        // The cast requires the layout's root to be a LinearLayout; any other root
                        // type raises ClassCastException here, after all four children were found.
                        return new TravellerRowBinding((LinearLayout) rootView, genderIndicator, genderYear, seatNumber, travelerName);
                    }
                }
            }
        }
        // getResourceName turns the int id into the package:id/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
