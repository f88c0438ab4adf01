/*
 * Binds the srp_filters_bottom_sheet layout: a ConstraintLayout root holding a Barrier, a
 * RecyclerView, two TextViews, two ImageViews, and a Guideline. Both inflate overloads create the
 * tree and delegate to bind. bind requires all seven children, resolves them by ID in a fixed
 * order, and throws a NullPointerException naming the first absent one. A returned binding
 * therefore never has a null field.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SrpFiltersBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Barrier and Guideline are ConstraintLayout helper views. They are still required here, so
     * removing either from the layout makes bind throw.
     */
    @NonNull
    public final Barrier barrier1;

    @NonNull
    public final RecyclerView buttonsView;

    @NonNull
    public final TextView detailsText;

    @NonNull
    public final ImageView imgCross;

    @NonNull
    public final Guideline leftMarginGuideline;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final TextView titleText;

    public SrpFiltersBottomSheetBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull Barrier barrier1, @NonNull RecyclerView buttonsView,
                                        @NonNull TextView detailsText, @NonNull ImageView imgCross,
                                        @NonNull Guideline leftMarginGuideline, @NonNull ImageView titleImage,
                                        @NonNull TextView titleText) {
        this.rootView = rootView;
        this.barrier1 = barrier1;
        this.buttonsView = buttonsView;
        this.detailsText = detailsText;
        this.imgCross = imgCross;
        this.leftMarginGuideline = leftMarginGuideline;
        this.titleImage = titleImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SrpFiltersBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SrpFiltersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params without attaching. The explicit addView below
        // runs only for attachToParent true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.srp_filters_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SrpFiltersBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // The order is barrier1, buttons_view, details_text, imgCross, leftMarginGuideline,
        // title_image, title_text. For example, if title_image is absent, the first five lookups
        // succeed, id is left at R.id.title_image, and the exception names it.
        missingId: {
            id = R.id.barrier1;
            Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
            if (barrier1 == null) {
                break missingId;
            }

            id = R.id.buttons_view;
            RecyclerView buttonsView = ViewBindings.findChildViewById(rootView, id);
            if (buttonsView == null) {
                break missingId;
            }

            id = R.id.details_text;
            TextView detailsText = ViewBindings.findChildViewById(rootView, id);
            if (detailsText == null) {
                break missingId;
            }

            id = R.id.imgCross;
            ImageView imgCross = ViewBindings.findChildViewById(rootView, id);
            if (imgCross == null) {
                break missingId;
            }

            id = R.id.leftMarginGuideline;
            Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftMarginGuideline == null) {
                break missingId;
            }

            id = R.id.title_image;
            ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only after all seven children are found; a root of another type
            // throws ClassCastException here.
            return new SrpFiltersBottomSheetBinding((ConstraintLayout) rootView, barrier1, buttonsView,
                    detailsText, imgCross, leftMarginGuideline, titleImage, titleText);
        }
        // id still holds the ID of the failed lookup, and getResourceName turns it into a readable
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
