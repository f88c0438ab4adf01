/*
 * Binds the views of the date_change_steps_container layout to typed final fields, so callers
 * reach them without their own findViewById calls. A caller either inflates the layout through one
 * of the inflate methods or passes an already inflated view to bind. Both paths end in bind, which
 * resolves each of the eight child ids in a fixed order and builds the binding. If any id is not
 * found, bind stops at the first missing one and throws instead of returning a partly filled
 * binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class DateChangeStepsContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineHorizontal;

    @NonNull
    public final Guideline leftMarginGuideline;

    @NonNull
    public final Guideline rightMarginGuideline;

    @NonNull
    public final ImageView stepImage;

    @NonNull
    public final TextView stepNumber;

    @NonNull
    public final TextView stepSubtext;

    @NonNull
    public final TextView stepText;

    @NonNull
    public final View viewDivider0;

    /**
     * Stores the views exactly as given. bind checks every view for null before calling this, so a
     * caller that uses the constructor directly takes on that check itself.
     */
    public DateChangeStepsContainerBinding(@NonNull ConstraintLayout rootView,
        Guideline guidelineHorizontal, Guideline leftMarginGuideline,
        @NonNull Guideline rightMarginGuideline, @NonNull ImageView stepImage,
        @NonNull TextView stepNumber, @NonNull TextView stepSubtext, @NonNull TextView stepText,
        View viewDivider0) {
        this.rootView = rootView;
        this.guidelineHorizontal = guidelineHorizontal;
        this.leftMarginGuideline = leftMarginGuideline;
        this.rightMarginGuideline = rightMarginGuideline;
        this.stepImage = stepImage;
        this.stepNumber = stepNumber;
        this.stepSubtext = stepSubtext;
        this.stepText = stepText;
        this.viewDivider0 = viewDivider0;
    }

    /**
     * Returns the top ConstraintLayout of the layout, the view to hand to a window or return from
     * a fragment.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from any
     * container.
     */
    @NonNull
    public static DateChangeStepsContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateChangeStepsContainerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always false at this point and is done by hand below, so the root is added
        // to the parent at most once.
        View root = inflater.inflate(R.layout.date_change_steps_container, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateChangeStepsContainerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the constructor and
        // reaching the shared error path below while id still holds the lookup that failed.
        missingId: {
            id = R.id.guideline_horizontal;
            Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (guidelineHorizontal == null) {
                break missingId;
            }
            id = R.id.leftMarginGuideline;
            Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftMarginGuideline == null) {
                break missingId;
            }
            id = R.id.rightMarginGuideline;
            Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rightMarginGuideline == null) {
                break missingId;
            }
            id = R.id.step_image;
            ImageView stepImage = ViewBindings.findChildViewById(rootView, id);
            if (stepImage == null) {
                break missingId;
            }
            id = R.id.step_number;
            TextView stepNumber = ViewBindings.findChildViewById(rootView, id);
            if (stepNumber == null) {
                break missingId;
            }
            id = R.id.step_subtext;
            TextView stepSubtext = ViewBindings.findChildViewById(rootView, id);
            if (stepSubtext == null) {
                break missingId;
            }
            id = R.id.step_text;
            TextView stepText = ViewBindings.findChildViewById(rootView, id);
            if (stepText == null) {
                break missingId;
            }
            id = R.id.view_divider_0;
            View viewDivider0 = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider0 == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout,
            // even when all eight children were found.
            return new DateChangeStepsContainerBinding((ConstraintLayout) rootView,
                guidelineHorizontal, leftMarginGuideline, rightMarginGuideline, stepImage,
                stepNumber, stepSubtext, stepText, viewDivider0);
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form. For
        // example, a missing step_text is reported by that name instead of by a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
