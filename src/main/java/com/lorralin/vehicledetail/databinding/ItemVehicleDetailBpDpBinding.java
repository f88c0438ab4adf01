/*
 * Binds a list-item layout whose RelativeLayout root holds a TabLayout and a
 * HeightWrappingViewPager for BpDp stops, two text views, an image inside a RelativeLayout, and a
 * plain fade view. inflate inflates the item layout and passes its root to bind. bind resolves all
 * seven children in a fixed order and throws NullPointerException naming the first id not found,
 * so a returned binding has every field set.
 */
package com.lorralin.vehicledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import in.redbus.android.busBooking.seatLayoutBottomSheet.HeightWrappingViewPager;

public final class ItemVehicleDetailBpDpBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    /**
     * Typed only as View, so any view class declared with this id satisfies the lookup in bind.
     */
    @NonNull
    public final View fadeView;
    @NonNull
    public final ImageView imgMoreDetailsDropdown;
    @NonNull
    public final RelativeLayout layoutMoreDetailsDropdown;
    @NonNull
    public final TabLayout tabBpDpStops;
    @NonNull
    public final TextView textNoBpDpError;
    @NonNull
    public final TextView tvBpDp;
    /**
     * Typed as HeightWrappingViewPager, so the layout must declare that class at this id; any
     * other view type there causes ClassCastException in bind.
     */
    @NonNull
    public final HeightWrappingViewPager vwPagerBpDpStops;
    public ItemVehicleDetailBpDpBinding(@NonNull RelativeLayout rootView, @NonNull View fadeView,
            @NonNull ImageView imgMoreDetailsDropdown,
            @NonNull RelativeLayout layoutMoreDetailsDropdown, @NonNull TabLayout tabBpDpStops,
            @NonNull TextView textNoBpDpError, @NonNull TextView tvBpDp,
            @NonNull HeightWrappingViewPager vwPagerBpDpStops) {
        this.rootView = rootView;
        this.fadeView = fadeView;
        this.imgMoreDetailsDropdown = imgMoreDetailsDropdown;
        this.layoutMoreDetailsDropdown = layoutMoreDetailsDropdown;
        this.tabBpDpStops = tabBpDpStops;
        this.textNoBpDpError = textNoBpDpError;
        this.tvBpDp = tvBpDp;
        this.vwPagerBpDpStops = vwPagerBpDpStops;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVehicleDetailBpDpBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from a container; the three-argument
        // form with a parent supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVehicleDetailBpDpBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for that parent
        // while leaving attachment to the check below, which needs parent non-null.
        View root = inflater.inflate(-1878851581, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemVehicleDetailBpDpBinding bind(@NonNull View rootView) {
        int id;
        // Each failed null check leaves this block with id holding the id just tried. For example,
        // if tabBpDpStops is absent, the throw names that tab view's resource.
        missingId: {
            id = -1878917108;
            View fadeView = ViewBindings.findChildViewById(rootView, -1878917108);
            if (fadeView != null) {
                id = -1878917092;
                ImageView imgMoreDetailsDropdown = ViewBindings.findChildViewById(rootView, -1878917092);
                if (imgMoreDetailsDropdown != null) {
                    id = -1878917084;
                    RelativeLayout layoutMoreDetailsDropdown = ViewBindings.findChildViewById(rootView, -1878917084);
                    if (layoutMoreDetailsDropdown != null) {
                        id = -1878917062;
                        TabLayout tabBpDpStops = ViewBindings.findChildViewById(rootView, -1878917062);
                        if (tabBpDpStops != null) {
                            id = -1878917059;
                            TextView textNoBpDpError = ViewBindings.findChildViewById(rootView, -1878917059);
                            if (textNoBpDpError != null) {
                                id = -1878917049;
                                TextView tvBpDp = ViewBindings.findChildViewById(rootView, -1878917049);
                                if (tvBpDp != null) {
                                    id = -1878917042;
                                    HeightWrappingViewPager vwPagerBpDpStops = ViewBindings.findChildViewById(rootView, -1878917042);
                                    if (vwPagerBpDpStops != null) {
                                        // The root is cast to RelativeLayout only here, after all
                                        // lookups succeed, so a wrong root type throws
                                        // ClassCastException rather than the missing-view error.
                                        return new ItemVehicleDetailBpDpBinding((RelativeLayout) rootView, fadeView, imgMoreDetailsDropdown, layoutMoreDetailsDropdown, tabBpDpStops, textNoBpDpError, tvBpDp, vwPagerBpDpStops);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
