/*
 * Binds the activity's citiesListRecyclerView to the recycler_cities_list view in a source view
 * and clears it again on unbind. unbind may complete only once and can be replaced by a patch from
 * EvdezoCrashReporter.getPatch.
 */
package in.redbus.android.hotel.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class ShortListedCitiesListActivity_ViewBinding implements Unbinder {
  private ShortListedCitiesListActivity target;

  @UiThread
  public ShortListedCitiesListActivity_ViewBinding(ShortListedCitiesListActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, naming citiesListRecyclerView
    // in the message.
    target.citiesListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_cities_list, "field 'citiesListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Patch patch = EvdezoCrashReporter.getPatch(ShortListedCitiesListActivity_ViewBinding.class, "unbind", null);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
    } else {
    ShortListedCitiesListActivity target = this.target;
    // this.target is nulled right after this check, so a second unbind throws instead of clearing
    // the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.citiesListRecyclerView = null;
    }
  }
}
