/*
 * Binds an amenity item layout that holds a single image inside a ConstraintLayout root; inflate
 * builds R.layout.item_amenity, and bind checks that the one image exists before constructing the
 * binding.
 */
package com.lorralin.seatselect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralin.seatselect.R;

public final class ItemAmenityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageAmenity;

  public ItemAmenityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageAmenity) {
    this.rootView = rootView;
    this.imageAmenity = imageAmenity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAmenityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAmenityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the item root as the returned view, and a given parent supplies its
    // layout params.
    View root = inflater.inflate(R.layout.item_amenity, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAmenityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      id = -1895563234;
      ImageView imageAmenity = ViewBindings.findChildViewById(rootView, id);
      if (imageAmenity == null) {
        break missingId;
      }

      // The root cast runs only after the image is found, so a missing image is reported before a
      // wrong root type.
      return new ItemAmenityBinding((ConstraintLayout) rootView, imageAmenity);
    }
    // Turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
