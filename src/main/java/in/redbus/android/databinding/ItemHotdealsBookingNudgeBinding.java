/*
 * Binds the item_hotdeals_booking_nudge layout, whose ConstraintLayout root holds a logo, a
 * divider view and three text views. Both inflate overloads create the view tree unattached,
 * optionally add it to the given parent, then hand it to bind; bind can also be called directly on
 * an existing root. bind checks the children one by one and returns a binding only when all are
 * present. Otherwise it throws, naming the first absent id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemHotdealsBookingNudgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView: bind assigns both from the one root view, so changes
   * made through either field affect the same layout.
   */
  @NonNull
  public final ConstraintLayout itemHotdealsNudgeGeneric;

  @NonNull
  public final ImageView nudgeLogo;

  @NonNull
  public final View proceedDivider;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleTextNoHotdeals;

  public ItemHotdealsBookingNudgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemHotdealsNudgeGeneric, @NonNull ImageView nudgeLogo,
      @NonNull View proceedDivider, @NonNull TextView subText, @NonNull TextView titleText,
      @NonNull TextView titleTextNoHotdeals) {
    this.rootView = rootView;
    this.itemHotdealsNudgeGeneric = itemHotdealsNudgeGeneric;
    this.nudgeLogo = nudgeLogo;
    this.proceedDivider = proceedDivider;
    this.subText = subText;
    this.titleText = titleText;
    this.titleTextNoHotdeals = titleTextNoHotdeals;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotdealsBookingNudgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotdealsBookingNudgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hotdeals_booking_nudge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotdealsBookingNudgeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child id is checked.
      ConstraintLayout itemHotdealsNudgeGeneric = (ConstraintLayout) rootView;

      id = R.id.nudgeLogo;
      ImageView nudgeLogo = ViewBindings.findChildViewById(rootView, id);
      if (nudgeLogo == null) {
        break missingId;
      }

      id = R.id.proceed_divider;
      View proceedDivider = ViewBindings.findChildViewById(rootView, id);
      if (proceedDivider == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleTextNoHotdeals;
      TextView titleTextNoHotdeals = ViewBindings.findChildViewById(rootView, id);
      if (titleTextNoHotdeals == null) {
        break missingId;
      }

      return new ItemHotdealsBookingNudgeBinding((ConstraintLayout) rootView,
          itemHotdealsNudgeGeneric, nudgeLogo, proceedDivider, subText, titleText,
          titleTextNoHotdeals);
    }
    // Only reached via a break, when id still holds the last id tried. Lookups run in the order
    // nudgeLogo, proceed_divider, subText, titleText, titleTextNoHotdeals, so a view missing both
    // subText and titleText reports subText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
