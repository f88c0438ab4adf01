/*
 * Wraps a layout whose top-level view is a LinearLayout with no named child views, so bind
 * performs no lookups and only casts the root.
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

public final class Paymentv3CouponContainerBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseContainer;

  public Paymentv3CouponContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseContainer) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Paymentv3CouponContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Paymentv3CouponContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paymentv3_coupon_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Paymentv3CouponContainerBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the casts below and yield a binding holding null, so it is
    // rejected here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as baseContainer, so both fields refer to the same LinearLayout; a
    // root of another type throws ClassCastException here.
    LinearLayout baseContainer = (LinearLayout) rootView;

    return new Paymentv3CouponContainerBinding((LinearLayout) rootView, baseContainer);
  }
}
