/*
 * Binds the views of the item_open_tkt_bpdplist_city_detials layout to typed fields. Both inflate
 * overloads inflate the layout without attaching it, add the result to the parent only on request,
 * and hand it to bind. bind looks up four required children by ID and builds the binding only if
 * all of them are found. The root passed to bind must be a ConstraintLayout, and a missing child
 * ends in a NullPointerException that names that child.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemOpenTktBpdplistCityDetialsBinding implements ViewBinding {
    @NonNull
    public final TextView openTktRedeemBottomTextContentAddress;
    @NonNull
    public final TextView openTktRedeemBottomTextContentLocationName;
    @NonNull
    public final TextView openTktRedeemBottomTextContentSchedule;
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * view3 is held as a plain View, and bind does not cast it to a narrower widget type.
     */
    @NonNull
    public final View view3;

    @NonNull
    public static ItemOpenTktBpdplistCityDetialsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and no attaching, so the layout root is inflated without a
        // parent to derive layout parameters from.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemOpenTktBpdplistCityDetialsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters for the
        // parent's type while still returning the layout root itself, which is what bind needs.
        View root = layoutInflater.inflate(R.layout.item_open_tkt_bpdplist_city_detials, parent, false);
        // When attachToParent is true, parent must be non-null; the null parent from the
        // one-argument overload always takes the false path.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Stores the views exactly as given; bind is the path that checks them against the layout.
     */
    public ItemOpenTktBpdplistCityDetialsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView openTktRedeemBottomTextContentAddress, @NonNull TextView openTktRedeemBottomTextContentLocationName, @NonNull TextView openTktRedeemBottomTextContentSchedule, @NonNull View view3) {
        this.rootView = rootView;
        this.openTktRedeemBottomTextContentAddress = openTktRedeemBottomTextContentAddress;
        this.openTktRedeemBottomTextContentLocationName = openTktRedeemBottomTextContentLocationName;
        this.openTktRedeemBottomTextContentSchedule = openTktRedeemBottomTextContentSchedule;
        this.view3 = view3;
    }

    @NonNull
    public static ItemOpenTktBpdplistCityDetialsBinding bind(@NonNull View view) {
        View view3;
        // id always holds the ID currently being looked up, so the exception below names the first
        // missing view. The checks stop there.
        int id = R.id.open_tkt_redeem_bottom_text_content_address;
        TextView addressView = ViewBindings.findChildViewById(view, id);
        if (addressView != null) {
            id = R.id.open_tkt_redeem_bottom_text_content_location_name;
            TextView locationNameView = ViewBindings.findChildViewById(view, id);
            if (locationNameView != null) {
                id = R.id.open_tkt_redeem_bottom_text_content_schedule;
                TextView scheduleView = ViewBindings.findChildViewById(view, id);
                // id is reassigned inside the condition so the message names view3 when only that
                // lookup fails.
                if (scheduleView != null && (view3 = ViewBindings.findChildViewById(view, (id = R.id.view3))) != null) {
                    // All four lookups succeeded. The root is cast to ConstraintLayout, so binding
                    // any other view type fails here with a ClassCastException.
                    return new ItemOpenTktBpdplistCityDetialsBinding((ConstraintLayout) view, addressView, locationNameView, scheduleView, view3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
