/*
 * Holds the views of an inflated charges layout, a ConstraintLayout root with a LinearLayout, a
 * TextView and two Guideline helpers, in typed final fields. Both inflate overloads load the
 * layout resource and pass its root to bind. bind looks up each child by id in a fixed order and
 * builds the object only once all four are found. The first absent child ends the search with a
 * NullPointerException naming its id, so a caller gets either a complete binding or an exception.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class DateChangeChargesFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout chargesContainer;

    @NonNull
    public final TextView flexiCharges;

    /**
     * Both guidelines are ConstraintLayout helpers that other children are constrained to; they
     * draw nothing, yet bind still requires each one.
     */
    @NonNull
    public final Guideline leftMarginGuideline;

    @NonNull
    public final Guideline rightMarginGuideline;

    public DateChangeChargesFragmentBinding(@NonNull LinearLayout chargesContainer,
            @NonNull TextView flexiCharges, @NonNull ConstraintLayout rootView,
            @NonNull Guideline leftMarginGuideline, @NonNull Guideline rightMarginGuideline) {
        this.rootView = rootView;
        this.chargesContainer = chargesContainer;
        this.flexiCharges = flexiCharges;
        this.leftMarginGuideline = leftMarginGuideline;
        this.rightMarginGuideline = rightMarginGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateChangeChargesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateChangeChargesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout parameters;
        // attachment happens below and only on request, which means a true flag needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.date_change_charges_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateChangeChargesFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned just before each lookup, so a break leaves it holding the view that was
        // not found; a layout lacking flexiCharges, for example, reaches the throw with id equal
        // to R.id.flexiCharges.
        missingId: {
            id = R.id.chargesContainer;
            LinearLayout chargesContainer = ViewBindings.findChildViewById(rootView, R.id.chargesContainer);
            if (chargesContainer == null) {
                break missingId;
            }

            id = R.id.flexiCharges;
            TextView flexiCharges = ViewBindings.findChildViewById(rootView, R.id.flexiCharges);
            if (flexiCharges == null) {
                break missingId;
            }

            id = R.id.leftMarginGuideline;
            Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, R.id.leftMarginGuideline);
            if (leftMarginGuideline == null) {
                break missingId;
            }

            id = R.id.rightMarginGuideline;
            Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, R.id.rightMarginGuideline);
            if (rightMarginGuideline == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout with another root type fails here
            // with ClassCastException.
            return new DateChangeChargesFragmentBinding(chargesContainer, flexiCharges, (ConstraintLayout) rootView, leftMarginGuideline, rightMarginGuideline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
