/*
 * Binds the additional_view_cancellation_policy layout, a RelativeLayout root that holds a label
 * TextView and a value TextView. Both inflate entry points lead into bind. bind looks up the two
 * views by id in that order and throws a NullPointerException naming the first one that is absent.
 * The resulting object keeps final references to the root and both text views.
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

public final class AdditionalViewCancellationPolicyBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancellationPolicyRowText;

  @NonNull
  public final TextView cancellationPolicyRowValue;

  /**
   * Stores the views as given, with no checks of its own. bind is the path that guarantees both
   * children were actually found.
   */
  public AdditionalViewCancellationPolicyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancellationPolicyRowText, @NonNull TextView cancellationPolicyRowValue) {
    this.rootView = rootView;
    this.cancellationPolicyRowText = cancellationPolicyRowText;
    this.cancellationPolicyRowValue = cancellationPolicyRowValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalViewCancellationPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalViewCancellationPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params; attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.additional_view_cancellation_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalViewCancellationPolicyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // id is overwritten before each lookup, so after a break it holds the one view that was not
    // found.
    missingId: {
      id = R.id.cancellationPolicyRowText;
      TextView cancellationPolicyRowText = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyRowText == null) {
        break missingId;
      }

      id = R.id.cancellationPolicyRowValue;
      TextView cancellationPolicyRowValue = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyRowValue == null) {
        break missingId;
      }

      // The bound view must be a RelativeLayout. Any other root fails with ClassCastException, but
      // only after both lookups have succeeded.
      return new AdditionalViewCancellationPolicyBinding((RelativeLayout) rootView,
          cancellationPolicyRowText, cancellationPolicyRowValue);
    }
    // Example: if only cancellationPolicyRowValue is absent, id still holds
    // R.id.cancellationPolicyRowValue. The message then names that value view, even though the
    // label view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
