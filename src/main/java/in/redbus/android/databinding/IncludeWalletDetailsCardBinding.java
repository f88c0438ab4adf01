/*
 * Wraps a layout whose root is a single ComposeView and has no child views to look up. inflate
 * builds it and passes it to bind. bind only null-checks and casts the root.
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

public final class IncludeWalletDetailsCardBinding implements ViewBinding {
  public final ComposeView rootView;

  public IncludeWalletDetailsCardBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWalletDetailsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWalletDetailsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_wallet_details_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWalletDetailsCardBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the per-id lookups in other bindings. There is no
    // child here whose absence could be reported.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ComposeView; any other view type fails this cast with ClassCastException.
    return new IncludeWalletDetailsCardBinding((ComposeView) rootView);
  }
}
