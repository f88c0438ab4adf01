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
import in.redbus.android.R;

/**
 * Holds direct references to the views of layout_gft_detail_container, so callers skip repeated
 * lookups. Every field is set once in the constructor and never changes.
 */
public final class LayoutGftDetailContainerBinding implements ViewBinding {
    /** The root of the corresponding XML layout. */
    public final ConstraintLayout root;

    /** The view identified by the {@code divider_BO} ID. */
    @NonNull
    public final View dividerBO;

    /** The view identified by the {@code textBoName} ID. */
    @NonNull
    public final TextView textBoName;

    /** The view identified by the {@code textBookingDate} ID. */
    @NonNull
    public final TextView textBookingDate;

    /** The view identified by the {@code textBookingId} ID. */
    @NonNull
    public final TextView textBookingId;

    /** The view identified by the {@code textPrice} ID. */
    @NonNull
    public final TextView textPrice;

    /** The view identified by the {@code textSeat} ID. */
    @NonNull
    public final TextView textSeat;

    /** The view identified by the {@code textSrcDest} ID. */
    @NonNull
    public final TextView textSrcDest;

    /**
     * Inflate a new instance of this view hierarchy from the given {@link LayoutInflater}.
     */
    @NonNull
    public static LayoutGftDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of this view hierarchy from the given
     * {@link LayoutInflater}. For automatically attaching the inflated layout to the parent view
     * of the LayoutInflater, use {@code true}, otherwise, use {@code false}.
     */
    @NonNull
    public static LayoutGftDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached. The parent only supplies layout params here, and
        // attaching is done below so the view is added exactly once.
        View root = inflater.inflate(R.layout.layout_gft_detail_container, parent, false);
        if (attachToParent) {
            // Passing true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGftDetailContainerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block while id still holds the ID that was not
        // found. The error below therefore names the first missing view in lookup order.
        missingId: {
            id = R.id.divider_BO;
            View dividerBO = ViewBindings.findChildViewById(rootView, id);
            if (dividerBO == null) {
                break missingId;
            }

            id = R.id.textBoName;
            TextView textBoName = ViewBindings.findChildViewById(rootView, id);
            if (textBoName == null) {
                break missingId;
            }

            id = R.id.textBookingDate;
            TextView textBookingDate = ViewBindings.findChildViewById(rootView, id);
            if (textBookingDate == null) {
                break missingId;
            }

            id = R.id.textBookingId;
            TextView textBookingId = ViewBindings.findChildViewById(rootView, id);
            if (textBookingId == null) {
                break missingId;
            }

            id = R.id.textPrice;
            TextView textPrice = ViewBindings.findChildViewById(rootView, id);
            if (textPrice == null) {
                break missingId;
            }

            id = R.id.textSeat;
            TextView textSeat = ViewBindings.findChildViewById(rootView, id);
            if (textSeat == null) {
                break missingId;
            }

            id = R.id.textSrcDest;
            TextView textSrcDest = ViewBindings.findChildViewById(rootView, id);
            if (textSrcDest == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout. A partly
            // filled binding is never returned.
            return new LayoutGftDetailContainerBinding((ConstraintLayout) rootView, dividerBO,
                    textBoName, textBookingDate, textBookingId, textPrice, textSeat, textSrcDest);
        }
        // Reached only when a required child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LayoutGftDetailContainerBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerBO,
            @NonNull TextView textBoName, @NonNull TextView textBookingDate,
            @NonNull TextView textBookingId, @NonNull TextView textPrice, @NonNull TextView textSeat,
            @NonNull TextView textSrcDest) {
        this.root = rootView;
        this.dividerBO = dividerBO;
        this.textBoName = textBoName;
        this.textBookingDate = textBookingDate;
        this.textBookingId = textBookingId;
        this.textPrice = textPrice;
        this.textSeat = textSeat;
        this.textSrcDest = textSrcDest;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
