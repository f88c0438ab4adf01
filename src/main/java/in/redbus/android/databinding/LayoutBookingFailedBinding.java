/*
 * Binds the layout_booking_failed view tree to typed fields: an image, two text views and the
 * ConstraintLayout root. Both inflate overloads build the tree and pass it to bind. bind is the
 * only place a binding is created, and it needs all three ids to be present. If any is absent,
 * bind throws a NullPointerException instead of returning a partly filled binding.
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

public final class LayoutBookingFailedBinding implements ViewBinding {
    public final ConstraintLayout root;
    @NonNull
    public final ImageView imageBookingFailed;
    @NonNull
    public final TextView textSubtitle;
    @NonNull
    public final TextView title;

    /**
     * The parameter order (root, subtitle, image, title) differs from the field order. Both text
     * parameters are TextViews, so swapping them compiles but silently exchanges the subtitle and
     * title fields; bind's call must match this order.
     */
    public LayoutBookingFailedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text_subtitle,
            @NonNull ImageView imageBookingFailed, @NonNull TextView title) {
        this.root = rootView;
        this.imageBookingFailed = imageBookingFailed;
        this.textSubtitle = text_subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutBookingFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBookingFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater size the root using parent's layout params
        // without attaching it. Attaching is then done only on request, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_booking_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBookingFailedBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so a break leaves it holding the id that failed.
        // For example, if the subtitle is absent, the exception names R.id.text_subtitle's
        // resource.
        int id;
        missingId: {
            id = R.id.imageBookingFailed;
            ImageView imageBookingFailed = ViewBindings.findChildViewById(rootView, id);
            if (imageBookingFailed == null) {
                break missingId;
            }

            id = R.id.text_subtitle;
            TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new LayoutBookingFailedBinding((ConstraintLayout) rootView, textSubtitle, imageBookingFailed,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
