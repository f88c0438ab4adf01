/*
 * Binds a layout section whose ConstraintLayout root holds LinearLayout rows and a container, two
 * FrameLayouts, four TextViews including zeroAmenititesView, and a divider view. inflate creates
 * the view tree and hands its root to bind. bind finds the ten required children in a fixed order
 * and throws NullPointerException naming the first one missing, so every field of a returned
 * binding is non-null. Callers then reach the views directly through the public final fields, and
 * the class holds no other state.
 */
package com.lorralin.vehicledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are public and final, set once by the constructor, and point into the tree that bind was
 * given.
 */
public final class ItemVehicleDetailSafetyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * A plain View, so the lookup in bind accepts any view class declared at this id.
     */
    @NonNull
    public final View amenitiesPhotosDividerSafety;
    @NonNull
    public final TextView busImagesTitle;
    /**
     * firstRowAmenities, firstRowPhotosSafety and llAmenitiesPhotoContainer are all LinearLayouts
     * taken positionally by the constructor, so their order in bind's call must stay in step with
     * the parameter list.
     */
    @NonNull
    public final LinearLayout firstRowAmenities;
    @NonNull
    public final LinearLayout firstRowPhotosSafety;
    @NonNull
    public final FrameLayout frameLayoutSafetyPlus;
    @NonNull
    public final FrameLayout frameLayoutSocialDistance;
    @NonNull
    public final LinearLayout llAmenitiesPhotoContainer;
    @NonNull
    public final TextView titleSafetyFirst;
    @NonNull
    public final TextView titleSafetySecond;
    @NonNull
    public final TextView zeroAmenititesView;
    public ItemVehicleDetailSafetyBinding(@NonNull ConstraintLayout rootView,
            @NonNull View amenitiesPhotosDividerSafety, @NonNull TextView busImagesTitle,
            @NonNull LinearLayout firstRowAmenities, @NonNull LinearLayout firstRowPhotosSafety,
            @NonNull FrameLayout frameLayoutSafetyPlus,
            @NonNull FrameLayout frameLayoutSocialDistance,
            @NonNull LinearLayout llAmenitiesPhotoContainer, @NonNull TextView titleSafetyFirst,
            @NonNull TextView titleSafetySecond, @NonNull TextView zeroAmenititesView) {
        this.rootView = rootView;
        this.amenitiesPhotosDividerSafety = amenitiesPhotosDividerSafety;
        this.busImagesTitle = busImagesTitle;
        this.firstRowAmenities = firstRowAmenities;
        this.firstRowPhotosSafety = firstRowPhotosSafety;
        this.frameLayoutSafetyPlus = frameLayoutSafetyPlus;
        this.frameLayoutSocialDistance = frameLayoutSocialDistance;
        this.llAmenitiesPhotoContainer = llAmenitiesPhotoContainer;
        this.titleSafetyFirst = titleSafetyFirst;
        this.titleSafetySecond = titleSafetySecond;
        this.zeroAmenititesView = zeroAmenititesView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVehicleDetailSafetyBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root's layout params are not derived
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVehicleDetailSafetyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true requires a non-null parent; the inflater itself never attaches,
        // because false is passed here.
        View root = inflater.inflate(-1878851580, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemVehicleDetailSafetyBinding bind(@NonNull View rootView) {
        int id;
        // Ten lookups run in sequence, each guarded by a null check. id is overwritten before each
        // one, so whichever check fails leaves the right id for the message below.
        missingId: {
            id = -1878917120;
            View amenitiesPhotosDividerSafety = ViewBindings.findChildViewById(rootView, -1878917120);
            if (amenitiesPhotosDividerSafety != null) {
                id = -1878917116;
                TextView busImagesTitle = ViewBindings.findChildViewById(rootView, -1878917116);
                if (busImagesTitle != null) {
                    id = -1878917103;
                    LinearLayout firstRowAmenities = ViewBindings.findChildViewById(rootView, -1878917103);
                    if (firstRowAmenities != null) {
                        id = -1878917102;
                        LinearLayout firstRowPhotosSafety = ViewBindings.findChildViewById(rootView, -1878917102);
                        if (firstRowPhotosSafety != null) {
                            id = -1878917100;
                            FrameLayout frameLayoutSafetyPlus = ViewBindings.findChildViewById(rootView, -1878917100);
                            if (frameLayoutSafetyPlus != null) {
                                id = -1878917099;
                                FrameLayout frameLayoutSocialDistance = ViewBindings.findChildViewById(rootView, -1878917099);
                                if (frameLayoutSocialDistance != null) {
                                    id = -1878917081;
                                    LinearLayout llAmenitiesPhotoContainer = ViewBindings.findChildViewById(rootView, -1878917081);
                                    if (llAmenitiesPhotoContainer != null) {
                                        id = -1878917052;
                                        TextView titleSafetyFirst = ViewBindings.findChildViewById(rootView, -1878917052);
                                        if (titleSafetyFirst != null) {
                                            id = -1878917051;
                                            TextView titleSafetySecond = ViewBindings.findChildViewById(rootView, -1878917051);
                                            if (titleSafetySecond != null) {
                                                id = -1878917041;
                                                // This is the last lookup; only when it also
                                                // succeeds is the root cast and the binding
                                                // returned, otherwise control falls to the throw.
                                                TextView zeroAmenititesView = ViewBindings.findChildViewById(rootView, -1878917041);
                                                if (zeroAmenititesView != null) {
                                                    return new ItemVehicleDetailSafetyBinding((ConstraintLayout) rootView, amenitiesPhotosDividerSafety, busImagesTitle, firstRowAmenities, firstRowPhotosSafety, frameLayoutSafetyPlus, frameLayoutSocialDistance, llAmenitiesPhotoContainer, titleSafetyFirst, titleSafetySecond, zeroAmenititesView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last assigned id into its resource name for the message. For
        // example, when only zeroAmenititesView is missing, the message names that view's
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
