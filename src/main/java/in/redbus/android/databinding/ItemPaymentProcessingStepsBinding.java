package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Binding for item_payment_processing_steps. Seven children are required, and all fields are
 * non-null once built.
 */
public final class ItemPaymentProcessingStepsBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView imgBackgroundOuterCircle;
    @NonNull
    public final AppCompatImageView imgPaymentStatusStepsIcon;
    @NonNull
    public final AppCompatImageView imgProcessingStatus;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView tvPaymentProcessingError;
    @NonNull
    public final AppCompatTextView tvPaymentProcessingStatusStep;
    @NonNull
    public final View viewConnector;
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public static ItemPaymentProcessingStepsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemPaymentProcessingStepsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToParent is false so the returned view is the layout root that bind() expects.
        // Attaching follows separately.
        View inflate = layoutInflater.inflate(R.layout.item_payment_processing_steps, viewGroup, false);
        // When z is true, viewGroup must not be null.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public ItemPaymentProcessingStepsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgBackgroundOuterCircle, @NonNull AppCompatImageView imgPaymentStatusStepsIcon, @NonNull AppCompatImageView imgProcessingStatus, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvPaymentProcessingError, @NonNull AppCompatTextView tvPaymentProcessingStatusStep, @NonNull View viewConnector) {
        this.rootView = rootView;
        this.imgBackgroundOuterCircle = imgBackgroundOuterCircle;
        this.imgPaymentStatusStepsIcon = imgPaymentStatusStepsIcon;
        this.imgProcessingStatus = imgProcessingStatus;
        this.progressBar = progressBar;
        this.tvPaymentProcessingError = tvPaymentProcessingError;
        this.tvPaymentProcessingStatusStep = tvPaymentProcessingStatusStep;
        this.viewConnector = viewConnector;
    }

    @NonNull
    public static ItemPaymentProcessingStepsBinding bind(@NonNull View view) {
        View viewConnector;
        // Lookups run in field order and i always holds the ID just searched. The exception
        // therefore names the first missing view, and later ones are not checked.
        int i = R.id.imgBackgroundOuterCircle;
        AppCompatImageView imgBackgroundOuterCircle = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (imgBackgroundOuterCircle != null) {
            i = R.id.imgPaymentStatusStepsIcon;
            AppCompatImageView imgPaymentStatusStepsIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (imgPaymentStatusStepsIcon != null) {
                i = R.id.imgProcessingStatus;
                AppCompatImageView imgProcessingStatus = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (imgProcessingStatus != null) {
                    i = R.id.progressBar;
                    // A view with this ID but another type fails with ClassCastException, not with
                    // the missing-view exception.
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                    if (progressBar != null) {
                        i = R.id.tvPaymentProcessingError;
                        AppCompatTextView tvPaymentProcessingError = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (tvPaymentProcessingError != null) {
                            i = R.id.tvPaymentProcessingStatusStep;
                            AppCompatTextView tvPaymentProcessingStatusStep = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            // i is reassigned inside the condition so viewConnector is named if it
                            // alone is missing.
                            if (tvPaymentProcessingStatusStep != null && (viewConnector = ViewBindings.findChildViewById(view, (i = R.id.viewConnector))) != null) {
                                // The root must be a ConstraintLayout, or the cast throws.
                                return new ItemPaymentProcessingStepsBinding((ConstraintLayout) view, imgBackgroundOuterCircle, imgPaymentStatusStepsIcon, imgProcessingStatus, progressBar, tvPaymentProcessingError, tvPaymentProcessingStatusStep, viewConnector);
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a child lookup returned null. The message uses the resource name of
        // i, not the raw integer, so the missing view can be identified.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
