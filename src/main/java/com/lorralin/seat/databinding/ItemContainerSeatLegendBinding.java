/*
 * Binds the item_container_seat_legend layout, whose root is a coordinator layout, to typed fields
 * for its legend container, info button, legend row list, deck name label and divider. inflate
 * produces the root and passes it to bind, and bind can also be called on a root inflated
 * elsewhere. bind resolves each required child by ID in a fixed order. It then returns the
 * complete binding, or throws naming the first child it could not find.
 */
package com.lorralin.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorralin.seat.R;

public final class ItemContainerSeatLegendBinding implements ViewBinding {
  /**
   * Same object as coordinatorLayoutSeatSelectLegend, since bind casts the root to fill both. The
   * root must therefore be a CoordinatorLayout, or the cast fails.
   */
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constrainLayoutSeatSelectLegend;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutSeatSelectLegend;

  @NonNull
  public final FloatingActionButton fabLegendInfo;

  @NonNull
  public final LinearLayout linearLayoutSeatLegend;

  @NonNull
  public final TextView textDeckName;

  @NonNull
  public final View viewDivider;

  public ItemContainerSeatLegendBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constrainLayoutSeatSelectLegend,
      @NonNull CoordinatorLayout coordinatorLayoutSeatSelectLegend,
      @NonNull FloatingActionButton fabLegendInfo, @NonNull LinearLayout linearLayoutSeatLegend,
      @NonNull TextView textDeckName, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.constrainLayoutSeatSelectLegend = constrainLayoutSeatSelectLegend;
    this.coordinatorLayoutSeatSelectLegend = coordinatorLayoutSeatSelectLegend;
    this.fabLegendInfo = fabLegendInfo;
    this.linearLayoutSeatLegend = linearLayoutSeatLegend;
    this.textDeckName = textDeckName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContainerSeatLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is detached and the caller must add
    // it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContainerSeatLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attachment happens through addView only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_container_seat_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContainerSeatLegendBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. The root cast between them cannot break out, so id holds a
    // child ID whenever the block is left early. For example, if the info button is absent, id
    // stays at fab_legend_info and the thrown message names that resource.
    missingId: {
      id = R.id.constrainLayout_seat_select_legend;
      ConstraintLayout constrainLayoutSeatSelectLegend = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutSeatSelectLegend == null) {
        break missingId;
      }

      CoordinatorLayout coordinatorLayoutSeatSelectLegend = (CoordinatorLayout) rootView;

      id = R.id.fab_legend_info;
      FloatingActionButton fabLegendInfo = ViewBindings.findChildViewById(rootView, id);
      if (fabLegendInfo == null) {
        break missingId;
      }

      id = R.id.linearLayout_seat_legend;
      LinearLayout linearLayoutSeatLegend = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSeatLegend == null) {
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

      return new ItemContainerSeatLegendBinding((CoordinatorLayout) rootView,
          constrainLayoutSeatSelectLegend, coordinatorLayoutSeatSelectLegend, fabLegendInfo,
          linearLayoutSeatLegend, textDeckName, viewDivider);
    }
    // Runs only after a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
