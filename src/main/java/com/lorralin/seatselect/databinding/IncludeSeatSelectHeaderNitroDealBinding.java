/*
 * Binds the header's deal layout: an image plus title and subtitle text views under a
 * ConstraintLayout root. inflate builds it from R.layout.include_seat_select_header_nitro_deal and
 * hands it to bind, which casts the root, looks up the three children in order, and either
 * constructs the binding or throws with the name of the first absent id. Its structure matches the
 * footer's nitro-deal binding, with different ids and field names.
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

public final class IncludeSeatSelectHeaderNitroDealBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * After bind this is the same object as rootView, because bind fills both from the one root
   * view.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutHeaderDeal;

  @NonNull
  public final ImageView imageHeaderDeal;

  @NonNull
  public final TextView textHeaderDealSubtitle;

  @NonNull
  public final TextView textHeaderDealTitle;

  /**
   * Roots come last in the parameter list, after the three children, unlike the field order.
   */
  public IncludeSeatSelectHeaderNitroDealBinding(@NonNull ImageView imageHeaderDeal,
      @NonNull TextView textHeaderDealSubtitle, @NonNull TextView textHeaderDealTitle,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constrainLayoutHeaderDeal) {
    this.rootView = rootView;
    this.constrainLayoutHeaderDeal = constrainLayoutHeaderDeal;
    this.imageHeaderDeal = imageHeaderDeal;
    this.textHeaderDealSubtitle = textHeaderDealSubtitle;
    this.textHeaderDealTitle = textHeaderDealTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSeatSelectHeaderNitroDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSeatSelectHeaderNitroDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, which bind expects.
    View root = inflater.inflate(R.layout.include_seat_select_header_nitro_deal, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSeatSelectHeaderNitroDealBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast before the lookups, so a wrong root type is reported ahead of any missing child.
      ConstraintLayout constrainLayoutHeaderDeal = (ConstraintLayout) rootView;

      id = -1895563232;
      ImageView imageHeaderDeal = ViewBindings.findChildViewById(rootView, id);
      if (imageHeaderDeal == null) {
        break missingId;
      }

      id = -1895563196;
      TextView textHeaderDealSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderDealSubtitle == null) {
        break missingId;
      }

      id = -1895563195;
      TextView textHeaderDealTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderDealTitle == null) {
        break missingId;
      }

      // Both root parameters receive the same cast root.
      return new IncludeSeatSelectHeaderNitroDealBinding(imageHeaderDeal, textHeaderDealSubtitle,
          textHeaderDealTitle, constrainLayoutHeaderDeal, constrainLayoutHeaderDeal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
