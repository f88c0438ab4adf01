/*
 * Binds the item_container_seat_layout layout to typed fields, so callers reach the driver-seat
 * image, seat grid, deck name label and divider without repeated lookups. inflate builds the root
 * view and hands it to bind. bind can also take a root inflated elsewhere. bind finds each child
 * by ID and returns a complete binding, or throws if any required child is absent.
 */
package com.lorralin.seat.databinding;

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

import com.lorralin.seat.R;
import com.lorralin.seat.SeatDeckLayout;

public final class ItemContainerSeatLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the root itself to fill
   * constrainLayoutSeatSelectLayout, so both fields hold the same object.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constrainLayoutSeatSelectLayout;

  @NonNull
  public final ImageView imageDriverSeat;

  @NonNull
  public final SeatDeckLayout seatLayout;

  @NonNull
  public final TextView textDeckName;

  @NonNull
  public final View viewDivider;

  public ItemContainerSeatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainLayoutSeatSelectLayout,
      @NonNull ImageView imageDriverSeat, @NonNull SeatDeckLayout seatLayout,
      @NonNull TextView textDeckName, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.constrainLayoutSeatSelectLayout = constrainLayoutSeatSelectLayout;
    this.imageDriverSeat = imageDriverSeat;
    this.seatLayout = seatLayout;
    this.textDeckName = textDeckName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContainerSeatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContainerSeatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. The view is added
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_container_seat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContainerSeatLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before searching. A break out of this labelled block therefore
    // leaves id holding the first missing view's ID, which the exception names.
    missingId: {
      ConstraintLayout constrainLayoutSeatSelectLayout = (ConstraintLayout) rootView;

      id = R.id.image_driver_seat;
      ImageView imageDriverSeat = ViewBindings.findChildViewById(rootView, id);
      if (imageDriverSeat == null) {
        break missingId;
      }

      id = R.id.seatLayout;
      SeatDeckLayout seatLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatLayout == null) {
        break missingId;
      }

      id = R.id.text_deck_name;
      TextView textDeckName = ViewBindings.findChildViewById(rootView, id);
      if (textDeckName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemContainerSeatLayoutBinding((ConstraintLayout) rootView,
          constrainLayoutSeatSelectLayout, imageDriverSeat, seatLayout, textDeckName, viewDivider);
    }
    // Reached only through a break. Turns the recorded numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
