/*
 * Inflates boarding_dropping_item and holds its ConstraintLayout root with three TextViews, an
 * ImageView and a plain View named verticalBlueLine. bind checks all five ids in declaration order
 * and builds the binding only when each is found, so every field is non-null once construction
 * succeeds.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BoardingDroppingItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView boardingDroppingSubtext;

    @NonNull
    public final TextView boardingDroppingText;

    @NonNull
    public final ImageView circleImage;

    @NonNull
    public final TextView timeText;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View verticalBlueLine;

    /**
     * Constructor arguments follow field order, with rootView first.
     */
    public BoardingDroppingItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView boardingDroppingSubtext, @NonNull TextView boardingDroppingText,
        @NonNull ImageView circleImage, @NonNull TextView timeText,
        @NonNull View verticalBlueLine) {
        this.rootView = rootView;
        this.boardingDroppingSubtext = boardingDroppingSubtext;
        this.boardingDroppingText = boardingDroppingText;
        this.circleImage = circleImage;
        this.timeText = timeText;
        this.verticalBlueLine = verticalBlueLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoardingDroppingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoardingDroppingItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root receive layout params suited to
        // that parent, while the method still returns the layout root for bind.
        View root = inflater.inflate(R.layout.boarding_dropping_item, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoardingDroppingItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.boarding_dropping_subtext;
            TextView boardingDroppingSubtext = ViewBindings.findChildViewById(rootView, id);
            // The checks run in the order boarding_dropping_subtext, boarding_dropping_text,
            // circle_image, time_text, vertical_blue_line; for example, if only circle_image and
            // time_text are absent, the message names circle_image.
            if (boardingDroppingSubtext == null) {
                break missingId;
            }

            id = R.id.boarding_dropping_text;
            TextView boardingDroppingText = ViewBindings.findChildViewById(rootView, id);
            if (boardingDroppingText == null) {
                break missingId;
            }

            id = R.id.circle_image;
            ImageView circleImage = ViewBindings.findChildViewById(rootView, id);
            if (circleImage == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.vertical_blue_line;
            // Requested as View, so any view type with this id satisfies the lookup.
            View verticalBlueLine = ViewBindings.findChildViewById(rootView, id);
            if (verticalBlueLine == null) {
                break missingId;
            }

            // The unchecked cast requires the layout root to be a ConstraintLayout.
            return new BoardingDroppingItemBinding((ConstraintLayout) rootView,
                    boardingDroppingSubtext, boardingDroppingText, circleImage, timeText,
                    verticalBlueLine);
        }
        // Turns the last id assigned before the break into its full resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
