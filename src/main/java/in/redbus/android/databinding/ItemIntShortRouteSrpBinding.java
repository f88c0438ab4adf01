/*
 * Binds the item_int_short_route_srp layout, a ConstraintLayout root holding a Barrier, a Lottie
 * animation view, a nested ConstraintLayout and eight text views. The inflate overloads inflate
 * the layout unattached, optionally add it to a parent and pass it to bind, which can also take a
 * root inflated elsewhere. bind looks up all eleven children in a fixed order and yields a binding
 * only when every one is found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import in.redbus.android.R;

public final class ItemIntShortRouteSrpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper view. It is required here like any visible child, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Typed as the Lottie library's LottieAnimationView. The view under this id must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView distanceMarkerAnimView;

  @NonNull
  public final TextView labelBusesFrom;

  @NonNull
  public final TextView labelFareFrom;

  /**
   * A nested ConstraintLayout, distinct from rootView, found by id like the other children.
   */
  @NonNull
  public final ConstraintLayout layoutDistance;

  @NonNull
  public final TextView textAreaName;

  @NonNull
  public final TextView textBusAvailability;

  @NonNull
  public final TextView textCurrencyPrice;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textFlexiTravel;

  @NonNull
  public final TextView textOperatorsName;

  /**
   * Twelve view parameters in field order, which bind passes positionally. Several share the
   * TextView type, so swapping two of them compiles but wires the wrong views.
   */
  public ItemIntShortRouteSrpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull LottieAnimationView distanceMarkerAnimView,
      @NonNull TextView labelBusesFrom, @NonNull TextView labelFareFrom,
      @NonNull ConstraintLayout layoutDistance, @NonNull TextView textAreaName,
      @NonNull TextView textBusAvailability, @NonNull TextView textCurrencyPrice,
      @NonNull TextView textDistance, @NonNull TextView textFlexiTravel,
      @NonNull TextView textOperatorsName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.distanceMarkerAnimView = distanceMarkerAnimView;
    this.labelBusesFrom = labelBusesFrom;
    this.labelFareFrom = labelFareFrom;
    this.layoutDistance = layoutDistance;
    this.textAreaName = textAreaName;
    this.textBusAvailability = textBusAvailability;
    this.textCurrencyPrice = textCurrencyPrice;
    this.textDistance = textDistance;
    this.textFlexiTravel = textFlexiTravel;
    this.textOperatorsName = textOperatorsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntShortRouteSrpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntShortRouteSrpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind then casts.
    // Attaching through addView afterwards keeps that return value.
    View root = inflater.inflate(R.layout.item_int_short_route_srp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntShortRouteSrpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.distanceMarkerAnimView;
      LottieAnimationView distanceMarkerAnimView = ViewBindings.findChildViewById(rootView, id);
      if (distanceMarkerAnimView == null) {
        break missingId;
      }

      id = R.id.labelBusesFrom;
      TextView labelBusesFrom = ViewBindings.findChildViewById(rootView, id);
      if (labelBusesFrom == null) {
        break missingId;
      }

      id = R.id.labelFareFrom;
      TextView labelFareFrom = ViewBindings.findChildViewById(rootView, id);
      if (labelFareFrom == null) {
        break missingId;
      }

      id = R.id.layoutDistance;
      ConstraintLayout layoutDistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistance == null) {
        break missingId;
      }

      id = R.id.textAreaName;
      TextView textAreaName = ViewBindings.findChildViewById(rootView, id);
      if (textAreaName == null) {
        break missingId;
      }

      id = R.id.textBusAvailability;
      TextView textBusAvailability = ViewBindings.findChildViewById(rootView, id);
      if (textBusAvailability == null) {
        break missingId;
      }

      // Ordering is alphabetical by id, so if textCurrencyPrice and textDistance are both missing,
      // the break happens here with textCurrencyPrice's id.
      id = R.id.textCurrencyPrice;
      TextView textCurrencyPrice = ViewBindings.findChildViewById(rootView, id);
      if (textCurrencyPrice == null) {
        break missingId;
      }

      id = R.id.textDistance;
      TextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.textFlexiTravel;
      TextView textFlexiTravel = ViewBindings.findChildViewById(rootView, id);
      if (textFlexiTravel == null) {
        break missingId;
      }

      id = R.id.textOperatorsName;
      TextView textOperatorsName = ViewBindings.findChildViewById(rootView, id);
      if (textOperatorsName == null) {
        break missingId;
      }

      return new ItemIntShortRouteSrpBinding((ConstraintLayout) rootView, barrier,
          distanceMarkerAnimView, labelBusesFrom, labelFareFrom, layoutDistance, textAreaName,
          textBusAvailability, textCurrencyPrice, textDistance, textFlexiTravel, textOperatorsName);
    }
    // id holds the id that broke the block, and getResourceName turns it into its
    // package:type/entry form for the message. For example, a missing layoutDistance yields a name
    // ending in id/layoutDistance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
