/*
 * Binds the cancellation-initiated screen, whose ConstraintLayout root holds one required
 * TextView. Inflate creates the root and passes it to bind. Bind looks up that single child and
 * either returns a binding holding both views or throws an error naming the missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class NewCancellationInitiatedScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancellationInitiated;

  public NewCancellationInitiatedScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancellationInitiated) {
    this.rootView = rootView;
    this.tvCancellationInitiated = tvCancellationInitiated;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCancellationInitiatedScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCancellationInitiatedScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the returned view is the layout root that bind
    // expects; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.new_cancellation_initiated_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCancellationInitiatedScreenBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // With a single lookup, the break can only come from tv_cancellation_initiated, so the error
    // always names that id.
    missingId: {
      id = R.id.tv_cancellation_initiated;
      TextView tvCancellationInitiated = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellationInitiated == null) {
        break missingId;
      }

      // The cast of the root fails with a ClassCastException if the view passed in is not a
      // ConstraintLayout.
      return new NewCancellationInitiatedScreenBinding((ConstraintLayout) rootView,
          tvCancellationInitiated);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
