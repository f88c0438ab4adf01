/*
 * Binds the layout_bus_details_bp_dp_reststop tree: a RelativeLayout root holding a fade view, a
 * dropdown image and its RelativeLayout, a TabLayout, two text views and a
 * HeightWrappingViewPager. inflate creates the tree and hands it to bind. bind resolves the seven
 * children in order and throws a NullPointerException naming the first one missing. The fields are
 * final and set once, so each binding keeps the same views for its lifetime.
 */
package in.redbus.android.databinding;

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

import in.redbus.android.R;
import in.redbus.android.busBooking.seatLayoutBottomSheet.HeightWrappingViewPager;

public final class LayoutBusDetailsBpDpReststopBinding implements ViewBinding {
    public final RelativeLayout root;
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
     * The pager type is the project's HeightWrappingViewPager, so a lookup finds it only if the
     * layout declares that class, or a subclass of it, for this id.
     */
    @NonNull
    public final HeightWrappingViewPager vwPagerBpDpStops;

    /**
     * The two TextView parameters, text_no_bp_dp_error and tv_bp_dp, are adjacent and share a
     * type. bind must pass them in exactly this order, or the error text and label fields are
     * exchanged without any compile error.
     */
    public LayoutBusDetailsBpDpReststopBinding(@NonNull RelativeLayout rootView, @NonNull View fade_view,
            @NonNull ImageView img_more_details_dropdown, @NonNull RelativeLayout layout_more_details_dropdown,
            @NonNull TabLayout tab_bp_dp_stops, @NonNull TextView text_no_bp_dp_error, @NonNull TextView tv_bp_dp,
            @NonNull HeightWrappingViewPager vw_pager_bp_dp_stops) {
        this.root = rootView;
        this.fadeView = fade_view;
        this.imgMoreDetailsDropdown = img_more_details_dropdown;
        this.layoutMoreDetailsDropdown = layout_more_details_dropdown;
        this.tabBpDpStops = tab_bp_dp_stops;
        this.textNoBpDpError = text_no_bp_dp_error;
        this.tvBpDp = tv_bp_dp;
        this.vwPagerBpDpStops = vw_pager_bp_dp_stops;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutBusDetailsBpDpReststopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBusDetailsBpDpReststopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation passes false and attaches manually below, so the parent's layout params apply
        // even when the root is never added.
        View root = inflater.inflate(R.layout.layout_bus_details_bp_dp_reststop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBusDetailsBpDpReststopBinding bind(@NonNull View rootView) {
        // id is reset before each lookup so a break carries the failing id. For example, a missing
        // tab_bp_dp_stops stops the sequence before the text and pager lookups run.
        int id;
        missingId: {
            id = R.id.fade_view;
            View fadeView = ViewBindings.findChildViewById(rootView, id);
            if (fadeView == null) {
                break missingId;
            }

            id = R.id.img_more_details_dropdown;
            ImageView imgMoreDetailsDropdown = ViewBindings.findChildViewById(rootView, id);
            if (imgMoreDetailsDropdown == null) {
                break missingId;
            }

            id = R.id.layout_more_details_dropdown;
            RelativeLayout layoutMoreDetailsDropdown = ViewBindings.findChildViewById(rootView, id);
            if (layoutMoreDetailsDropdown == null) {
                break missingId;
            }

            id = R.id.tab_bp_dp_stops;
            TabLayout tabBpDpStops = ViewBindings.findChildViewById(rootView, id);
            if (tabBpDpStops == null) {
                break missingId;
            }

            id = R.id.text_no_bp_dp_error;
            TextView textNoBpDpError = ViewBindings.findChildViewById(rootView, id);
            if (textNoBpDpError == null) {
                break missingId;
            }

            id = R.id.tv_bp_dp;
            TextView tvBpDp = ViewBindings.findChildViewById(rootView, id);
            if (tvBpDp == null) {
                break missingId;
            }

            id = R.id.vw_pager_bp_dp_stops;
            // findChildViewById returns the found view cast to the declared type. If a view with
            // this id exists but is not a HeightWrappingViewPager, the result is a
            // ClassCastException, not a null.
            HeightWrappingViewPager vwPagerBpDpStops = ViewBindings.findChildViewById(rootView, id);
            if (vwPagerBpDpStops == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new LayoutBusDetailsBpDpReststopBinding((RelativeLayout) rootView, fadeView, imgMoreDetailsDropdown,
                    layoutMoreDetailsDropdown, tabBpDpStops, textNoBpDpError, tvBpDp, vwPagerBpDpStops);
        }
        // This line runs only after a break, so it always reports the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
