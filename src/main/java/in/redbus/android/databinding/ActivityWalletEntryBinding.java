/*
 * Binds the activity_wallet_entry layout without any child lookups: the CoordinatorLayout root is
 * stored both as rootView and as container. inflate creates the tree detached, optionally adds it
 * to the parent, and passes the root to bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class ActivityWalletEntryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  public ActivityWalletEntryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating detached hands bind the layout root rather than the parent. When attachToRoot is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_wallet_entry, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletEntryBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument, so bind rejects null explicitly with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the same object as rootView. A root that is not a CoordinatorLayout throws
    // ClassCastException here.
    CoordinatorLayout container = (CoordinatorLayout) rootView;

    return new ActivityWalletEntryBinding((CoordinatorLayout) rootView, container);
  }
}
