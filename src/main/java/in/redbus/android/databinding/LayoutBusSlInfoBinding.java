/*
 * Gives typed access to the views of the layout_bus_sl_info layout: the root plus seven children
 * found by ID. Each inflate overload builds the tree and passes its root to bind. bind looks up
 * the seven children and calls the constructor. A missing child ends in a NullPointerException
 * naming its ID, so no instance is built with a null field. The root must be a ConstraintLayout,
 * because both the returned binding and the layoutPolicyParent field cast it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.seatlayout.InteractiveSeatView;

public final class LayoutBusSlInfoBinding implements ViewBinding {
    /**
     * Top of the inflated tree, returned by getRoot; layoutPolicyParent refers to the same
     * instance.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardSeatLayoutView;

    @NonNull
    public final AppCompatImageView imgSeatLayoutDummy;

    /**
     * Same instance as rootView, taken in bind by casting the root rather than by searching for an
     * ID.
     */
    @NonNull
    public final ConstraintLayout layoutPolicyParent;

    @NonNull
    public final ConstraintLayout layoutSeatView;

    /**
     * Typed as the app's InteractiveSeatView, so bind assigns the lookup result to that class; a
     * view of another class under the seatView ID would throw ClassCastException during bind.
     */
    @NonNull
    public final InteractiveSeatView seatView;

    @NonNull
    public final AppCompatTextView textSeats;

    @NonNull
    public final TextView textSeatsLeft;

    @NonNull
    public final TextView textSeatsTotal;

    /**
     * Stores the nine references unchanged and does no checks; bind supplies them from one tree.
     */
    public LayoutBusSlInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardSeatLayoutView, @NonNull AppCompatImageView imgSeatLayoutDummy,
            @NonNull ConstraintLayout layoutPolicyParent, @NonNull ConstraintLayout layoutSeatView,
            @NonNull InteractiveSeatView seatView, @NonNull AppCompatTextView textSeats,
            @NonNull TextView textSeatsLeft, @NonNull TextView textSeatsTotal) {
        this.rootView = rootView;
        this.cardSeatLayoutView = cardSeatLayoutView;
        this.imgSeatLayoutDummy = imgSeatLayoutDummy;
        this.layoutPolicyParent = layoutPolicyParent;
        this.layoutSeatView = layoutSeatView;
        this.seatView = seatView;
        this.textSeats = textSeats;
        this.textSeatsLeft = textSeatsLeft;
        this.textSeatsTotal = textSeatsTotal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBusSlInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes cannot become layout params and the root
        // is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBusSlInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only to build layout params from the XML; attaching waits for the flag
        // below. If attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_bus_sl_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBusSlInfoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to report its ID.
        int id;
        // Lookups run in constructor-parameter order, so only the first absent ID in that order is
        // reported. For example, with both textSeatsLeft and textSeatsTotal missing, id is
        // R.id.textSeatsLeft at the break and the message names it.
        missingId: {
            id = R.id.cardSeatLayoutView;
            CardView cardSeatLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (cardSeatLayoutView == null) {
                break missingId;
            }

            id = R.id.imgSeatLayoutDummy;
            AppCompatImageView imgSeatLayoutDummy = ViewBindings.findChildViewById(rootView, id);
            if (imgSeatLayoutDummy == null) {
                break missingId;
            }

            // This cast sits between lookups: a root that is not a ConstraintLayout throws
            // ClassCastException here, after the first two lookups have already succeeded.
            ConstraintLayout layoutPolicyParent = (ConstraintLayout) rootView;

            id = R.id.layoutSeatView;
            ConstraintLayout layoutSeatView = ViewBindings.findChildViewById(rootView, id);
            if (layoutSeatView == null) {
                break missingId;
            }

            id = R.id.seatView;
            InteractiveSeatView seatView = ViewBindings.findChildViewById(rootView, id);
            if (seatView == null) {
                break missingId;
            }

            id = R.id.textSeats;
            AppCompatTextView textSeats = ViewBindings.findChildViewById(rootView, id);
            if (textSeats == null) {
                break missingId;
            }

            id = R.id.textSeatsLeft;
            TextView textSeatsLeft = ViewBindings.findChildViewById(rootView, id);
            if (textSeatsLeft == null) {
                break missingId;
            }

            id = R.id.textSeatsTotal;
            TextView textSeatsTotal = ViewBindings.findChildViewById(rootView, id);
            if (textSeatsTotal == null) {
                break missingId;
            }

            // Reached only if all seven lookups found their view; the root is cast again here for
            // the rootView field.
            return new LayoutBusSlInfoBinding((ConstraintLayout) rootView, cardSeatLayoutView,
                    imgSeatLayoutDummy, layoutPolicyParent, layoutSeatView, seatView, textSeats,
                    textSeatsLeft, textSeatsTotal);
        }
        // Runs only after a break. The resource name makes the message readable; an ID with no
        // resource entry would instead raise Resources.NotFoundException from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
