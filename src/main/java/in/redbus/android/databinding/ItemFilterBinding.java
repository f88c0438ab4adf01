/*
 * Binds the filter list item layout: a checkable filter label, a divider and a text view named
 * textExclusive, all inside a LinearLayout root. inflate creates the tree from
 * R.layout.item_filter and passes its root to bind. bind finds each view by id and either returns
 * an instance holding them or throws, naming the first id it could not find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemFilterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * A CheckedTextView keeps its own checked state, which callers read with isChecked and change
     * with setChecked or toggle.
     */
    @NonNull
    public final CheckedTextView chtxtFilterItem;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView textExclusive;

    public ItemFilterBinding(@NonNull LinearLayout rootView,
            @NonNull CheckedTextView chtxtFilterItem, @NonNull View divider,
            @NonNull TextView textExclusive) {
        this.rootView = rootView;
        this.chtxtFilterItem = chtxtFilterItem;
        this.divider = divider;
        this.textExclusive = textExclusive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the item root, then adds it manually
        // only when asked; attachToParent set to true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in this order, so if both chtxt_filter_item and divider are missing,
            // chtxt_filter_item is the one reported.
            id = R.id.chtxt_filter_item;
            CheckedTextView chtxtFilterItem = ViewBindings.findChildViewById(rootView, id);
            if (chtxtFilterItem == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.textExclusive;
            TextView textExclusive = ViewBindings.findChildViewById(rootView, id);
            if (textExclusive == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type passes the lookups and then fails
            // this cast.
            return new ItemFilterBinding((LinearLayout) rootView, chtxtFilterItem, divider,
                    textExclusive);
        }
        // For example, a missing textExclusive leaves id as R.id.textExclusive and the message
        // ends with its package:id/textExclusive name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
