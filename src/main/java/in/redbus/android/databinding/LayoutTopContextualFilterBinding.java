/*
 * Wraps the top contextual filter layout, whose root is a ConstraintLayout, and exposes its one
 * RecyclerView as a final field. Both inflate overloads end in bind. bind finds the list below the
 * root and throws if it is absent, so bind never returns a binding with a null list.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/** Boilerplate class for layouts/layout_top_contextual_filter.xml */
public final class LayoutTopContextualFilterBinding implements ViewBinding {
  /**
   * getRoot returns this same object. bind fills it by casting the view it is given, so a root
   * that is not a ConstraintLayout fails with ClassCastException.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTopContextualFilters;

  public LayoutTopContextualFilterBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTopContextualFilters) {
    this.rootView = rootView;
    this.rvTopContextualFilters = rvTopContextualFilters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopContextualFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopContextualFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply only layout params. When attachToParent
    // is true, the view is added by hand just below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_top_contextual_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopContextualFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is written before each lookup so that, after the break, it names the view that was
      // missing.
      id = R.id.rvTopContextualFilters;
      RecyclerView rvTopContextualFilters = ViewBindings.findChildViewById(rootView, R.id.rvTopContextualFilters);
      if (rvTopContextualFilters == null) {
        break missingId;
      }

      return new LayoutTopContextualFilterBinding((ConstraintLayout) rootView, rvTopContextualFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
