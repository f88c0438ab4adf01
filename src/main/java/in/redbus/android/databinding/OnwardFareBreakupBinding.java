/*
 * Holds typed references to one onward_fare_breakup tree, whose ConstraintLayout root is stored
 * both as rootView and as onwardFareBreakup. bind looks up three children by id:
 * adultBaseFareLabel, onward_gft_fare_breakup_rv and totalChargeLabel, then totalGftAmount. It
 * throws naming the first one missing. The constructor's parameter order differs from the field
 * order, so callers must match arguments to the constructor signature rather than to the field
 * list.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class OnwardFareBreakupBinding implements ViewBinding {
  /**
   * The root, also held in onwardFareBreakup.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView adultBaseFareLabel;

  @NonNull
  public final ConstraintLayout onwardFareBreakup;

  @NonNull
  public final RecyclerView onwardGftFareBreakupRv;

  @NonNull
  public final TextView totalChargeLabel;

  @NonNull
  public final TextView totalGftAmount;

  /**
   * Parameters run three TextViews first, then the root, then the remaining views. Passing the
   * root in the onwardFareBreakup slot or swapping TextViews compiles silently.
   */
  public OnwardFareBreakupBinding(TextView adultBaseFareLabel, TextView totalChargeLabel,
      TextView totalGftAmount, ConstraintLayout rootView, ConstraintLayout onwardFareBreakup,
      RecyclerView onwardGftFareBreakupRv) {
    this.rootView = rootView;
    this.adultBaseFareLabel = adultBaseFareLabel;
    this.onwardFareBreakup = onwardFareBreakup;
    this.onwardGftFareBreakupRv = onwardGftFareBreakupRv;
    this.totalChargeLabel = totalChargeLabel;
    this.totalGftAmount = totalGftAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnwardFareBreakupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnwardFareBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent; addView below performs any attachment.
    View root = inflater.inflate(R.layout.onward_fare_breakup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnwardFareBreakupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adultBaseFareLabel;
      TextView adultBaseFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (adultBaseFareLabel == null) {
        break missingId;
      }

      // This cast is not guarded by the labeled block, so a non-ConstraintLayout root throws
      // ClassCastException after adultBaseFareLabel has been found.
      ConstraintLayout onwardFareBreakup = (ConstraintLayout) rootView;

      id = R.id.onward_gft_fare_breakup_rv;
      RecyclerView onwardGftFareBreakupRv = ViewBindings.findChildViewById(rootView, id);
      if (onwardGftFareBreakupRv == null) {
        break missingId;
      }

      id = R.id.totalChargeLabel;
      TextView totalChargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalChargeLabel == null) {
        break missingId;
      }

      id = R.id.totalGftAmount;
      TextView totalGftAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalGftAmount == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as onwardFareBreakup, in the constructor's
      // argument order.
      return new OnwardFareBreakupBinding(adultBaseFareLabel, totalChargeLabel, totalGftAmount,
          onwardFareBreakup, onwardFareBreakup, onwardGftFareBreakupRv);
    }
    // Example: adultBaseFareLabel and the RecyclerView are found but totalChargeLabel is not, so
    // id is R.id.totalChargeLabel and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
