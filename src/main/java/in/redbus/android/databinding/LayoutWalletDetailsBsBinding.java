/*
 * Binds the wallet details layout, whose only view is a ComposeView at the root. There are no
 * child lookups, so nothing can be reported missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

/** Boilerplate class for layouts/layout_wallet_details_bs.xml */
public final class LayoutWalletDetailsBsBinding implements ViewBinding {
  public final @NonNull ComposeView rootView;

  /**
   * This is the same object as rootView. bind casts the root once and passes it for both fields.
   */
  @NonNull
  public final ComposeView composeView;

  public LayoutWalletDetailsBsBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletDetailsBsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletDetailsBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wallet_details_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletDetailsBsBinding bind(@NonNull View rootView) {
    // This check is explicit because there is no child lookup that would fail on a null root. A
    // root that is not a ComposeView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView composeView = (ComposeView)rootView;

    return new LayoutWalletDetailsBsBinding((ComposeView) rootView, composeView);
  }
}
