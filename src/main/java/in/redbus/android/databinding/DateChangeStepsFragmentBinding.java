/*
 * Binds the date_change_steps_fragment layout's text view, two guidelines and steps LinearLayout
 * to typed fields under a ConstraintLayout root. Both inflate methods end in bind, which looks up
 * the four child ids in order. bind throws on the first id it cannot find, so a binding that is
 * returned has every field set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class DateChangeStepsFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView flexiStepsDetails;

    @NonNull
    public final Guideline leftMarginGuideline;

    @NonNull
    public final Guideline rightMarginGuideline;

    @NonNull
    public final LinearLayout stepsContainer;

    /**
     * The parameter order differs from the field order: stepsContainer comes first and rootView
     * third. Callers, bind included, must keep exactly this sequence, because swapping the two
     * Guideline arguments would still compile but would bind the wrong view.
     */
    public DateChangeStepsFragmentBinding(@NonNull LinearLayout stepsContainer,
        @NonNull TextView flexiStepsDetails, @NonNull ConstraintLayout rootView,
        @NonNull Guideline leftMarginGuideline, @NonNull Guideline rightMarginGuideline) {
        this.rootView = rootView;
        this.flexiStepsDetails = flexiStepsDetails;
        this.leftMarginGuideline = leftMarginGuideline;
        this.rightMarginGuideline = rightMarginGuideline;
        this.stepsContainer = stepsContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateChangeStepsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateChangeStepsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. The parent only supplies layout params, and attaching happens
        // by hand below.
        View root = inflater.inflate(R.layout.date_change_steps_fragment, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateChangeStepsFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in a fixed order. If both guidelines are absent, only leftMarginGuideline is
        // named in the exception, because the first break ends the search.
        missingId: {
            id = R.id.flexiStepsDetails;
            TextView flexiStepsDetails = ViewBindings.findChildViewById(rootView, id);
            if (flexiStepsDetails == null) {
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
            id = R.id.steps_container;
            LinearLayout stepsContainer = ViewBindings.findChildViewById(rootView, id);
            if (stepsContainer == null) {
                break missingId;
            }
            // Arguments follow the constructor's order, not the field order. The cast fails with
            // ClassCastException if the root is not a ConstraintLayout.
            return new DateChangeStepsFragmentBinding(stepsContainer, flexiStepsDetails,
                (ConstraintLayout) rootView, leftMarginGuideline, rightMarginGuideline);
        }
        // The failing id is turned into its resource name, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
