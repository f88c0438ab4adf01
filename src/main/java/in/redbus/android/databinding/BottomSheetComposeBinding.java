/*
 * Wraps the bottom_sheet_compose layout, whose root is itself a ComposeView, so the binding holds
 * only that root and looks up no children.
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

public final class BottomSheetComposeBinding implements ViewBinding {
  @NonNull
  public final ComposeView rootView;

  public BottomSheetComposeBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_compose, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetComposeBinding bind(@NonNull View rootView) {
    // Null is the only check; a non-null view that is not a ComposeView fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BottomSheetComposeBinding((ComposeView) rootView);
  }
}
