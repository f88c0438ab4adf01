/*
 * Inflates or wraps the item_auto_bookings layout and exposes a FrameLayout container and a
 * progress bar as typed fields. Both inflate overloads route through bind, which checks both
 * children before building the binding. No binding is ever returned with a null field.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemAutoBookingsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout autoContainer;

    @NonNull
    public final ProgressBar progressBar;
    public final ConstraintLayout root;

    public ItemAutoBookingsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout autoContainer, @NonNull ProgressBar progressBar) {
        this.root = rootView;
        this.autoContainer = autoContainer;
        this.progressBar = progressBar;
    }

    @NonNull
    public static ItemAutoBookingsBinding bind(@NonNull View rootView) {
        // Holds the id of the first child found missing, so the exception below reports exactly
        // one id.
        int id;
        // The container is checked first, so its id is reported even when both views are absent.
        FrameLayout autoContainer = ViewBindings.findChildViewById(rootView, R.id.autoContainer);
        if (autoContainer != null) {
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
            if (progressBar != null) {
                return new ItemAutoBookingsBinding((ConstraintLayout)rootView, autoContainer, progressBar);
            }
            // Reached when the container exists but the progress bar does not. For example, a
            // layout that keeps autoContainer but lacks progress_bar gets an error naming
            // progress_bar.
            id = R.id.progress_bar;
        } else {
            id = R.id.autoContainer;
        }
        // Runs only on a failed lookup, because a successful lookup of both children returns
        // above.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemAutoBookingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root has no parent layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAutoBookingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, and the optional addView below attaches it
        // instead. The root is then bound the same way a caller-supplied view would be.
        View root = inflater.inflate(R.layout.item_auto_bookings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
