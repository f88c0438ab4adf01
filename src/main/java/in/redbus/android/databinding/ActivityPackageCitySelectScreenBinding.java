/*
 * Wraps the activity_package_city_select_screen layout, a LinearLayout root with a suggestion
 * list, two grids and three LinearLayout sections. inflate creates the view tree and passes its
 * root to bind. bind finds each child by ID in declaration order and builds the binding only if
 * all are present; otherwise it throws, naming the first missing ID.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.WrappedHeightGridView;

public final class ActivityPackageCitySelectScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView citySuggestionList;

  @NonNull
  public final GridView grdTopCities;

  /**
   * A WrappedHeightGridView, not a plain GridView, so the layout must declare that class under
   * grid_recent_cities or the lookup's cast fails.
   */
  @NonNull
  public final WrappedHeightGridView gridRecentCities;

  @NonNull
  public final LinearLayout llRecentSearches;

  @NonNull
  public final LinearLayout viewCityList;

  @NonNull
  public final LinearLayout viewTopCities;

  /**
   * Assigns the views without checks; bind is the path that guarantees they are non-null.
   */
  public ActivityPackageCitySelectScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ListView citySuggestionList, @NonNull GridView grdTopCities,
      @NonNull WrappedHeightGridView gridRecentCities, @NonNull LinearLayout llRecentSearches,
      @NonNull LinearLayout viewCityList, @NonNull LinearLayout viewTopCities) {
    this.rootView = rootView;
    this.citySuggestionList = citySuggestionList;
    this.grdTopCities = grdTopCities;
    this.gridRecentCities = gridRecentCities;
    this.llRecentSearches = llRecentSearches;
    this.viewCityList = viewCityList;
    this.viewTopCities = viewTopCities;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackageCitySelectScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackageCitySelectScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root while the parent still supplies
    // LayoutParams. With attachToParent true, the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_package_city_select_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackageCitySelectScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found.
    missingId: {
      id = R.id.citySuggestionList;
      // Returns null when no descendant of the root carries this ID; the root itself is not
      // searched.
      ListView citySuggestionList = ViewBindings.findChildViewById(rootView, id);
      if (citySuggestionList == null) {
        break missingId;
      }

      id = R.id.grd_top_cities;
      GridView grdTopCities = ViewBindings.findChildViewById(rootView, id);
      if (grdTopCities == null) {
        break missingId;
      }

      id = R.id.grid_recent_cities;
      WrappedHeightGridView gridRecentCities = ViewBindings.findChildViewById(rootView, id);
      if (gridRecentCities == null) {
        break missingId;
      }

      id = R.id.ll_recent_searches;
      LinearLayout llRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (llRecentSearches == null) {
        break missingId;
      }

      id = R.id.view_city_list;
      LinearLayout viewCityList = ViewBindings.findChildViewById(rootView, id);
      if (viewCityList == null) {
        break missingId;
      }

      id = R.id.view_top_cities;
      LinearLayout viewTopCities = ViewBindings.findChildViewById(rootView, id);
      if (viewTopCities == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityPackageCitySelectScreenBinding((LinearLayout) rootView, citySuggestionList,
          grdTopCities, gridRecentCities, llRecentSearches, viewCityList, viewTopCities);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
