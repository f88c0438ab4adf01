/*
 * Keeps direct references to the views of the payment_instruments_view layout: the last-used
 * payment row, the loading indicator, the wallet usage label, the instrument list, the
 * notification area, the pager and the wallet-disable reason text. Two children are included
 * layouts and are exposed as their own binding objects, not as plain views. inflate builds the
 * layout and passes its root to bind. bind finds the children in a fixed order, wraps the two
 * included roots as it reaches them and stops at the first missing ID. The root must be a
 * RelativeLayout, which is checked by the cast only after every lookup succeeds.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.common.Payments.paymentInstruments.view.PaymentInstrumentsView;

public final class PaymentInstrumentsViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LastUsedPayment;

  @NonNull
  public final ProgressBar getPaymentInstrumentsProgress;

  @NonNull
  public final TextView maxWalletUsageLabel;

  @NonNull
  public final LinearLayout paymentInsContainer;

  @NonNull
  public final RecyclerView paymentInstrumentRV;

  @NonNull
  public final LinearLayout paymentNotificationsLayout;

  @NonNull
  public final TextView paymentNotificationsMessage;

  @NonNull
  public final PaymentInstrumentsView paymentsPager;

  /**
   * Nested binding for an included layout; its inner views are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final IncludeSavedCardBinding savedCardView;

  /**
   * Also a nested binding for an included layout, created by ViewWalletV2Binding.bind from the
   * child found under the wallet ID.
   */
  @NonNull
  public final ViewWalletV2Binding wallet;

  @NonNull
  public final TextView walletDisableReasonTv;

  /**
   * Stores the arguments as given without checks; bind is the path that makes sure each one
   * exists.
   */
  public PaymentInstrumentsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LastUsedPayment, @NonNull ProgressBar getPaymentInstrumentsProgress,
      @NonNull TextView maxWalletUsageLabel, @NonNull LinearLayout paymentInsContainer,
      @NonNull RecyclerView paymentInstrumentRV,
      @NonNull LinearLayout paymentNotificationsLayout,
      @NonNull TextView paymentNotificationsMessage,
      @NonNull PaymentInstrumentsView paymentsPager, @NonNull IncludeSavedCardBinding savedCardView,
      @NonNull ViewWalletV2Binding wallet, @NonNull TextView walletDisableReasonTv) {
    this.rootView = rootView;
    this.LastUsedPayment = LastUsedPayment;
    this.getPaymentInstrumentsProgress = getPaymentInstrumentsProgress;
    this.maxWalletUsageLabel = maxWalletUsageLabel;
    this.paymentInsContainer = paymentInsContainer;
    this.paymentInstrumentRV = paymentInstrumentRV;
    this.paymentNotificationsLayout = paymentNotificationsLayout;
    this.paymentNotificationsMessage = paymentNotificationsMessage;
    this.paymentsPager = paymentsPager;
    this.savedCardView = savedCardView;
    this.wallet = wallet;
    this.walletDisableReasonTv = walletDisableReasonTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInstrumentsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInstrumentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so this returns the inflated root itself, which bind
    // requires; attaching is done separately below.
    View root = inflater.inflate(R.layout.payment_instruments_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInstrumentsViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID that failed,
    // which the code after the block reports.
    missingId: {
      id = R.id.LastUsedPayment;
      LinearLayout LastUsedPayment = ViewBindings.findChildViewById(rootView, id);
      if (LastUsedPayment == null) {
        break missingId;
      }

      id = R.id.get_payment_instruments_progress;
      ProgressBar getPaymentInstrumentsProgress = ViewBindings.findChildViewById(rootView, id);
      if (getPaymentInstrumentsProgress == null) {
        break missingId;
      }

      id = R.id.max_wallet_usage_label;
      TextView maxWalletUsageLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxWalletUsageLabel == null) {
        break missingId;
      }

      id = R.id.paymentInsContainer;
      LinearLayout paymentInsContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentInsContainer == null) {
        break missingId;
      }

      id = R.id.paymentInstrumentRV;
      RecyclerView paymentInstrumentRV = ViewBindings.findChildViewById(rootView, id);
      if (paymentInstrumentRV == null) {
        break missingId;
      }

      id = R.id.paymentNotificationsLayout;
      LinearLayout paymentNotificationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentNotificationsLayout == null) {
        break missingId;
      }

      id = R.id.payment_notifications_message;
      TextView paymentNotificationsMessage = ViewBindings.findChildViewById(rootView, id);
      if (paymentNotificationsMessage == null) {
        break missingId;
      }

      id = R.id.payments_pager;
      PaymentInstrumentsView paymentsPager = ViewBindings.findChildViewById(rootView, id);
      if (paymentsPager == null) {
        break missingId;
      }

      id = R.id.saved_card_view;
      // Looked up as a plain View because only the root of the included layout carries this ID;
      // its typed binding is built on the next step.
      View savedCardView = ViewBindings.findChildViewById(rootView, id);
      if (savedCardView == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method and skips the
      // missing-ID report below, since it is not a break from the labeled block.
      IncludeSavedCardBinding binding_savedCardView = IncludeSavedCardBinding.bind(savedCardView);

      id = R.id.wallet;
      View wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }
      // Same as the saved card view: the nested binding is built before the last lookup, so an
      // exception from it ends the method before wallet_disable_reason_tv is checked.
      ViewWalletV2Binding binding_wallet = ViewWalletV2Binding.bind(wallet);

      id = R.id.wallet_disable_reason_tv;
      TextView walletDisableReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (walletDisableReasonTv == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed; a root of another type throws
      // ClassCastException, not the missing-view exception.
      return new PaymentInstrumentsViewBinding((RelativeLayout) rootView, LastUsedPayment,
          getPaymentInstrumentsProgress, maxWalletUsageLabel, paymentInsContainer,
          paymentInstrumentRV, paymentNotificationsLayout, paymentNotificationsMessage,
          paymentsPager, binding_savedCardView, binding_wallet, walletDisableReasonTv);
    }
    // For example, if every view up to payments_pager is found but saved_card_view is not, id is
    // still R.id.saved_card_view and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
