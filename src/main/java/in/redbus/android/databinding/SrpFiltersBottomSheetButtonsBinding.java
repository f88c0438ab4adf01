/*
 * Binds the srp_filters_bottom_sheet_buttons layout: a ConstraintLayout root holding a Button and
 * two Guidelines. The inflate overloads create the tree and call bind. bind finds the three
 * children by ID in a fixed order and throws a NullPointerException naming the first one that is
 * missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SrpFiltersBottomSheetButtonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    /**
     * This uses the same R.id.leftMarginGuideline as SrpFiltersBottomSheetBinding. Because each
     * lookup searches only beneath the root it is given, the two bindings resolve separate views.
     */
    @NonNull
    public final Guideline leftMarginGuideline;

    @NonNull
    public final Guideline rightMarginGuideline;

    public SrpFiltersBottomSheetButtonsBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull Button button, @NonNull Guideline leftMarginGuideline,
                                               @NonNull Guideline rightMarginGuideline) {
        this.rootView = rootView;
        this.button = button;
        this.leftMarginGuideline = leftMarginGuideline;
        this.rightMarginGuideline = rightMarginGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SrpFiltersBottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SrpFiltersBottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and the view is added to it solely by the
        // addView below when attachToParent is true; a null parent then fails.
        View root = inflater.inflate(R.layout.srp_filters_bottom_sheet_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SrpFiltersBottomSheetButtonsBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run button, leftMarginGuideline, rightMarginGuideline. If only
        // rightMarginGuideline is absent, the first two lookups succeed and the break leaves id at
        // R.id.rightMarginGuideline.
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.leftMarginGuideline;
            Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftMarginGuideline == null) {
                break missingId;
            }

            id = R.id.rightMarginGuideline;
            Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rightMarginGuideline == null) {
                break missingId;
            }

            // This unchecked cast throws ClassCastException when the root is not a
            // ConstraintLayout, and it is reached only after all three lookups succeed.
            return new SrpFiltersBottomSheetButtonsBinding((ConstraintLayout) rootView, button,
                    leftMarginGuideline, rightMarginGuideline);
        }
        // The exception reports the resource name of the first missing child rather than its
        // numeric ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
