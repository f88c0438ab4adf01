/*
 * Binds the filter_data_list layout: a RelativeLayout root with a Toolbar, a ListView of filter
 * options and two included sub-layouts. The included parts are not stored as raw views. bind finds
 * each include's root by id and wraps it in its own binding class, so callers reach the included
 * children through nested objects.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FilterDataListBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final IncludeDoneCancelBinding bottomContainer;

  @NonNull
  public final ListView filterOptionList;

  @NonNull
  public final FilterSearchBinding filterSearch;

  @NonNull
  public final Toolbar toolbar;

  public FilterDataListBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeDoneCancelBinding bottomContainer, @NonNull ListView filterOptionList,
      @NonNull FilterSearchBinding filterSearch, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.filterOptionList = filterOptionList;
    this.filterSearch = filterSearch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDataListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDataListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomContainer;
      View bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, before later lookups run. A failure inside
      // the nested bind therefore comes from that call, ahead of any check for filterOptionList or
      // toolbar.
      IncludeDoneCancelBinding bindingBottomContainer = IncludeDoneCancelBinding.bind(bottomContainer);

      id = R.id.filterOptionList;
      ListView filterOptionList = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionList == null) {
        break missingId;
      }

      id = R.id.filterSearch;
      View filterSearch = ViewBindings.findChildViewById(rootView, id);
      if (filterSearch == null) {
        break missingId;
      }
      // FilterSearchBinding.bind requires the included root to be a ConstraintLayout with
      // editText, imageView10 and txtClear beneath it. Otherwise it throws its own exception
      // naming the missing id, and this method never reaches the toolbar lookup.
      FilterSearchBinding bindingFilterSearch = FilterSearchBinding.bind(filterSearch);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw include views found above.
      return new FilterDataListBinding((RelativeLayout) rootView, bindingBottomContainer,
          filterOptionList, bindingFilterSearch, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
