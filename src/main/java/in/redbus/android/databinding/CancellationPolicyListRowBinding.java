/*
 * Wraps the cancellation_policy_list_row layout in one object that holds its RelativeLayout root
 * and three TextViews, so callers reach them through fields and need no repeated lookups. Both
 * inflate overloads end in bind. bind finds each child by id, casts the root and builds the
 * holder, or throws a NullPointerException that names the first id it could not find.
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

public final class CancellationPolicyListRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancellationPolicyRowText;

  @NonNull
  public final TextView cancellationPolicyRowTime;

  @NonNull
  public final TextView cancellationPolicyRowValue;

  public CancellationPolicyListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancellationPolicyRowText, @NonNull TextView cancellationPolicyRowTime,
      @NonNull TextView cancellationPolicyRowValue) {
    this.rootView = rootView;
    this.cancellationPolicyRowText = cancellationPolicyRowText;
    this.cancellationPolicyRowTime = cancellationPolicyRowTime;
    this.cancellationPolicyRowValue = cancellationPolicyRowValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellationPolicyListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout parameters are not resolved against any
    // container, and the caller must add the returned row to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancellationPolicyListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout parameters but
    // does not add it. Adding is left to addView, so when attachToParent is true parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.cancellation_policy_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationPolicyListRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, which reports its id.
    int id;
    missingId: {
      id = R.id.cancellationPolicyRowText;
      TextView cancellationPolicyRowText = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyRowText == null) {
        break missingId;
      }

      id = R.id.cancellationPolicyRowTime;
      TextView cancellationPolicyRowTime = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyRowTime == null) {
        break missingId;
      }

      id = R.id.cancellationPolicyRowValue;
      TextView cancellationPolicyRowValue = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyRowValue == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The cast assumes the layout's root is a
      // RelativeLayout, and any other root type throws ClassCastException here.
      return new CancellationPolicyListRowBinding((RelativeLayout) rootView,
          cancellationPolicyRowText, cancellationPolicyRowTime, cancellationPolicyRowValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
