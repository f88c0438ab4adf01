/*
 * Inflates best_price_pop_up and exposes its ConstraintLayout root with a TextView held as
 * buttonTrial, a Guideline, an ImageView and a title TextView. bind resolves the four children by
 * id and passes them to the constructor, whose argument order differs from the field order.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BestPricePopUpBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView buttonTrial;

    @NonNull
    public final Guideline guidelinePu0;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView textTitle;

    /**
     * Arguments come as image, buttonTrial, textTitle, rootView, guidelinePu0. Two of them share
     * the TextView type, so swapping buttonTrial and textTitle would still compile but bind the
     * wrong views.
     */
    public BestPricePopUpBinding(
        @NonNull ImageView image, @NonNull TextView buttonTrial, @NonNull TextView textTitle,
        @NonNull ConstraintLayout rootView, @NonNull Guideline guidelinePu0
    ) {
        this.rootView = rootView;
        this.buttonTrial = buttonTrial;
        this.guidelinePu0 = guidelinePu0;
        this.image = image;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BestPricePopUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BestPricePopUpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, which bind expects, not
        // the parent.
        View root = inflater.inflate(R.layout.best_price_pop_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BestPricePopUpBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.button_trial;
            TextView buttonTrial = ViewBindings.findChildViewById(rootView, id);
            if (buttonTrial == null) {
                break missingId;
            }

            // The Guideline is looked up and required like any other child, so a layout without
            // guideline_pu_0 fails here even though it is only a positioning helper.
            id = R.id.guideline_pu_0;
            Guideline guidelinePu0 = ViewBindings.findChildViewById(rootView, id);
            if (guidelinePu0 == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            // The four checks run in the order button_trial, guideline_pu_0, image, text_title;
            // for example, with image and text_title both missing, the message names image.
            if (textTitle == null) {
                break missingId;
            }

            return new BestPricePopUpBinding(image, buttonTrial, textTitle,
                    (ConstraintLayout) rootView, guidelinePu0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
