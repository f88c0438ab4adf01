/*
 * Binds the activity_wallet_activation layout, which needs no child lookups: the root
 * RelativeLayout itself serves as both rootView and container. inflate creates the tree detached,
 * optionally adds it to the parent, and passes the root to bind.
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

public final class ActivityWalletActivationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  public ActivityWalletActivationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating detached hands bind the layout root rather than the parent. When attachToRoot is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_wallet_activation, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletActivationBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument, so bind rejects null explicitly with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the same object as rootView. A root that is not a RelativeLayout throws
    // ClassCastException here.
    RelativeLayout container = (RelativeLayout) rootView;

    return new ActivityWalletActivationBinding((RelativeLayout) rootView, container);
  }
}
