/*
 * Finds each view that RBRideListAdapter.ViewHolder declares, by its resource id inside the item
 * view, and stores it in the holder's fields. unbind later drops the holder and sets every one of
 * those fields back to null. The constructor must run first, and a second unbind throws. When
 * EvdezoCrashReporter supplies a patch whose callSuper() is false, that patch replaces unbind, and
 * the holder keeps its views.
 */
package com.calretec.gocars.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class RBRideListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder this object filled. It is set to null on unbind, and that null is how a repeated
     * unbind is detected.
     */
    private RBRideListAdapter.ViewHolder holder;

    @UiThread
    public RBRideListAdapter$ViewHolder_ViewBinding(RBRideListAdapter.ViewHolder target, View source) {
        this.holder = target;
        // findRequiredView throws if source has no view with this id, and the quoted field name is
        // put into that error. searchItem stays a plain View because the holder only uses it as a
        // click target.
        target.searchItem = Utils.findRequiredView(source, R.id.search_item, "field 'searchItem'");
        // The AsType variants also cast the found view, so a layout that uses another widget class
        // for this id fails during binding rather than at first use.
        target.distanceText = Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'distanceText'", TextView.class);
        target.availableSeatText = Utils.findRequiredViewAsType(source, R.id.available_text, "field 'availableSeatText'", TextView.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
        target.pickupText = Utils.findRequiredViewAsType(source, R.id.pickup_text, "field 'pickupText'", TextView.class);
        target.durationText = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'durationText'", TextView.class);
        target.pickupTimeText = Utils.findRequiredViewAsType(source, R.id.pickup_time_text, "field 'pickupTimeText'", TextView.class);
        target.dropText = Utils.findRequiredViewAsType(source, R.id.drop_text, "field 'dropText'", TextView.class);
        target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", TextView.class);
        // driverImage and the two amenity views are the three ImageView lookups; every other field
        // is a TextView.
        target.driverImage = Utils.findRequiredViewAsType(source, R.id.driver_image, "field 'driverImage'", ImageView.class);
        target.driverGenderAge = Utils.findRequiredViewAsType(source, R.id.driver_age_gender, "field 'driverGenderAge'", TextView.class);
        target.userRatingText = Utils.findRequiredViewAsType(source, R.id.rating_text, "field 'userRatingText'", TextView.class);
        target.carNameText = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carNameText'", TextView.class);
        target.reviewRating = Utils.findRequiredViewAsType(source, R.id.noOfReviews, "field 'reviewRating'", TextView.class);
        target.noRating = Utils.findRequiredViewAsType(source, R.id.no_rating_text, "field 'noRating'", TextView.class);
        target.noReviews = Utils.findRequiredViewAsType(source, R.id.no_Reviews, "field 'noReviews'", TextView.class);
        target.firstAmmentiy = Utils.findRequiredViewAsType(source, R.id.ammenties_1, "field 'firstAmmentiy'", ImageView.class);
        target.secondAmmentiy = Utils.findRequiredViewAsType(source, R.id.ammenties_2, "field 'secondAmmentiy'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The patch is looked up by class and method name with no parameter types. If it applies,
        // no field below is cleared.
        Patch patch = EvdezoCrashReporter.getPatch(RBRideListAdapter$ViewHolder_ViewBinding.class, "unbind", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // The first unbind set holder to null, so any later call ends here.
            if (this.holder == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                RBRideListAdapter.ViewHolder target = this.holder;
                // The holder reference is dropped before the fields are cleared, so this binding
                // keeps nothing alive afterwards.
                this.holder = null;
                // Setting each view field to null means the holder no longer pins the item layout,
                // even if the holder object itself outlives it.
                target.searchItem = null;
                target.distanceText = null;
                target.availableSeatText = null;
                target.priceText = null;
                target.pickupText = null;
                target.durationText = null;
                target.pickupTimeText = null;
                target.dropText = null;
                target.driverName = null;
                target.driverImage = null;
                target.driverGenderAge = null;
                target.userRatingText = null;
                target.carNameText = null;
                target.reviewRating = null;
                target.noRating = null;
                target.noReviews = null;
                target.firstAmmentiy = null;
                target.secondAmmentiy = null;
            }
        }

    }
}
