/*
 * Wraps one coupon row layout with typed references to its two content containers, icons, text
 * views and guidelines. The inflate overloads produce the row's root view and pass it to bind.
 * bind finds every child by ID in declaration order and builds the object only if all ten are
 * present. Otherwise it throws, naming the first missing ID.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Paymentv3CoupounRowItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout couponWithCouponCode;

  @NonNull
  public final ConstraintLayout couponWithOutCouponCode;

  @NonNull
  public final AppCompatImageView ivOfferIcon;

  @NonNull
  public final AppCompatImageView ivPartnerIcon;

  /**
   * A Guideline is a ConstraintLayout helper view that draws nothing, yet it is bound like any
   * other child, so the layout must still give it this ID or bind fails.
   */
  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final AppCompatTextView tvApply;

  @NonNull
  public final AppCompatTextView tvOfferCode;

  @NonNull
  public final AppCompatTextView tvOfferDesc;

  @NonNull
  public final AppCompatTextView tvPartnerDesc;

  public Paymentv3CoupounRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout couponWithCouponCode,
      @NonNull ConstraintLayout couponWithOutCouponCode,
      @NonNull AppCompatImageView ivOfferIcon, @NonNull AppCompatImageView ivPartnerIcon,
      @NonNull Guideline leftMarginGuideline, @NonNull Guideline rightMarginGuideline,
      @NonNull AppCompatTextView tvApply, @NonNull AppCompatTextView tvOfferCode,
      @NonNull AppCompatTextView tvOfferDesc, @NonNull AppCompatTextView tvPartnerDesc) {
    this.rootView = rootView;
    this.couponWithCouponCode = couponWithCouponCode;
    this.couponWithOutCouponCode = couponWithOutCouponCode;
    this.ivOfferIcon = ivOfferIcon;
    this.ivPartnerIcon = ivPartnerIcon;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.tvApply = tvApply;
    this.tvOfferCode = tvOfferCode;
    this.tvOfferDesc = tvOfferDesc;
    this.tvPartnerDesc = tvPartnerDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Paymentv3CoupounRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the row root without layout params; callers that need the
    // parent's params use the three-argument form with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Paymentv3CoupounRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the row itself; attaching is done separately
    // so that bind gets the row and not the parent.
    View root = inflater.inflate(R.layout.paymentv3_coupoun_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Paymentv3CoupounRowItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks this labeled block and skips construction, while id keeps the ID
    // being searched; for example, if ivPartnerIcon is missing, the first three lookups pass, id
    // is R.id.ivPartnerIcon, and that name goes into the exception.
    missingId: {
      id = R.id.couponWithCouponCode;
      // Both coupon containers are required, so the layout must contain the with-code and
      // without-code variants together.
      ConstraintLayout couponWithCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponWithCouponCode == null) {
        break missingId;
      }

      id = R.id.couponWithOutCouponCode;
      ConstraintLayout couponWithOutCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponWithOutCouponCode == null) {
        break missingId;
      }

      id = R.id.ivOfferIcon;
      AppCompatImageView ivOfferIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferIcon == null) {
        break missingId;
      }

      id = R.id.ivPartnerIcon;
      AppCompatImageView ivPartnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPartnerIcon == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.tvApply;
      AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvOfferCode;
      AppCompatTextView tvOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferCode == null) {
        break missingId;
      }

      id = R.id.tvOfferDesc;
      AppCompatTextView tvOfferDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferDesc == null) {
        break missingId;
      }

      id = R.id.tvPartnerDesc;
      AppCompatTextView tvPartnerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerDesc == null) {
        break missingId;
      }

      // The cast requires the row layout's top element to be a ConstraintLayout, or a
      // ClassCastException follows once all ten lookups succeed.
      return new Paymentv3CoupounRowItemBinding((ConstraintLayout) rootView, couponWithCouponCode,
          couponWithOutCouponCode, ivOfferIcon, ivPartnerIcon, leftMarginGuideline,
          rightMarginGuideline, tvApply, tvOfferCode, tvOfferDesc, tvPartnerDesc);
    }
    // Resolves the numeric ID to its resource name so the message shows a readable name rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
