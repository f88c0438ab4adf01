/*
 * Binds the location-points list fragment's views into fields of LocationPointsListFragment and
 * wires one click handler. It has only a constructor taking an explicit source view, so the caller
 * must supply the fragment's inflated root. unbind clears the fields and the listener and may run
 * only once.
 */
package in.redbus.android.busBooking.bpdpSelection;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class LocationPointsListFragment_ViewBinding implements Unbinder {
  private LocationPointsListFragment target;

  /**
   * Held only so unbind can detach the help click listener.
   */
  private View helpView;

  @UiThread
  public LocationPointsListFragment_ViewBinding(final LocationPointsListFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerViewLocationPoints = Utils.findRequiredViewAsType(source, R.id.recycler_location_points, "field 'recyclerViewLocationPoints'", RecyclerView.class);
    // A missing layout_bp_dp_help id fails here with this description in the exception message.
    view = Utils.findRequiredView(source, R.id.layout_bp_dp_help, "field 'layoutBpDpHelp' and method 'needHelp'");
    target.layoutBpDpHelp = Utils.castView(view, R.id.layout_bp_dp_help, "field 'layoutBpDpHelp'", RelativeLayout.class);
    helpView = view;
    // Repeated taps are dropped until the current one has been handled, so needHelp runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.needHelp();
      }
    });
    target.textHeader = Utils.findRequiredViewAsType(source, R.id.text_header, "field 'textHeader'", TextView.class);
    target.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationPointsListFragment target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewLocationPoints = null;
    target.layoutBpDpHelp = null;
    target.textHeader = null;
    target.textHint = null;

    // Removing the listener drops the fragment reference the anonymous listener captured.
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
