/*
 * Binds the cancellation_policy_row layout, a LinearLayout root with three TextViews for a charge,
 * a time and a deduction percentage. inflate reads the layout and passes its root to bind. bind
 * looks up the children in the order the fields are declared and builds the binding only when
 * every one is present.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CancellationPolicyRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancellationCharge;

  @NonNull
  public final TextView cancellationTime;

  @NonNull
  public final TextView deductionPercent;

  public CancellationPolicyRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancellationCharge, @NonNull TextView cancellationTime,
      @NonNull TextView deductionPercent) {
    this.rootView = rootView;
    this.cancellationCharge = cancellationCharge;
    this.cancellationTime = cancellationTime;
    this.deductionPercent = deductionPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellationPolicyRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The returned root still has to be added to a view
    // hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancellationPolicyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cancellation_policy_row, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException,
      // so any caller passing true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationPolicyRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, which reports its id.
    int id;
    missingId: {
      id = R.id.cancellation_charge;
      TextView cancellationCharge = ViewBindings.findChildViewById(rootView, id);
      if (cancellationCharge == null) {
        break missingId;
      }

      id = R.id.cancellation_time;
      TextView cancellationTime = ViewBindings.findChildViewById(rootView, id);
      if (cancellationTime == null) {
        break missingId;
      }

      id = R.id.deduction_percent;
      TextView deductionPercent = ViewBindings.findChildViewById(rootView, id);
      if (deductionPercent == null) {
        break missingId;
      }

      return new CancellationPolicyRowBinding((LinearLayout) rootView, cancellationCharge,
          cancellationTime, deductionPercent);
    }
    // The three lookups run in a fixed order, so only the first missing id is reported, even when
    // later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
