/*
 * Binds the voucher screen layout, whose root is a ScrollView, to typed fields so callers reach
 * its views without repeated lookups. Either inflate overload creates the view tree and hands it
 * to bind. bind looks up each required child by id, wraps the two included layouts in their own
 * binding classes, and passes everything to the constructor. Callers that already hold a view tree
 * can skip inflate and call bind on it directly. The object holds only final references set once
 * in the constructor, and bind throws rather than return a partly filled binding when a required
 * child is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentPagoEffectivoVoucherBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns. bind fills it by casting the view it was
   * given, so that view must be a ScrollView.
   */
  public final ScrollView root;

  @NonNull
  public final Button buttonPaymentComplete;

  @NonNull
  public final ConstraintLayout eTicketLayout;

  @NonNull
  public final TextView eTicketMessage;

  @NonNull
  public final Button findPaymentLocationButton;

  @NonNull
  public final LinearLayout howToPayContainer;

  @NonNull
  public final LinearLayout layoutPaymentVia;

  @NonNull
  public final LinearLayout layoutVoucherExpiryView;

  /**
   * Guidelines draw nothing, but they are kept as fields like any other child, so bind requires
   * them to be present too.
   */
  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final View logosViewSeparator;

  @NonNull
  public final TextView paymentSubMessage;

  /**
   * This is a nested binding rather than a plain view. bind finds the included view by the
   * referAndEarnCardLayout id and then resolves its children through
   * FragmentThankYouReferEarnBinding.
   */
  @NonNull
  public final FragmentThankYouReferEarnBinding referAndEarnCardLayout;

  @NonNull
  public final LinearLayout referEarnCardHolder;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final RecyclerView rvBanksImageContainer;

  @NonNull
  public final RecyclerView rvStoreImageContainer;

  @NonNull
  public final ImageView tickImageView;

  @NonNull
  public final AppCompatTextView tvBankLogosTitle;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvPayBy;

  @NonNull
  public final TextView tvPaymentCode;

  @NonNull
  public final TextView tvPaymentCodeKey;

  @NonNull
  public final TextView tvPayvia;

  @NonNull
  public final AppCompatTextView tvStoreLogosTitle;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmountKey;

  @NonNull
  public final View viewSeparator1;

  @NonNull
  public final View viewSeparator3;

  /**
   * This is also a nested binding. bind finds the view by the voucherExpiryViewLayout id and
   * resolves its children through LayoutVoucherExpiryBinding, separate from the
   * layoutVoucherExpiryView container field above.
   */
  @NonNull
  public final LayoutVoucherExpiryBinding voucherExpiryViewLayout;

  /**
   * Stores each argument as given, with no checks. bind is the path that ensures every argument
   * was actually found, so code calling this constructor directly takes on that duty.
   */
  public FragmentPagoEffectivoVoucherBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonPaymentComplete, @NonNull ConstraintLayout eTicketLayout,
      @NonNull TextView eTicketMessage, @NonNull Button findPaymentLocationButton,
      @NonNull LinearLayout howToPayContainer, @NonNull LinearLayout layoutPaymentVia,
      @NonNull LinearLayout layoutVoucherExpiryView, @NonNull Guideline leftMarginGuideline,
      @NonNull View logosViewSeparator, @NonNull TextView paymentSubMessage,
      @NonNull FragmentThankYouReferEarnBinding referAndEarnCardLayout,
      @NonNull LinearLayout referEarnCardHolder, @NonNull Guideline rightMarginGuideline,
      @NonNull RecyclerView rvBanksImageContainer, @NonNull RecyclerView rvStoreImageContainer,
      @NonNull ImageView tickImageView, @NonNull AppCompatTextView tvBankLogosTitle,
      @NonNull TextView tvInstructions, @NonNull TextView tvPayBy, @NonNull TextView tvPaymentCode,
      @NonNull TextView tvPaymentCodeKey, @NonNull TextView tvPayvia,
      @NonNull AppCompatTextView tvStoreLogosTitle, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalAmountKey, @NonNull View viewSeparator1,
      @NonNull View viewSeparator3, @NonNull LayoutVoucherExpiryBinding voucherExpiryViewLayout) {
    this.root = rootView;
    this.buttonPaymentComplete = buttonPaymentComplete;
    this.eTicketLayout = eTicketLayout;
    this.eTicketMessage = eTicketMessage;
    this.findPaymentLocationButton = findPaymentLocationButton;
    this.howToPayContainer = howToPayContainer;
    this.layoutPaymentVia = layoutPaymentVia;
    this.layoutVoucherExpiryView = layoutVoucherExpiryView;
    this.leftMarginGuideline = leftMarginGuideline;
    this.logosViewSeparator = logosViewSeparator;
    this.paymentSubMessage = paymentSubMessage;
    this.referAndEarnCardLayout = referAndEarnCardLayout;
    this.referEarnCardHolder = referEarnCardHolder;
    this.rightMarginGuideline = rightMarginGuideline;
    this.rvBanksImageContainer = rvBanksImageContainer;
    this.rvStoreImageContainer = rvStoreImageContainer;
    this.tickImageView = tickImageView;
    this.tvBankLogosTitle = tvBankLogosTitle;
    this.tvInstructions = tvInstructions;
    this.tvPayBy = tvPayBy;
    this.tvPaymentCode = tvPaymentCode;
    this.tvPaymentCodeKey = tvPaymentCodeKey;
    this.tvPayvia = tvPayvia;
    this.tvStoreLogosTitle = tvStoreLogosTitle;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountKey = tvTotalAmountKey;
    this.viewSeparator1 = viewSeparator1;
    this.viewSeparator3 = viewSeparator3;
    this.voucherExpiryViewLayout = voucherExpiryViewLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView type rather than View, narrowing ViewBinding's getRoot so callers
    // need no cast.
    return root;
  }

  @NonNull
  public static FragmentPagoEffectivoVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, and the view is
    // not attached anywhere; the caller adds it where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagoEffectivoVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's LayoutParams from parent, while
    // attaching stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_pago_effectivo_voucher, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a missing child throws only after the view is already in
      // parent. parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagoEffectivoVoucherBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, and id still
    // holds the id that was not found.
    missingId: {
      // The lookup order only decides which id gets reported when several are missing; it changes
      // nothing else.
      id = R.id.button_payment_complete;
      Button buttonPaymentComplete = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaymentComplete == null) {
        break missingId;
      }

      id = R.id.e_ticket_layout;
      ConstraintLayout eTicketLayout = ViewBindings.findChildViewById(rootView, id);
      if (eTicketLayout == null) {
        break missingId;
      }

      id = R.id.e_ticket_message;
      TextView eTicketMessage = ViewBindings.findChildViewById(rootView, id);
      if (eTicketMessage == null) {
        break missingId;
      }

      id = R.id.findPaymentLocationButton;
      Button findPaymentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (findPaymentLocationButton == null) {
        break missingId;
      }

      id = R.id.how_to_pay_container;
      LinearLayout howToPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (howToPayContainer == null) {
        break missingId;
      }

      id = R.id.layout_payment_via;
      LinearLayout layoutPaymentVia = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentVia == null) {
        break missingId;
      }

      id = R.id.layoutVoucherExpiryView;
      LinearLayout layoutVoucherExpiryView = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoucherExpiryView == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.logosViewSeparator;
      View logosViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (logosViewSeparator == null) {
        break missingId;
      }

      id = R.id.payment_sub_message;
      TextView paymentSubMessage = ViewBindings.findChildViewById(rootView, id);
      if (paymentSubMessage == null) {
        break missingId;
      }

      id = R.id.referAndEarnCardLayout;
      // Looked up as a plain View because typing the included layout's root is left to its binding
      // class.
      View referAndEarnCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (referAndEarnCardLayout == null) {
        break missingId;
      }
      // The included layout's children are resolved during this same call. The search moves on to
      // refer_earn_card_holder only after this call returns.
      FragmentThankYouReferEarnBinding binding_referAndEarnCardLayout = FragmentThankYouReferEarnBinding.bind(referAndEarnCardLayout);

      id = R.id.refer_earn_card_holder;
      LinearLayout referEarnCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (referEarnCardHolder == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rvBanksImageContainer;
      RecyclerView rvBanksImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvBanksImageContainer == null) {
        break missingId;
      }

      id = R.id.rvStoreImageContainer;
      RecyclerView rvStoreImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvStoreImageContainer == null) {
        break missingId;
      }

      id = R.id.tick_imageView;
      ImageView tickImageView = ViewBindings.findChildViewById(rootView, id);
      if (tickImageView == null) {
        break missingId;
      }

      id = R.id.tvBankLogosTitle;
      AppCompatTextView tvBankLogosTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBankLogosTitle == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tvPayBy;
      TextView tvPayBy = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBy == null) {
        break missingId;
      }

      id = R.id.tvPaymentCode;
      TextView tvPaymentCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentCode == null) {
        break missingId;
      }

      id = R.id.tv_payment_code_key;
      TextView tvPaymentCodeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentCodeKey == null) {
        break missingId;
      }

      id = R.id.tv_payvia;
      TextView tvPayvia = ViewBindings.findChildViewById(rootView, id);
      if (tvPayvia == null) {
        break missingId;
      }

      id = R.id.tvStoreLogosTitle;
      AppCompatTextView tvStoreLogosTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreLogosTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_amount_key;
      TextView tvTotalAmountKey = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountKey == null) {
        break missingId;
      }

      id = R.id.view_separator_1;
      View viewSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator1 == null) {
        break missingId;
      }

      id = R.id.view_separator_3;
      View viewSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator3 == null) {
        break missingId;
      }

      id = R.id.voucherExpiryViewLayout;
      View voucherExpiryViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherExpiryViewLayout == null) {
        break missingId;
      }
      // Like the refer-and-earn include, the nested binding is built before the outer one. As the
      // last lookup, it is the final step before construction.
      LayoutVoucherExpiryBinding binding_voucherExpiryViewLayout = LayoutVoucherExpiryBinding.bind(voucherExpiryViewLayout);

      // Reached only when every lookup above succeeded. The cast throws ClassCastException if
      // rootView is not a ScrollView, which the null checks do not guard against.
      return new FragmentPagoEffectivoVoucherBinding((ScrollView) rootView, buttonPaymentComplete,
          eTicketLayout, eTicketMessage, findPaymentLocationButton, howToPayContainer,
          layoutPaymentVia, layoutVoucherExpiryView, leftMarginGuideline, logosViewSeparator,
          paymentSubMessage, binding_referAndEarnCardLayout, referEarnCardHolder,
          rightMarginGuideline, rvBanksImageContainer, rvStoreImageContainer, tickImageView,
          tvBankLogosTitle, tvInstructions, tvPayBy, tvPaymentCode, tvPaymentCodeKey, tvPayvia,
          tvStoreLogosTitle, tvTotalAmount, tvTotalAmountKey, viewSeparator1, viewSeparator3,
          binding_voucherExpiryViewLayout);
    }
    // Example: if button_payment_complete and e_ticket_layout are found but e_ticket_message is
    // not, id equals R.id.e_ticket_message here. The message then ends with that id's full
    // resource name, of the form package:id/e_ticket_message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time, naming the id, instead of a
    // null field that fails later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
