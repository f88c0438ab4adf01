/*
 * Holds typed references to the views of the popular_payment_item layout, whose top-level view is
 * a PopularPaymentItemView. The inflate overloads build the tree and pass its root to bind. bind
 * looks up four children by ID, uses the root itself for the linear field, and hands all of them
 * to the constructor. If any lookup fails, bind throws with the missing ID; otherwise the returned
 * object refers to every required view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.common.Payments.paymentInstruments.view.PopularPaymentItemView;

public final class PopularPaymentItemBinding implements ViewBinding {
  /**
   * When built through bind, root and linear hold the same object, so a change made through either
   * field affects one view.
   */
  public final PopularPaymentItemView root;

  @NonNull public final View dividerLine;

  @NonNull public final PopularPaymentItemView linear;

  @NonNull public final TextView otherBanks;

  @NonNull public final View paymentExtras;

  @NonNull public final RecyclerView recyclerview;

  /**
   * Assigns the arguments directly without checking them; a caller using this constructor instead
   * of bind must supply matching views itself.
   */
  public PopularPaymentItemBinding(PopularPaymentItemView rootView, @NonNull View dividerLine,
      @NonNull PopularPaymentItemView linear, @NonNull TextView otherBanks,
      @NonNull View paymentExtras, @NonNull RecyclerView recyclerview) {
    this.root = rootView;
    this.dividerLine = dividerLine;
    this.linear = linear;
    this.otherBanks = otherBanks;
    this.paymentExtras = paymentExtras;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public PopularPaymentItemView getRoot() {
    return root;
  }

  @NonNull
  public static PopularPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopularPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root, with parent still used for layout
    // parameters; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popular_payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularPaymentItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // dividerLine is looked up before the root is cast, so a missing divider is reported as a
      // missing ID before the root's type is ever checked.
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The root view itself is the "linear" view.
      PopularPaymentItemView linear = (PopularPaymentItemView) rootView;

      id = R.id.otherBanks;
      TextView otherBanks = ViewBindings.findChildViewById(rootView, id);
      if (otherBanks == null) {
        break missingId;
      }

      // The field paymentExtras maps to the ID payment_extras, so an error raised at this step
      // names payment_extras.
      id = R.id.payment_extras;
      View paymentExtras = ViewBindings.findChildViewById(rootView, id);
      if (paymentExtras == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // This is the second cast of the root; a top-level view of another type would already have
      // failed at the earlier cast for linear, with ClassCastException.
      return new PopularPaymentItemBinding((PopularPaymentItemView) rootView, dividerLine, linear,
          otherBanks, paymentExtras, recyclerview);
    }
    // id still holds the ID whose lookup returned null, because using the root as linear does not
    // change it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
