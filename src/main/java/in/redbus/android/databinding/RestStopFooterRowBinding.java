/*
 * Wraps the rest_stop_footer_row layout, whose LinearLayout root is its only bound view. inflate
 * creates the tree, and bind only checks and casts the root, so no child lookup can fail.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class RestStopFooterRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public RestStopFooterRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestStopFooterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestStopFooterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root, which bind then wraps. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.rest_stop_footer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestStopFooterRowBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation before the cast to
    // LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RestStopFooterRowBinding((LinearLayout) rootView);
  }
}
