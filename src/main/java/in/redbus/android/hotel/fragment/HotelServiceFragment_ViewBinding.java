/*
 * Binds the views of a hotel-service rating screen onto a HotelServiceFragment and clears them
 * again, following the ButterKnife Unbinder contract. The constructor looks up thirteen views in
 * the given source view and writes each into a field of the target: five circular progress
 * indicators, five percentage labels, a services layout, a progress bar and a guest-recommendation
 * label. unbind() may run once after construction. It first checks a runtime patch hook that can
 * replace its body, and otherwise nulls every field the constructor set.
 */
package in.redbus.android.hotel.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;
import in.redbus.android.hotel.utils.CircularProgress;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class HotelServiceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields receive the bound views; unbind() sets it to null so that a second
   * unbind() can be detected.
   */
  private HotelServiceFragment target;

  /**
   * Each findRequiredViewAsType call throws if the ID is missing from source or the view has a
   * different type, so the layout must contain all thirteen IDs; the quoted text only names the
   * field in that error message.
   */
  @UiThread
  public HotelServiceFragment_ViewBinding(HotelServiceFragment target, View source) {
    this.target = target;

    target.mServiceLevelIndicator = Utils.findRequiredViewAsType(source, R.id.service_percent_progress, "field 'mServiceLevelIndicator'", CircularProgress.class);
    target.mValueLevelIndicator = Utils.findRequiredViewAsType(source, R.id.value_percent_progress, "field 'mValueLevelIndicator'", CircularProgress.class);
    target.mFoodLevelIndicator = Utils.findRequiredViewAsType(source, R.id.food_percent_progress, "field 'mFoodLevelIndicator'", CircularProgress.class);
    target.mAmenitiesLevelIndicator = Utils.findRequiredViewAsType(source, R.id.amenities_percent_progress, "field 'mAmenitiesLevelIndicator'", CircularProgress.class);
    target.mLocationLevelIndicator = Utils.findRequiredViewAsType(source, R.id.location_percent_progress, "field 'mLocationLevelIndicator'", CircularProgress.class);
    target.hotelServicePercentage = Utils.findRequiredViewAsType(source, R.id.text_service_percentage, "field 'hotelServicePercentage'", TextView.class);
    target.hotelValuePercentage = Utils.findRequiredViewAsType(source, R.id.text_value_percentage, "field 'hotelValuePercentage'", TextView.class);
    target.hotelFoodPercentage = Utils.findRequiredViewAsType(source, R.id.text_food_percentage, "field 'hotelFoodPercentage'", TextView.class);
    target.hotelAmenitiesPercentage = Utils.findRequiredViewAsType(source, R.id.text_amenities_percentage, "field 'hotelAmenitiesPercentage'", TextView.class);
    target.hotelLocationPercentage = Utils.findRequiredViewAsType(source, R.id.text_location_percentage, "field 'hotelLocationPercentage'", TextView.class);
    target.layoutHotelServices = Utils.findRequiredViewAsType(source, R.id.layout_hotel_services, "field 'layoutHotelServices'", LinearLayout.class);
    target.progressServices = Utils.findRequiredViewAsType(source, R.id.progress_services, "field 'progressServices'", ProgressBar.class);
    target.textGuestRecommended = Utils.findRequiredViewAsType(source, R.id.text_guest_recommended, "field 'textGuestRecommended'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When getPatch returns a patch whose callSuper() is false, the patch runs with this instance
    // and no arguments in place of the normal body, and the bindings are left as they are.
    Patch patch = EvdezoCrashReporter.getPatch(HotelServiceFragment_ViewBinding.class, "unbind", null);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
      return ;
    }
    HotelServiceFragment target = this.target;
    // A second unbind() ends up here because the first call already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment with no references into the old view hierarchy.
    target.mServiceLevelIndicator = null;
    target.mValueLevelIndicator = null;
    target.mFoodLevelIndicator = null;
    target.mAmenitiesLevelIndicator = null;
    target.mLocationLevelIndicator = null;
    target.hotelServicePercentage = null;
    target.hotelValuePercentage = null;
    target.hotelFoodPercentage = null;
    target.hotelAmenitiesPercentage = null;
    target.hotelLocationPercentage = null;
    target.layoutHotelServices = null;
    target.progressServices = null;
    target.textGuestRecommended = null;
  }
}
