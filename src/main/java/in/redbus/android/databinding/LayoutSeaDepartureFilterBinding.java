/*
 * Binds the sea departure filter layout, a LinearLayout root with one button and four check boxes,
 * to typed fields. inflate builds the tree and passes its root to bind. bind resolves the button
 * first and then the check boxes in numeric order, returning a binding only when all five are
 * present and otherwise throwing with the missing id's resource name.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutSeaDepartureFilterBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  @NonNull
  public final Button btnFilterDeparture;

  /**
   * The four check boxes are independent CheckBox fields, bound from cb_time_frame1 to
   * cb_time_frame4; nothing in this class groups them.
   */
  @NonNull
  public final CheckBox cbTimeFrame1;

  @NonNull
  public final CheckBox cbTimeFrame2;

  @NonNull
  public final CheckBox cbTimeFrame3;

  @NonNull
  public final CheckBox cbTimeFrame4;

  /**
   * Assigns the six fields as passed, with no null checks; bind supplies only views it has found.
   */
  public LayoutSeaDepartureFilterBinding(LinearLayout rootLayout, Button btnFilterDeparture,
      CheckBox cbTimeFrame1, CheckBox cbTimeFrame2, CheckBox cbTimeFrame3, CheckBox cbTimeFrame4) {
    this.rootLayout = rootLayout;
    this.btnFilterDeparture = btnFilterDeparture;
    this.cbTimeFrame1 = cbTimeFrame1;
    this.cbTimeFrame2 = cbTimeFrame2;
    this.cbTimeFrame3 = cbTimeFrame3;
    this.cbTimeFrame4 = cbTimeFrame4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutSeaDepartureFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeaDepartureFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the returned view is the LinearLayout root itself;
    // attaching follows only on request.
    View root = inflater.inflate(R.layout.layout_sea_departure_filter, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeaDepartureFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run btn_filter_departure and then cb_time_frame1 through cb_time_frame4; the first
    // null breaks out of the block.
    missingId: {
      id = R.id.btn_filter_departure;
      Button btnFilterDeparture = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterDeparture == null) {
        break missingId;
      }

      id = R.id.cb_time_frame1;
      CheckBox cbTimeFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (cbTimeFrame1 == null) {
        break missingId;
      }

      id = R.id.cb_time_frame2;
      CheckBox cbTimeFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (cbTimeFrame2 == null) {
        break missingId;
      }

      id = R.id.cb_time_frame3;
      CheckBox cbTimeFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (cbTimeFrame3 == null) {
        break missingId;
      }

      // Last check. For example, if only cb_time_frame4 is absent, the four earlier views were
      // found but are discarded, and the error names cb_time_frame4.
      id = R.id.cb_time_frame4;
      CheckBox cbTimeFrame4 = ViewBindings.findChildViewById(rootView, id);
      if (cbTimeFrame4 == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException.
      return new LayoutSeaDepartureFilterBinding((LinearLayout) rootView, btnFilterDeparture,
          cbTimeFrame1, cbTimeFrame2, cbTimeFrame3, cbTimeFrame4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
