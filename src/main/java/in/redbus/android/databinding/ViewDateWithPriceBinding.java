/*
 * Binds the view_date_with_price layout, a ConstraintLayout holding two text views, into a binding
 * object. The inflate overloads create the layout, optionally attach it to a parent, and delegate
 * to bind. bind finds the two views by id, first textDate and then textPrice, and throws if either
 * is missing.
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

/**
 * This class holds all the {@link View}s for the view_date_with_price layout.
 */
public final class ViewDateWithPriceBinding implements ViewBinding {
    /**
     * R.id.textDate is also used by the calendar day layout. findChildViewById searches only under
     * the given rootView, so the two layouts do not interfere.
     */
    @NonNull
    public final TextView textDate;

    @NonNull
    public final TextView textPrice;

    public final ConstraintLayout root;

    /**
     * Both text parameters are TextViews, so passing textPrice before textDate compiles and
     * silently swaps the bindings.
     */
    public ViewDateWithPriceBinding(@NonNull ConstraintLayout root, @NonNull TextView textDate,
            @NonNull TextView textPrice) {
        this.root = root;
        this.textDate = textDate;
        this.textPrice = textPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewDateWithPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDateWithPriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached so that the card's root is returned. parent then supplies
        // LayoutParams and, with attachToParent true, receives the view.
        View root = inflater.inflate(R.layout.view_date_with_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDateWithPriceBinding bind(@NonNull View rootView) {
        // Tracks the id of the view being looked up so a missing one can be reported.
        int id;
        missingId: {
            id = R.id.textDate;
            TextView textDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.textDate);
            if (textDate != null) {
                id = R.id.textPrice;
                TextView textPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.textPrice);
                if (textPrice != null) {
                    // Built only after both lookups succeed. The cast requires rootView to be a
                    // ConstraintLayout.
                    return new ViewDateWithPriceBinding((ConstraintLayout) rootView, textDate, textPrice);
                }
            }
        }
        // If textDate is missing, textPrice is never searched for, and the message names textDate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
