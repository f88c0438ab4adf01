/*
 * Holds direct references to the views of the bus pass bottom sheet layout, so callers need no
 * lookups of their own. inflate creates the layout and hands its root to bind. bind checks fifteen
 * child ids one by one and builds the holder only when every one of them is found. The root, a
 * RelativeLayout, fills both rootView and bottomSheetBusPass. A missing view stops binding at once
 * with a NullPointerException that names that view's resource.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BusPassBottomSheetBinding implements ViewBinding {
  /**
   * Same object as bottomSheetBusPass; this is what getRoot returns.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheetBusPass;

  @NonNull
  public final ImageView busPassCard;

  @NonNull
  public final TextView busPassTv;

  @NonNull
  public final TextView buyBusPassButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView dummyView;

  @NonNull
  public final TextView operatorName;

  @NonNull
  public final RecyclerView passList;

  @NonNull
  public final TextView passListText;

  @NonNull
  public final TextView paymentText;

  @NonNull
  public final TextView paymentTextPass;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView roundTripIcon;

  @NonNull
  public final TextView routeDesInfo;

  @NonNull
  public final TextView routeSourceInfo;

  @NonNull
  public final ConstraintLayout routes;

  public BusPassBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheetBusPass, @NonNull ImageView busPassCard,
      @NonNull TextView busPassTv, @NonNull TextView buyBusPassButton,
      @NonNull TextView cancelButton, @NonNull TextView dummyView, @NonNull TextView operatorName,
      @NonNull RecyclerView passList, @NonNull TextView passListText,
      @NonNull TextView paymentText, @NonNull TextView paymentTextPass,
      @NonNull ProgressBar progressBar, @NonNull ImageView roundTripIcon,
      @NonNull TextView routeDesInfo, @NonNull TextView routeSourceInfo,
      @NonNull ConstraintLayout routes) {
    this.rootView = rootView;
    this.bottomSheetBusPass = bottomSheetBusPass;
    this.busPassCard = busPassCard;
    this.busPassTv = busPassTv;
    this.buyBusPassButton = buyBusPassButton;
    this.cancelButton = cancelButton;
    this.dummyView = dummyView;
    this.operatorName = operatorName;
    this.passList = passList;
    this.passListText = passListText;
    this.paymentText = paymentText;
    this.paymentTextPass = paymentTextPass;
    this.progressBar = progressBar;
    this.roundTripIcon = roundTripIcon;
    this.routeDesInfo = routeDesInfo;
    this.routeSourceInfo = routeSourceInfo;
    this.routes = routes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusPassBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusPassBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added afterwards with
    // addView, so bind always sees the fully inflated tree. Passing parent still lets its layout
    // params be applied to the root.
    View root = inflater.inflate(R.layout.bus_pass_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusPassBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Every failed check breaks out of this labelled block to the error path below; only reaching
    // the end of the block returns a binding. Checks run in field order, so the first missing id
    // is the one reported.
    missingId: {
      // The root itself is the sheet container; this cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      RelativeLayout bottomSheetBusPass = (RelativeLayout) rootView;

      id = R.id.bus_pass_card;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // when the id is absent.
      ImageView busPassCard = ViewBindings.findChildViewById(rootView, id);
      if (busPassCard == null) {
        break missingId;
      }

      id = R.id.busPassTv;
      TextView busPassTv = ViewBindings.findChildViewById(rootView, id);
      if (busPassTv == null) {
        break missingId;
      }

      id = R.id.buy_busPass_button;
      TextView buyBusPassButton = ViewBindings.findChildViewById(rootView, id);
      if (buyBusPassButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dummyView;
      TextView dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.operator_name;
      TextView operatorName = ViewBindings.findChildViewById(rootView, id);
      if (operatorName == null) {
        break missingId;
      }

      id = R.id.pass_list;
      // pass_list is only located here; no adapter or layout manager is set on it.
      RecyclerView passList = ViewBindings.findChildViewById(rootView, id);
      if (passList == null) {
        break missingId;
      }

      id = R.id.pass_list_text;
      TextView passListText = ViewBindings.findChildViewById(rootView, id);
      if (passListText == null) {
        break missingId;
      }

      id = R.id.payment_text;
      TextView paymentText = ViewBindings.findChildViewById(rootView, id);
      if (paymentText == null) {
        break missingId;
      }

      id = R.id.payment_text_pass;
      TextView paymentTextPass = ViewBindings.findChildViewById(rootView, id);
      if (paymentTextPass == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.round_trip_icon;
      ImageView roundTripIcon = ViewBindings.findChildViewById(rootView, id);
      if (roundTripIcon == null) {
        break missingId;
      }

      id = R.id.route_des_info;
      TextView routeDesInfo = ViewBindings.findChildViewById(rootView, id);
      if (routeDesInfo == null) {
        break missingId;
      }

      id = R.id.route_source_info;
      TextView routeSourceInfo = ViewBindings.findChildViewById(rootView, id);
      if (routeSourceInfo == null) {
        break missingId;
      }

      id = R.id.routes;
      ConstraintLayout routes = ViewBindings.findChildViewById(rootView, id);
      if (routes == null) {
        break missingId;
      }

      return new BusPassBottomSheetBinding((RelativeLayout) rootView, bottomSheetBusPass, busPassCard,
          busPassTv, buyBusPassButton, cancelButton, dummyView, operatorName, passList,
          passListText, paymentText, paymentTextPass, progressBar, roundTripIcon, routeDesInfo,
          routeSourceInfo, routes);
    }
    // Example: if round_trip_icon is absent, id still holds R.id.round_trip_icon here, and
    // getResourceName turns it into the package:type/name text used in the message. An id unknown
    // to the resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
