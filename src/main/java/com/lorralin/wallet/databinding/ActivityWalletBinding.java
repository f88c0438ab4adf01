/*
 * Binds the activity_wallet layout. inflate builds the view tree and passes its root to bind,
 * which looks up the nested fragment-container CoordinatorLayout by id and stores it with the root
 * in final fields. If that view is absent, bind throws a NullPointerException naming its resource,
 * so a caller gets either a fully populated binding or none.
 */
package com.lorralin.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralin.wallet.R;

public final class ActivityWalletBinding implements ViewBinding {
  /**
   * Layout root that getRoot returns; bind casts the view it is given to CoordinatorLayout, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutFragmentContainer;

  public ActivityWalletBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayoutFragmentContainer) {
    this.rootView = rootView;
    this.coordinatorLayoutFragmentContainer = coordinatorLayoutFragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is built without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root itself, which bind
    // needs; the parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the labeled block to the shared error path.
    int id;
    missingId: {
      id = R.id.coordinatorLayout_fragment_container;
      CoordinatorLayout coordinatorLayoutFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayoutFragmentContainer == null) {
        break missingId;
      }

      return new ActivityWalletBinding((CoordinatorLayout) rootView,
          coordinatorLayoutFragmentContainer);
    }
    // id still holds the last id tried, which is the one not found, so the message names the
    // fragment container's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
