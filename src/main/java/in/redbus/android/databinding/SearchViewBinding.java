/*
 * Binds a layout whose top view is an androidx SearchView and exposes only that root, with no
 * child lookups. inflate builds the tree without attaching it through the inflater, optionally
 * adds it to parent, then calls bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class SearchViewBinding implements ViewBinding {
  public final SearchView rootView;

  public SearchViewBinding(@NonNull SearchView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is rejected explicitly; the cast below throws
    // ClassCastException if the root is not an androidx SearchView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SearchViewBinding((SearchView) rootView);
  }
}
