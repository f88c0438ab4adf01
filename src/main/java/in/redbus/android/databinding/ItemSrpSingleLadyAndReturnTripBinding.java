/*
 * Wraps a layout whose root is a ComposeView. There are no child views to look up, so bind only
 * checks its argument and casts it.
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

public final class ItemSrpSingleLadyAndReturnTripBinding implements ViewBinding {
  public final ComposeView rootView;

  public ItemSrpSingleLadyAndReturnTripBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSrpSingleLadyAndReturnTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSrpSingleLadyAndReturnTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. Attachment happens below when requested, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_srp_single_lady_and_return_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSrpSingleLadyAndReturnTripBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so a null argument is rejected here with
    // a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ComposeView.
    return new ItemSrpSingleLadyAndReturnTripBinding((ComposeView) rootView);
  }
}
