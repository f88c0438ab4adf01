/*
 * Binds eleven views of a HotelAmenitiesFragment by id and routes taps on layout_more_amenities to
 * its onMoreAmenitiesClicked, then undoes both in unbind. The same view lookup serves as the field
 * value and as the click source, which is kept so unbind can detach the listener. unbind succeeds
 * once and throws on a repeated call, and EvdezoCrashReporter patches can replace unbind or the
 * click body.
 */
package in.redbus.android.hotel.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class HotelAmenitiesFragment_ViewBinding implements Unbinder {
  private HotelAmenitiesFragment target;

  /**
   * Kept separately from the target field so the listener can still be removed after that field is
   * set to null.
   */
  private View moreAmenitiesView;

  @UiThread
  public HotelAmenitiesFragment_ViewBinding(final HotelAmenitiesFragment target, View source) {
    this.target = target;

    // The quoted text names both the field and the method, so a missing view is reported against
    // both; castView then checks that the view is a LinearLayout.
    View view = Utils.findRequiredView(source, R.id.layout_more_amenities, "field 'layoutMoreAmenities' and method 'onMoreAmenitiesClicked'");
    target.layoutMoreAmenities = Utils.castView(view, R.id.layout_more_amenities, "field 'layoutMoreAmenities'", LinearLayout.class);
    moreAmenitiesView = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted one until it re-enables
    // itself on the main thread, so a rapid double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // getClass() here is the anonymous listener class, and the patch target is the listener
        // rather than this binding.
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView}).toPatchJoinPoint());
          return;
        }
        target.onMoreAmenitiesClicked();
      }
    });
    target.textMoreAmenitiesCount = Utils.findRequiredViewAsType(source, R.id.text_more_amenities_count, "field 'textMoreAmenitiesCount'", TextView.class);
    target.textAmenityOne = Utils.findRequiredViewAsType(source, R.id.text_amenity_one, "field 'textAmenityOne'", TextView.class);
    target.textAmenityTwo = Utils.findRequiredViewAsType(source, R.id.text_amenity_two, "field 'textAmenityTwo'", TextView.class);
    target.textAmenityThree = Utils.findRequiredViewAsType(source, R.id.text_amenity_three, "field 'textAmenityThree'", TextView.class);
    target.textAmenityFour = Utils.findRequiredViewAsType(source, R.id.text_amenity_four, "field 'textAmenityFour'", TextView.class);
    target.imageAmenityOne = Utils.findRequiredViewAsType(source, R.id.img_amenity_one, "field 'imageAmenityOne'", ImageView.class);
    target.imageAmenityTwo = Utils.findRequiredViewAsType(source, R.id.img_amenity_two, "field 'imageAmenityTwo'", ImageView.class);
    target.imageAmenityThree = Utils.findRequiredViewAsType(source, R.id.img_amenity_three, "field 'imageAmenityThree'", ImageView.class);
    target.imageAmenityFour = Utils.findRequiredViewAsType(source, R.id.img_amenity_four, "field 'imageAmenityFour'", ImageView.class);
    target.mLayoutNoAmenity = Utils.findRequiredViewAsType(source, R.id.layout_no_amenities, "field 'mLayoutNoAmenity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Patch patch = EvdezoCrashReporter.getPatch(HotelAmenitiesFragment_ViewBinding.class, "unbind", null);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
      return;
    }
    // Nulling the target before clearing makes a second unbind throw rather than clear twice.
    HotelAmenitiesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMoreAmenities = null;
    target.textMoreAmenitiesCount = null;
    target.textAmenityOne = null;
    target.textAmenityTwo = null;
    target.textAmenityThree = null;
    target.textAmenityFour = null;
    target.imageAmenityOne = null;
    target.imageAmenityTwo = null;
    target.imageAmenityThree = null;
    target.imageAmenityFour = null;
    target.mLayoutNoAmenity = null;

    // Detaching the listener stops the view from holding a reference to the fragment through it.
    moreAmenitiesView.setOnClickListener(null);
    moreAmenitiesView = null;
  }
}
