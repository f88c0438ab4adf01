/*
 * Binds a passenger row layout whose ConstraintLayout root holds a left-margin Guideline and two
 * TextViews for the passenger's name and detail. inflate loads the layout and passes its root to
 * bind. bind resolves the guideline first, then the detail and name views, and throws a
 * NullPointerException naming the missing id instead of returning a partial binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class DateChangePassengerContainerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * The guideline only positions other children and draws nothing, yet bind treats it as
     * required like the text views.
     */
    @NonNull
    public final Guideline leftMarginGuideline;

    /**
     * Field names are camelCase forms of underscored ids: passengerDetail is looked up as
     * R.id.passenger_detail and passengerName as R.id.passenger_name.
     */
    @NonNull
    public final TextView passengerDetail;

    @NonNull
    public final TextView passengerName;

    public DateChangePassengerContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline leftMarginGuideline, @NonNull TextView passengerDetail,
            @NonNull TextView passengerName) {
        this.rootView = rootView;
        this.leftMarginGuideline = leftMarginGuideline;
        this.passengerDetail = passengerDetail;
        this.passengerName = passengerName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateChangePassengerContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateChangePassengerContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding the view only on request keeps parent's layout parameters
        // without attaching twice.
        View root = inflater.inflate(R.layout.date_change_passenger_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateChangePassengerContainerBinding bind(@NonNull View rootView) {
        int id;
        // Because id is set before each lookup, a missing passenger_name, checked last, is
        // reported only after the guideline and detail views were found.
        missingId: {
            id = R.id.leftMarginGuideline;
            Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, R.id.leftMarginGuideline);
            if (leftMarginGuideline == null) {
                break missingId;
            }

            id = R.id.passenger_detail;
            TextView passengerDetail = ViewBindings.findChildViewById(rootView, R.id.passenger_detail);
            if (passengerDetail == null) {
                break missingId;
            }

            id = R.id.passenger_name;
            TextView passengerName = ViewBindings.findChildViewById(rootView, R.id.passenger_name);
            if (passengerName == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new DateChangePassengerContainerBinding((ConstraintLayout) rootView, leftMarginGuideline, passengerDetail, passengerName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
