/*
 * Wraps the seat_selection_info layout so callers get typed references to its done button, promo
 * ComposeView, connecting-route info, fare-breakup icon, divider and three fare text views. Both
 * inflate overloads inflate the layout unattached and hand its root to bind. bind resolves every
 * child by id in a fixed order and either builds the binding or throws naming the first id it
 * could not find. The root also serves as the fare info layout, so that field and rootView hold
 * one object, and every reference is final and set once in the constructor.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SeatSelectionInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ComposeView componentPromoView;

  @NonNull
  public final TextView connectingRoutesSeatInfo;

  @NonNull
  public final LinearLayoutCompat connectingRoutesSeatInfoLayout;

  @NonNull
  public final ImageView fareBreakupState;

  @NonNull
  public final View proceedDivider;

  /**
   * Holds the same ConstraintLayout as rootView, because bind assigns the root here instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout selectedseatFareinfoLayout;

  @NonNull
  public final AppCompatTextView txtExtraFareAmount;

  @NonNull
  public final AppCompatTextView txtStrikeThroughPrice;

  @NonNull
  public final AppCompatTextView txtTotalPayable;

  public SeatSelectionInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone,
      @NonNull ComposeView componentPromoView, @NonNull TextView connectingRoutesSeatInfo,
      @NonNull LinearLayoutCompat connectingRoutesSeatInfoLayout,
      @NonNull ImageView fareBreakupState, @NonNull View proceedDivider,
      @NonNull ConstraintLayout selectedseatFareinfoLayout,
      @NonNull AppCompatTextView txtExtraFareAmount,
      @NonNull AppCompatTextView txtStrikeThroughPrice,
      @NonNull AppCompatTextView txtTotalPayable) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.componentPromoView = componentPromoView;
    this.connectingRoutesSeatInfo = connectingRoutesSeatInfo;
    this.connectingRoutesSeatInfoLayout = connectingRoutesSeatInfoLayout;
    this.fareBreakupState = fareBreakupState;
    this.proceedDivider = proceedDivider;
    this.selectedseatFareinfoLayout = selectedseatFareinfoLayout;
    this.txtExtraFareAmount = txtExtraFareAmount;
    this.txtStrikeThroughPrice = txtStrikeThroughPrice;
    this.txtTotalPayable = txtTotalPayable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatSelectionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatSelectionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, LayoutInflater would return the parent rather than the inflated
    // root, so false is passed and the view is added by hand. That keeps root pointing at the
    // layout's own top view for bind.
    View root = inflater.inflate(R.layout.seat_selection_info, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the single-argument overload never takes
      // this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatSelectionInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id still
    // names the view that was not found.
    missingId: {
      id = R.id.btnDone;
      // findChildViewById searches below rootView rather than rootView itself, and a null result
      // is what triggers the break.
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.component_promo_view;
      ComposeView componentPromoView = ViewBindings.findChildViewById(rootView, id);
      if (componentPromoView == null) {
        break missingId;
      }

      id = R.id.connectingRoutesSeatInfo;
      TextView connectingRoutesSeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (connectingRoutesSeatInfo == null) {
        break missingId;
      }

      id = R.id.connectingRoutesSeatInfoLayout;
      LinearLayoutCompat connectingRoutesSeatInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectingRoutesSeatInfoLayout == null) {
        break missingId;
      }

      id = R.id.fare_breakup_state;
      ImageView fareBreakupState = ViewBindings.findChildViewById(rootView, id);
      if (fareBreakupState == null) {
        break missingId;
      }

      id = R.id.proceed_divider;
      View proceedDivider = ViewBindings.findChildViewById(rootView, id);
      if (proceedDivider == null) {
        break missingId;
      }

      // No lookup is made here: the root is cast directly, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      ConstraintLayout selectedseatFareinfoLayout = (ConstraintLayout) rootView;

      id = R.id.txtExtraFareAmount;
      AppCompatTextView txtExtraFareAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtExtraFareAmount == null) {
        break missingId;
      }

      id = R.id.txtStrikeThroughPrice;
      AppCompatTextView txtStrikeThroughPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtStrikeThroughPrice == null) {
        break missingId;
      }

      id = R.id.txtTotalPayable;
      AppCompatTextView txtTotalPayable = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPayable == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root is cast again for rootView, and the
      // same object goes in as selectedseatFareinfoLayout.
      return new SeatSelectionInfoBinding((ConstraintLayout) rootView, btnDone, componentPromoView,
          connectingRoutesSeatInfo, connectingRoutesSeatInfoLayout, fareBreakupState,
          proceedDivider, selectedseatFareinfoLayout, txtExtraFareAmount, txtStrikeThroughPrice,
          txtTotalPayable);
    }
    // For example, if only txtStrikeThroughPrice is absent, the first eight lookups pass and id
    // holds R.id.txtStrikeThroughPrice. getResourceName turns that id into its package:type/entry
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
