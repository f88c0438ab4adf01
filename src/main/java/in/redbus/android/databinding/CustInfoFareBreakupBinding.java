/*
 * Gives typed access to the views of the cust_info_fare_breakup layout, whose root is the custom
 * CustInfoFareBreakup view. Callers inflate the layout through inflate, or pass an existing root
 * to bind. bind finds six child views by id in order, reuses the root as fareBreakupContainer, and
 * throws a NullPointerException naming the first missing id. getRoot returns the root typed as
 * CustInfoFareBreakup, so callers can use that class's methods without a cast.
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
import in.redbus.android.busBooking.custInfo.CustInfoFareBreakup;
import in.redbus.android.view.SelectedSeatFareBreakUpView;

public final class CustInfoFareBreakupBinding implements ViewBinding {
    @NonNull
    public final CustInfoFareBreakup rootView;

    @NonNull
    public final LinearLayout addonFareContainer;

    @NonNull
    public final TextView busFare;

    @NonNull
    public final TextView busFareOrignal;

    @NonNull
    public final TextView busSeats;

    /**
     * Same object as rootView: bind casts the root instead of searching for this view.
     */
    @NonNull
    public final CustInfoFareBreakup fareBreakupContainer;

    @NonNull
    public final View fareBreakupOutsideView;

    /**
     * A custom view type. The generic findChildViewById call casts to it on assignment, so a view
     * of another type under that id throws ClassCastException instead of reaching the missing-id
     * path.
     */
    @NonNull
    public final SelectedSeatFareBreakUpView layoutSeatImagesFarebreakup;

    public CustInfoFareBreakupBinding(@NonNull CustInfoFareBreakup rootView,
            @NonNull LinearLayout addonFareContainer, @NonNull TextView busFare,
            @NonNull TextView busFareOrignal, @NonNull TextView busSeats,
            @NonNull CustInfoFareBreakup fareBreakupContainer, @NonNull View fareBreakupOutsideView,
            @NonNull SelectedSeatFareBreakUpView layoutSeatImagesFarebreakup) {
        this.rootView = rootView;
        this.addonFareContainer = addonFareContainer;
        this.busFare = busFare;
        this.busFareOrignal = busFareOrignal;
        this.busSeats = busSeats;
        this.fareBreakupContainer = fareBreakupContainer;
        this.fareBreakupOutsideView = fareBreakupOutsideView;
        this.layoutSeatImagesFarebreakup = layoutSeatImagesFarebreakup;
    }

    @Override
    @NonNull
    public CustInfoFareBreakup getRoot() {
        return rootView;
    }

    @NonNull
    public static CustInfoFareBreakupBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the returned root detached, and the root's layout_ attributes are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustInfoFareBreakupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at inflation so the separate addView step controls attaching;
        // with attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.cust_info_fare_breakup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustInfoFareBreakupBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.addon_fare_container;
            LinearLayout addonFareContainer = ViewBindings.findChildViewById(rootView, id);
            if (addonFareContainer == null) {
                break missingId;
            }

            id = R.id.bus_fare;
            TextView busFare = ViewBindings.findChildViewById(rootView, id);
            if (busFare == null) {
                break missingId;
            }

            id = R.id.bus_fare_orignal;
            TextView busFareOrignal = ViewBindings.findChildViewById(rootView, id);
            if (busFareOrignal == null) {
                break missingId;
            }

            id = R.id.bus_seats;
            TextView busSeats = ViewBindings.findChildViewById(rootView, id);
            if (busSeats == null) {
                break missingId;
            }

            // A root that is not a CustInfoFareBreakup throws ClassCastException here, after four
            // lookups have passed and before the last two are tried.
            CustInfoFareBreakup fareBreakupContainer = (CustInfoFareBreakup) rootView;

            id = R.id.fare_breakup_outside_view;
            View fareBreakupOutsideView = ViewBindings.findChildViewById(rootView, id);
            if (fareBreakupOutsideView == null) {
                break missingId;
            }

            id = R.id.layout_seat_images_farebreakup;
            SelectedSeatFareBreakUpView layoutSeatImagesFarebreakup = ViewBindings.findChildViewById(rootView, id);
            if (layoutSeatImagesFarebreakup == null) {
                break missingId;
            }

            // Argument order must follow the constructor. The three TextViews busFare,
            // busFareOrignal and busSeats could be swapped without a compile error, leaving fields
            // pointing at the wrong views.
            return new CustInfoFareBreakupBinding((CustInfoFareBreakup) rootView, addonFareContainer,
                    busFare, busFareOrignal, busSeats, fareBreakupContainer, fareBreakupOutsideView,
                    layoutSeatImagesFarebreakup);
        }
        // If fare_breakup_outside_view is absent, id still holds its value, so the message ends in
        // ":id/fare_breakup_outside_view" and layout_seat_images_farebreakup is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
