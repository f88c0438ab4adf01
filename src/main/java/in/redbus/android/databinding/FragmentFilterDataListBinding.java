/*
 * Binds the fragment_filter_data_list layout, a RelativeLayout root with a ListView and an
 * included search section. bind finds both children and wraps the included one in its own
 * FilterSearchBinding, so callers reach the search views through that nested binding rather than
 * through direct fields here.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentFilterDataListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView filterOptionList;

  /**
   * A nested binding for the included search layout rather than a raw view.
   */
  @NonNull
  public final FilterSearchBinding filterSearch;

  public FragmentFilterDataListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView filterOptionList, @NonNull FilterSearchBinding filterSearch) {
    this.rootView = rootView;
    this.filterOptionList = filterOptionList;
    this.filterSearch = filterSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterDataListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filter_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterDataListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.filterOptionList;
      ListView filterOptionList = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionList == null) {
        break missingId;
      }

      id = R.id.filterSearch;
      // Found as a plain View first, because its contents are bound separately on the next step.
      View filterSearch = ViewBindings.findChildViewById(rootView, id);
      if (filterSearch == null) {
        break missingId;
      }
      // The nested bind runs only after the included root is known to exist, so a missing include
      // is reported here as filterSearch rather than by the nested binding.
      FilterSearchBinding binding_filterSearch = FilterSearchBinding.bind(filterSearch);

      // Requires a RelativeLayout root; any other root type throws ClassCastException.
      return new FragmentFilterDataListBinding((RelativeLayout) rootView, filterOptionList,
          binding_filterSearch);
    }
    // Only the ids checked in this method can be named here; a failure inside
    // FilterSearchBinding.bind is not caught by this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
