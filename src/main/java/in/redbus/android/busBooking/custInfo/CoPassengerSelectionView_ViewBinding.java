/*
 * ButterKnife binding for CoPassengerSelectionView. The constructor finds four required child
 * views by id and writes them into the target's fields, and unbind sets those fields and its own
 * target to null. CoPassengerSelectionView creates this binding through ButterKnife.bind in
 * onFinishInflate and calls unbind in onDetachedFromWindow.
 */
package in.redbus.android.busBooking.custInfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class CoPassengerSelectionView_ViewBinding implements Unbinder {
  public CoPassengerSelectionView target;

  @UiThread
  public CoPassengerSelectionView_ViewBinding(CoPassengerSelectionView target) {
    // The target is itself a View, so it serves as the source for the id lookups.
    this(target, target);
  }

  @UiThread
  public CoPassengerSelectionView_ViewBinding(CoPassengerSelectionView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has the wrong type. The quoted field
    // name appears in that error message.
    target.coPassengerContainer = Utils.findRequiredViewAsType(source, R.id.co_passenger_container, "field 'coPassengerContainer'", LinearLayout.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.chooseFrom = Utils.findRequiredViewAsType(source, R.id.choose_from, "field 'chooseFrom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoPassengerSelectionView target = this.target;
    // A second unbind finds target already null and throws. Clearing target first ensures only one
    // call can null the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coPassengerContainer = null;
    target.progressContainer = null;
    target.emptyView = null;
    target.chooseFrom = null;
  }
}
