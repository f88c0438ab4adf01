/*
 * Binds a selected-seat row from R.layout.item_selected_seat, with textSeatFare and textSeatId
 * under a ConstraintLayout root; bind finds textSeatFare first, so when both are missing the error
 * names only that id.
 */
package com.lorralin.seatselect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralin.seatselect.R;

public final class ItemSelectedSeatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textSeatFare;

  @NonNull
  public final TextView textSeatId;

  public ItemSelectedSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textSeatFare, @NonNull TextView textSeatId) {
    this.rootView = rootView;
    this.textSeatFare = textSeatFare;
    this.textSeatId = textSeatId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root, with layout params taken from parent when one is
    // given.
    View root = inflater.inflate(R.layout.item_selected_seat, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedSeatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = -1895563193;
      TextView textSeatFare = ViewBindings.findChildViewById(rootView, id);
      if (textSeatFare == null) {
        break missingId;
      }

      id = -1895563192;
      TextView textSeatId = ViewBindings.findChildViewById(rootView, id);
      if (textSeatId == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing text view is reported
      // before a wrong root type.
      return new ItemSelectedSeatBinding((ConstraintLayout) rootView, textSeatFare, textSeatId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
