/*
 * Binds the view_horizontalitem_shimmerlayout layout and exposes only its LinearLayout root, since
 * no child views are named. bind just checks for null and casts.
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

public final class ViewHorizontalitemShimmerlayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ViewHorizontalitemShimmerlayoutBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalitemShimmerlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a parent
    // until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalitemShimmerlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_horizontalitem_shimmerlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalitemShimmerlayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only check beyond null is this cast. A root of another type throws ClassCastException
    // rather than returning a holder.
    return new ViewHorizontalitemShimmerlayoutBinding((LinearLayout) rootView);
  }
}
