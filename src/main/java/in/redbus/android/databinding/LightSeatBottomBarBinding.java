/*
 * Binds the seat selection bottom bar: a LinearLayout root holding a selected-seat info frame,
 * fare and seat texts, a done button, a fare breakup image and a summary container. Both inflate
 * overloads end in bind. bind resolves eight child views by id in a fixed order and throws on the
 * first one absent. fareBreakupLayout is not a child but the root itself, so it and rootView
 * always refer to the same view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/** Boilerplate class for layouts/light_seat_bottom_bar.xml */
public final class LightSeatBottomBarBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomBarSelectedSeatInfo;

  @NonNull
  public final TextView fare;

  /**
   * This is set from the root cast in bind, not from a lookup. Layout or visibility changes made
   * through it apply to the whole bar.
   */
  @NonNull
  public final LinearLayout fareBreakupLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final Button seatSelectionDone;

  @NonNull
  public final TextView seatsSelected;

  @NonNull
  public final TextView seatsText;

  @NonNull
  public final ImageView showFareBreakupImg;

  @NonNull
  public final LinearLayout summaryContainer;

  /**
   * Several TextView and LinearLayout parameters sit next to each other, so the order must match
   * the field list exactly. A swap of fare and priceText, for example, compiles but binds the
   * wrong views.
   */
  public LightSeatBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomBarSelectedSeatInfo, @NonNull TextView fare,
      @NonNull LinearLayout fareBreakupLayout, @NonNull TextView priceText,
      @NonNull Button seatSelectionDone, @NonNull TextView seatsSelected,
      @NonNull TextView seatsText, @NonNull ImageView showFareBreakupImg,
      @NonNull LinearLayout summaryContainer) {
    this.rootView = rootView;
    this.bottomBarSelectedSeatInfo = bottomBarSelectedSeatInfo;
    this.fare = fare;
    this.fareBreakupLayout = fareBreakupLayout;
    this.priceText = priceText;
    this.seatSelectionDone = seatSelectionDone;
    this.seatsSelected = seatsSelected;
    this.seatsText = seatsText;
    this.showFareBreakupImg = showFareBreakupImg;
    this.summaryContainer = summaryContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightSeatBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightSeatBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.light_seat_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightSeatBottomBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is written before every lookup so the throw after the block names the one that failed.
      // With fare absent, id equals R.id.fare at the break, and the message ends with that entry.
      id = R.id.bottom_bar_selected_seat_info;
      FrameLayout bottomBarSelectedSeatInfo = ViewBindings.findChildViewById(rootView, R.id.bottom_bar_selected_seat_info);
      if (bottomBarSelectedSeatInfo == null) {
        break missingId;
      }

      id = R.id.fare;
      TextView fare = ViewBindings.findChildViewById(rootView, R.id.fare);
      if (fare == null) {
        break missingId;
      }

      // There is no id lookup and no null check here, because the root is reused. A root that is
      // not a LinearLayout fails at this cast with ClassCastException before the later children
      // are searched.
      LinearLayout fareBreakupLayout = (LinearLayout) rootView;

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, R.id.price_text);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.seat_selection_done;
      Button seatSelectionDone = ViewBindings.findChildViewById(rootView, R.id.seat_selection_done);
      if (seatSelectionDone == null) {
        break missingId;
      }

      id = R.id.seats_selected;
      TextView seatsSelected = ViewBindings.findChildViewById(rootView, R.id.seats_selected);
      if (seatsSelected == null) {
        break missingId;
      }

      id = R.id.seats_text;
      TextView seatsText = ViewBindings.findChildViewById(rootView, R.id.seats_text);
      if (seatsText == null) {
        break missingId;
      }

      id = R.id.show_fare_breakup_img;
      ImageView showFareBreakupImg = ViewBindings.findChildViewById(rootView, R.id.show_fare_breakup_img);
      if (showFareBreakupImg == null) {
        break missingId;
      }

      id = R.id.summary_container;
      // This is the last lookup. Reaching the return means all eight children were found, so every
      // field of the binding is non-null.
      LinearLayout summaryContainer = ViewBindings.findChildViewById(rootView, R.id.summary_container);
      if (summaryContainer == null) {
        break missingId;
      }

      return new LightSeatBottomBarBinding((LinearLayout) rootView, bottomBarSelectedSeatInfo, fare,
          fareBreakupLayout, priceText, seatSelectionDone, seatsSelected, seatsText, showFareBreakupImg,
          summaryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
