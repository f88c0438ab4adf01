/*
 * Wraps the load_end_row layout, whose only bound view is its FrameLayout root, so bind looks up
 * no children. Both inflate overloads end in bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class LoadEndRowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LoadEndRowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadEndRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadEndRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself comes back; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.load_end_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadEndRowBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail, so a null root is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new LoadEndRowBinding((FrameLayout) rootView);
  }
}
