/*
 * Inflates best_buses_filter_bottomsheet and holds its ConstraintLayout root, a close button, a
 * title TextView and a nested binding for an included sort section. bind checks the three ids in
 * order, then hands the included view to IncludeSrpSortNewBinding.bind, so callers reach its
 * children through sortFilters.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BestBusesFilterBottomsheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton buttonCloseBbt;

    @NonNull
    public final TextView labelTitle;

    /**
     * Holds a binding object rather than a view; the included layout's own views are reached
     * through it.
     */
    @NonNull
    public final IncludeSrpSortNewBinding sortFilters;

    public BestBusesFilterBottomsheetBinding(
        @NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton buttonCloseBbt,
        @NonNull TextView labelTitle, @NonNull IncludeSrpSortNewBinding sortFilters
    ) {
        this.rootView = rootView;
        this.buttonCloseBbt = buttonCloseBbt;
        this.labelTitle = labelTitle;
        this.sortFilters = sortFilters;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BestBusesFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BestBusesFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets layout params fit that parent while
        // keeping root as the returned view.
        View root = inflater.inflate(R.layout.best_buses_filter_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BestBusesFilterBottomsheetBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.button_close_bbt;
            AppCompatImageButton buttonCloseBbt = ViewBindings.findChildViewById(rootView, id);
            if (buttonCloseBbt == null) {
                break missingId;
            }

            id = R.id.label_title;
            TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelTitle == null) {
                break missingId;
            }

            // The checks run in the order button_close_bbt, label_title, sortFilters, and the
            // first absent id is the one reported.
            id = R.id.sortFilters;
            View sortFilters = ViewBindings.findChildViewById(rootView, id);
            if (sortFilters == null) {
                break missingId;
            }
            // The included view is bound only after it has been found. Anything thrown by that
            // call passes out of this method unchanged, as no catch surrounds it.
            IncludeSrpSortNewBinding binding_sortFilters = IncludeSrpSortNewBinding.bind(sortFilters);

            // rootView must be a ConstraintLayout for this cast to succeed.
            return new BestBusesFilterBottomsheetBinding((ConstraintLayout) rootView, buttonCloseBbt,
                    labelTitle, binding_sortFilters);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
