/*
 * Binds the reviews screen layout, whose root is a LinearLayout holding one FrameLayout found by
 * the id container. Inflating hands the new root to bind, which finds that single child, or throws
 * an exception naming it, before the constructor stores both.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityReviewsClickScreenBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Unlike the other bindings in this package, the container comes first and the root second, so
   * callers passing arguments by position must keep this order.
   */
  public ActivityReviewsClickScreenBinding(@NonNull FrameLayout container,
      @NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewsClickScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewsClickScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. When attachToParent is true, it is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_reviews_click_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewsClickScreenBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another top-level type fails here with
      // a ClassCastException.
      return new ActivityReviewsClickScreenBinding(container, (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
