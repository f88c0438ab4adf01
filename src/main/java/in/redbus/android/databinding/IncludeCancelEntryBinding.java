/*
 * Wraps the include_cancel_entry layout, which has a RelativeLayout root and three required
 * TextViews for refund amount, mode and status. The inflate overloads inflate that layout and hand
 * the root to bind. bind checks the children in a fixed order and stops at the first one that is
 * absent, reporting its resource name in a NullPointerException. The resulting fields never change
 * after construction.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class IncludeCancelEntryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView refundAmountText;

  @NonNull
  public final TextView refundModeText;

  @NonNull
  public final TextView refundStatusText;

  public IncludeCancelEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView refundAmountText, @NonNull TextView refundModeText,
      @NonNull TextView refundStatusText) {
    this.rootView = rootView;
    this.refundAmountText = refundAmountText;
    this.refundModeText = refundModeText;
    this.refundStatusText = refundStatusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCancelEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCancelEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so a caller who asks for attachment
    // gets exactly one addView, done below.
    View root = inflater.inflate(R.layout.include_cancel_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCancelEntryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.refund_amount_text;
      TextView refundAmountText = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountText == null) {
        break missingId;
      }

      id = R.id.refund_mode_text;
      TextView refundModeText = ViewBindings.findChildViewById(rootView, id);
      if (refundModeText == null) {
        break missingId;
      }

      id = R.id.refund_status_text;
      TextView refundStatusText = ViewBindings.findChildViewById(rootView, id);
      if (refundStatusText == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, so a root of the wrong type shows
      // up as a ClassCastException, not as a missing id.
      return new IncludeCancelEntryBinding((RelativeLayout) rootView, refundAmountText,
          refundModeText, refundStatusText);
    }
    // Reached only through a break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
