/*
 * Binds the filter_section layout, whose root is itself a TextView, so the binding holds that one
 * view twice: as rootView and as tvSectionTitle. There are no child lookups. bind only checks for
 * null and casts.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class FilterSectionBinding implements ViewBinding {
  public final TextView rootView;

  @NonNull
  public final TextView tvSectionTitle;

  public FilterSectionBinding(@NonNull TextView rootView, @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSectionBinding bind(@NonNull View rootView) {
    // Without this check, a null view would pass the cast below silently and yield a binding whose
    // fields are null. The check turns that into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvSectionTitle = (TextView) rootView;

    return new FilterSectionBinding((TextView) rootView, tvSectionTitle);
  }
}
