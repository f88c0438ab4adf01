/*
 * Binds the view_item_shimmerlayout layout, a RelativeLayout root holding two plain View children
 * exposed as view3 and view4. Inflation always ends in bind, which requires both children before
 * it returns a holder.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ViewItemShimmerlayoutBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  public ViewItemShimmerlayoutBinding(RelativeLayout rootView, View view3,
      View view4) {
    this.rootView = rootView;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemShimmerlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemShimmerlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind runs on the new root itself. When attachToParent is true,
    // the root is added after inflation, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_shimmerlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemShimmerlayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing child can be named in the error.
    int id;
    // view3 is looked up before view4, so a layout missing both reports view3. The cast of the
    // root to RelativeLayout happens only after both lookups succeed.
    missingId: {
      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      return new ViewItemShimmerlayoutBinding((RelativeLayout) rootView, view3, view4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
