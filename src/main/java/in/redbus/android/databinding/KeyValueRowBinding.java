package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Holds the views of key_value_row, whose root is a LinearLayout. A binding built by bind never
 * holds a null field.
 */
public final class KeyValueRowBinding implements ViewBinding {

    // VARIABLES
    public final LinearLayout rootView;

    // NON-NULL VIEWS
    @NonNull
    public final TextView key;

    @NonNull
    public final ImageView removeIcon;

    @NonNull
    public final TextView value;

    /**
     * Inflates {@link KeyValueRowBinding}.
     */
    @NonNull
    public static KeyValueRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link KeyValueRowBinding}, optionally as a child of a given {@link ViewGroup}.
     *
     * @param inflater The inflater to use
     * @param parent   The view group that would be the parent of the inflated layout
     * @param attachToParent   Whether the inflated layout should be attached to the parent
     */
    @NonNull
    public static KeyValueRowBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Attachment is always false so inflate returns the root, not the parent; with
        // attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.key_value_row, parent, false);
        if(attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * @return Root view of {@link KeyValueRowBinding}.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Parameter order differs from field order: removeIcon comes first and rootView second, so
     * positional callers must follow this order.
     */
    public KeyValueRowBinding(
        ImageView removeIcon, LinearLayout rootView, TextView key, TextView value
    ) {
        this.rootView = rootView;
        this.key = key;
        this.removeIcon = removeIcon;
        this.value = value;
    }

    /**
     * Looks up key, remove_icon and value in that order. The first one not found ends the search,
     * and id then names it in the error below.
     */
    @NonNull
    public static KeyValueRowBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.key;
            TextView key = ViewBindings.findChildViewById(view, id);
            if(key == null) break missingId;

            id = R.id.remove_icon;
            ImageView removeIcon = ViewBindings.findChildViewById(view, id);
            if(removeIcon == null) break missingId;

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(view, id);
            if(value == null) break missingId;

            // The root is cast only after all three lookups succeed, so a missing child is
            // reported before a wrong root type raises ClassCastException.
            return new KeyValueRowBinding(removeIcon, (LinearLayout)view, key, value);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
