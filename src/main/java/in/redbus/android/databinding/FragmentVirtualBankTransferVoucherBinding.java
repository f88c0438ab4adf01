/*
 * Binds the fragment_virtual_bank_transfer_voucher layout, a ConstraintLayout root with seventeen
 * named child views (two buttons, four nested ConstraintLayouts, a WebView, two image views, six
 * text views and two ComposeViews), into one object with a public final field per view. inflate
 * creates the view tree and passes its root to bind, which looks each child up by resource ID in a
 * fixed order and throws on the first that is absent, so a binding exists only when every field
 * was found. Callers then reach the views through the fields and add getRoot to their hierarchy
 * unless inflate attached it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentVirtualBankTransferVoucherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonPaymentCompleted;

  @NonNull
  public final AppCompatButton buttonRetryPayment;

  /**
   * confirmPaymentLayout, constraintLayoutExpiredState, retryPaymentContainer and timerLayout are
   * ConstraintLayouts found among the root's descendants, so each is a separate view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout confirmPaymentLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutExpiredState;

  /**
   * The binding only holds this WebView reference; nothing here loads content into it.
   */
  @NonNull
  public final WebView howToPayDetailsSameBank;

  @NonNull
  public final AppCompatImageView imageVoucherExpired;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final AppCompatTextView labelHeading;

  @NonNull
  public final AppCompatTextView labelSubheading;

  /**
   * myComposable and paymentInfoComposable are ComposeView hosts; the binding sets no content on
   * them, so that is left to the code using it.
   */
  @NonNull
  public final ComposeView myComposable;

  @NonNull
  public final AppCompatTextView notifyInfoIcon;

  @NonNull
  public final ComposeView paymentInfoComposable;

  @NonNull
  public final ConstraintLayout retryPaymentContainer;

  @NonNull
  public final AppCompatTextView textCompletionText;

  @NonNull
  public final AppCompatTextView textCompletionTime;

  @NonNull
  public final ConstraintLayout timerLayout;

  @NonNull
  public final AppCompatTextView txtHowToPay;

  /**
   * Takes the views in field declaration order and stores them as given, so calling it directly
   * skips the presence checks that bind performs.
   */
  public FragmentVirtualBankTransferVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonPaymentCompleted, @NonNull AppCompatButton buttonRetryPayment,
      @NonNull ConstraintLayout confirmPaymentLayout,
      @NonNull ConstraintLayout constraintLayoutExpiredState,
      @NonNull WebView howToPayDetailsSameBank, @NonNull AppCompatImageView imageVoucherExpired,
      @NonNull AppCompatImageView infoIcon, @NonNull AppCompatTextView labelHeading,
      @NonNull AppCompatTextView labelSubheading, @NonNull ComposeView myComposable,
      @NonNull AppCompatTextView notifyInfoIcon, @NonNull ComposeView paymentInfoComposable,
      @NonNull ConstraintLayout retryPaymentContainer, @NonNull AppCompatTextView textCompletionText,
      @NonNull AppCompatTextView textCompletionTime, @NonNull ConstraintLayout timerLayout,
      @NonNull AppCompatTextView txtHowToPay) {
    this.rootView = rootView;
    this.buttonPaymentCompleted = buttonPaymentCompleted;
    this.buttonRetryPayment = buttonRetryPayment;
    this.confirmPaymentLayout = confirmPaymentLayout;
    this.constraintLayoutExpiredState = constraintLayoutExpiredState;
    this.howToPayDetailsSameBank = howToPayDetailsSameBank;
    this.imageVoucherExpired = imageVoucherExpired;
    this.infoIcon = infoIcon;
    this.labelHeading = labelHeading;
    this.labelSubheading = labelSubheading;
    this.myComposable = myComposable;
    this.notifyInfoIcon = notifyInfoIcon;
    this.paymentInfoComposable = paymentInfoComposable;
    this.retryPaymentContainer = retryPaymentContainer;
    this.textCompletionText = textCompletionText;
    this.textCompletionTime = textCompletionTime;
    this.timerLayout = timerLayout;
    this.txtHowToPay = txtHowToPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualBankTransferVoucherBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualBankTransferVoucherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; if attachToParent is true, addView below does it and
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_virtual_bank_transfer_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualBankTransferVoucherBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks out on null, so after the block id names the
    // first view missing in this order; for example, if both info_icon and timer_layout are
    // absent, only info_icon is reported, because the later lookups never run.
    missingId: {
      id = R.id.button_payment_completed;
      AppCompatButton buttonPaymentCompleted = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaymentCompleted == null) {
        break missingId;
      }

      id = R.id.button_retry_payment;
      AppCompatButton buttonRetryPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetryPayment == null) {
        break missingId;
      }

      id = R.id.confirm_payment_layout;
      ConstraintLayout confirmPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout_expired_state;
      ConstraintLayout constraintLayoutExpiredState = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutExpiredState == null) {
        break missingId;
      }

      id = R.id.how_to_pay_details_same_bank;
      WebView howToPayDetailsSameBank = ViewBindings.findChildViewById(rootView, id);
      if (howToPayDetailsSameBank == null) {
        break missingId;
      }

      id = R.id.image_voucher_expired;
      AppCompatImageView imageVoucherExpired = ViewBindings.findChildViewById(rootView, id);
      if (imageVoucherExpired == null) {
        break missingId;
      }

      id = R.id.info_icon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.label_heading;
      AppCompatTextView labelHeading = ViewBindings.findChildViewById(rootView, id);
      if (labelHeading == null) {
        break missingId;
      }

      id = R.id.label_subheading;
      AppCompatTextView labelSubheading = ViewBindings.findChildViewById(rootView, id);
      if (labelSubheading == null) {
        break missingId;
      }

      id = R.id.my_composable;
      ComposeView myComposable = ViewBindings.findChildViewById(rootView, id);
      if (myComposable == null) {
        break missingId;
      }

      id = R.id.notify_info_icon;
      AppCompatTextView notifyInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifyInfoIcon == null) {
        break missingId;
      }

      id = R.id.paymentInfo_composable;
      ComposeView paymentInfoComposable = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoComposable == null) {
        break missingId;
      }

      id = R.id.retry_payment_container;
      ConstraintLayout retryPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (retryPaymentContainer == null) {
        break missingId;
      }

      id = R.id.text_completionText;
      AppCompatTextView textCompletionText = ViewBindings.findChildViewById(rootView, id);
      if (textCompletionText == null) {
        break missingId;
      }

      id = R.id.text_completionTime;
      AppCompatTextView textCompletionTime = ViewBindings.findChildViewById(rootView, id);
      if (textCompletionTime == null) {
        break missingId;
      }

      id = R.id.timer_layout;
      ConstraintLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.txt_how_to_pay;
      AppCompatTextView txtHowToPay = ViewBindings.findChildViewById(rootView, id);
      if (txtHowToPay == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the layout's root view is not a ConstraintLayout.
      return new FragmentVirtualBankTransferVoucherBinding((ConstraintLayout) rootView,
          buttonPaymentCompleted, buttonRetryPayment, confirmPaymentLayout,
          constraintLayoutExpiredState, howToPayDetailsSameBank, imageVoucherExpired, infoIcon,
          labelHeading, labelSubheading, myComposable, notifyInfoIcon, paymentInfoComposable,
          retryPaymentContainer, textCompletionText, textCompletionTime, timerLayout, txtHowToPay);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message, so a
    // failed first lookup yields a name ending in id/button_payment_completed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
