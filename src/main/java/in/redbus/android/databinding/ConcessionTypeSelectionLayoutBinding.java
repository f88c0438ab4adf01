/*
 * Gives typed access to the concession_type_selection_layout views: a ConstraintLayout root
 * holding a radio button, three text views, a plain separator view and the barrier and two
 * guidelines used for positioning. inflate creates the view tree and delegates to bind, which
 * resolves eight children by ID in a fixed sequence. A missing child aborts with a
 * NullPointerException that names its resource, so a constructed binding never holds a null field.
 * The root is not looked up but cast, and must be a ConstraintLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ConcessionTypeSelectionLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Barrier and guidelines are ConstraintLayout positioning helpers; they are bound like any
     * other child and must exist, or bind fails.
     */
    @NonNull
    public final Barrier barrierTop;

    @NonNull
    public final Guideline leftMarginGuideline;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final Guideline rightMarginGuideline;

    /**
     * Declared as plain View, so any view type in the layout fits; only View methods are available
     * without a cast.
     */
    @NonNull
    public final View seperator;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title1;

    @NonNull
    public final TextView title2;

    public ConcessionTypeSelectionLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierTop, @NonNull Guideline leftMarginGuideline,
            @NonNull RadioButton radioButton, @NonNull Guideline rightMarginGuideline,
            @NonNull View seperator, @NonNull TextView subtitle, @NonNull TextView title1,
            @NonNull TextView title2) {
        this.rootView = rootView;
        this.barrierTop = barrierTop;
        this.leftMarginGuideline = leftMarginGuideline;
        this.radioButton = radioButton;
        this.rightMarginGuideline = rightMarginGuideline;
        this.seperator = seperator;
        this.subtitle = subtitle;
        this.title1 = title1;
        this.title2 = title2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConcessionTypeSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConcessionTypeSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Forcing attachToRoot false returns the layout's ConstraintLayout root rather than
        // parent, which bind needs; attaching happens below and requires a non-null parent.
        View root = inflater.inflate(R.layout.concession_type_selection_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConcessionTypeSelectionLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: every successful lookup falls through to the return, while any break
        // skips to the error path with id still holding the ID just searched for.
        missingId: {
            id = R.id.barrierTop;
            Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
            if (barrierTop == null) {
                break missingId;
            }

            id = R.id.leftMarginGuideline;
            Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftMarginGuideline == null) {
                break missingId;
            }

            id = R.id.radioButton;
            RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.rightMarginGuideline;
            Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rightMarginGuideline == null) {
                break missingId;
            }

            // The lookup result is inferred as View here, so any view carrying this ID satisfies
            // it.
            id = R.id.seperator;
            View seperator = ViewBindings.findChildViewById(rootView, id);
            if (seperator == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title1;
            TextView title1 = ViewBindings.findChildViewById(rootView, id);
            if (title1 == null) {
                break missingId;
            }

            id = R.id.title2;
            TextView title2 = ViewBindings.findChildViewById(rootView, id);
            if (title2 == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if rootView is not a ConstraintLayout, even
            // after all eight children were found.
            return new ConcessionTypeSelectionLayoutBinding((ConstraintLayout) rootView,
                    barrierTop, leftMarginGuideline, radioButton, rightMarginGuideline, seperator,
                    subtitle, title1, title2);
        }
        // Example: if barrierTop and leftMarginGuideline resolve but radioButton does not, the
        // block breaks with id equal to R.id.radioButton, and later views such as subtitle are
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
