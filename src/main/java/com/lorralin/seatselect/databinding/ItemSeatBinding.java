/*
 * Binds one seat cell from R.layout.item_seat: two images and a text view inside a
 * ConstraintLayout root that is also exposed as constraintLayoutSeat. inflate builds the tree and
 * passes it to bind, which casts the root, finds the three children in order and throws with the
 * name of the first missing id.
 */
package com.lorralin.seatselect.databinding;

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

import com.lorralin.seatselect.R;

public final class ItemSeatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * After bind this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutSeat;

  @NonNull
  public final ImageView imagePricePloyIndicator;

  @NonNull
  public final ImageView imageSeatSelect;

  @NonNull
  public final TextView textSimple;

  /**
   * The constructor accepts two different layouts for rootView and constraintLayoutSeat; only bind
   * ties them to one object.
   */
  public ItemSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutSeat,
      @NonNull ImageView imagePricePloyIndicator, @NonNull ImageView imageSeatSelect,
      @NonNull TextView textSimple) {
    this.rootView = rootView;
    this.constraintLayoutSeat = constraintLayoutSeat;
    this.imagePricePloyIndicator = imagePricePloyIndicator;
    this.imageSeatSelect = imageSeatSelect;
    this.textSimple = textSimple;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the cell's root, with layout params taken from parent when one is
    // given.
    View root = inflater.inflate(R.layout.item_seat, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast first, so a root that is not a ConstraintLayout fails with ClassCastException before
      // any lookup runs.
      ConstraintLayout constraintLayoutSeat = (ConstraintLayout) rootView;

      id = -1895563230;
      ImageView imagePricePloyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imagePricePloyIndicator == null) {
        break missingId;
      }

      id = -1895563227;
      ImageView imageSeatSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSeatSelect == null) {
        break missingId;
      }

      id = -1895563185;
      TextView textSimple = ViewBindings.findChildViewById(rootView, id);
      if (textSimple == null) {
        break missingId;
      }

      // The one root is passed for both rootView and constraintLayoutSeat.
      return new ItemSeatBinding(constraintLayoutSeat, constraintLayoutSeat,
          imagePricePloyIndicator, imageSeatSelect, textSimple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
