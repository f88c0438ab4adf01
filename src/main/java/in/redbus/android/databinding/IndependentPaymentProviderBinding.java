/*
 * Wraps the independent_payment_provider layout so callers reach its named child views through
 * typed final fields instead of repeated lookups. The inflate overloads build the view tree and
 * hand its root to bind, which looks up each child by id and constructs the holder; the
 * constructor can also be used directly with views already in hand. A holder returned by inflate
 * or bind has every field set, because bind throws instead of returning when a child is missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class IndependentPaymentProviderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView offlineInstrumentIcon;

  @NonNull
  public final View paymentExtras;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView timeOutDuration;

  public IndependentPaymentProviderBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView description, @NonNull View dividerLine,
      @NonNull ImageView offlineInstrumentIcon, @NonNull View paymentExtras,
      @NonNull LinearLayout rootView, @NonNull TextView timeOutDuration) {
    this.rootLayout = rootLayout;
    this.description = description;
    this.dividerLine = dividerLine;
    this.offlineInstrumentIcon = offlineInstrumentIcon;
    this.paymentExtras = paymentExtras;
    this.rootView = rootView;
    this.timeOutDuration = timeOutDuration;
  }

  /**
   * The root is the field rootLayout, which is the view passed to bind; the field named rootView
   * is a separate child found by R.id.rootView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IndependentPaymentProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new view gets no parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndependentPaymentProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params suited to it, while false makes
    // inflate return the layout's own root rather than parent, which is what bind needs; attaching
    // is then done by hand. If attachToParent is true, parent must not be null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.independent_payment_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndependentPaymentProviderBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the block with its id, which ends up in the exception.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.offline_instrument_icon;
      ImageView offlineInstrumentIcon = ViewBindings.findChildViewById(rootView, id);
      if (offlineInstrumentIcon == null) {
        break missingId;
      }

      id = R.id.payment_extras;
      View paymentExtras = ViewBindings.findChildViewById(rootView, id);
      if (paymentExtras == null) {
        break missingId;
      }

      id = R.id.rootView;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.time_out_duration;
      TextView timeOutDuration = ViewBindings.findChildViewById(rootView, id);
      if (timeOutDuration == null) {
        break missingId;
      }

      return new IndependentPaymentProviderBinding((LinearLayout) rootView, description, dividerLine,
          offlineInstrumentIcon, paymentExtras, root, timeOutDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
