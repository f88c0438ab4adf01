/*
 * Wraps a layout whose root is a ConstraintLayout and returns it through the ViewBinding root
 * accessor. Both inflate overloads inflate without attaching, add the view to the parent
 * themselves if asked, then hand it to bind.
 */
package com.belvalix.rubi.crystals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvalix.rubi.crystals.R;

public final class ActivityRgroupedButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityRgroupedButtonsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRgroupedButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRgroupedButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation the same for both cases; attaching is done just below instead.
    View root = inflater.inflate(R.layout.activity_rgrouped_buttons, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRgroupedButtonsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails this cast with ClassCastException.
    return new ActivityRgroupedButtonsBinding((ConstraintLayout) rootView);
  }
}
