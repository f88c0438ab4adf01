/*
 * Binds a legend entry from R.layout.item_seat_legend, an image paired with a text view under a
 * ConstraintLayout root; inflate creates the tree, and bind looks up the image, then the text,
 * throwing on the first one absent.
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

public final class ItemSeatLegendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSeatLegend;

  @NonNull
  public final TextView textSeatLegend;

  public ItemSeatLegendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageSeatLegend, @NonNull TextView textSeatLegend) {
    this.rootView = rootView;
    this.imageSeatLegend = imageSeatLegend;
    this.textSeatLegend = textSeatLegend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeatLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeatLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the entry's root rather than the parent; the parent, if any,
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_seat_legend, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeatLegendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = -1895563229;
      ImageView imageSeatLegend = ViewBindings.findChildViewById(rootView, id);
      if (imageSeatLegend == null) {
        break missingId;
      }

      id = -1895563191;
      TextView textSeatLegend = ViewBindings.findChildViewById(rootView, id);
      if (textSeatLegend == null) {
        break missingId;
      }

      // Reached only when both views were found; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemSeatLegendBinding((ConstraintLayout) rootView, imageSeatLegend, textSeatLegend);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
