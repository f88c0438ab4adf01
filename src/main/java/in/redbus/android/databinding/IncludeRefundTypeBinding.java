/*
 * Wraps the include_refund_type layout, whose root is a ScrollView, in a holder that exposes
 * twenty-four child views as typed final fields. inflate expands the layout and passes its root to
 * bind, and bind finds each child by id in a fixed order. Only after every lookup succeeds does
 * bind call the constructor, so a holder built this way has no null field. The first lookup that
 * fails ends the search with a NullPointerException naming that id, and the ids after it are not
 * checked.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class IncludeRefundTypeBinding implements ViewBinding {
  public final ScrollView rootView;

  @NonNull
  public final ImageView debitCreditCardIcon;

  @NonNull
  public final RelativeLayout onlineCardBankDetailLayout;

  @NonNull
  public final TextView onlineCardBankDetailText;

  @NonNull
  public final TextView onlineCardBankText;

  @NonNull
  public final RelativeLayout onlineCardDetailLayout;

  @NonNull
  public final TextView onlineCardLabel;

  @NonNull
  public final RelativeLayout onlineCardMainLayout;

  @NonNull
  public final RelativeLayout onlineCardWalletDetailLayout;

  @NonNull
  public final TextView onlineCardWalletDetailText;

  @NonNull
  public final TextView onlineCardWalletText;

  /**
   * onlineRadio and walletRadio are two independent fields; this holder does not link them, so any
   * exclusive checking between them must come from the layout or the caller.
   */
  @NonNull
  public final RadioButton onlineRadio;

  @NonNull
  public final TextView onlineRefundText;

  @NonNull
  public final CardView overview;

  /**
   * Held as a plain View, as is walletSeparator, so only View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View paymentSourceSeperator;

  @NonNull
  public final RelativeLayout refundOnlineLayout;

  @NonNull
  public final RelativeLayout refundWalletLayout;

  @NonNull
  public final TextView walletCardLabel;

  @NonNull
  public final RelativeLayout walletCardMainLayout;

  @NonNull
  public final TextView walletCardText;

  @NonNull
  public final TextView walletDisclaimer;

  @NonNull
  public final ImageView walletIcon;

  @NonNull
  public final RadioButton walletRadio;

  @NonNull
  public final View walletSeparator;

  @NonNull
  public final TextView walletSignUpText;

  public IncludeRefundTypeBinding(@NonNull ScrollView rootView,
      @NonNull ImageView debitCreditCardIcon, @NonNull RelativeLayout onlineCardBankDetailLayout,
      @NonNull TextView onlineCardBankDetailText, @NonNull TextView onlineCardBankText,
      @NonNull RelativeLayout onlineCardDetailLayout, @NonNull TextView onlineCardLabel,
      @NonNull RelativeLayout onlineCardMainLayout,
      @NonNull RelativeLayout onlineCardWalletDetailLayout,
      @NonNull TextView onlineCardWalletDetailText, @NonNull TextView onlineCardWalletText,
      @NonNull RadioButton onlineRadio, @NonNull TextView onlineRefundText,
      @NonNull CardView overview, @NonNull View paymentSourceSeperator,
      @NonNull RelativeLayout refundOnlineLayout, @NonNull RelativeLayout refundWalletLayout,
      @NonNull TextView walletCardLabel, @NonNull RelativeLayout walletCardMainLayout,
      @NonNull TextView walletCardText, @NonNull TextView walletDisclaimer,
      @NonNull ImageView walletIcon, @NonNull RadioButton walletRadio,
      @NonNull View walletSeparator, @NonNull TextView walletSignUpText) {
    this.rootView = rootView;
    this.debitCreditCardIcon = debitCreditCardIcon;
    this.onlineCardBankDetailLayout = onlineCardBankDetailLayout;
    this.onlineCardBankDetailText = onlineCardBankDetailText;
    this.onlineCardBankText = onlineCardBankText;
    this.onlineCardDetailLayout = onlineCardDetailLayout;
    this.onlineCardLabel = onlineCardLabel;
    this.onlineCardMainLayout = onlineCardMainLayout;
    this.onlineCardWalletDetailLayout = onlineCardWalletDetailLayout;
    this.onlineCardWalletDetailText = onlineCardWalletDetailText;
    this.onlineCardWalletText = onlineCardWalletText;
    this.onlineRadio = onlineRadio;
    this.onlineRefundText = onlineRefundText;
    this.overview = overview;
    this.paymentSourceSeperator = paymentSourceSeperator;
    this.refundOnlineLayout = refundOnlineLayout;
    this.refundWalletLayout = refundWalletLayout;
    this.walletCardLabel = walletCardLabel;
    this.walletCardMainLayout = walletCardMainLayout;
    this.walletCardText = walletCardText;
    this.walletDisclaimer = walletDisclaimer;
    this.walletIcon = walletIcon;
    this.walletRadio = walletRadio;
    this.walletSeparator = walletSeparator;
    this.walletSignUpText = walletSignUpText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is not attached
   * anywhere; the caller has to add getRoot() to a view tree itself.
   */
  @NonNull
  public static IncludeRefundTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRefundTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the parent only supplies layout parameters; attaching
    // happens below, and bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.include_refund_type, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths, and any view inflated elsewhere, go through bind, so the lookups and the
    // failure handling live in one place.
    return bind(root);
  }

  @NonNull
  public static IncludeRefundTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit: each break skips the constructor call and
    // falls through to the exception below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.debit_credit_card_icon;
      // The found view is cast to the declared type on assignment, so a view with the right id but
      // another class throws ClassCastException here instead of the missing-view error; the same
      // holds for every typed lookup below.
      ImageView debitCreditCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (debitCreditCardIcon == null) {
        break missingId;
      }

      id = R.id.online_card_bank_detail_layout;
      RelativeLayout onlineCardBankDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineCardBankDetailLayout == null) {
        break missingId;
      }

      id = R.id.online_card_bank_detail_text;
      TextView onlineCardBankDetailText = ViewBindings.findChildViewById(rootView, id);
      if (onlineCardBankDetailText == null) {
        break missingId;
      }

      id = R.id.online_card_bank_text;
      TextView onlineCardBankText = ViewBindings.findChildViewById(rootView, id);
      if (onlineCardBankText == null) {
        break missingId;
      }

      id = R.id.online_card_detail_layout;
      RelativeLayout onlineCardDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineCardDetailLayout == null) {
        break missingId;
      }

      id = R.id.online_card_label;
      TextView onlineCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (onlineCardLabel == null) {
        break missingId;
      }

      id = R.id.online_card_main_layout;
      RelativeLayout onlineCardMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineCardMainLayout == null) {
        break missingId;
      }

      id = R.id.online_card_wallet_detail_layout;
      RelativeLayout onlineCardWalletDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineCardWalletDetailLayout == null) {
        break missingId;
      }

      id = R.id.online_card_wallet_detail_text;
      TextView onlineCardWalletDetailText = ViewBindings.findChildViewById(rootView, id);
      if (onlineCardWalletDetailText == null) {
        break missingId;
      }

      id = R.id.online_card_wallet_text;
      TextView onlineCardWalletText = ViewBindings.findChildViewById(rootView, id);
      if (onlineCardWalletText == null) {
        break missingId;
      }

      id = R.id.online_radio;
      RadioButton onlineRadio = ViewBindings.findChildViewById(rootView, id);
      if (onlineRadio == null) {
        break missingId;
      }

      id = R.id.online_refund_text;
      TextView onlineRefundText = ViewBindings.findChildViewById(rootView, id);
      if (onlineRefundText == null) {
        break missingId;
      }

      // Example: if every lookup from debit_credit_card_icon through online_refund_text succeeds
      // but no view has this id, id is R.id.overview when the break runs and the exception names
      // that resource, while the eleven lookups after it never run.
      id = R.id.overview;
      CardView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.payment_source_seperator;
      // The target type is View, so this lookup fails only when no view with the id exists; a
      // change to the view's class cannot break it.
      View paymentSourceSeperator = ViewBindings.findChildViewById(rootView, id);
      if (paymentSourceSeperator == null) {
        break missingId;
      }

      id = R.id.refund_online_layout;
      RelativeLayout refundOnlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundOnlineLayout == null) {
        break missingId;
      }

      id = R.id.refund_wallet_layout;
      RelativeLayout refundWalletLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundWalletLayout == null) {
        break missingId;
      }

      id = R.id.wallet_card_label;
      TextView walletCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (walletCardLabel == null) {
        break missingId;
      }

      id = R.id.wallet_card_main_layout;
      RelativeLayout walletCardMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletCardMainLayout == null) {
        break missingId;
      }

      id = R.id.wallet_card_text;
      TextView walletCardText = ViewBindings.findChildViewById(rootView, id);
      if (walletCardText == null) {
        break missingId;
      }

      id = R.id.wallet_disclaimer;
      TextView walletDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (walletDisclaimer == null) {
        break missingId;
      }

      id = R.id.wallet_icon;
      ImageView walletIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletIcon == null) {
        break missingId;
      }

      id = R.id.wallet_radio;
      RadioButton walletRadio = ViewBindings.findChildViewById(rootView, id);
      if (walletRadio == null) {
        break missingId;
      }

      id = R.id.wallet_separator;
      View walletSeparator = ViewBindings.findChildViewById(rootView, id);
      if (walletSeparator == null) {
        break missingId;
      }

      id = R.id.wallet_sign_up_text;
      TextView walletSignUpText = ViewBindings.findChildViewById(rootView, id);
      if (walletSignUpText == null) {
        break missingId;
      }

      // The cast to ScrollView comes after all twenty-four lookups, so a root of another type
      // throws ClassCastException only once every child has been found.
      return new IncludeRefundTypeBinding((ScrollView) rootView, debitCreditCardIcon,
          onlineCardBankDetailLayout, onlineCardBankDetailText, onlineCardBankText,
          onlineCardDetailLayout, onlineCardLabel, onlineCardMainLayout,
          onlineCardWalletDetailLayout, onlineCardWalletDetailText, onlineCardWalletText,
          onlineRadio, onlineRefundText, overview, paymentSourceSeperator, refundOnlineLayout,
          refundWalletLayout, walletCardLabel, walletCardMainLayout, walletCardText,
          walletDisclaimer, walletIcon, walletRadio, walletSeparator, walletSignUpText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable; it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
