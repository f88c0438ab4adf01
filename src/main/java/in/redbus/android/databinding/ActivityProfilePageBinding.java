/*
 * Wraps the profile page layout, whose root is a single FrameLayout, and exposes that frame both
 * as the root and as container; bind does no child lookups, so it can only fail on a null root or
 * a root that is not a FrameLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class ActivityProfilePageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  public ActivityProfilePageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfilePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attachment happens only through addView, so passing true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.activity_profile_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfilePageBinding bind(@NonNull View rootView) {
    // An explicit null check, because no child lookup runs that would otherwise fail early on a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so container and getRoot() return the same object.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityProfilePageBinding((FrameLayout) rootView, container);
  }
}
