/*
 * Binds the activity_payment_link_share_confirmation layout: a RelativeLayout root with one
 * LinearLayout child exposed as fragmentContainer. inflate creates the tree and passes its root to
 * bind. bind either returns the binding or throws, naming the missing ID.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityPaymentLinkShareConfirmationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found by ID under the root, so unlike rootView, it must be a descendant and cannot be the root
   * itself.
   */
  @NonNull
  public final LinearLayout fragmentContainer;

  public ActivityPaymentLinkShareConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentLinkShareConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentLinkShareConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only provides LayoutParams; the manual addView below
    // attaches the view when asked.
    View root = inflater.inflate(R.layout.activity_payment_link_share_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentLinkShareConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before the lookup so the error path can name this ID if it is absent.
      id = R.id.fragment_container;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Reached only when fragment_container exists. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityPaymentLinkShareConfirmationBinding((RelativeLayout) rootView,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
