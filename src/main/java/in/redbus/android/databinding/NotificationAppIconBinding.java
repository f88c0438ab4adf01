/*
 * Wraps the notification_app_icon layout, whose LinearLayout root has no children bound by ID, so
 * the binding holds only the root. bind needs no lookups. It fails only on a null view or on a
 * root of another type.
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

public final class NotificationAppIconBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public NotificationAppIconBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationAppIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params while attach stays off; addView runs only when attachToParent
    // is true, so parent must be non-null then.
    View root = inflater.inflate(R.layout.notification_app_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationAppIconBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail first, so this explicit check is the only
    // missing-view guard; its message names only the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NotificationAppIconBinding((LinearLayout) rootView);
  }
}
