/*
 * Binds the safety_instructions_layout layout to its LinearLayout root and its single paymentLock
 * ImageView; both inflate overloads hand the new root to bind, which throws naming paymentLock if
 * that view cannot be found and otherwise returns a fully set instance.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SafetyInstructionsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView paymentLock;

  public SafetyInstructionsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView paymentLock) {
    this.rootView = rootView;
    this.paymentLock = paymentLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyInstructionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no LayoutParams, so the caller
    // supplies them when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetyInstructionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.safety_instructions_layout, parent, false);
    // A non-null parent is needed whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyInstructionsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.paymentLock;
      ImageView paymentLock = ViewBindings.findChildViewById(rootView, id);
      if (paymentLock == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new SafetyInstructionsLayoutBinding((LinearLayout) rootView, paymentLock);
    }
    // Reached only through the break, with id still set to R.id.paymentLock, the only view looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
