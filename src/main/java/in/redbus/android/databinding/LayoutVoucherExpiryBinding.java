/*
 * Holds the views of the voucher expiry layout: a timer image and an expiry text under a
 * ConstraintLayout root. bind looks up the two children in a fixed order, stops at the first one
 * absent and reports its resource name. Both inflate overloads end in bind. The root is stored
 * twice, as rootView and as layoutVoucherExpiry, so after bind both fields point to the same view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/** Boilerplate class for layouts/layout_voucher_expiry.xml */
public final class LayoutVoucherExpiryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgVoucherTimer;

  /**
   * This is not a child view. bind fills it with the root itself, so any change made through it
   * also changes rootView.
   */
  @NonNull
  public final ConstraintLayout layoutVoucherExpiry;

  @NonNull
  public final AppCompatTextView textVoucherExpiry;

  /**
   * The arguments come in a different order from the fields. The two ConstraintLayout parameters
   * sit next to each other, and a swap would still compile.
   */
  public LayoutVoucherExpiryBinding(
      @NonNull AppCompatImageView imgVoucherTimer,
      @NonNull AppCompatTextView textVoucherExpiry,
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutVoucherExpiry) {
    this.rootView = rootView;
    this.imgVoucherTimer = imgVoucherTimer;
    this.layoutVoucherExpiry = layoutVoucherExpiry;
    this.textVoucherExpiry = textVoucherExpiry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoucherExpiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoucherExpiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_voucher_expiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoucherExpiryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first. If imgVoucherTimer is found but textVoucherExpiry is
    // absent, id holds R.id.textVoucherExpiry at the break, and the exception names that entry.
    missingId: {
      id = R.id.imgVoucherTimer;
      AppCompatImageView imgVoucherTimer = ViewBindings.findChildViewById(rootView, R.id.imgVoucherTimer);
      if (imgVoucherTimer == null) {
        break missingId;
      }

      ConstraintLayout layoutVoucherExpiry = (ConstraintLayout) rootView;

      id = R.id.textVoucherExpiry;
      AppCompatTextView textVoucherExpiry = ViewBindings.findChildViewById(rootView, R.id.textVoucherExpiry);
      if (textVoucherExpiry == null) {
        break missingId;
      }

      return new LayoutVoucherExpiryBinding(imgVoucherTimer, textVoucherExpiry,
          (ConstraintLayout) rootView, layoutVoucherExpiry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
