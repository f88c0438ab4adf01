/*
 * Binds a separator layout that has no views with ids, only a LinearLayout root, so binding
 * amounts to a type check on the given view.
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

/** Boilerplate class for layouts/line_seperator.xml */
public final class LineSeperatorBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  public LineSeperatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineSeperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineSeperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that addView below controls attachment. A null parent
    // with attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.line_seperator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineSeperatorBinding bind(@NonNull View rootView) {
    // With no child lookups to report, bind's only checks are this null test and the cast below.
    // The cast throws ClassCastException if the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LineSeperatorBinding((LinearLayout) rootView);
  }
}
