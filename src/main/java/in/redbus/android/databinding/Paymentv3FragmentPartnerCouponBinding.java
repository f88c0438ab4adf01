/*
 * Supplies the view holder for the paymentv3_fragment_partner_coupon layout: five LinearLayouts
 * and a ProgressBar under a ConstraintLayout root. A holder is built either by inflate then bind,
 * or by bind alone on an already inflated tree. bind fetches each child in a fixed order and
 * either returns a fully populated holder or throws, so every field of a returned instance is
 * non-null. The holder only stores views; state such as visibility or added children lives in the
 * views themselves.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Paymentv3FragmentPartnerCouponBinding implements ViewBinding {
  /**
   * Not annotated like the other fields, but the constructor requires it non-null and bind always
   * supplies the view it was given.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearlayoutApplyOffers;

  @NonNull
  public final LinearLayout linearlayoutBestCoupoun;

  @NonNull
  public final LinearLayout linearlayoutBestCoupounContainer;

  @NonNull
  public final LinearLayout linearlayoutPartnerCoupoun;

  @NonNull
  public final LinearLayout linearlayoutPartnerCoupounContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores each argument as is, with no check of types or ids, so building a holder directly skips
   * the checks bind makes.
   */
  public Paymentv3FragmentPartnerCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearlayoutApplyOffers,
      @NonNull LinearLayout linearlayoutBestCoupoun,
      @NonNull LinearLayout linearlayoutBestCoupounContainer,
      @NonNull LinearLayout linearlayoutPartnerCoupoun,
      @NonNull LinearLayout linearlayoutPartnerCoupounContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.linearlayoutApplyOffers = linearlayoutApplyOffers;
    this.linearlayoutBestCoupoun = linearlayoutBestCoupoun;
    this.linearlayoutBestCoupounContainer = linearlayoutBestCoupounContainer;
    this.linearlayoutPartnerCoupoun = linearlayoutPartnerCoupoun;
    this.linearlayoutPartnerCoupounContainer = linearlayoutPartnerCoupounContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Paymentv3FragmentPartnerCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached: the caller must add getRoot() to a container or hand it on to be
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Paymentv3FragmentPartnerCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paymentv3_fragment_partner_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Paymentv3FragmentPartnerCouponBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for every failed lookup; falling out of it reaches the
    // throw with id still set to the failing lookup. If linearlayout_best_coupoun is missing, the
    // first lookup succeeds, the second breaks, and the remaining four are never attempted.
    missingId: {
      id = R.id.linearlayout_apply_offers;
      LinearLayout linearlayoutApplyOffers = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutApplyOffers == null) {
        break missingId;
      }

      id = R.id.linearlayout_best_coupoun;
      LinearLayout linearlayoutBestCoupoun = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutBestCoupoun == null) {
        break missingId;
      }

      id = R.id.linearlayout_best_coupoun_container;
      LinearLayout linearlayoutBestCoupounContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutBestCoupounContainer == null) {
        break missingId;
      }

      id = R.id.linearlayout_partner_coupoun;
      LinearLayout linearlayoutPartnerCoupoun = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutPartnerCoupoun == null) {
        break missingId;
      }

      id = R.id.linearlayout_partner_coupoun_container;
      LinearLayout linearlayoutPartnerCoupounContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutPartnerCoupounContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. A root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new Paymentv3FragmentPartnerCouponBinding((ConstraintLayout) rootView,
          linearlayoutApplyOffers, linearlayoutBestCoupoun, linearlayoutBestCoupounContainer,
          linearlayoutPartnerCoupoun, linearlayoutPartnerCoupounContainer, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here marks a layout that lacks a required id. A view of the wrong
    // class under a known id surfaces earlier as a ClassCastException at its assignment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
