/*
 * Binds the third_party_wallets_activity layout, a LinearLayout root whose only bound child is an
 * included view wrapped in a ThirdPartyWalletsViewBinding. bind finds that child by id, binds it
 * with the nested binding and returns the pair. Both inflate overloads end in bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ThirdPartyWalletsActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding for the included third_party_wallets view; the views inside it are reached
   * through this field.
   */
  @NonNull
  public final ThirdPartyWalletsViewBinding thirdPartyWallets;

  public ThirdPartyWalletsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ThirdPartyWalletsViewBinding thirdPartyWallets) {
    this.rootView = rootView;
    this.thirdPartyWallets = thirdPartyWallets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartyWalletsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPartyWalletsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent's layout params without attaching it.
    // addView below attaches only when asked, so attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.third_party_wallets_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPartyWalletsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.third_party_wallets;
      View thirdPartyWallets = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyWallets == null) {
        break missingId;
      }
      // The child found here is handed to the nested binding's bind, which resolves the included
      // layout's own views before this binding is constructed.
      ThirdPartyWalletsViewBinding binding_thirdPartyWallets = ThirdPartyWalletsViewBinding.bind(thirdPartyWallets);

      return new ThirdPartyWalletsActivityBinding((LinearLayout) rootView, binding_thirdPartyWallets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
