/*
 * Binds the views of cancelled_layout to typed fields. inflate builds the view tree from the
 * layout resource, optionally attaches it to a parent, then passes its root to bind. bind looks up
 * each required child by id and either returns a binding holding them or throws an exception
 * naming the first id it could not find. The root LinearLayout is stored twice, as rootView and as
 * cancelledLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CancelledLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar bar;

  @NonNull
  public final LinearLayout cancelledLayout;

  @NonNull
  public final TextView refundModeTv;

  public CancelledLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelledLayout, @NonNull ProgressBar bar,
      @NonNull TextView refundModeTv) {
    this.rootView = rootView;
    this.bar = bar;
    this.cancelledLayout = cancelledLayout;
    this.refundModeTv = refundModeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelledLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelledLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout params for the root.
    // Attaching is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cancelled_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelledLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before it searches. When a lookup returns null and breaks out, id still
    // holds that view's id for the error message.
    missingId: {
      id = R.id.bar;
      ProgressBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      // The root itself serves as cancelledLayout, so that field and rootView are the same object.
      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout cancelledLayout = (LinearLayout) rootView;

      id = R.id.refund_mode_tv;
      TextView refundModeTv = ViewBindings.findChildViewById(rootView, id);
      if (refundModeTv == null) {
        break missingId;
      }

      return new CancelledLayoutBinding((LinearLayout) rootView, cancelledLayout, bar,
          refundModeTv);
    }
    // getResourceName turns the numeric id into its resource name, so a missing refund_mode_tv
    // yields a message ending with that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
