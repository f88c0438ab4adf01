/*
 * Binds a small layout holding a price text and a coloured seat circle, whose root
 * ConstraintLayout also serves as the pricePloyLayout field. inflate hands the inflated root to
 * bind, which looks up the two children by id and either builds the binding or throws, naming the
 * first missing id. The root is taken directly from the argument rather than searched for.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemviewSeatPricePloyBinding implements ViewBinding {

    // VARIABLES
    public final ConstraintLayout rootView;

    // NON-NULL VIEWS
    @NonNull
    public final ConstraintLayout pricePloyLayout;

    @NonNull
    public final AppCompatTextView priceTextView;

    @NonNull
    public final AppCompatImageView seatColorCircle;

    /**
     * Inflates {@link ItemviewSeatPricePloyBinding}.
     */
    @NonNull
    public static ItemviewSeatPricePloyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link ItemviewSeatPricePloyBinding}, optionally as a child of a given {@link ViewGroup}.
     *
     * @param inflater The inflater to use
     * @param parent   The view group that would be the parent of the inflated layout
     * @param attachToParent   Whether the inflated layout should be attached to the parent
     */
    @NonNull
    public static ItemviewSeatPricePloyBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.itemview_seat_price_ploy, parent, false);
        // attachToParent true with a null parent throws a NullPointerException here.
        if(attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * @return Root view of {@link ItemviewSeatPricePloyBinding}.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Parameter order differs from field order: the seat circle comes first and the two
     * ConstraintLayout arguments come last. Callers of this public constructor must follow this
     * order, not the declaration order of the fields.
     */
    public ItemviewSeatPricePloyBinding(
        AppCompatImageView seatColorCircle, AppCompatTextView priceTextView,
        ConstraintLayout rootView, ConstraintLayout pricePloyLayout
    ) {
        this.rootView = rootView;
        this.pricePloyLayout = pricePloyLayout;
        this.priceTextView = priceTextView;
        this.seatColorCircle = seatColorCircle;
    }

    @NonNull
    public static ItemviewSeatPricePloyBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // No lookup for this one: the root view itself is cast and used, so a
            // non-ConstraintLayout root fails with a ClassCastException before any id is checked.
            ConstraintLayout pricePloyLayout = (ConstraintLayout)view;

            id = R.id.priceTextView;
            AppCompatTextView priceTextView = ViewBindings.findChildViewById(view, id);
            if(priceTextView == null) break missingId;

            id = R.id.seatColorCircle;
            AppCompatImageView seatColorCircle = ViewBindings.findChildViewById(view, id);
            if(seatColorCircle == null) break missingId;

            // The same root object is passed for both rootView and pricePloyLayout, so getRoot()
            // and pricePloyLayout always refer to one view.
            return new ItemviewSeatPricePloyBinding(seatColorCircle, priceTextView,
                pricePloyLayout, pricePloyLayout);
        }
        // Only the two child lookups can break here, so missingId always resolves to the
        // priceTextView or seatColorCircle id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
