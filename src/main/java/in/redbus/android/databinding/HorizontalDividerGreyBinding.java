/*
 * Binds the horizontal_divider_grey layout, whose ConstraintLayout root is the only view it keeps;
 * with no child lookups, bind succeeds for any non-null ConstraintLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class HorizontalDividerGreyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public HorizontalDividerGreyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalDividerGreyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalDividerGreyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached afterwards with addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.horizontal_divider_grey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalDividerGreyBinding bind(@NonNull View rootView) {
    // With no children to check, this explicit test is the only failure path besides the cast
    // below, which throws ClassCastException for a root of another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HorizontalDividerGreyBinding((ConstraintLayout) rootView);
  }
}
