/*
 * Binds the date_change_calender layout: a ConstraintLayout holding a title, a ComposeView, an
 * edit field and two guidelines. Both inflate overloads inflate the layout and go through bind.
 * bind finds all five children by id and throws, naming the first missing one, if any is absent.
 * The ComposeView is returned as found; nothing here sets its content, so that is up to the code
 * holding the binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class DateChangeCalenderBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView calendarTitle;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final EditText flexiCalendar;

    /**
     * Guidelines are ConstraintLayout helper views, yet they are required here like the visible
     * children, so removing either one from the layout makes bind throw.
     */
    @NonNull
    public final Guideline leftMarginGuideline;

    @NonNull
    public final Guideline rightMarginGuideline;

    public DateChangeCalenderBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView calendarTitle, @NonNull ComposeView composeView,
            @NonNull EditText flexiCalendar, @NonNull Guideline leftMarginGuideline,
            @NonNull Guideline rightMarginGuideline) {
        this.rootView = rootView;
        this.calendarTitle = calendarTitle;
        this.composeView = composeView;
        this.flexiCalendar = flexiCalendar;
        this.leftMarginGuideline = leftMarginGuideline;
        this.rightMarginGuideline = rightMarginGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateChangeCalenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateChangeCalenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without the view being attached; the following addView
        // attaches it only when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.date_change_calender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateChangeCalenderBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id that was not found.
        int id;
        // Lookups run in the order title, ComposeView, edit field, left guideline, right
        // guideline. id is set before each, so a break reports the first gap; a missing left
        // guideline, for example, leaves id as R.id.leftMarginGuideline even if the right one is
        // also missing.
        missingId: {
            id = R.id.calendarTitle;
            TextView calendarTitle = ViewBindings.findChildViewById(rootView, id);
            if (calendarTitle == null) {
                break missingId;
            }

            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.flexiCalendar;
            EditText flexiCalendar = ViewBindings.findChildViewById(rootView, id);
            if (flexiCalendar == null) {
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

            // Reached only after all five lookups succeed; the cast of the root to
            // ConstraintLayout can still throw a ClassCastException for another root type.
            return new DateChangeCalenderBinding((ConstraintLayout) rootView, calendarTitle,
                    composeView, flexiCalendar, leftMarginGuideline, rightMarginGuideline);
        }
        // The failing id is turned into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
