/*
 * Binds a passengers layout whose ConstraintLayout root holds two margin Guidelines, a
 * LinearLayout container and three TextViews for title, text and subtext. Both inflate overloads
 * load the layout and call bind on its root. bind resolves the six children one after another and
 * throws a NullPointerException with the resource name of the first one absent. A returned binding
 * therefore has every field pointing at a view found in that layout.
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

public final class DateChangePassengersFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final Guideline leftMarginGuideline;

    /**
     * passengerContainer is read from R.id.passenger_container; the other underscored ids map to
     * camelCase fields the same way, while the guideline ids already match their field names.
     */
    @NonNull
    public final LinearLayout passengerContainer;

    @NonNull
    public final TextView passengerSubtext;

    @NonNull
    public final TextView passengerText;

    @NonNull
    public final TextView passengerTitle;

    @NonNull
    public final Guideline rightMarginGuideline;

    /**
     * Parameters and lookups follow the field names in alphabetical order, leftMarginGuideline
     * through rightMarginGuideline, and bind passes its results in exactly this order.
     */
    public DateChangePassengersFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline leftMarginGuideline, @NonNull LinearLayout passengerContainer,
            @NonNull TextView passengerSubtext, @NonNull TextView passengerText,
            @NonNull TextView passengerTitle, @NonNull Guideline rightMarginGuideline) {
        this.rootView = rootView;
        this.leftMarginGuideline = leftMarginGuideline;
        this.passengerContainer = passengerContainer;
        this.passengerSubtext = passengerSubtext;
        this.passengerText = passengerText;
        this.passengerTitle = passengerTitle;
        this.rightMarginGuideline = rightMarginGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateChangePassengersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root gets no layout parameters from a
        // container; the caller must add it to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateChangePassengersFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.date_change_passengers_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateChangePassengersFragmentBinding bind(@NonNull View rootView) {
        int id;
        // If only rightMarginGuideline is absent, the five earlier lookups succeed, id ends at
        // R.id.rightMarginGuideline and the exception names that guideline.
        missingId: {
            id = R.id.leftMarginGuideline;
            Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, R.id.leftMarginGuideline);
            if (leftMarginGuideline == null) {
                break missingId;
            }

            id = R.id.passenger_container;
            LinearLayout passengerContainer = ViewBindings.findChildViewById(rootView, R.id.passenger_container);
            if (passengerContainer == null) {
                break missingId;
            }

            id = R.id.passenger_subtext;
            TextView passengerSubtext = ViewBindings.findChildViewById(rootView, R.id.passenger_subtext);
            if (passengerSubtext == null) {
                break missingId;
            }

            id = R.id.passenger_text;
            TextView passengerText = ViewBindings.findChildViewById(rootView, R.id.passenger_text);
            if (passengerText == null) {
                break missingId;
            }

            id = R.id.passenger_title;
            TextView passengerTitle = ViewBindings.findChildViewById(rootView, R.id.passenger_title);
            if (passengerTitle == null) {
                break missingId;
            }

            id = R.id.rightMarginGuideline;
            Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, R.id.rightMarginGuideline);
            if (rightMarginGuideline == null) {
                break missingId;
            }

            return new DateChangePassengersFragmentBinding((ConstraintLayout) rootView, leftMarginGuideline, passengerContainer, passengerSubtext, passengerText, passengerTitle, rightMarginGuideline);
        }
        // getResourceName turns the numeric id into its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
