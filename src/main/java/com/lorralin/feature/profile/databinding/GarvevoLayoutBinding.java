package com.lorralin.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvevo.AdImageView;
import com.lorralin.feature.profile.R;

/**
 * ViewBinding implementation for the `garvevo_layout` XML file.
 * Holds references to views in the inflated garvevo layout: the {@link LinearLayout} root and the {@link AdImageView}.
 */
public final class GarvevoLayoutBinding implements ViewBinding {
    // --- Binding-related Fields ---
    // The root View of the binding
    public final LinearLayout root;
    // Binding field for the AdImageView with id adView
    @NonNull
    public final AdImageView adView;
    // The root LinearLayout, exposed as the ad container
    @NonNull
    public final LinearLayout linearGarvevoContainer;

    // --- Factory Methods ---
    /**
     * Inflate a new GarvevoLayoutBinding from a LayoutInflater.
     * @param inflater The LayoutInflater used to inflate XML
     * @return A new instance of GarvevoLayoutBinding
     */
    @NonNull
    public static GarvevoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new GarvevoLayoutBinding, optionally attaching it to a parent ViewGroup.
     * @param inflater The LayoutInflater used to inflate XML
     * @param parent Optional parent view group
     * @param attachToParent Whether to attach to parent immediately
     * @return A new instance of GarvevoLayoutBinding
     */
    @NonNull
    public static GarvevoLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the parent only supplies LayoutParams for the root; attaching happens
        // below through addView, so bind() always receives the layout's own root rather than the
        // parent.
        final View view = inflater.inflate(
                R.layout.garvevo_layout,
                parent,
                false
        );
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    // --- ViewBinding Implementation ---
    /**
     * Return the root view (LinearLayout) of this binding.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    // --- Constructor and bind() ---
    public GarvevoLayoutBinding(LinearLayout root,
                               AdImageView adView, LinearLayout linearGarvevoContainer) {
        // bind() passes the same LinearLayout as both root and linearGarvevoContainer.
        this.root = root;
        this.adView = adView;
        this.linearGarvevoContainer = linearGarvevoContainer;
    }

    /**
     * Bind the binding fields to an existing view hierarchy.
     * @param view The root view obtained from LayoutInflater
     * @return A new instance of GarvevoLayoutBinding
     */
    @NonNull
    public static GarvevoLayoutBinding bind(@NonNull View view) {
        // Find and cast the AdImageView
        final AdImageView adView = ViewBindings.findChildViewById(
                view, R.id.adView
        );
        // findChildViewById searches only below the root, so the root itself never matches; null
        // means no descendant carries the adView id.
        if (adView == null) {
            // The numeric id becomes its full resource name for the message; an id these resources
            // do not know makes this throw Resources.NotFoundException instead.
            String missingId = view.getResources().getResourceName(
                    R.id.adView
            );
            throw new NullPointerException(
                    "Missing required view with ID: " + missingId
            );
        }

        // The root view also serves as the ad container
        return new GarvevoLayoutBinding(
                (LinearLayout) view, adView, (LinearLayout) view
        );
    }
}
