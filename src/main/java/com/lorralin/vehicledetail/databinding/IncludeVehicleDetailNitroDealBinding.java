/*
 * Binds the views of the nitro-deal included layout: a FrameLayout root holding two
 * ConstraintLayouts, each paired with an image and text views. It is used standalone through
 * inflate, or from the vehicle-detail screen binding through bind on the view that the include
 * resolves to. bind resolves the eight children in a fixed order and stops at the first missing
 * one with a NullPointerException naming its resource, so a returned binding has every field set.
 */
package com.lorralin.vehicledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Holds no mutable state; every field is a final reference into the view tree that bind was given.
 */
public final class IncludeVehicleDetailNitroDealBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final MaterialButton buttonNitroDealUnlock;
    @NonNull
    public final ConstraintLayout constrainLayoutNitroDealOffer;
    @NonNull
    public final ConstraintLayout constrainLayoutNitroDealUnlock;
    @NonNull
    public final ImageView imageNitroDealOffer;
    @NonNull
    public final ImageView imageNitroDealUnlock;
    @NonNull
    public final TextView textNitroDealUnlock;
    @NonNull
    public final TextView textSubtitleNitroDealUnlock;
    @NonNull
    public final TextView textTitleNitroDealOffer;
    /**
     * Argument order here must match the positional call in bind. Several parameters share a type,
     * so swapping two ConstraintLayouts, ImageViews or TextViews would still compile and would
     * bind the wrong views.
     */
    public IncludeVehicleDetailNitroDealBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialButton buttonNitroDealUnlock,
            @NonNull ConstraintLayout constrainLayoutNitroDealOffer,
            @NonNull ConstraintLayout constrainLayoutNitroDealUnlock,
            @NonNull ImageView imageNitroDealOffer, @NonNull ImageView imageNitroDealUnlock,
            @NonNull TextView textNitroDealUnlock,
            @NonNull TextView textSubtitleNitroDealUnlock,
            @NonNull TextView textTitleNitroDealOffer) {
        this.rootView = rootView;
        this.buttonNitroDealUnlock = buttonNitroDealUnlock;
        this.constrainLayoutNitroDealOffer = constrainLayoutNitroDealOffer;
        this.constrainLayoutNitroDealUnlock = constrainLayoutNitroDealUnlock;
        this.imageNitroDealOffer = imageNitroDealOffer;
        this.imageNitroDealUnlock = imageNitroDealUnlock;
        this.textNitroDealUnlock = textNitroDealUnlock;
        this.textSubtitleNitroDealUnlock = textSubtitleNitroDealUnlock;
        this.textTitleNitroDealOffer = textTitleNitroDealOffer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeVehicleDetailNitroDealBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, so the root's layout params are not derived from
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeVehicleDetailNitroDealBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach. When attachToParent is true, the root is
        // added explicitly below, which requires a non-null parent.
        View root = inflater.inflate(-1878851583, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static IncludeVehicleDetailNitroDealBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a check fails and control leaves this block, the
        // throw below names the view not found. For example, a missing textNitroDealUnlock leaves
        // its id in id.
        missingId: {
            id = -1878917114;
            // A view with this id but a different type causes ClassCastException at this
            // assignment rather than the missing-view error.
            MaterialButton buttonNitroDealUnlock = ViewBindings.findChildViewById(rootView, -1878917114);
            if (buttonNitroDealUnlock != null) {
                id = -1878917112;
                ConstraintLayout constrainLayoutNitroDealOffer = ViewBindings.findChildViewById(rootView, -1878917112);
                if (constrainLayoutNitroDealOffer != null) {
                    id = -1878917111;
                    ConstraintLayout constrainLayoutNitroDealUnlock = ViewBindings.findChildViewById(rootView, -1878917111);
                    if (constrainLayoutNitroDealUnlock != null) {
                        id = -1878917097;
                        ImageView imageNitroDealOffer = ViewBindings.findChildViewById(rootView, -1878917097);
                        if (imageNitroDealOffer != null) {
                            id = -1878917096;
                            ImageView imageNitroDealUnlock = ViewBindings.findChildViewById(rootView, -1878917096);
                            if (imageNitroDealUnlock != null) {
                                id = -1878917060;
                                TextView textNitroDealUnlock = ViewBindings.findChildViewById(rootView, -1878917060);
                                if (textNitroDealUnlock != null) {
                                    id = -1878917057;
                                    TextView textSubtitleNitroDealUnlock = ViewBindings.findChildViewById(rootView, -1878917057);
                                    if (textSubtitleNitroDealUnlock != null) {
                                        id = -1878917055;
                                        TextView textTitleNitroDealOffer = ViewBindings.findChildViewById(rootView, -1878917055);
                                        if (textTitleNitroDealOffer != null) {
                                            return new IncludeVehicleDetailNitroDealBinding((FrameLayout) rootView, buttonNitroDealUnlock, constrainLayoutNitroDealOffer, constrainLayoutNitroDealUnlock, imageNitroDealOffer, imageNitroDealUnlock, textNitroDealUnlock, textSubtitleNitroDealUnlock, textTitleNitroDealOffer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup, since every successful path returns from inside the
        // block.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
