package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

/**
 * Binding for layout_gft_message. All seven child views are required, and binding fails if any one
 * is absent.
 */
public final class LayoutGftMessageBinding implements ViewBinding {
    /** The root of the corresponding XML layout. */
    public final ConstraintLayout root;

    /** The view identified by the {@code booking_divider} ID. */
    @NonNull
    public final View bookingDivider;

    /** The view identified by the {@code gft_extrainfo_layout} ID. */
    @NonNull
    public final LinearLayout gftExtrainfoLayout;

    /** The view identified by the {@code imageGFTMessage} ID. */
    @NonNull
    public final ImageView imageGFTMessage;

    /** The view identified by the {@code showTimer_layout} ID. */
    @NonNull
    public final LinearLayout showTimerLayout;

    /** The view identified by the {@code text_booking_description} ID. */
    @NonNull
    public final TextView textBookingDescription;

    /** The view identified by the {@code text_booking_time} ID. */
    @NonNull
    public final TextView textBookingTime;

    /** The view identified by the {@code textGFTMessage} ID. */
    @NonNull
    public final TextView textGFTMessage;

    /**
     * Inflate a new instance of this view hierarchy from the given {@link LayoutInflater}.
     */
    @NonNull
    public static LayoutGftMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of this view hierarchy from the given
     * {@link LayoutInflater}. For automatically attaching the inflated layout to the parent view
     * of the LayoutInflater, use {@code true}, otherwise, use {@code false}.
     */
    @NonNull
    public static LayoutGftMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached. The parent only supplies layout params, and the
        // view is added once below, so a null parent works only with attachToParent false.
        View root = inflater.inflate(R.layout.layout_gft_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGftMessageBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order below. When several views are missing, only the first one
        // reached is reported through id.
        missingId: {
            id = R.id.booking_divider;
            View bookingDivider = ViewBindings.findChildViewById(rootView, id);
            if (bookingDivider == null) {
                break missingId;
            }

            id = R.id.gft_extrainfo_layout;
            // The result is cast to the variable's type on assignment. A view with this ID that is
            // not a LinearLayout throws ClassCastException instead of taking the missing-ID path.
            LinearLayout gftExtrainfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (gftExtrainfoLayout == null) {
                break missingId;
            }

            id = R.id.imageGFTMessage;
            ImageView imageGFTMessage = ViewBindings.findChildViewById(rootView, id);
            if (imageGFTMessage == null) {
                break missingId;
            }

            id = R.id.showTimer_layout;
            LinearLayout showTimerLayout = ViewBindings.findChildViewById(rootView, id);
            if (showTimerLayout == null) {
                break missingId;
            }

            id = R.id.text_booking_description;
            TextView textBookingDescription = ViewBindings.findChildViewById(rootView, id);
            if (textBookingDescription == null) {
                break missingId;
            }

            id = R.id.text_booking_time;
            TextView textBookingTime = ViewBindings.findChildViewById(rootView, id);
            if (textBookingTime == null) {
                break missingId;
            }

            id = R.id.textGFTMessage;
            TextView textGFTMessage = ViewBindings.findChildViewById(rootView, id);
            if (textGFTMessage == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise ClassCastException.
            return new LayoutGftMessageBinding((ConstraintLayout) rootView, bookingDivider,
                    gftExtrainfoLayout, imageGFTMessage, showTimerLayout, textBookingDescription,
                    textBookingTime, textGFTMessage);
        }
        // Reached only when a required child is missing. The message carries the full resource
        // name of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LayoutGftMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bookingDivider, @NonNull LinearLayout gftExtrainfoLayout,
            @NonNull ImageView imageGFTMessage, @NonNull LinearLayout showTimerLayout,
            @NonNull TextView textBookingDescription, @NonNull TextView textBookingTime,
            @NonNull TextView textGFTMessage) {
        this.root = rootView;
        this.bookingDivider = bookingDivider;
        this.gftExtrainfoLayout = gftExtrainfoLayout;
        this.imageGFTMessage = imageGFTMessage;
        this.showTimerLayout = showTimerLayout;
        this.textBookingDescription = textBookingDescription;
        this.textBookingTime = textBookingTime;
        this.textGFTMessage = textGFTMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
