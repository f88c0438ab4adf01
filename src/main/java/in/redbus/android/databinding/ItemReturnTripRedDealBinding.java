/*
 * Binds the item_return_trip_red_deal layout: a ConstraintLayout root with expiry and header
 * TextViews and a divider held as a plain View. The inflate overloads inflate the layout and
 * funnel into bind. bind finds the three children in a fixed order and builds the binding only
 * when all are present.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

@SuppressWarnings("unchecked")
public final class ItemReturnTripRedDealBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textExpiry;

    @NonNull
    public final TextView textHeader;

    @NonNull
    public final View viewDivider;

    /**
     * Parameter order differs from the field order, with viewDivider first and rootView last.
     * Direct callers must follow this signature, not the field list; bind's call already matches
     * it.
     */
    public ItemReturnTripRedDealBinding(@NonNull View viewDivider,
            @NonNull TextView textExpiry, @NonNull TextView textHeader,
            @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.textExpiry = textExpiry;
        this.textHeader = textHeader;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReturnTripRedDealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReturnTripRedDealBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params; attaching happens by hand so that the
        // returned view is this layout's root.
        View root = inflater.inflate(R.layout.item_return_trip_red_deal, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReturnTripRedDealBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below, reporting the last id looked up.
        int id;
        missingId: {
            id = R.id.text_expiry;
            TextView textExpiry = ViewBindings.findChildViewById(rootView, id);
            if (textExpiry == null) {
                break missingId;
            }

            id = R.id.text_header;
            TextView textHeader = ViewBindings.findChildViewById(rootView, id);
            if (textHeader == null) {
                break missingId;
            }

            // Typed as plain View, so any view carrying this id satisfies the lookup.
            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root cast comes after the lookups, so a missing child is reported before a wrong
            // root type would raise ClassCastException.
            return new ItemReturnTripRedDealBinding(viewDivider, textExpiry,
                    textHeader, (ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
