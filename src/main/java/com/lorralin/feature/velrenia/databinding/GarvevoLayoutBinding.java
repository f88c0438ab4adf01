package com.lorralin.feature.velrenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvevo.AdImageView;
import com.lorralin.feature.velrenia.R;

/**
 * Binds the views of R.layout.garvevo_layout; the root LinearLayout is also exposed as
 * linearGarvevoContainer.
 */
public final class GarvevoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdImageView adView;

  @NonNull
  public final LinearLayout linearGarvevoContainer;

  public GarvevoLayoutBinding(@NonNull LinearLayout rootView, @NonNull AdImageView adView,
      @NonNull LinearLayout linearGarvevoContainer) {
    this.rootView = rootView;
    this.adView = adView;
    this.linearGarvevoContainer = linearGarvevoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarvevoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarvevoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so bind always receives the layout root, not
    // the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.garvevo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarvevoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the error path with id still set.
    missingId: {
      id = R.id.adView;
      AdImageView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The container is the root view itself, so both fields hold the same object.
      LinearLayout linearGarvevoContainer = (LinearLayout) rootView;

      return new GarvevoLayoutBinding((LinearLayout) rootView, adView, linearGarvevoContainer);
    }
    // Reached only when adView is absent from the inflated tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
