/*
 * Binds item_location_compose, a layout whose root is itself a ComposeView. bind therefore does no
 * child lookups and exposes that single root twice, as rootView and as composeView.
 */
package com.lorralin.locationpicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.lorralin.locationpicker.R;

public final class ItemLocationComposeBinding implements ViewBinding {
  public final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  public ItemLocationComposeBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_location_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationComposeBinding bind(@NonNull View rootView) {
    // Explicit check because bind performs no lookup that would fail on null. Casting null
    // succeeds in Java, so without this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any other root type. composeView and rootView end up
    // as the same object.
    ComposeView composeView = (ComposeView) rootView;

    return new ItemLocationComposeBinding((ComposeView) rootView, composeView);
  }
}
