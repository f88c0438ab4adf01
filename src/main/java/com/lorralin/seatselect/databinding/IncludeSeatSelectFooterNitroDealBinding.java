/*
 * Binds the nitro-deal layout that the seat-select footer includes: an image and two text views
 * under a ConstraintLayout root. inflate builds the tree from
 * R.layout.include_seat_select_footer_nitro_deal and passes it to bind, while
 * IncludeSeatSelectFooterBinding calls bind directly on the view it finds under its include id.
 * bind casts the root first, then looks up the three children in order and throws on the first one
 * missing.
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

public final class IncludeSeatSelectFooterNitroDealBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a separate child: bind sets it to the root itself, so after bind it and rootView are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutSeatSelectFooterNitroDeal;

  @NonNull
  public final ImageView imageSeatSelectNitroDeal;

  @NonNull
  public final TextView textSubtitleSeatSelectNitroDeal;

  @NonNull
  public final TextView textTitleSeatSelectNitroDeal;

  /**
   * Parameter order differs from field order, with the two roots last; arguments are matched by
   * position, as bind passes them.
   */
  public IncludeSeatSelectFooterNitroDealBinding(@NonNull ImageView imageSeatSelectNitroDeal,
      @NonNull TextView textSubtitleSeatSelectNitroDeal,
      @NonNull TextView textTitleSeatSelectNitroDeal,
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainLayoutSeatSelectFooterNitroDeal) {
    this.rootView = rootView;
    this.constrainLayoutSeatSelectFooterNitroDeal = constrainLayoutSeatSelectFooterNitroDeal;
    this.imageSeatSelectNitroDeal = imageSeatSelectNitroDeal;
    this.textSubtitleSeatSelectNitroDeal = textSubtitleSeatSelectNitroDeal;
    this.textTitleSeatSelectNitroDeal = textTitleSeatSelectNitroDeal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSeatSelectFooterNitroDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSeatSelectFooterNitroDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back rather than the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.include_seat_select_footer_nitro_deal, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSeatSelectFooterNitroDealBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child can be reported.
      ConstraintLayout constrainLayoutSeatSelectFooterNitroDeal = (ConstraintLayout) rootView;

      id = -1895563226;
      ImageView imageSeatSelectNitroDeal = ViewBindings.findChildViewById(rootView, id);
      if (imageSeatSelectNitroDeal == null) {
        break missingId;
      }

      id = -1895563180;
      TextView textSubtitleSeatSelectNitroDeal = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitleSeatSelectNitroDeal == null) {
        break missingId;
      }

      id = -1895563178;
      TextView textTitleSeatSelectNitroDeal = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSeatSelectNitroDeal == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as
      // constrainLayoutSeatSelectFooterNitroDeal.
      return new IncludeSeatSelectFooterNitroDealBinding(imageSeatSelectNitroDeal,
          textSubtitleSeatSelectNitroDeal, textTitleSeatSelectNitroDeal,
          constrainLayoutSeatSelectFooterNitroDeal, constrainLayoutSeatSelectFooterNitroDeal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
