/*
 * Binds a layout that exposes only its RelativeLayout root and has no child view references.
 * inflate loads R.layout.ambassador_deeplink_layout and passes the root to bind, which only wraps
 * it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class AmbassadorDeeplinkLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public AmbassadorDeeplinkLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbassadorDeeplinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbassadorDeeplinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root comes back even when a parent is given; attaching
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.ambassador_deeplink_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbassadorDeeplinkLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this check is what rejects null: casting null to
    // RelativeLayout would succeed and leave a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RelativeLayout.
    return new AmbassadorDeeplinkLayoutBinding((RelativeLayout) rootView);
  }
}
