/*
 * Holds typed references to the views of one cancellation-policy detail row whose root is a
 * LinearLayout: five plain border and bar views and two text views. Both inflate overloads build
 * the tree from R.layout.cancellation_policy_detail_row and pass it to bind. bind resolves each
 * child by id and either returns a fully populated binding or throws, naming the first id it could
 * not find. The fields are final, so a binding never changes after bind returns.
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

public final class CancellationPolicyDetailRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View borderBottom;

  @NonNull
  public final View borderLeft;

  @NonNull
  public final View borderMiddle;

  @NonNull
  public final View borderRight;

  @NonNull
  public final TextView cancellationTime;

  @NonNull
  public final View topHorizontalBar;

  @NonNull
  public final TextView tvDeduction;

  public CancellationPolicyDetailRowBinding(@NonNull LinearLayout rootView,
      @NonNull View borderBottom, @NonNull View borderLeft, @NonNull View borderMiddle,
      @NonNull View borderRight, @NonNull TextView cancellationTime,
      @NonNull View topHorizontalBar, @NonNull TextView tvDeduction) {
    this.rootView = rootView;
    this.borderBottom = borderBottom;
    this.borderLeft = borderLeft;
    this.borderMiddle = borderMiddle;
    this.borderRight = borderRight;
    this.cancellationTime = cancellationTime;
    this.topHorizontalBar = topHorizontalBar;
    this.tvDeduction = tvDeduction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellationPolicyDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancellationPolicyDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would then return the parent;
    // this way bind always receives the row's own root.
    View root = inflater.inflate(R.layout.cancellation_policy_detail_row, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationPolicyDetailRowBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block to the throw below. The return inside it is the
    // only way out on success, and lookups after the first miss are skipped.
    missingId: {
      id = R.id.border_bottom;
      View borderBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.border_left;
      View borderLeft = ViewBindings.findChildViewById(rootView, id);
      if (borderLeft == null) {
        break missingId;
      }

      id = R.id.border_middle;
      View borderMiddle = ViewBindings.findChildViewById(rootView, id);
      if (borderMiddle == null) {
        break missingId;
      }

      id = R.id.border_right;
      View borderRight = ViewBindings.findChildViewById(rootView, id);
      if (borderRight == null) {
        break missingId;
      }

      id = R.id.cancellation_time;
      TextView cancellationTime = ViewBindings.findChildViewById(rootView, id);
      if (cancellationTime == null) {
        break missingId;
      }

      id = R.id.top_horizontal_bar;
      View topHorizontalBar = ViewBindings.findChildViewById(rootView, id);
      if (topHorizontalBar == null) {
        break missingId;
      }

      id = R.id.tv_deduction;
      TextView tvDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvDeduction == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new CancellationPolicyDetailRowBinding((LinearLayout) rootView, borderBottom,
          borderLeft, borderMiddle, borderRight, cancellationTime, topHorizontalBar, tvDeduction);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
