/*
 * Wraps a layout whose only view is a WalletViewV2 root, so the binding has no child fields. Both
 * inflate overloads read R.layout.view_wallet_v2 and pass the root to bind, which casts it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;
import in.redbus.android.payment.bus.wallet.WalletViewV2;

public final class ViewWalletV2Binding implements ViewBinding {

  @NonNull
  public final WalletViewV2 rootView;

  public ViewWalletV2Binding(@NonNull WalletViewV2 rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WalletViewV2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWalletV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWalletV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_wallet_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWalletV2Binding bind(@NonNull View rootView) {
    // This check is explicit because no child lookup follows that would otherwise surface a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a WalletViewV2.
    return new ViewWalletV2Binding((WalletViewV2) rootView);
  }
}
