/*
 * Connects GoCarsBookSeatActivity's view fields to the views of an inflated layout and later
 * releases them. The constructor looks up each view by resource id inside source and assigns it to
 * the matching activity field. unbind reverses this: it clears the stored target and then sets
 * every bound field back to null. The two calls must happen in that order and only once each,
 * because a second unbind finds target already null and throws. Before clearing anything, unbind
 * lets a patch from EvdezoCrashReporter replace its body.
 */
package com.calretec.gocars.ridedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calretec.gocars.commonui.GoCarsExpandableHeightGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.redbus.android.R;
import in.redbus.android.view.RBQuoteLoader;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class GoCarsBookSeatActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private GoCarsBookSeatActivity target;

  /**
   * source must be the root of the activity's inflated layout, since every id below is searched
   * for within it. If any lookup fails, construction stops at that point and the fields assigned
   * before it stay filled.
   */
  @UiThread
  public GoCarsBookSeatActivity_ViewBinding(GoCarsBookSeatActivity target, View source) {
    this.target = target;

    // ButterKnife's Utils fails when the id is absent from source or the view is not of the
    // requested class. The quoted field text is what appears in that failure message, which names
    // the field to check in the layout.
    target.seatLayoutGrid = Utils.findRequiredViewAsType(source, R.id.seatGrid, "field 'seatLayoutGrid'", GoCarsExpandableHeightGridView.class);
    // This is the only id taken from com.caldroid.R rather than the app's R class, so the layout
    // must declare this view with that library's id.
    target.scrollView = Utils.findRequiredViewAsType(source, com.caldroid.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.fareSummary = Utils.findRequiredViewAsType(source, R.id.summary_container, "field 'fareSummary'", LinearLayout.class);
    target.seatsSelected = Utils.findRequiredViewAsType(source, R.id.seatsSelected, "field 'seatsSelected'", TextView.class);
    target.fare = Utils.findRequiredViewAsType(source, R.id.fare, "field 'fare'", TextView.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.doneButton, "field 'done'", Button.class);
    target.travelQuoteLoader = Utils.findRequiredViewAsType(source, R.id.travel_quotes_loader, "field 'travelQuoteLoader'", RBQuoteLoader.class);
    target.boardingLocation = Utils.findRequiredViewAsType(source, R.id.boardingLocation, "field 'boardingLocation'", TextView.class);
    target.dropppingLocation = Utils.findRequiredViewAsType(source, R.id.droppingLocation, "field 'dropppingLocation'", TextView.class);
    target.boardingTime = Utils.findRequiredViewAsType(source, R.id.boardingTime, "field 'boardingTime'", TextView.class);
    target.droppingTime = Utils.findRequiredViewAsType(source, R.id.droppingTime, "field 'droppingTime'", TextView.class);
    target.boardingPoint = Utils.findRequiredViewAsType(source, R.id.boardingView, "field 'boardingPoint'", RelativeLayout.class);
    target.droppingPoint = Utils.findRequiredViewAsType(source, R.id.droppingView, "field 'droppingPoint'", CardView.class);
    // mInfoBottomSheet, separator, sourceDot, destinationTopDotted and destinationBottomDotted use
    // findRequiredView with no class argument. They therefore get no type check and are bound as
    // plain View.
    target.mInfoBottomSheet = Utils.findRequiredView(source, R.id.info_holder, "field 'mInfoBottomSheet'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.bus_info_tab, "field 'mTabLayout'", TabLayout.class);
    target.mInfoPager = Utils.findRequiredViewAsType(source, R.id.bus_info_pager, "field 'mInfoPager'", ViewPager.class);
    target.driverImage = Utils.findRequiredViewAsType(source, R.id.driverImage, "field 'driverImage'", CircleImageView.class);
    target.driverWrapper = Utils.findRequiredViewAsType(source, R.id.driverWrapper, "field 'driverWrapper'", LinearLayout.class);
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driverName, "field 'driverName'", TextView.class);
    target.driverRating = Utils.findRequiredViewAsType(source, R.id.driverRating, "field 'driverRating'", TextView.class);
    target.genderAge = Utils.findRequiredViewAsType(source, R.id.genderAge, "field 'genderAge'", TextView.class);
    target.noReviews = Utils.findRequiredViewAsType(source, R.id.Reviews, "field 'noReviews'", TextView.class);
    target.boardingList = Utils.findRequiredViewAsType(source, R.id.boardingList, "field 'boardingList'", RecyclerView.class);
    target.droppingList = Utils.findRequiredViewAsType(source, R.id.dropppingList, "field 'droppingList'", RecyclerView.class);
    target.driverPhoneIcon = Utils.findRequiredViewAsType(source, R.id.driver_Phone, "field 'driverPhoneIcon'", ImageView.class);
    target.phoneNumberLabel = Utils.findRequiredViewAsType(source, R.id.driverPhoneNumber, "field 'phoneNumberLabel'", TextView.class);
    target.dottedMiddle = Utils.findRequiredViewAsType(source, R.id.dotted_middle, "field 'dottedMiddle'", LinearLayout.class);
    target.sourceDot = Utils.findRequiredView(source, R.id.source_bottom_dot, "field 'sourceDot'");
    target.destinationTopDotted = Utils.findRequiredView(source, R.id.destination_top_dotted, "field 'destinationTopDotted'");
    target.destinationBottomDotted = Utils.findRequiredView(source, R.id.destination_bottom_dot, "field 'destinationBottomDotted'");
  }

  @Override
  @CallSuper
  public void unbind() {
      // Looks up a patch registered for this class's unbind with no parameter types. When one
      // exists and its callSuper() is false, the patch is applied with this binding as target and
      // an empty argument array. The clearing below is then skipped entirely, and the fields stay
      // bound.
      Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity_ViewBinding.class, "unbind", null);
      if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
          return;
      }
    GoCarsBookSeatActivity target = this.target;
    // A second call after a completed unbind lands here, because the field is only nulled after
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referring to the activity even while the
    // fields are still being reset.
    this.target = null;

    // Nulling each field stops the activity from holding its views after unbinding. Any later use
    // of these fields in the activity sees null.
    target.seatLayoutGrid = null;
    target.scrollView = null;
    target.fareSummary = null;
    target.seatsSelected = null;
    target.fare = null;
    target.done = null;
    target.travelQuoteLoader = null;
    target.boardingLocation = null;
    target.dropppingLocation = null;
    target.boardingTime = null;
    target.droppingTime = null;
    target.boardingPoint = null;
    target.droppingPoint = null;
    target.mInfoBottomSheet = null;
    target.mTabLayout = null;
    target.mInfoPager = null;
    target.driverImage = null;
    target.driverWrapper = null;
    target.separator = null;
    target.driverName = null;
    target.driverRating = null;
    target.genderAge = null;
    target.noReviews = null;
    target.boardingList = null;
    target.droppingList = null;
    target.driverPhoneIcon = null;
    target.phoneNumberLabel = null;
    target.dottedMiddle = null;
    target.sourceDot = null;
    target.destinationTopDotted = null;
    target.destinationBottomDotted = null;
  }
}
