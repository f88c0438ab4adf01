/*
 * Holds typed references to the views of the include_new_offer_header layout. Either inflate
 * overload builds the tree from that layout and passes its root to bind, which looks up six child
 * views by id, uses the root itself as offerLayout, and builds the holder. The seat-select
 * screen's binding calls bind directly on the view it finds under include_new_offer. bind throws
 * NullPointerException naming the first missing id, and the root must be a ConstraintLayout
 * because it is cast to one.
 */
package com.lorralin.seatselect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralin.seatselect.R;

public final class IncludeNewOfferHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final AppCompatTextView offerCode;

  @NonNull
  public final ConstraintLayout offerCodeContainer;

  @NonNull
  public final AppCompatImageView offerImage;

  /**
   * Not found by id: bind fills it with the root view, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout offerLayout;

  @NonNull
  public final AppCompatTextView offerSubTitle;

  @NonNull
  public final AppCompatTextView offerTitle;

  public IncludeNewOfferHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView copy,
      @NonNull AppCompatTextView offerCode, @NonNull ConstraintLayout offerCodeContainer,
      @NonNull AppCompatImageView offerImage, @NonNull ConstraintLayout offerLayout,
      @NonNull AppCompatTextView offerSubTitle, @NonNull AppCompatTextView offerTitle) {
    this.rootView = rootView;
    this.copy = copy;
    this.offerCode = offerCode;
    this.offerCodeContainer = offerCodeContainer;
    this.offerImage = offerImage;
    this.offerLayout = offerLayout;
    this.offerSubTitle = offerSubTitle;
    this.offerTitle = offerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewOfferHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent. Attaching after inflation keeps the
   * bound view the layout root rather than the parent.
   */
  @NonNull
  public static IncludeNewOfferHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_new_offer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNewOfferHeaderBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // Ids are checked in the order copy, offerCode, offerCodeContainer, offerImage, offerSubTitle,
    // offerTitle. The first one not found ends the block and is the one reported.
    missingId: {
      id = R.id.copy;
      ImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.offerCode;
      AppCompatTextView offerCode = ViewBindings.findChildViewById(rootView, id);
      if (offerCode == null) {
        break missingId;
      }

      id = R.id.offerCodeContainer;
      ConstraintLayout offerCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerCodeContainer == null) {
        break missingId;
      }

      id = R.id.offerImage;
      AppCompatImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout offerLayout = (ConstraintLayout) rootView;

      id = R.id.offerSubTitle;
      AppCompatTextView offerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerSubTitle == null) {
        break missingId;
      }

      id = R.id.offerTitle;
      AppCompatTextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      return new IncludeNewOfferHeaderBinding((ConstraintLayout) rootView, copy, offerCode,
          offerCodeContainer, offerImage, offerLayout, offerSubTitle, offerTitle);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
