/*
 * Binds a reschedule bottom sheet layout: a ConstraintLayout root with two AppCompatButtons, six
 * TextViews for titles, subtitle and charges, two ImageViews and three Guidelines. Both inflate
 * overloads load the layout and pass its root to bind. bind looks up all thirteen children in
 * alphabetical order of field name and returns the binding only if each is present. A missing
 * child raises a NullPointerException naming its id, so no partially filled binding is ever built.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class DateChangeRescheduleBottomsheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Field names are camelCase forms of their ids: cancelButton comes from R.id.cancel_button,
     * while imgCross and leftMarginGuideline use ids spelled the same as the field.
     */
    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final TextView cancellationCharges;

    @NonNull
    public final TextView cancellationTitle;

    @NonNull
    public final AppCompatButton changeDateButton;

    /**
     * guidelineVertical, like the two margin guidelines, is a ConstraintLayout positioning helper
     * that draws nothing but that bind still requires.
     */
    @NonNull
    public final Guideline guidelineVertical;

    @NonNull
    public final ImageView imgCross;

    @NonNull
    public final Guideline leftMarginGuideline;

    @NonNull
    public final TextView rescheduleCharges;

    @NonNull
    public final TextView rescheduleTitle;

    @NonNull
    public final Guideline rightMarginGuideline;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final TextView titleText;

    /**
     * The constructor stores all thirteen references unchecked; bind is the path that ensures none
     * of them is null.
     */
    public DateChangeRescheduleBottomsheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton cancelButton, @NonNull TextView cancellationCharges,
            @NonNull TextView cancellationTitle, @NonNull AppCompatButton changeDateButton,
            @NonNull Guideline guidelineVertical, @NonNull ImageView imgCross,
            @NonNull Guideline leftMarginGuideline, @NonNull TextView rescheduleCharges,
            @NonNull TextView rescheduleTitle, @NonNull Guideline rightMarginGuideline,
            @NonNull TextView subtitleText, @NonNull ImageView titleImage,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.cancellationCharges = cancellationCharges;
        this.cancellationTitle = cancellationTitle;
        this.changeDateButton = changeDateButton;
        this.guidelineVertical = guidelineVertical;
        this.imgCross = imgCross;
        this.leftMarginGuideline = leftMarginGuideline;
        this.rescheduleCharges = rescheduleCharges;
        this.rescheduleTitle = rescheduleTitle;
        this.rightMarginGuideline = rightMarginGuideline;
        this.subtitleText = subtitleText;
        this.titleImage = titleImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateChangeRescheduleBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateChangeRescheduleBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; parent only lends layout parameters, and
        // addView runs only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.date_change_reschedule_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateChangeRescheduleBottomsheetBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each of the thirteen lookups, so the break leaves it at the
        // first missing view. For example, if imgCross is absent, the five lookups before it
        // succeed, id becomes R.id.imgCross, and the seven later views are never searched.
        missingId: {
            id = R.id.cancel_button;
            AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.cancellation_charges;
            TextView cancellationCharges = ViewBindings.findChildViewById(rootView, R.id.cancellation_charges);
            if (cancellationCharges == null) {
                break missingId;
            }

            id = R.id.cancellation_title;
            TextView cancellationTitle = ViewBindings.findChildViewById(rootView, R.id.cancellation_title);
            if (cancellationTitle == null) {
                break missingId;
            }

            id = R.id.change_date_button;
            AppCompatButton changeDateButton = ViewBindings.findChildViewById(rootView, R.id.change_date_button);
            if (changeDateButton == null) {
                break missingId;
            }

            id = R.id.guideline_vertical;
            Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, R.id.guideline_vertical);
            if (guidelineVertical == null) {
                break missingId;
            }

            id = R.id.imgCross;
            ImageView imgCross = ViewBindings.findChildViewById(rootView, R.id.imgCross);
            if (imgCross == null) {
                break missingId;
            }

            id = R.id.leftMarginGuideline;
            Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, R.id.leftMarginGuideline);
            if (leftMarginGuideline == null) {
                break missingId;
            }

            id = R.id.reschedule_charges;
            TextView rescheduleCharges = ViewBindings.findChildViewById(rootView, R.id.reschedule_charges);
            if (rescheduleCharges == null) {
                break missingId;
            }

            id = R.id.reschedule_title;
            TextView rescheduleTitle = ViewBindings.findChildViewById(rootView, R.id.reschedule_title);
            if (rescheduleTitle == null) {
                break missingId;
            }

            id = R.id.rightMarginGuideline;
            Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, R.id.rightMarginGuideline);
            if (rightMarginGuideline == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.title_image;
            ImageView titleImage = ViewBindings.findChildViewById(rootView, R.id.title_image);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            // Arguments are positional and six share the TextView type, so their order must match
            // the constructor exactly; swapping two of them would still compile but bind the wrong
            // views. The cast also fails with ClassCastException if the root is not a
            // ConstraintLayout.
            return new DateChangeRescheduleBottomsheetBinding((ConstraintLayout) rootView, cancelButton, cancellationCharges, cancellationTitle, changeDateButton, guidelineVertical, imgCross, leftMarginGuideline, rescheduleCharges, rescheduleTitle, rightMarginGuideline, subtitleText, titleImage, titleText);
        }
        // The message pairs the fixed prefix with the full resource name of the id left in id when
        // the block was exited.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
