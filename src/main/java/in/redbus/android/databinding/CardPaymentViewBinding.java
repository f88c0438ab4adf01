/*
 * Binds the card_payment_view layout, rooted at a CardPaymentView, to 23 typed child fields. bind
 * looks up each child by id in a fixed order. Two of them, oneClickCheckBoxLayout and
 * payment_extras_above, are wrapped by calling the nested bindings' own bind on the view found.
 * Those calls can throw for their own missing children. payment_extras is kept as a plain View.
 * Any missing id ends the lookups and raises a NullPointerException naming it. Otherwise every
 * part is passed to the constructor in declaration order.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.common.CardPaymentView;

public final class CardPaymentViewBinding implements ViewBinding {
  @NonNull
  public final CardPaymentView rootView;

  @NonNull
  public final LinearLayout binLayout;

  @NonNull
  public final TextView binOffer;

  @NonNull
  public final ImageView binOfferImg;

  @NonNull
  public final ImageView cardBrandIcon;

  @NonNull
  public final TextView cardExpDateTextView;

  /**
   * This cardExpiryDate is an EditText, while the field of the same name in
   * CardPaymentConfirmationViewBinding is a TextView.
   */
  @NonNull
  public final EditText cardExpiryDate;

  @NonNull
  public final TextView cardFilterMessage;

  @NonNull
  public final TextView cardHolderName;

  @NonNull
  public final TextView cardMessage;

  /**
   * cardNumberLayout is typed as a TextView, so code reading it gets a TextView and not a layout.
   */
  @NonNull
  public final TextView cardNumberLayout;

  @NonNull
  public final EditText cardNumberText;

  @NonNull
  public final LinearLayout cardlayout;

  @NonNull
  public final ImageView cvvCardIcon;

  @NonNull
  public final TextView cvvTextView;

  /**
   * dividerLine is held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final EditText editCardHolderName;

  @NonNull
  public final EditText editCvvNumber;

  @NonNull
  public final TextView fraudCardNumberError;

  /**
   * Holds the nested binding built from the included layout's root, not the root view itself.
   */
  @NonNull
  public final OneClickLayoutBinding oneClickCheckBoxLayout;

  /**
   * paymentExtras is found by id but kept as a plain View. paymentExtrasAbove, by contrast, is
   * wrapped in its own binding.
   */
  @NonNull
  public final View paymentExtras;

  @NonNull
  public final LayoutPaymentExtrasAboveBinding paymentExtrasAbove;

  @NonNull
  public final Spinner subtypedisplay;

  @NonNull
  public final TextView textCardSupportError;

  /**
   * The parameter order matches the field order, and bind passes all 24 arguments by position.
   * Swapping two parameters of the same type would still compile but would store the wrong views.
   */
  public CardPaymentViewBinding(@NonNull CardPaymentView rootView, @NonNull LinearLayout binLayout,
      @NonNull TextView binOffer, @NonNull ImageView binOfferImg, @NonNull ImageView cardBrandIcon,
      @NonNull TextView cardExpDateTextView, @NonNull EditText cardExpiryDate,
      @NonNull TextView cardFilterMessage, @NonNull TextView cardHolderName,
      @NonNull TextView cardMessage, @NonNull TextView cardNumberLayout,
      @NonNull EditText cardNumberText, @NonNull LinearLayout cardlayout,
      @NonNull ImageView cvvCardIcon, @NonNull TextView cvvTextView, @NonNull View dividerLine,
      @NonNull EditText editCardHolderName, @NonNull EditText editCvvNumber,
      @NonNull TextView fraudCardNumberError, @NonNull OneClickLayoutBinding oneClickCheckBoxLayout,
      @NonNull View paymentExtras, @NonNull LayoutPaymentExtrasAboveBinding paymentExtrasAbove,
      @NonNull Spinner subtypedisplay, @NonNull TextView textCardSupportError) {
    this.rootView = rootView;
    this.binLayout = binLayout;
    this.binOffer = binOffer;
    this.binOfferImg = binOfferImg;
    this.cardBrandIcon = cardBrandIcon;
    this.cardExpDateTextView = cardExpDateTextView;
    this.cardExpiryDate = cardExpiryDate;
    this.cardFilterMessage = cardFilterMessage;
    this.cardHolderName = cardHolderName;
    this.cardMessage = cardMessage;
    this.cardNumberLayout = cardNumberLayout;
    this.cardNumberText = cardNumberText;
    this.cardlayout = cardlayout;
    this.cvvCardIcon = cvvCardIcon;
    this.cvvTextView = cvvTextView;
    this.dividerLine = dividerLine;
    this.editCardHolderName = editCardHolderName;
    this.editCvvNumber = editCvvNumber;
    this.fraudCardNumberError = fraudCardNumberError;
    this.oneClickCheckBoxLayout = oneClickCheckBoxLayout;
    this.paymentExtras = paymentExtras;
    this.paymentExtrasAbove = paymentExtrasAbove;
    this.subtypedisplay = subtypedisplay;
    this.textCardSupportError = textCardSupportError;
  }

  @Override
  @NonNull
  public CardPaymentView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPaymentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPaymentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching. When attachToParent is true, parent must be non-null
    // because it is added by hand.
    View root = inflater.inflate(R.layout.card_payment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPaymentViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order written. Only the first missing id is reported, even if several
    // children are absent.
    missingId: {
      id = R.id.binLayout;
      LinearLayout binLayout = ViewBindings.findChildViewById(rootView, id);
      if (binLayout == null) {
        break missingId;
      }

      id = R.id.bin_offer;
      TextView binOffer = ViewBindings.findChildViewById(rootView, id);
      if (binOffer == null) {
        break missingId;
      }

      id = R.id.bin_offer_img;
      ImageView binOfferImg = ViewBindings.findChildViewById(rootView, id);
      if (binOfferImg == null) {
        break missingId;
      }

      id = R.id.card_brand_icon;
      ImageView cardBrandIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardBrandIcon == null) {
        break missingId;
      }

      id = R.id.card_exp_date_textView;
      TextView cardExpDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardExpDateTextView == null) {
        break missingId;
      }

      id = R.id.card_expiry_date;
      EditText cardExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiryDate == null) {
        break missingId;
      }

      id = R.id.card_filter_message;
      TextView cardFilterMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardFilterMessage == null) {
        break missingId;
      }

      id = R.id.card_holder_name;
      TextView cardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderName == null) {
        break missingId;
      }

      id = R.id.card_message;
      TextView cardMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardMessage == null) {
        break missingId;
      }

      id = R.id.card_number_layout;
      TextView cardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLayout == null) {
        break missingId;
      }

      id = R.id.card_number_text;
      EditText cardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }

      id = R.id.cardlayout;
      LinearLayout cardlayout = ViewBindings.findChildViewById(rootView, id);
      if (cardlayout == null) {
        break missingId;
      }

      id = R.id.cvv_card_icon;
      ImageView cvvCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvvCardIcon == null) {
        break missingId;
      }

      id = R.id.cvv_textView;
      TextView cvvTextView = ViewBindings.findChildViewById(rootView, id);
      if (cvvTextView == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      // The target type here is View, so any view with this id is accepted and no cast can fail.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.edit_card_holder_name;
      EditText editCardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (editCardHolderName == null) {
        break missingId;
      }

      id = R.id.edit_cvv_number;
      EditText editCvvNumber = ViewBindings.findChildViewById(rootView, id);
      if (editCvvNumber == null) {
        break missingId;
      }

      id = R.id.fraudCardNumberError;
      TextView fraudCardNumberError = ViewBindings.findChildViewById(rootView, id);
      if (fraudCardNumberError == null) {
        break missingId;
      }

      id = R.id.oneClickCheckBoxLayout;
      // The included layout's root is found as a plain View first, so its null check can report
      // this id. The nested binding is built only after that.
      View oneClickCheckBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneClickCheckBoxLayout == null) {
        break missingId;
      }
      // OneClickLayoutBinding.bind checks the included layout's own children. If one is missing,
      // it throws from there with that child's id, and the outer id is not used.
      OneClickLayoutBinding binding_oneClickCheckBoxLayout = OneClickLayoutBinding.bind(oneClickCheckBoxLayout);

      id = R.id.payment_extras;
      View paymentExtras = ViewBindings.findChildViewById(rootView, id);
      if (paymentExtras == null) {
        break missingId;
      }

      id = R.id.payment_extras_above;
      View paymentExtrasAbove = ViewBindings.findChildViewById(rootView, id);
      if (paymentExtrasAbove == null) {
        break missingId;
      }
      // As with the one-click layout, a failure inside this nested bind surfaces from that call,
      // after all earlier outer lookups have already succeeded.
      LayoutPaymentExtrasAboveBinding binding_paymentExtrasAbove = LayoutPaymentExtrasAboveBinding.bind(paymentExtrasAbove);

      id = R.id.subtypedisplay;
      Spinner subtypedisplay = ViewBindings.findChildViewById(rootView, id);
      if (subtypedisplay == null) {
        break missingId;
      }

      id = R.id.text_card_support_error;
      TextView textCardSupportError = ViewBindings.findChildViewById(rootView, id);
      if (textCardSupportError == null) {
        break missingId;
      }

      // For the two included layouts, the nested bindings are passed rather than the raw views.
      // The root is cast to CardPaymentView only at this point.
      return new CardPaymentViewBinding((CardPaymentView) rootView, binLayout, binOffer, binOfferImg,
          cardBrandIcon, cardExpDateTextView, cardExpiryDate, cardFilterMessage, cardHolderName,
          cardMessage, cardNumberLayout, cardNumberText, cardlayout, cvvCardIcon, cvvTextView,
          dividerLine, editCardHolderName, editCvvNumber, fraudCardNumberError,
          binding_oneClickCheckBoxLayout, paymentExtras, binding_paymentExtrasAbove, subtypedisplay,
          textCardSupportError);
    }
    // This is reached only through a break, so id holds the last id assigned, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
