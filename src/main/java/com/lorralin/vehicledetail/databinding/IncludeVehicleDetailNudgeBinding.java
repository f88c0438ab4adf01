/*
 * Binds the nudge included layout, whose ConstraintLayout root is itself the nudge container and
 * holds one image view and one text view. inflate inflates the layout and attaches it as asked,
 * then bind checks both children and throws NullPointerException naming the first missing id.
 */
package com.lorralin.vehicledetail.databinding;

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

public final class IncludeVehicleDetailNudgeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout constrainLayoutVehicleDetailNudge;
    @NonNull
    public final ImageView imageVehicleDetailNudge;
    @NonNull
    public final TextView textVehicleDetailNudge;
    /**
     * Parameters come in a different order from the fields: image and text first, then root and
     * container. bind's positional call must follow this order.
     */
    public IncludeVehicleDetailNudgeBinding(@NonNull ImageView imageVehicleDetailNudge,
            @NonNull TextView textVehicleDetailNudge,
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constrainLayoutVehicleDetailNudge) {
        // When built through bind, rootView and constrainLayoutVehicleDetailNudge refer to the
        // same object, so changes made through either field affect one view.
        this.rootView = rootView;
        this.constrainLayoutVehicleDetailNudge = constrainLayoutVehicleDetailNudge;
        this.imageVehicleDetailNudge = imageVehicleDetailNudge;
        this.textVehicleDetailNudge = textVehicleDetailNudge;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeVehicleDetailNudgeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeVehicleDetailNudgeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true needs a non-null parent for the addView below.
        View root = inflater.inflate(-1878851582, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static IncludeVehicleDetailNudgeBinding bind(@NonNull View rootView) {
        // The root view doubles as the nudge container.
        ConstraintLayout constrainLayoutVehicleDetailNudge = (ConstraintLayout) rootView;
        // The cast above runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even if both children exist.
        int id;
        missingId: {
            id = -1878917095;
            // findChildViewById looks only below rootView, which is why the container is taken
            // from the root itself rather than looked up.
            ImageView imageVehicleDetailNudge = ViewBindings.findChildViewById(rootView, -1878917095);
            if (imageVehicleDetailNudge != null) {
                id = -1878917053;
                TextView textVehicleDetailNudge = ViewBindings.findChildViewById(rootView, -1878917053);
                if (textVehicleDetailNudge != null) {
                    return new IncludeVehicleDetailNudgeBinding(imageVehicleDetailNudge, textVehicleDetailNudge, constrainLayoutVehicleDetailNudge, constrainLayoutVehicleDetailNudge);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
