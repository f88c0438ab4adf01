/*
 * Holds typed references to the views of one inflated vehicle-detail screen layout, including two
 * nested bindings for included sub-layouts. Callers either use inflate, which inflates the layout
 * resource and then binds it, or call bind directly on a root view that is already inflated. bind
 * looks up each required child by resource id in a fixed order and fails with a
 * NullPointerException naming the first id it cannot find, so a successful binding has every field
 * set. The object keeps no state beyond these final references.
 */
package com.lorralin.vehicledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentVehicleDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayoutVehicleDetail;
    @NonNull
    public final AppCompatImageButton buttonCollapse;
    @NonNull
    public final ConstraintLayout constrainLayoutHeaderVehicleDetail;
    @NonNull
    public final FrameLayout frameLayoutContainer;
    /**
     * Unlike the plain view fields, this field and the next hold bindings of included layouts.
     * Each is built by that class's own bind on the include's root view, so its children are
     * reached through it.
     */
    @NonNull
    public final IncludeVehicleDetailNitroDealBinding includeVehicleDetailNitroDeal;
    @NonNull
    public final IncludeVehicleDetailNudgeBinding includeVehicleDetailNudge;
    @NonNull
    public final TabLayout tabLayoutVehicleDetail;
    @NonNull
    public final TextView textTitleVehicleDetail;
    @NonNull
    public final View viewBorder;
    @NonNull
    public final View viewTopMark;
    public FragmentVehicleDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayoutVehicleDetail,
            @NonNull AppCompatImageButton buttonCollapse,
            @NonNull ConstraintLayout constrainLayoutHeaderVehicleDetail,
            @NonNull FrameLayout frameLayoutContainer,
            @NonNull IncludeVehicleDetailNitroDealBinding includeVehicleDetailNitroDeal,
            @NonNull IncludeVehicleDetailNudgeBinding includeVehicleDetailNudge,
            @NonNull TabLayout tabLayoutVehicleDetail, @NonNull TextView textTitleVehicleDetail,
            @NonNull View viewBorder, @NonNull View viewTopMark) {
        this.rootView = rootView;
        this.appBarLayoutVehicleDetail = appBarLayoutVehicleDetail;
        this.buttonCollapse = buttonCollapse;
        this.constrainLayoutHeaderVehicleDetail = constrainLayoutHeaderVehicleDetail;
        this.frameLayoutContainer = frameLayoutContainer;
        this.includeVehicleDetailNitroDeal = includeVehicleDetailNitroDeal;
        this.includeVehicleDetailNudge = includeVehicleDetailNudge;
        this.tabLayoutVehicleDetail = tabLayoutVehicleDetail;
        this.textTitleVehicleDetail = textTitleVehicleDetail;
        this.viewBorder = viewBorder;
        this.viewTopMark = viewTopMark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets LayoutInflater build layout params for the root from that
        // parent without attaching it; attaching is done separately below.
        View root = inflater.inflate(-1878851584, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null here, or addView is called on null
            // and throws NullPointerException.
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentVehicleDetailBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block exists so that each failed null check falls through to the single
        // throw after it. id is updated before each lookup so that the message names the view that
        // was missing.
        missingId: {
            id = -1878917119;
            // ViewBindings.findChildViewById searches only the children of rootView and their
            // subtrees, and returns null when rootView is not a ViewGroup. In that case this first
            // id is the one reported missing.
            AppBarLayout appBarLayoutVehicleDetail = ViewBindings.findChildViewById(rootView, -1878917119);
            if (appBarLayoutVehicleDetail != null) {
                id = -1878917115;
                AppCompatImageButton buttonCollapse = ViewBindings.findChildViewById(rootView, -1878917115);
                if (buttonCollapse != null) {
                    id = -1878917113;
                    ConstraintLayout constrainLayoutHeaderVehicleDetail = ViewBindings.findChildViewById(rootView, -1878917113);
                    if (constrainLayoutHeaderVehicleDetail != null) {
                        id = -1878917101;
                        FrameLayout frameLayoutContainer = ViewBindings.findChildViewById(rootView, -1878917101);
                        if (frameLayoutContainer != null) {
                            id = -1878917089;
                            View includeVehicleDetailNitroDeal = ViewBindings.findChildViewById(rootView, -1878917089);
                            if (includeVehicleDetailNitroDeal != null) {
                                // The included binding is built as soon as its root is found, so a
                                // missing view inside the include throws from its own bind before
                                // the later ids here are checked.
                                IncludeVehicleDetailNitroDealBinding binding_includeVehicleDetailNitroDeal = IncludeVehicleDetailNitroDealBinding.bind(includeVehicleDetailNitroDeal);
                                id = -1878917088;
                                View includeVehicleDetailNudge = ViewBindings.findChildViewById(rootView, -1878917088);
                                if (includeVehicleDetailNudge != null) {
                                    IncludeVehicleDetailNudgeBinding binding_includeVehicleDetailNudge = IncludeVehicleDetailNudgeBinding.bind(includeVehicleDetailNudge);
                                    id = -1878917063;
                                    TabLayout tabLayoutVehicleDetail = ViewBindings.findChildViewById(rootView, -1878917063);
                                    if (tabLayoutVehicleDetail != null) {
                                        id = -1878917054;
                                        TextView textTitleVehicleDetail = ViewBindings.findChildViewById(rootView, -1878917054);
                                        if (textTitleVehicleDetail != null) {
                                            id = -1878917044;
                                            View viewBorder = ViewBindings.findChildViewById(rootView, -1878917044);
                                            if (viewBorder != null) {
                                                id = -1878917043;
                                                View viewTopMark = ViewBindings.findChildViewById(rootView, -1878917043);
                                                if (viewTopMark != null) {
                                                    return new FragmentVehicleDetailBinding((ConstraintLayout) rootView, appBarLayoutVehicleDetail, buttonCollapse, constrainLayoutHeaderVehicleDetail, frameLayoutContainer, binding_includeVehicleDetailNitroDeal, binding_includeVehicleDetailNudge, tabLayoutVehicleDetail, textTitleVehicleDetail, viewBorder, viewTopMark);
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
        // Reached only when some lookup returned null. For example, if viewBorder is absent, id
        // still holds the value assigned just before that lookup, and the message names that
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
