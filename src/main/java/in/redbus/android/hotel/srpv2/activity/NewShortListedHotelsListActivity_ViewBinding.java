/*
 * Links the activity's recyclerHotelsList field to the matching view in its inflated layout and
 * later clears that link. The constructor looks the view up by id and stores it on the activity.
 * unbind drops both that field and this object's hold on the activity, unless a patch takes over.
 * The activity keeps this object as the Unbinder returned by ButterKnife.bind and calls unbind
 * from onDestroy.
 */
package in.redbus.android.hotel.srpv2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class NewShortListedHotelsListActivity_ViewBinding implements Unbinder {
  private NewShortListedHotelsListActivity target;

  @UiThread
  public NewShortListedHotelsListActivity_ViewBinding(NewShortListedHotelsListActivity target, View source) {
    this.target = target;

    // Fails when the layout has no view with this id or it is not a RecyclerView, so the layout
    // must provide one.
    target.recyclerHotelsList = Utils.findRequiredViewAsType(source, R.id.recycler_hotels_list, "field 'recyclerHotelsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A remotely delivered patch may replace this method's body.
    Patch patch = EvdezoCrashReporter.getPatch(NewShortListedHotelsListActivity_ViewBinding.class, "unbind", null);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
    } else {
      NewShortListedHotelsListActivity target = this.target;
      // unbind works only once; a second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Cleared before the field so that any later call sees the bindings as gone.
      this.target = null;

      target.recyclerHotelsList = null;
    }
  }
}
