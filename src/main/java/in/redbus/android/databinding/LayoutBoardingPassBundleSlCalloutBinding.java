/*
 * Wraps the layout_boarding_pass_bundle_sl_callout layout, whose root is itself a ComposeView.
 * inflate creates the view and passes it to bind. bind does no child lookups, so it cannot fail
 * with a missing-view error. Both fields end up referencing the same ComposeView.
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

public final class LayoutBoardingPassBundleSlCalloutBinding implements ViewBinding {
  @NonNull
  public final ComposeView rootView;

  /**
   * Same object as rootView; callers set their composable content on it.
   */
  @NonNull
  public final ComposeView boardingPassBundleSlCalloutComposeView;

  public LayoutBoardingPassBundleSlCalloutBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView boardingPassBundleSlCalloutComposeView) {
    this.rootView = rootView;
    this.boardingPassBundleSlCalloutComposeView = boardingPassBundleSlCalloutComposeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardingPassBundleSlCalloutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoardingPassBundleSlCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the view is attached below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_boarding_pass_bundle_sl_callout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoardingPassBundleSlCalloutBinding bind(@NonNull View rootView) {
    // Fails fast with a plain NullPointerException. It has no id lookups, so a missing view can
    // never be reported here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ComposeView.
    ComposeView boardingPassBundleSlCalloutComposeView = (ComposeView) rootView;

    return new LayoutBoardingPassBundleSlCalloutBinding((ComposeView) rootView,
        boardingPassBundleSlCalloutComposeView);
  }
}
