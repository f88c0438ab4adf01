/*
 * Gives typed access to the custom_tablayout_textview layout: a ConstraintLayout with a bold and a
 * regular TextView. Either inflate overload inflates the layout and then calls bind, which looks
 * for both children by id. It builds the binding only if both are found; otherwise it throws,
 * naming the first missing id.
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

public final class CustomTablayoutTextviewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tabTextViewBold;

    @NonNull
    public final TextView tabTextViewRegular;

    public CustomTablayoutTextviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tabTextViewBold, @NonNull TextView tabTextViewRegular) {
        this.rootView = rootView;
        this.tabTextViewBold = tabTextViewBold;
        this.tabTextViewRegular = tabTextViewRegular;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomTablayoutTextviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomTablayoutTextviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent; the
        // addView below then attaches it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.custom_tablayout_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomTablayoutTextviewBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id that was not found.
        int id;
        // The bold view is looked up first, then the regular one, and id is updated before each
        // lookup, so a break leaves it pointing at the view that failed. If both are missing, only
        // the bold one is reported.
        missingId: {
            id = R.id.tabTextViewBold;
            TextView tabTextViewBold = ViewBindings.findChildViewById(rootView, id);
            if (tabTextViewBold == null) {
                break missingId;
            }

            id = R.id.tabTextViewRegular;
            TextView tabTextViewRegular = ViewBindings.findChildViewById(rootView, id);
            if (tabTextViewRegular == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after both lookups succeed; a
            // different root type fails with a ClassCastException.
            return new CustomTablayoutTextviewBinding((ConstraintLayout) rootView, tabTextViewBold,
                    tabTextViewRegular);
        }
        // getResourceName gives the full resource name of the missing id for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
