/*
 * Binds the filter_tagview layout, whose root is a TagView, so rootView and filterTagView are the
 * same object. inflate inflates the layout and hands the root to bind, which does no id lookup: it
 * rejects null and casts.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;
import in.redbus.android.customviews.TagView;

public final class FilterTagviewBinding implements ViewBinding {
  public final TagView rootView;

  @NonNull
  public final TagView filterTagView;

  public FilterTagviewBinding(@NonNull TagView rootView, @NonNull TagView filterTagView) {
    this.rootView = rootView;
    this.filterTagView = filterTagView;
  }

  @Override
  @NonNull
  public TagView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTagviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterTagviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_tagview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterTagviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting null would succeed, hence the check above. A non-null root of another class throws
    // ClassCastException here.
    TagView filterTagView = (TagView) rootView;

    return new FilterTagviewBinding((TagView) rootView, filterTagView);
  }
}
