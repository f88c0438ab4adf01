/*
 * Holds typed references to the sort_by_item layout: two TextViews and a tick ImageView under a
 * ConstraintLayout root. The inflate overloads create the layout and hand the root to bind. bind
 * looks up the three children by ID in a fixed order and builds the binding only when all three
 * are present; otherwise it throws a NullPointerException carrying the resource name of the first
 * absent view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SortByItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView sortOptionDark;

    @NonNull
    public final TextView sortOptionLight;

    @NonNull
    public final ImageView sortTick;

    /**
     * The parameter order (dark text, tick, light text) differs from the field order, and bind
     * passes its arguments in this constructor order.
     */
    public SortByItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sortOptionDark,
                             @NonNull ImageView sortTick, @NonNull TextView sortOptionLight) {
        this.rootView = rootView;
        this.sortOptionDark = sortOptionDark;
        this.sortOptionLight = sortOptionLight;
        this.sortTick = sortTick;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SortByItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SortByItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout params come from parent when one is given; the view is added to the parent
        // only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.sort_by_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SortByItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run dark, light, tick. For example, if sort_option_light is absent, the break
        // leaves id equal to R.id.sort_option_light, and the message names that resource even if
        // sort_tick is also missing.
        missingId: {
            id = R.id.sort_option_dark;
            TextView sortOptionDark = ViewBindings.findChildViewById(rootView, id);
            if (sortOptionDark == null) {
                break missingId;
            }

            id = R.id.sort_option_light;
            TextView sortOptionLight = ViewBindings.findChildViewById(rootView, id);
            if (sortOptionLight == null) {
                break missingId;
            }

            id = R.id.sort_tick;
            ImageView sortTick = ViewBindings.findChildViewById(rootView, id);
            if (sortTick == null) {
                break missingId;
            }

            // The root is cast unchecked, so a layout whose root is not a ConstraintLayout fails
            // with ClassCastException after all three children are found.
            return new SortByItemBinding((ConstraintLayout) rootView, sortOptionDark, sortTick,
                    sortOptionLight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
