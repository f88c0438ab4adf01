/*
 * Looks up seven views by id in the given root view and stores them in the fields of a
 * HotelAllImagesDialogFragment, then clears those fields when unbind runs. The constructor fills
 * every field, and unbind can succeed only once, because a second call finds the target already
 * cleared and throws. A patch fetched from EvdezoCrashReporter can take over unbind entirely.
 */
package in.redbus.android.hotel.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class HotelAllImagesDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect a repeated
   * call.
   */
  private HotelAllImagesDialogFragment target;

  @UiThread
  public HotelAllImagesDialogFragment_ViewBinding(HotelAllImagesDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if source has no view with
    // that id or the view has another type; the two underline views use findRequiredView and are
    // stored as plain View, so their type is not checked.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_image_title, "field 'textTitle'", TextView.class);
    target.textHotelPhotos = Utils.findRequiredViewAsType(source, R.id.text_hotel_photos, "field 'textHotelPhotos'", TextView.class);
    target.textUserPhotos = Utils.findRequiredViewAsType(source, R.id.text_user_photos, "field 'textUserPhotos'", TextView.class);
    target.viewHotelPhotos = Utils.findRequiredView(source, R.id.view_underline_hotel_image, "field 'viewHotelPhotos'");
    target.viewUserPhotos = Utils.findRequiredView(source, R.id.view_underline_user_image, "field 'viewUserPhotos'");
    target.layoutTopTitle = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTopTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When a patch exists and its callSuper() is false, the patch runs with this binding as target
    // and none of the fields are cleared; otherwise the normal body below runs.
    Patch patch = EvdezoCrashReporter.getPatch(HotelAllImagesDialogFragment_ViewBinding.class, "unbind", null);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
      return;
    }
    // Reading the target into a local and nulling the field before the clears makes any later
    // unbind call throw instead of silently doing nothing.
    HotelAllImagesDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.textTitle = null;
    target.textHotelPhotos = null;
    target.textUserPhotos = null;
    target.viewHotelPhotos = null;
    target.viewUserPhotos = null;
    target.layoutTopTitle = null;
  }
}
