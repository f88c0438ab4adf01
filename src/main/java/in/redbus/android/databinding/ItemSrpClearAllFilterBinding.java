/*
 * Binds the item_srp_clear_all_filter layout: a ConstraintLayout root with a clear-all Button and
 * two TextViews. The inflate overloads inflate the layout and route its root through bind. bind
 * resolves the three children in field order and returns a binding only when every one is present.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

@SuppressWarnings("unchecked")
public final class ItemSrpClearAllFilterBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final Button clearAllFilter;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView20;

    /**
     * Stores the views without checks; only bind guarantees that they are non-null.
     */
    public ItemSrpClearAllFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button clearAllFilter, @NonNull TextView textView19,
            @NonNull TextView textView20) {
        this.rootView = rootView;
        this.clearAllFilter = clearAllFilter;
        this.textView19 = textView19;
        this.textView20 = textView20;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSrpClearAllFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSrpClearAllFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only for layout params; attachment is manual so that the
        // layout's own root reaches bind.
        View root = inflater.inflate(R.layout.item_srp_clear_all_filter, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSrpClearAllFilterBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below, reporting the last id looked up.
        int id;
        missingId: {
            // Order matters for the error: clear_all_filter is tried first, then textView19, then
            // textView20. With only textView20 absent, the message names textView20.
            id = R.id.clear_all_filter;
            Button clearAllFilter = ViewBindings.findChildViewById(rootView, id);
            if (clearAllFilter == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = ViewBindings.findChildViewById(rootView, id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.textView20;
            TextView textView20 = ViewBindings.findChildViewById(rootView, id);
            if (textView20 == null) {
                break missingId;
            }

            // The root cast follows all three lookups, so a non-ConstraintLayout root raises
            // ClassCastException only when all children were found.
            return new ItemSrpClearAllFilterBinding((ConstraintLayout) rootView, clearAllFilter,
                    textView19, textView20);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
