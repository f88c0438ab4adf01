/*
 * Wraps the card_payment_confirmation_view layout, whose root is a CardPaymentConformationView,
 * and exposes its four TextViews and a check box as final fields. inflate builds the tree from the
 * resource, optionally adds it to a parent, and hands the root to bind. bind finds each child by
 * id in turn and breaks out of a labelled block on the first miss. It then turns that id into a
 * resource name for the NullPointerException it throws. The fields are set once in the constructor
 * and never change.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardPaymentConformationView;

public final class CardPaymentConfirmationViewBinding implements ViewBinding {
  @NonNull
  public final CardPaymentConformationView rootView;

  @NonNull
  public final TextView cardExpiryDate;

  @NonNull
  public final TextView instrumentName;

  @NonNull
  public final TextView selectedCardNumber;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final AppCompatCheckBox walletCheckBox;

  public CardPaymentConfirmationViewBinding(@NonNull CardPaymentConformationView rootView,
      @NonNull TextView cardExpiryDate, @NonNull TextView instrumentName,
      @NonNull TextView selectedCardNumber, @NonNull TextView textView3,
      @NonNull AppCompatCheckBox walletCheckBox) {
    this.rootView = rootView;
    this.cardExpiryDate = cardExpiryDate;
    this.instrumentName = instrumentName;
    this.selectedCardNumber = selectedCardNumber;
    this.textView3 = textView3;
    this.walletCheckBox = walletCheckBox;
  }

  @Override
  @NonNull
  public CardPaymentConformationView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPaymentConfirmationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPaymentConfirmationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. With attachToParent true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.card_payment_confirmation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPaymentConfirmationViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every lookup, so the code after the block knows which view was missing.
    // The return inside the block is the only way out without an exception.
    missingId: {
      id = R.id.card_expiry_date;
      TextView cardExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiryDate == null) {
        break missingId;
      }

      id = R.id.instrument_name;
      TextView instrumentName = ViewBindings.findChildViewById(rootView, id);
      if (instrumentName == null) {
        break missingId;
      }

      id = R.id.selected_card_number;
      TextView selectedCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (selectedCardNumber == null) {
        break missingId;
      }

      // The view is looked up under the plain id textView3 and kept under that name.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.wallet_check_box;
      // findChildViewById is generic, so the result gets its type from the assignment with no
      // written cast. A view with this id that is not an AppCompatCheckBox fails here with
      // ClassCastException.
      AppCompatCheckBox walletCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (walletCheckBox == null) {
        break missingId;
      }

      // The root is cast to the custom view type only after all five children are found.
      return new CardPaymentConfirmationViewBinding((CardPaymentConformationView) rootView,
          cardExpiryDate, instrumentName, selectedCardNumber, textView3, walletCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
