/*
 * Exposes the views of miscellaneous_tab_layout: a LinearLayout root containing list and container
 * layouts for on-time and operator sections, plus an operator offer label. inflate creates the
 * view tree and passes its root to bind. bind looks up the five children by ID in a fixed order
 * and stops at the first missing one, reporting it by resource name; if none is missing it builds
 * the binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class MiscellaneousTabLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout boList;

  @NonNull
  public final LinearLayout onTimeContainer;

  @NonNull
  public final LinearLayout onTimeList;

  @NonNull
  public final LinearLayout operatorContainer;

  @NonNull
  public final TextView operatorOfferLabel;

  public MiscellaneousTabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boList, @NonNull LinearLayout onTimeContainer,
      @NonNull LinearLayout onTimeList, @NonNull LinearLayout operatorContainer,
      @NonNull TextView operatorOfferLabel) {
    this.rootView = rootView;
    this.boList = boList;
    this.onTimeContainer = onTimeContainer;
    this.onTimeList = onTimeList;
    this.operatorContainer = operatorContainer;
    this.operatorOfferLabel = operatorOfferLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiscellaneousTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are derived and the root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiscellaneousTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because inflating with attachment returns the parent instead of
    // the layout root, and bind needs the layout root. The parent is used here only for layout
    // params, and a requested attachment is done by addView.
    View root = inflater.inflate(R.layout.miscellaneous_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiscellaneousTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is bo_list, on_time_container, on_time_list, operator_container,
    // operator_offer_label. id is set before each search, so it identifies whichever view is
    // missing first.
    missingId: {
      id = R.id.bo_list;
      LinearLayout boList = ViewBindings.findChildViewById(rootView, id);
      if (boList == null) {
        break missingId;
      }

      id = R.id.on_time_container;
      LinearLayout onTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (onTimeContainer == null) {
        break missingId;
      }

      id = R.id.on_time_list;
      LinearLayout onTimeList = ViewBindings.findChildViewById(rootView, id);
      if (onTimeList == null) {
        break missingId;
      }

      id = R.id.operator_container;
      LinearLayout operatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (operatorContainer == null) {
        break missingId;
      }

      id = R.id.operator_offer_label;
      TextView operatorOfferLabel = ViewBindings.findChildViewById(rootView, id);
      if (operatorOfferLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match the rootView field, so a root of another type
      // throws ClassCastException.
      return new MiscellaneousTabLayoutBinding((LinearLayout) rootView, boList, onTimeContainer,
          onTimeList, operatorContainer, operatorOfferLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
