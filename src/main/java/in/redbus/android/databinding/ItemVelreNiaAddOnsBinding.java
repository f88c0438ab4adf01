/*
 * Inflates or wraps the item_bus_buddy_add_ons layout, which has no child views bound by id, so
 * the binding holds only its FrameLayout root. Both inflate overloads pass the inflated view into
 * bind, and getRoot returns it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class ItemVelreNiaAddOnsBinding implements ViewBinding {
    public final FrameLayout root;

    public ItemVelreNiaAddOnsBinding(@NonNull FrameLayout rootView) {
        this.root = rootView;
    }

    @NonNull
    public static ItemVelreNiaAddOnsBinding bind(@NonNull View rootView) {
        // The only check is that the view is non-null; no child lookups happen.
        if (rootView != null) {
            // The cast requires the view to be a FrameLayout, otherwise ClassCastException is
            // thrown.
            return new ItemVelreNiaAddOnsBinding((FrameLayout)rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemVelreNiaAddOnsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVelreNiaAddOnsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, and addView below attaches only on request, with a non-null parent
        // needed in that case.
        View root = inflater.inflate(R.layout.item_bus_buddy_add_ons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
