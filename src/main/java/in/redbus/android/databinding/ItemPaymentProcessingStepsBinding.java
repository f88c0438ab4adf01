/*
 * Binds the item_payment_processing_steps layout to typed fields: a ConstraintLayout root holding
 * three images, a progress bar, two text views and a connector view. inflate always inflates
 * without attaching, adds the root to the parent only on request, and delegates to bind. bind
 * searches for the seven children one after another, nesting each lookup inside the previous
 * success. It constructs the binding only when all seven are present; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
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
    /**
     * viewConnector stays a plain View and is the only child not typed as a specific widget.
     */
    @NonNull
    public final View viewConnector;
    /**
     * rootView is the view that bind received, cast to ConstraintLayout, and it is also what
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public static ItemPaymentProcessingStepsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Equivalent to inflating with a null parent and attachToParent false, so the caller must
        // add the root to a hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemPaymentProcessingStepsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the layout root; with
        // attachToRoot true it would return parent, and bind would search the wrong view.
        View root = layoutInflater.inflate(R.layout.item_payment_processing_steps, parent, false);
        // A true attachToParent requires a non-null parent. The view is added with the layout
        // parameters produced during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Keeps the eight views exactly as passed, without validating them; bind is the way to get a
     * binding checked against the layout.
     */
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
        // Lookups run in field order and id always holds the ID just searched. The exception
        // therefore names the first missing view, and later ones are not checked.
        int id = R.id.imgBackgroundOuterCircle;
        // findChildViewById is generic, so the result takes the variable's type; a view with this
        // ID but another class fails with a ClassCastException on assignment.
        AppCompatImageView imgBackgroundOuterCircle = ViewBindings.findChildViewById(view, id);
        if (imgBackgroundOuterCircle != null) {
            id = R.id.imgPaymentStatusStepsIcon;
            AppCompatImageView imgPaymentStatusStepsIcon = ViewBindings.findChildViewById(view, id);
            if (imgPaymentStatusStepsIcon != null) {
                id = R.id.imgProcessingStatus;
                AppCompatImageView imgProcessingStatus = ViewBindings.findChildViewById(view, id);
                if (imgProcessingStatus != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                    if (progressBar != null) {
                        id = R.id.tvPaymentProcessingError;
                        AppCompatTextView tvPaymentProcessingError = ViewBindings.findChildViewById(view, id);
                        if (tvPaymentProcessingError != null) {
                            id = R.id.tvPaymentProcessingStatusStep;
                            AppCompatTextView tvPaymentProcessingStatusStep = ViewBindings.findChildViewById(view, id);
                            // id is reassigned inside the condition so viewConnector is named if it
                            // alone is missing.
                            if (tvPaymentProcessingStatusStep != null && (viewConnector = ViewBindings.findChildViewById(view, (id = R.id.viewConnector))) != null) {
                                // Every child was found. The root is cast to ConstraintLayout, so
                                // passing a different root type throws a ClassCastException
                                // instead of the missing-view exception.
                                return new ItemPaymentProcessingStepsBinding((ConstraintLayout) view, imgBackgroundOuterCircle, imgPaymentStatusStepsIcon, imgProcessingStatus, progressBar, tvPaymentProcessingError, tvPaymentProcessingStatusStep, viewConnector);
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a child lookup returned null. The message uses the resource name of
        // id, not the raw integer, so the missing view can be identified.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
