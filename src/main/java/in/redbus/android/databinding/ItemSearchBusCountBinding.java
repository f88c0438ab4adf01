/*
 * Binds the item_search_bus_count layout: a ConstraintLayout root holding a divider and a count
 * TextView. The inflate overloads inflate the layout and pass the root to bind. bind finds the two
 * children by id and throws naming the first one that is absent.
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
public final class ItemSearchBusCountBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView textCount;

    public ItemSearchBusCountBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull TextView textCount) {
        this.rootView = rootView;
        this.divider = divider;
        this.textCount = textCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchBusCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchBusCountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; the root is attached by hand below so that the view
        // returned for bind is this layout's root.
        View root = inflater.inflate(R.layout.item_search_bus_count, parent, false);
        // Needs a non-null parent when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchBusCountBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below, reporting the last id looked up.
        int id;
        missingId: {
            // The divider is held as a plain View, so any view type with this id is accepted; it
            // is checked before text_count.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.text_count;
            TextView textCount = ViewBindings.findChildViewById(rootView, id);
            if (textCount == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes only after both lookups succeed.
            return new ItemSearchBusCountBinding((ConstraintLayout) rootView, divider, textCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
