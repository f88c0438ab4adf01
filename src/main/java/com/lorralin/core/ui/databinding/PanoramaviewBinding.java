/*
 * Wraps the layout inflated from R.layout.panoramaview and holds typed references to its root
 * ConstraintLayout, a close ImageView and a VrPanoramaView. Both inflate overloads end in bind,
 * which looks up each required child by id and builds the binding. If either child is absent, bind
 * throws a NullPointerException naming the resource id it could not find.
 */
package com.lorralin.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.lorralin.core.ui.R;

/**
 * A view binding of panoramaview.xml
 */
@SuppressWarnings({ "ConstantConditions", "NotNullFieldNotInitialized" })
public final class PanoramaviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView panoromaClose;

  @NonNull
  public final VrPanoramaView viewPanaroma;

  public PanoramaviewBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView panoromaClose,
      @NonNull VrPanoramaView viewPanaroma
  ) {
    this.rootLayout = rootLayout;
    this.panoromaClose = panoromaClose;
    this.viewPanaroma = viewPanaroma;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PanoramaviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanoramaviewBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // The layout is always inflated unattached so that bind receives the layout's own root rather
    // than the parent; attaching is then done separately with addView.
    View root = inflater.inflate(R.layout.panoramaview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanoramaviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, so the message below names that view.
    missingId: {
      id = R.id.panoromaClose;
      ImageView panoromaClose = ViewBindings.findChildViewById(rootView, id);
      if (panoromaClose == null) {
        break missingId;
      }

      id = R.id.viewPanaroma;
      VrPanoramaView viewPanaroma = ViewBindings.findChildViewById(rootView, id);
      if (viewPanaroma == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new PanoramaviewBinding((ConstraintLayout) rootView, panoromaClose, viewPanaroma);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
