/*
 * Wraps the rating_details_notification_backward layout, whose root is a LinearLayout, without
 * collecting any child views. inflate creates that tree and passes it to bind, which only checks
 * for null and casts it.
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

public final class RatingDetailsNotificationBackwardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public RatingDetailsNotificationBackwardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDetailsNotificationBackwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingDetailsNotificationBackwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. Adding the view
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.rating_details_notification_backward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDetailsNotificationBackwardBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so this explicit check reports a null root by
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up. The cast is the only check, and it throws ClassCastException for
    // a root that is not a LinearLayout.
    return new RatingDetailsNotificationBackwardBinding((LinearLayout) rootView);
  }
}
