/*
 * Wraps the paymentv3_fragment_partner_coupon_applied layout in a holder of final typed fields.
 * The layout has a ConstraintLayout root holding an icon, a title, a subtitle and an inner
 * ConstraintLayout. bind finds the four children by id and reuses the root itself for the parent
 * field, so callers can reach the outer container under that name as well as through getRoot.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Paymentv3FragmentPartnerCouponAppliedBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout innerParent;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Parameter order differs from field order: innerParent, subTitle, parent, icon, title. bind
   * passes its arguments in this order, so any change here must be mirrored there.
   */
  public Paymentv3FragmentPartnerCouponAppliedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout innerParent, @NonNull TextView subTitle,
      @NonNull ConstraintLayout parent, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.innerParent = innerParent;
    this.parent = parent;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Paymentv3FragmentPartnerCouponAppliedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Paymentv3FragmentPartnerCouponAppliedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root take parent's layout params without
    // being added yet; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.paymentv3_fragment_partner_coupon_applied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Paymentv3FragmentPartnerCouponAppliedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.innerParent;
      ConstraintLayout innerParent = ViewBindings.findChildViewById(rootView, id);
      if (innerParent == null) {
        break missingId;
      }

      // parent is not looked up: it is the root view itself, cast to ConstraintLayout. That makes
      // parent and rootView the same object, and a missing-id error can never name it.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new Paymentv3FragmentPartnerCouponAppliedBinding((ConstraintLayout) rootView,
          innerParent, subTitle, parent, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
