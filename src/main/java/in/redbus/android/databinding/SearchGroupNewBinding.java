/*
 * Binds the views of the search_group_new layout to final typed fields, either by inflating that
 * layout or by looking up views under a root that is already inflated. Both inflate overloads
 * inflate the layout and then pass the result to bind. bind finds each view by id in a fixed order
 * and, at the first one that is absent, throws a NullPointerException naming that id. The root is
 * cast to ConstraintLayout and stored in two fields, rootView and container.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SearchGroupNewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final TextView busCount;

  @NonNull
  public final TextView busType;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView fareRTC;

  @NonNull
  public final ImageView groupImg;

  @NonNull
  public final TextView showBusLabel;

  @NonNull
  public final TextView travelsRtc;

  @NonNull
  public final TextView txtFrom;

  public SearchGroupNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull TextView busCount, @NonNull TextView busType,
      @NonNull ConstraintLayout container, @NonNull TextView fareRTC, @NonNull ImageView groupImg,
      @NonNull TextView showBusLabel, @NonNull TextView travelsRtc, @NonNull TextView txtFrom) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.busCount = busCount;
    this.busType = busType;
    this.container = container;
    this.fareRTC = fareRTC;
    this.groupImg = groupImg;
    this.showBusLabel = showBusLabel;
    this.travelsRtc = travelsRtc;
    this.txtFrom = txtFrom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGroupNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params in the root's XML are not applied, and the root is left
    // detached, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGroupNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; the addView below
    // does any attaching, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_group_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGroupNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id holding the first
    // missing view's id for the message below; later views are not searched.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bus_count;
      TextView busCount = ViewBindings.findChildViewById(rootView, id);
      if (busCount == null) {
        break missingId;
      }

      id = R.id.bus_type;
      TextView busType = ViewBindings.findChildViewById(rootView, id);
      if (busType == null) {
        break missingId;
      }

      // container is not looked up: it is the root itself, so container and rootView hold the same
      // object, and a root that is not a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = R.id.txtFrom;
      TextView txtFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtFrom == null) {
        break missingId;
      }

      return new SearchGroupNewBinding((ConstraintLayout) rootView, arrow, busCount, busType,
          container, fareRTC, groupImg, showBusLabel, travelsRtc, txtFrom);
    }
    // getResourceName turns the int id into its full name, so a missing bus_count gives "Missing
    // required view with ID: in.redbus.android:id/bus_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
