/*
 * Binds the call_support_bottom_sheet layout, whose only view is its root, a ComposeView. The
 * inflate overloads inflate it and call bind. bind performs no id lookups; it casts the root,
 * which holds the Compose content.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class CallSupportBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ComposeView root;

  /**
   * Refers to the same ComposeView object as root, because bind passes the cast root view for
   * both.
   */
  @NonNull
  public final ComposeView callSupportComposeView;

  public CallSupportBottomSheetBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView callSupportComposeView) {
    this.root = rootView;
    this.callSupportComposeView = callSupportComposeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return root;
  }

  @NonNull
  public static CallSupportBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallSupportBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the ComposeView itself rather than the parent; addView
    // attaches it when asked.
    View root = inflater.inflate(R.layout.call_support_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallSupportBottomSheetBinding bind(@NonNull View rootView) {
    // bind throws an explicit NullPointerException with the message "rootView" for a null root,
    // instead of failing later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the compose view
    ComposeView callSupportComposeView = (ComposeView) rootView;

    // Both arguments are the same view, so a root that is not a ComposeView fails here with
    // ClassCastException.
    return new CallSupportBottomSheetBinding((ComposeView) rootView, callSupportComposeView);
  }
}
