/*
 * Binds the price item layout R.layout.item_price_ploy: a Chip, an image and two text views under
 * a ConstraintLayout root. Either inflate overload builds the tree and passes it to bind. bind
 * looks up the four children in a fixed order and constructs the binding only if all are present;
 * otherwise it throws with the name of the first missing id.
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

import com.google.android.material.chip.Chip;
import com.lorralin.seatselect.R;

public final class ItemPricePloyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Chip chipPricePloy;

  @NonNull
  public final ImageView imageSeatPricePloy;

  @NonNull
  public final TextView textDiscountPricePloy;

  @NonNull
  public final TextView textSeatCountPricePloy;

  /**
   * Stores references only and verifies nothing, so instances built here skip the checks bind
   * makes.
   */
  public ItemPricePloyBinding(@NonNull ConstraintLayout rootView, @NonNull Chip chipPricePloy,
      @NonNull ImageView imageSeatPricePloy, @NonNull TextView textDiscountPricePloy,
      @NonNull TextView textSeatCountPricePloy) {
    this.rootView = rootView;
    this.chipPricePloy = chipPricePloy;
    this.imageSeatPricePloy = imageSeatPricePloy;
    this.textDiscountPricePloy = textDiscountPricePloy;
    this.textSeatCountPricePloy = textSeatCountPricePloy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPricePloyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPricePloyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root, not the parent, so bind sees the expected tree.
    View root = inflater.inflate(R.layout.item_price_ploy, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPricePloyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each ViewBindings.findChildViewById call searches the descendants of rootView, not rootView
    // itself, so deeply nested children are found but the root is never matched.
    missingId: {
      id = -1895563257;
      Chip chipPricePloy = ViewBindings.findChildViewById(rootView, id);
      if (chipPricePloy == null) {
        break missingId;
      }

      id = -1895563228;
      ImageView imageSeatPricePloy = ViewBindings.findChildViewById(rootView, id);
      if (imageSeatPricePloy == null) {
        break missingId;
      }

      id = -1895563199;
      TextView textDiscountPricePloy = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountPricePloy == null) {
        break missingId;
      }

      id = -1895563194;
      TextView textSeatCountPricePloy = ViewBindings.findChildViewById(rootView, id);
      if (textSeatCountPricePloy == null) {
        break missingId;
      }

      // The cast runs after all four lookups; a root that is not a ConstraintLayout throws
      // ClassCastException only at this point.
      return new ItemPricePloyBinding((ConstraintLayout) rootView, chipPricePloy,
          imageSeatPricePloy, textDiscountPricePloy, textSeatCountPricePloy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
