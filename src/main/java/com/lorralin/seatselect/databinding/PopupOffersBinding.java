/*
 * Binds the popup_offers layout to typed fields. inflate creates the view tree and hands it to
 * bind, which finds the button, the image and the three text views under the root and builds an
 * instance holding them. Every field is set once in the constructor, and bind throws rather than
 * return a binding with a missing view.
 */
package com.lorralin.seatselect.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.lorralin.seatselect.R;

/**
 * Holds the root ConstraintLayout and its five child views; getRoot returns the same root that
 * bind received.
 */
public final class PopupOffersBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonOkay;

    @NonNull
    public final ImageView imageOffer;

    @NonNull
    public final TextView textDescription;

    @NonNull
    public final TextView textSubTitle;

    @NonNull
    public final TextView textTitle;

    public PopupOffersBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonOkay, @NonNull ImageView imageOffer,
            @NonNull TextView textDescription, @NonNull TextView textSubTitle,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.buttonOkay = buttonOkay;
        this.imageOffer = imageOffer;
        this.textDescription = textDescription;
        this.textSubTitle = textSubTitle;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupOffersBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout is inflated on its own and is not attached anywhere;
        // the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupOffersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, so attaching is done by hand below; when
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.popup_offers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupOffersBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so breaking out of this block leaves
        // id naming the first child not found, checked in the order shown.
        missingId: {
            id = R.id.button_okay;
            MaterialButton buttonOkay = ViewBindings.findChildViewById(rootView, id);
            if (buttonOkay == null) {
                break missingId;
            }

            id = R.id.image_offer;
            ImageView imageOffer = ViewBindings.findChildViewById(rootView, id);
            if (imageOffer == null) {
                break missingId;
            }

            id = R.id.text_description;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }

            id = R.id.text_sub_title;
            TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubTitle == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException here.
            return new PopupOffersBinding((ConstraintLayout) rootView, buttonOkay, imageOffer,
                    textDescription, textSubTitle, textTitle);
        }
        // getResourceName returns the package:type/entry form, so a missing text_sub_title gives a
        // message ending in id/text_sub_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
