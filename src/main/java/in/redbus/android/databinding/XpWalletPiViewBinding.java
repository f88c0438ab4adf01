/*
 * Gives typed access to the views of the xp_wallet_pi_view layout, whose root is a RelativeLayout.
 * bind treats the root itself as layoutPIWallet, then looks up the name text and the radio button
 * by id. The binding is returned only if both lookups succeed. Otherwise a NullPointerException
 * names the first id that was missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class XpWalletPiViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutPIWallet;

  @NonNull
  public final TextView paymentInstrumentName;

  @NonNull
  public final RadioButton paymentgroupradio;

  public XpWalletPiViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutPIWallet, @NonNull TextView paymentInstrumentName,
      @NonNull RadioButton paymentgroupradio) {
    this.rootView = rootView;
    this.layoutPIWallet = layoutPIWallet;
    this.paymentInstrumentName = paymentInstrumentName;
    this.paymentgroupradio = paymentgroupradio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpWalletPiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpWalletPiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added only if asked, so a null parent together with
    // attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.xp_wallet_pi_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpWalletPiViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This view comes from casting the root, not from a lookup, so layoutPIWallet and rootView
      // are one object. The cast runs first, so a root of the wrong class fails before either id
      // is checked.
      RelativeLayout layoutPIWallet = (RelativeLayout) rootView;

      // id is set before each lookup so a break reports the right resource name.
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

      // The root is passed twice, once as rootView and once as layoutPIWallet, because both fields
      // refer to the same view.
      return new XpWalletPiViewBinding((RelativeLayout) rootView, layoutPIWallet,
          paymentInstrumentName, paymentgroupradio);
    }
    // Reached only by a break, so id holds the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
