/*
 * Binds the rating_short_notification_backward layout, whose only required child is the view under
 * logo, wrapped as a nested NotificationAppIconBinding. inflate builds the root and calls bind.
 * When logo is absent, bind throws a NullPointerException naming it.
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

public final class RatingShortNotificationBackwardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NotificationAppIconBinding logo;

  public RatingShortNotificationBackwardBinding(@NonNull RelativeLayout rootView,
      @NonNull NotificationAppIconBinding logo) {
    this.rootView = rootView;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingShortNotificationBackwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingShortNotificationBackwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.rating_short_notification_backward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingShortNotificationBackwardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.logo;
      View logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      // Any exception raised by the nested bind propagates unchanged to the caller.
      NotificationAppIconBinding binding_logo = NotificationAppIconBinding.bind(logo);

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new RatingShortNotificationBackwardBinding((RelativeLayout) rootView, binding_logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
