/*
 * Binds the thank-you page layout, whose only exposed view is its LinearLayout root. inflate
 * builds the tree and calls bind. bind makes no child lookups; it only checks and casts the root.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class FragmentThankyouPageBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The container layout for the thank you page
   */
  @NonNull
  public final LinearLayout container;

  public FragmentThankyouPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThankyouPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThankyouPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_thankyou_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThankyouPageBinding bind(@NonNull View rootView) {
    // This method has no ID lookups, so the only failure it reports itself is a null root, named
    // "rootView" in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, cast to LinearLayout; a root of another kind throws
    // ClassCastException.
    LinearLayout container = (LinearLayout) rootView;

    return new FragmentThankyouPageBinding((LinearLayout) rootView, container);
  }
}
