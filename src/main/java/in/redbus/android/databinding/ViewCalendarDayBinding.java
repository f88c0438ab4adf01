/*
 * Binds the view_calendar_day layout: a ConstraintLayout root holding a selection view and two
 * text views. inflate creates the layout, optionally adds it to a parent, and hands the root to
 * bind. bind finds the three children in order and throws with the missing id's resource name if
 * any is absent.
 */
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

/**
 * This class holds all the {@link View}s for the view_calendar_day layout.
 */
public final class ViewCalendarDayBinding implements ViewBinding {
    /**
     * Typed as plain View, so bind performs no cast for it and any view class under
     * R.id.selectionView is accepted.
     */
    @NonNull
    public final View selectionView;

    @NonNull
    public final TextView textDate;

    @NonNull
    public final TextView textDayString;

    public final ConstraintLayout root;

    /**
     * root is the last parameter. textDate and textDayString share the TextView type, so swapping
     * them compiles but binds each to the other's view.
     */
    public ViewCalendarDayBinding(@NonNull View selectionView, @NonNull TextView textDate,
            @NonNull TextView textDayString, @NonNull ConstraintLayout root) {
        this.root = root;
        this.selectionView = selectionView;
        this.textDate = textDate;
        this.textDayString = textDayString;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     * Inflation itself always passes attachToRoot as false, so the returned view is the day cell.
     */
    @NonNull
    public static ViewCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_calendar_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCalendarDayBinding bind(@NonNull View rootView) {
        // Tracks the id of the view being looked up so a missing one can be reported.
        int id;
        missingId: {
            // Looked up first. If this view is missing, neither text view is searched for, and the
            // error names selectionView.
            id = R.id.selectionView;
            View selectionView = ViewBindings.findChildViewById(rootView, R.id.selectionView);
            if (selectionView != null) {
                id = R.id.textDate;
                TextView textDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.textDate);
                if (textDate != null) {
                    id = R.id.textDayString;
                    TextView textDayString = (TextView) ViewBindings.findChildViewById(rootView, R.id.textDayString);
                    if (textDayString != null) {
                        // rootView is cast to ConstraintLayout only here, after all three lookups
                        // have succeeded.
                        return new ViewCalendarDayBinding(selectionView, textDate, textDayString, (ConstraintLayout) rootView);
                    }
                }
            }
        }
        // getResourceName converts the int id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
