/*
 * Binds one row of the referral transaction list: inflate builds the row from its layout resource,
 * and bind resolves six required children under a ConstraintLayout root into final fields. With
 * attachToParent false, the three-argument inflate takes layout params from the parent but leaves
 * attaching to the caller. The first missing child stops bind with a NullPointerException naming
 * its id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ReferralTransactionRowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppCompatTextView referralDate;

  @NonNull
  public final AppCompatTextView referralDetail;

  @NonNull
  public final AppCompatTextView refreeName;

  @NonNull
  public final ImageView transactionImage;

  @NonNull
  public final AppCompatTextView tvStatus;

  public ReferralTransactionRowBinding(ConstraintLayout rootView,
      AppCompatTextView amount, AppCompatTextView referralDate,
      AppCompatTextView referralDetail, AppCompatTextView refreeName,
      ImageView transactionImage, AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.amount = amount;
    this.referralDate = referralDate;
    this.referralDetail = referralDetail;
    this.refreeName = refreeName;
    this.transactionImage = transactionImage;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralTransactionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralTransactionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.referral_transaction_row, parent, false);
    // parent must be non-null when attachToParent is true; the inflater was told not to attach, so
    // this is the only place the row joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralTransactionRowBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so a break leaves the missing one here for the message.
    int id;
    missingId: {
      id = R.id.amount;
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.referral_date;
      AppCompatTextView referralDate = ViewBindings.findChildViewById(rootView, id);
      if (referralDate == null) {
        break missingId;
      }

      id = R.id.referral_detail;
      AppCompatTextView referralDetail = ViewBindings.findChildViewById(rootView, id);
      if (referralDetail == null) {
        break missingId;
      }

      id = R.id.refree_name;
      AppCompatTextView refreeName = ViewBindings.findChildViewById(rootView, id);
      if (refreeName == null) {
        break missingId;
      }

      id = R.id.transaction_image;
      ImageView transactionImage = ViewBindings.findChildViewById(rootView, id);
      if (transactionImage == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast, not looked up, and only after all six lookups succeed; a root that is
      // not a ConstraintLayout throws ClassCastException at this call.
      return new ReferralTransactionRowBinding((ConstraintLayout) rootView, amount, referralDate,
          referralDetail, refreeName, transactionImage, tvStatus);
    }
    // Example: a row layout without tv_status passes the first five lookups, breaks with id equal
    // to R.id.tv_status, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
