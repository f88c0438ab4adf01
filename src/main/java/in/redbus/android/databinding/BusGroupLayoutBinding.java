/*
 * Binds the bus_group_layout layout, a RelativeLayout root holding count, fare, image and label
 * views, to typed fields. inflate inflates the layout and passes the root to bind, which looks up
 * nine child views by id in a fixed order and throws, naming the first one missing. The container
 * field comes from no lookup: it is the root itself, so rootView and container always refer to the
 * same RelativeLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BusGroupLayoutBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final TextView busCount;

  /**
   * Same object as rootView, since bind passes the root for both; any change made through either
   * field acts on the one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout fareLayoutRTC;

  @NonNull
  public final TextView fareRTC;

  @NonNull
  public final ImageView groupImg;

  @NonNull
  public final LinearLayout groupLabelWrapper;

  @NonNull
  public final TextView seatCount;

  @NonNull
  public final TextView showBusLabel;

  @NonNull
  public final TextView travelsRtc;

  @NonNull
  public final TextView travelsRtcId;

  /**
   * Stores the views unchecked; when it is called from bind, rootView and container are the same
   * instance.
   */
  public BusGroupLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView busCount,
      @NonNull RelativeLayout container, @NonNull LinearLayout fareLayoutRTC,
      @NonNull TextView fareRTC, @NonNull ImageView groupImg,
      @NonNull LinearLayout groupLabelWrapper, @NonNull TextView seatCount,
      @NonNull TextView showBusLabel, @NonNull TextView travelsRtc, @NonNull TextView travelsRtcId) {
    this.rootView = rootView;
    this.busCount = busCount;
    this.container = container;
    this.fareLayoutRTC = fareLayoutRTC;
    this.fareRTC = fareRTC;
    this.groupImg = groupImg;
    this.groupLabelWrapper = groupLabelWrapper;
    this.seatCount = seatCount;
    this.showBusLabel = showBusLabel;
    this.travelsRtc = travelsRtc;
    this.travelsRtcId = travelsRtcId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and adding the root to parent is left to the
    // attachToParent step.
    View root = inflater.inflate(R.layout.bus_group_layout, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusGroupLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    // Each failed lookup breaks to the throw after this block, and id holds the resource id of the
    // view that was not found.
    missingId: {
      id = R.id.bus_count;
      TextView busCount = ViewBindings.findChildViewById(rootView, id);
      if (busCount == null) {
        break missingId;
      }

      // container is the root cast to RelativeLayout, not a child that was looked up; because the
      // cast follows the bus_count lookup, a missing bus_count is reported before a root of the
      // wrong type would raise ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      // id is again set before each lookup so the exception can name the missing view; container
      // needs no id because it cannot be absent.
      id = R.id.fareLayoutRTC;
      LinearLayout fareLayoutRTC = ViewBindings.findChildViewById(rootView, id);
      if (fareLayoutRTC == null) {
        break missingId;
      }

      id = R.id.fareRTC;
      TextView fareRTC = ViewBindings.findChildViewById(rootView, id);
      if (fareRTC == null) {
        break missingId;
      }

      id = R.id.group_img;
      ImageView groupImg = ViewBindings.findChildViewById(rootView, id);
      if (groupImg == null) {
        break missingId;
      }

      id = R.id.group_label_wrapper;
      LinearLayout groupLabelWrapper = ViewBindings.findChildViewById(rootView, id);
      if (groupLabelWrapper == null) {
        break missingId;
      }

      id = R.id.seat_count;
      TextView seatCount = ViewBindings.findChildViewById(rootView, id);
      if (seatCount == null) {
        break missingId;
      }

      id = R.id.show_bus_label;
      TextView showBusLabel = ViewBindings.findChildViewById(rootView, id);
      if (showBusLabel == null) {
        break missingId;
      }

      id = R.id.travels_rtc;
      TextView travelsRtc = ViewBindings.findChildViewById(rootView, id);
      if (travelsRtc == null) {
        break missingId;
      }

      id = R.id.travels_rtc_id;
      TextView travelsRtcId = ViewBindings.findChildViewById(rootView, id);
      if (travelsRtcId == null) {
        break missingId;
      }

      // container fills both the rootView and container parameters.
      return new BusGroupLayoutBinding(container, busCount, container, fareLayoutRTC, fareRTC,
          groupImg, groupLabelWrapper, seatCount, showBusLabel, travelsRtc, travelsRtcId);
    }
    // Reached only through a break; for example, if group_img is absent, id is R.id.group_img and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a binding with some
    // views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
