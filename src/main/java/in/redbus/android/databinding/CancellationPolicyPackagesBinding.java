/*
 * Binds the cancellation_policy_packages layout: a LinearLayout root with two TextViews and a
 * plain View, topHorizontalBar. Either inflate overload inflates the layout and hands its root to
 * bind. bind resolves the three children in order and returns a holder of final fields, or stops
 * at the first missing child and throws.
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

public final class CancellationPolicyPackagesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView packageCancellationTime;

  @NonNull
  public final TextView packageDeductionPercent;

  /**
   * Declared as a plain View, so only View methods such as setVisibility apply to it without a
   * cast.
   */
  @NonNull
  public final View topHorizontalBar;

  public CancellationPolicyPackagesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView packageCancellationTime, @NonNull TextView packageDeductionPercent,
      @NonNull View topHorizontalBar) {
    this.rootView = rootView;
    this.packageCancellationTime = packageCancellationTime;
    this.packageDeductionPercent = packageDeductionPercent;
    this.topHorizontalBar = topHorizontalBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellationPolicyPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancellationPolicyPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so it gets that container's layout parameters, but it is not
    // attached here; the lines below attach it only when asked.
    View root = inflater.inflate(R.layout.cancellation_policy_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationPolicyPackagesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, which reports its id.
    int id;
    missingId: {
      id = R.id.package_cancellation_time;
      TextView packageCancellationTime = ViewBindings.findChildViewById(rootView, id);
      if (packageCancellationTime == null) {
        break missingId;
      }

      id = R.id.package_deduction_percent;
      TextView packageDeductionPercent = ViewBindings.findChildViewById(rootView, id);
      if (packageDeductionPercent == null) {
        break missingId;
      }

      id = R.id.top_horizontal_bar;
      View topHorizontalBar = ViewBindings.findChildViewById(rootView, id);
      if (topHorizontalBar == null) {
        break missingId;
      }

      // Runs only after all three lookups returned non-null. A root that is not a LinearLayout
      // fails this cast with ClassCastException.
      return new CancellationPolicyPackagesBinding((LinearLayout) rootView, packageCancellationTime,
          packageDeductionPercent, topHorizontalBar);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the
    // package-qualified name, of the form package:id/name, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
