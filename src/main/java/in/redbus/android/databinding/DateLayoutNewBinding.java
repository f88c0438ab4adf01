/*
 * Binds the date_layout_new layout, a LinearLayout holding a date TextView between two
 * ImageButtons, to typed fields. Inflating and binding both pass through bind, which resolves the
 * three ids in order and throws on the first missing one.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class DateLayoutNewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView dateSelected;

    @NonNull
    public final ImageButton nextDay;

    @NonNull
    public final ImageButton prevDay;

    /**
     * bind is the path that null-checks each view before calling this constructor. A direct caller
     * must supply non-null views itself.
     */
    public DateLayoutNewBinding(@NonNull LinearLayout rootView, @NonNull TextView dateSelected,
        @NonNull ImageButton nextDay, @NonNull ImageButton prevDay) {
        this.rootView = rootView;
        this.dateSelected = dateSelected;
        this.nextDay = nextDay;
        this.prevDay = prevDay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root carries no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation; only an explicit attachToParent adds it,
        // and that requires a non-null parent.
        View root = inflater.inflate(R.layout.date_layout_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateLayoutNewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each break leaves id set to the lookup that failed. For example, if nextDay is missing,
        // the error path below reports nextDay and prevDay is never searched for.
        missingId: {
            id = R.id.dateSelected;
            TextView dateSelected = ViewBindings.findChildViewById(rootView, id);
            if (dateSelected == null) {
                break missingId;
            }
            id = R.id.nextDay;
            ImageButton nextDay = ViewBindings.findChildViewById(rootView, id);
            if (nextDay == null) {
                break missingId;
            }
            id = R.id.prevDay;
            ImageButton prevDay = ViewBindings.findChildViewById(rootView, id);
            if (prevDay == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new DateLayoutNewBinding((LinearLayout) rootView, dateSelected, nextDay, prevDay);
        }
        // Resolving the id to its name makes the exception message identify the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
