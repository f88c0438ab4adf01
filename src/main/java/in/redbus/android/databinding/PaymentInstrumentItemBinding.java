/*
 * Keeps direct references to every required view of the payment_instrument_item layout, so callers
 * can reach the radio button, icon, name, label, balance, loader and divider without repeated
 * lookups. Callers get an instance from inflate, which creates the layout and hands its root to
 * bind, or from bind alone when the views already exist. bind finds each child by ID and stops at
 * the first one missing, throwing an exception that names it, so a returned binding has every
 * field set. The root must be a RelativeLayout, and parentRootView is that same root, not a
 * separate child.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PaymentInstrumentItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar loader;

  /**
   * Points at the same object as rootView; bind fills it by casting the root, not by searching for
   * a child.
   */
  @NonNull
  public final RelativeLayout parentRootView;

  @NonNull
  public final LinearLayout paymentContainer;

  @NonNull
  public final ImageView paymentInstrumentIcon;

  @NonNull
  public final TextView paymentInstrumentLabel;

  @NonNull
  public final TextView paymentInstrumentName;

  @NonNull
  public final RadioButton paymentgroupradio;

  public PaymentInstrumentItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView balance,
      @NonNull View divider, @NonNull ProgressBar loader, @NonNull RelativeLayout parentRootView,
      @NonNull LinearLayout paymentContainer, @NonNull ImageView paymentInstrumentIcon,
      @NonNull TextView paymentInstrumentLabel, @NonNull TextView paymentInstrumentName,
      @NonNull RadioButton paymentgroupradio) {
    // No null or type checks happen here, so code that calls the constructor directly instead of
    // bind must pass views from one inflated layout.
    this.rootView = rootView;
    this.balance = balance;
    this.divider = divider;
    this.loader = loader;
    this.parentRootView = parentRootView;
    this.paymentContainer = paymentContainer;
    this.paymentInstrumentIcon = paymentInstrumentIcon;
    this.paymentInstrumentLabel = paymentInstrumentLabel;
    this.paymentInstrumentName = paymentInstrumentName;
    this.paymentgroupradio = paymentgroupradio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInstrumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInstrumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root, which bind needs, instead of
    // the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.payment_instrument_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInstrumentItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID that failed,
    // so the code after the block knows which view to report; reaching the return inside means
    // every lookup succeeded.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Reuses the root instead of looking up a child; if the root is not a RelativeLayout, a
      // ClassCastException is thrown here, after balance, divider and loader were found.
      RelativeLayout parentRootView = (RelativeLayout) rootView;

      id = R.id.payment_container;
      LinearLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = R.id.payment_instrument_icon;
      ImageView paymentInstrumentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentInstrumentIcon == null) {
        break missingId;
      }

      id = R.id.payment_instrument_label;
      TextView paymentInstrumentLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentInstrumentLabel == null) {
        break missingId;
      }

      id = R.id.payment_instrument_name;
      TextView paymentInstrumentName = ViewBindings.findChildViewById(rootView, id);
      if (paymentInstrumentName == null) {
        break missingId;
      }

      id = R.id.paymentgroupradio;
      RadioButton paymentgroupradio = ViewBindings.findChildViewById(rootView, id);
      if (paymentgroupradio == null) {
        break missingId;
      }

      return new PaymentInstrumentItemBinding((RelativeLayout) rootView, balance, divider, loader,
          parentRootView, paymentContainer, paymentInstrumentIcon, paymentInstrumentLabel,
          paymentInstrumentName, paymentgroupradio);
    }
    // Turns the numeric ID into its full resource name. For example, if balance and divider are
    // found but loader is not, id is still R.id.loader and the message names the loader entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind; callers never get a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
