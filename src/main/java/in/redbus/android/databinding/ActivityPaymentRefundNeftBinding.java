/*
 * Holds typed references to the views of the NEFT refund screen layout, so callers avoid repeated
 * ID lookups. Either inflate overload builds the view tree and hands it to bind. Bind looks up
 * each required child by ID, wraps the included toolbar in its own binding and passes everything
 * to the constructor. The fields are final, and when built by bind they all point into the one
 * view tree whose top getRoot returns. If any required view is absent, bind throws instead of
 * returning a partly filled binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

public final class ActivityPaymentRefundNeftBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the passed view to ConstraintLayout, so the layout's root
   * element must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ComposeView, so its content comes from Compose rather than from child views declared in the
   * layout.
   */
  @NonNull
  public final ComposeView accountDetailsLayout;

  @NonNull
  public final AppCompatTextView addBankDetailsText;

  @NonNull
  public final ConstraintLayout bankdetailsContainer;

  @NonNull
  public final ConstraintLayout btnSubmitRefund;

  @NonNull
  public final LinearLayout neftformLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppBarLayout refundAppBarLayout;

  @NonNull
  public final AppCompatTextView refundAvailMsg;

  @NonNull
  public final AppCompatButton refundBtnOne;

  @NonNull
  public final AppCompatButton refundBtnTwo;

  @NonNull
  public final ConstraintLayout refundDetailsLayout;

  @NonNull
  public final ConstraintLayout refundInfo;

  /**
   * A nested binding rather than a view; the views inside the included toolbar layout are reached
   * through it.
   */
  @NonNull
  public final LayoutGftToolbarBinding refundToolbar;

  @NonNull
  public final AppCompatTextView totalRefundableText;

  @NonNull
  public final AppCompatTextView totalRefundableValue;

  /**
   * Only stores references; the NonNull annotations are not checked at run time, so callers other
   * than bind must pass real views themselves.
   */
  public ActivityPaymentRefundNeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView accountDetailsLayout, @NonNull AppCompatTextView addBankDetailsText,
      @NonNull ConstraintLayout bankdetailsContainer, @NonNull ConstraintLayout btnSubmitRefund,
      @NonNull LinearLayout neftformLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressBar, @NonNull AppBarLayout refundAppBarLayout,
      @NonNull AppCompatTextView refundAvailMsg, @NonNull AppCompatButton refundBtnOne,
      @NonNull AppCompatButton refundBtnTwo, @NonNull ConstraintLayout refundDetailsLayout,
      @NonNull ConstraintLayout refundInfo, @NonNull LayoutGftToolbarBinding refundToolbar,
      @NonNull AppCompatTextView totalRefundableText,
      @NonNull AppCompatTextView totalRefundableValue) {
    this.rootView = rootView;
    this.accountDetailsLayout = accountDetailsLayout;
    this.addBankDetailsText = addBankDetailsText;
    this.bankdetailsContainer = bankdetailsContainer;
    this.btnSubmitRefund = btnSubmitRefund;
    this.neftformLayout = neftformLayout;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.refundAppBarLayout = refundAppBarLayout;
    this.refundAvailMsg = refundAvailMsg;
    this.refundBtnOne = refundBtnOne;
    this.refundBtnTwo = refundBtnTwo;
    this.refundDetailsLayout = refundDetailsLayout;
    this.refundInfo = refundInfo;
    this.refundToolbar = refundToolbar;
    this.totalRefundableText = totalRefundableText;
    this.totalRefundableValue = totalRefundableValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentRefundNeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent, and the caller must attach it,
    // for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentRefundNeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent still supplies layout params, but inflate then
    // returns the inflated root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_payment_refund_neft, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentRefundNeftBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below; only a pass that
    // finds every view reaches the return.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this order is reported.
      id = R.id.accountDetailsLayout;
      // findChildViewById searches below rootView, and its result is cast to the declared type on
      // assignment, so a view of another class under this ID fails with ClassCastException rather
      // than the missing-view error.
      ComposeView accountDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsLayout == null) {
        break missingId;
      }

      id = R.id.addBankDetailsText;
      AppCompatTextView addBankDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (addBankDetailsText == null) {
        break missingId;
      }

      id = R.id.bankdetails_container;
      ConstraintLayout bankdetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankdetailsContainer == null) {
        break missingId;
      }

      id = R.id.btn_submitRefund;
      ConstraintLayout btnSubmitRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitRefund == null) {
        break missingId;
      }

      id = R.id.neftformLayout;
      LinearLayout neftformLayout = ViewBindings.findChildViewById(rootView, id);
      if (neftformLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refundAppBarLayout;
      AppBarLayout refundAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundAppBarLayout == null) {
        break missingId;
      }

      id = R.id.refundAvailMsg;
      AppCompatTextView refundAvailMsg = ViewBindings.findChildViewById(rootView, id);
      if (refundAvailMsg == null) {
        break missingId;
      }

      id = R.id.refund_btn_one;
      AppCompatButton refundBtnOne = ViewBindings.findChildViewById(rootView, id);
      if (refundBtnOne == null) {
        break missingId;
      }

      id = R.id.refund_btn_two;
      AppCompatButton refundBtnTwo = ViewBindings.findChildViewById(rootView, id);
      if (refundBtnTwo == null) {
        break missingId;
      }

      id = R.id.refundDetailsLayout;
      ConstraintLayout refundDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundDetailsLayout == null) {
        break missingId;
      }

      id = R.id.refundInfo;
      ConstraintLayout refundInfo = ViewBindings.findChildViewById(rootView, id);
      if (refundInfo == null) {
        break missingId;
      }

      id = R.id.refundToolbar;
      // Fetched as a plain View because it is the root of an included layout that gets its own
      // binding next.
      View refundToolbar = ViewBindings.findChildViewById(rootView, id);
      if (refundToolbar == null) {
        break missingId;
      }
      // Any failure inside LayoutGftToolbarBinding.bind surfaces here, before totalRefundableText
      // and totalRefundableValue are checked.
      LayoutGftToolbarBinding binding_refundToolbar = LayoutGftToolbarBinding.bind(refundToolbar);

      id = R.id.totalRefundableText;
      AppCompatTextView totalRefundableText = ViewBindings.findChildViewById(rootView, id);
      if (totalRefundableText == null) {
        break missingId;
      }

      id = R.id.totalRefundableValue;
      AppCompatTextView totalRefundableValue = ViewBindings.findChildViewById(rootView, id);
      if (totalRefundableValue == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a root of the wrong type fails
      // with ClassCastException here.
      return new ActivityPaymentRefundNeftBinding((ConstraintLayout) rootView,
          accountDetailsLayout, addBankDetailsText, bankdetailsContainer, btnSubmitRefund,
          neftformLayout, nestedScrollView, progressBar, refundAppBarLayout, refundAvailMsg,
          refundBtnOne, refundBtnTwo, refundDetailsLayout, refundInfo, binding_refundToolbar,
          totalRefundableText, totalRefundableValue);
    }
    // getResourceName gives the full package:type/name form; e.g. if refund_btn_two is absent, id
    // still holds R.id.refund_btn_two and the message ends in id/refund_btn_two.
    String missingId = rootView.getResources().getResourceName(id);
    // This path never returns; the exception is unchecked, so callers are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
