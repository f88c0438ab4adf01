/*
 * Binds the wallet_history_row layout, a CardView with text fields and one image for a single
 * wallet transaction. The inflate overloads create the row and call bind; bind looks up the six
 * child views in order and builds the binding. If a child is missing, it throws instead.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class WalletHistoryRowBinding implements ViewBinding {
  /**
   * The row's card, cast from the view passed to bind; getRoot hands back this reference.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView amountUsed;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final TextView detailsTV;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView sign;

  @NonNull
  public final TextView transactionID;

  public WalletHistoryRowBinding(@NonNull CardView rootView, @NonNull TextView amountUsed,
      @NonNull TextView dateTV, @NonNull TextView detailsTV, @NonNull ImageView imageView,
      @NonNull TextView sign, @NonNull TextView transactionID) {
    this.rootView = rootView;
    this.amountUsed = amountUsed;
    this.dateTV = dateTV;
    this.detailsTV = detailsTV;
    this.imageView = imageView;
    this.sign = sign;
    this.transactionID = transactionID;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletHistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the row itself, not the parent, reaches bind; parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.wallet_history_row, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletHistoryRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // A failed lookup breaks here to the throw, leaving id set to the view that was not found.
    missingId: {
      id = R.id.amountUsed;
      TextView amountUsed = ViewBindings.findChildViewById(rootView, id);
      if (amountUsed == null) {
        break missingId;
      }

      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.detailsTV;
      TextView detailsTV = ViewBindings.findChildViewById(rootView, id);
      if (detailsTV == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      // transactionID is checked last. If it alone is absent, the five earlier lookups all succeed
      // first, and the message then names transactionID.
      id = R.id.transactionID;
      TextView transactionID = ViewBindings.findChildViewById(rootView, id);
      if (transactionID == null) {
        break missingId;
      }

      // The root must be a CardView; another root type makes this cast throw ClassCastException.
      return new WalletHistoryRowBinding((CardView) rootView, amountUsed, dateTV, detailsTV,
          imageView, sign, transactionID);
    }
    // getResourceName converts the last ID into its readable name before the NullPointerException
    // is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
