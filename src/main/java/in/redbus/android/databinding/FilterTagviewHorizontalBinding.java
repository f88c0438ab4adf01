/*
 * Holds typed references to a HorizontalScrollView root and the single LinearTagView inside it,
 * taken from the filter_tagview_horizontal layout. Both inflate overloads build the view tree and
 * hand it to bind. bind looks up the one child by ID and throws a NullPointerException naming that
 * ID if it is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.customviews.LinearTagView;

public final class FilterTagviewHorizontalBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView rootView;

  @NonNull
  public final LinearTagView filterTagView;

  public FilterTagviewHorizontalBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearTagView filterTagView) {
    this.rootView = rootView;
    this.filterTagView = filterTagView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTagviewHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterTagviewHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the root, not the parent; attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_tagview_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterTagviewHorizontalBinding bind(@NonNull View rootView) {
    int id;
id = R.id.filterTagView;
    // findChildViewById looks only below the root, never at the root itself; the cast fails with
    // ClassCastException if that ID is on another view type.
    LinearTagView filterTagView = (LinearTagView) ViewBindings.findChildViewById(rootView, id);
    if (filterTagView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FilterTagviewHorizontalBinding((HorizontalScrollView) rootView, filterTagView);
  }
}
