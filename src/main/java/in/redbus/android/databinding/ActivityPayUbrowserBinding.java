/*
 * Binds the activity_pay_ubrowser layout: a RelativeLayout root holding a BusPaymentStatusDialog
 * view, a ProgressBar and an included toolbar. inflate creates the tree and calls bind. bind finds
 * the two direct views by ID, then finds the toolbar's root and delegates to
 * RbToolbarBinding.bind, which exposes it as a nested binding. Any missing ID among these three
 * lookups throws with that ID's name.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.bus.BusPaymentStatusDialog;

public final class ActivityPayUbrowserBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BusPaymentStatusDialog paymentStatusLayout;

  @NonNull
  public final ProgressBar pbar;

  /**
   * A nested binding, not a view: its own root is the view found under R.id.toolbar.
   */
  @NonNull
  public final RbToolbarBinding toolbar;

  public ActivityPayUbrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull BusPaymentStatusDialog paymentStatusLayout, @NonNull ProgressBar pbar,
      @NonNull RbToolbarBinding toolbar) {
    this.rootView = rootView;
    this.paymentStatusLayout = paymentStatusLayout;
    this.pbar = pbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayUbrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayUbrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is done below, so the returned view
    // stays the layout root.
    View root = inflater.inflate(R.layout.activity_pay_ubrowser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayUbrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payment_status_layout;
      // Must be a BusPaymentStatusDialog view or a subclass, or the assignment cast throws
      // ClassCastException.
      BusPaymentStatusDialog paymentStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusLayout == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because it is only handed on to RbToolbarBinding.bind rather than
      // stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Whatever RbToolbarBinding.bind throws propagates from here; the missingId message below
      // covers only the three lookups in this method.
      RbToolbarBinding binding_toolbar = RbToolbarBinding.bind(toolbar);

      return new ActivityPayUbrowserBinding((RelativeLayout) rootView, paymentStatusLayout, pbar,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
