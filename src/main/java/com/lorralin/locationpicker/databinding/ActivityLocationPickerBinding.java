/*
 * Binds the activity_location_picker layout. inflate builds the view tree and passes its root to
 * bind, which finds the one required CoordinatorLayout child and stores both in final fields. If
 * the child is missing, bind throws a NullPointerException that carries the resource name of its
 * id.
 */
package com.lorralin.locationpicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralin.locationpicker.R;

public final class ActivityLocationPickerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the root to CoordinatorLayout, so
   * the layout's root element must be one.
   */
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutFragmentContainer;

  public ActivityLocationPickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayoutFragmentContainer) {
    this.rootView = rootView;
    this.coordinatorLayoutFragmentContainer = coordinatorLayoutFragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout parameters, so the call returns the layout
    // root itself. Attaching happens separately below, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationPickerBinding bind(@NonNull View rootView) {
    int id = R.id.coordinatorLayout_fragment_container;
    // Returns null when no descendant of rootView has this id, which leads to the exception below.
    CoordinatorLayout coordinatorLayoutFragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (coordinatorLayoutFragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityLocationPickerBinding((CoordinatorLayout) rootView,
        coordinatorLayoutFragmentContainer);
  }
}
