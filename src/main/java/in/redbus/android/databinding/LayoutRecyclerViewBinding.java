/*
 * Wraps a layout whose root is itself a RecyclerView; inflate creates the tree, and bind checks
 * and casts the root without any child lookups.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class LayoutRecyclerViewBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * This is the very same object as rootView, since the list is the layout's root.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public LayoutRecyclerViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching is done below by hand, so the returned
    // view is the RecyclerView rather than the parent.
    View root = inflater.inflate(R.layout.layout_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerViewBinding bind(@NonNull View rootView) {
    // This guard runs despite the annotation, so a null root fails with a message naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new LayoutRecyclerViewBinding((RecyclerView) rootView, recyclerView);
  }
}
