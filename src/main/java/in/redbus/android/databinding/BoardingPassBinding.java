/*
 * Inflates boarding_pass and holds its ConstraintLayout root, an ImageView and two TextViews. bind
 * takes the root as boardingPassLayoutForVelreNia without a lookup, then finds the other three by
 * id in order and passes all five to the constructor in its own argument order.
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

/**
 * Binds boarding_pass. boardingPassLayoutForVelreNia is the root itself, so it and rootView always
 * refer to the same view.
 */
public final class BoardingPassBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout boardingPassLayoutForVelreNia;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView subTitleBoardingPass;

    @NonNull
    public final TextView title;

    /**
     * Arguments come as imageView, subTitleBoardingPass, title, rootView,
     * boardingPassLayoutForVelreNia, which differs from the field order.
     */
    public BoardingPassBinding(@NonNull ImageView imageView,
        @NonNull TextView subTitleBoardingPass, @NonNull TextView title,
        @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout boardingPassLayoutForVelreNia) {
        this.rootView = rootView;
        this.boardingPassLayoutForVelreNia = boardingPassLayoutForVelreNia;
        this.imageView = imageView;
        this.subTitleBoardingPass = subTitleBoardingPass;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoardingPassBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the result is not part of any view
        // hierarchy yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoardingPassBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root is returned to bind, which relies on it
        // being the ConstraintLayout itself.
        View root = inflater.inflate(R.layout.boarding_pass, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoardingPassBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            // Taken from the root by cast rather than by id lookup, so it can never be missing. A
            // root of another type throws ClassCastException here, before any child is checked.
            ConstraintLayout boardingPassLayoutForVelreNia = (ConstraintLayout) rootView;

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.subTitleBoardingPass;
            TextView subTitleBoardingPass = ViewBindings.findChildViewById(rootView, id);
            if (subTitleBoardingPass == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                // The checks run in the order imageView, subTitleBoardingPass, title; for example,
                // with all three absent the message names imageView.
                break missingId;
            }

            return new BoardingPassBinding(imageView, subTitleBoardingPass, title,
                    (ConstraintLayout) rootView, boardingPassLayoutForVelreNia);
        }
        // Resolves the id recorded at the break into its resource name for the message. The root
        // itself is never reported, as it is not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
