/*
 * Binds item_location_header, a ConstraintLayout row holding an ImageView and a title TextView.
 * inflate builds the row unattached, adds it to parent when asked, and passes it to bind. bind
 * requires both children and names the first missing one in a NullPointerException.
 */
package com.lorralin.locationpicker.databinding;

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

import com.lorralin.locationpicker.R;

public final class ItemLocationHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final TextView textTitle;

  /**
   * Assigns without checks, relying on bind to pass views that are not null.
   */
  public ItemLocationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageHeader, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageHeader = imageHeader;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the row root that bind expects. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_location_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationHeaderBinding bind(@NonNull View rootView) {
    // Holds image_header's id first and then text_title's. Whichever is set when a lookup returns
    // null is the one reported.
    int id;
    missingId: {
      id = R.id.image_header;
      ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of any other type throws
      // ClassCastException.
      return new ItemLocationHeaderBinding((ConstraintLayout) rootView, imageHeader, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
