/*
 * Keeps direct references to the views of the payment_wallet_offer_restrict layout: a title and
 * two MaterialButtons, one to continue and one to revert. inflate creates the layout and passes
 * its root to bind, which finds the three children in order and throws on the first one missing.
 * The root must be a ConstraintLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.redbus.android.R;

public final class PaymentWalletOfferRestrictBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueAction;

  @NonNull
  public final MaterialButton revertAction;

  @NonNull
  public final TextView textTitle;

  /**
   * Stores the views without checks; bind is the path that makes sure all three exist.
   */
  public PaymentWalletOfferRestrictBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueAction, @NonNull MaterialButton revertAction,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.continueAction = continueAction;
    this.revertAction = revertAction;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentWalletOfferRestrictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentWalletOfferRestrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root, which bind needs; the parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.payment_wallet_offer_restrict, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must not be null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentWalletOfferRestrictBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the missing ID, and
    // the lines after it report that ID.
    missingId: {
      id = R.id.continueAction;
      MaterialButton continueAction = ViewBindings.findChildViewById(rootView, id);
      if (continueAction == null) {
        break missingId;
      }

      id = R.id.revertAction;
      MaterialButton revertAction = ViewBindings.findChildViewById(rootView, id);
      if (revertAction == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new PaymentWalletOfferRestrictBinding((ConstraintLayout) rootView, continueAction,
          revertAction, textTitle);
    }
    // For example, if continueAction is found but revertAction is not, the message names the
    // revertAction entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
