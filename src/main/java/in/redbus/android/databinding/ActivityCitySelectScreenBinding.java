/*
 * Gives typed access to the views of the activity_city_select_screen layout. inflate builds the
 * tree from that layout and passes its root to bind. bind looks up nine required child views by
 * ID, stopping at the first absent one with a NullPointerException that names it. When all are
 * found, they go with the root, cast to LinearLayout, into the constructor, which only stores
 * them. getRoot then returns that root for display or attachment.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.WrappedHeightGridView;

public final class ActivityCitySelectScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView citySuggestionList;

  @NonNull
  public final GridView grdTopCities;

  @NonNull
  public final WrappedHeightGridView gridRecentCities;

  @NonNull
  public final LinearLayout llRecentSearches;

  @NonNull
  public final RecyclerView nearbyBp;

  @NonNull
  public final LinearLayout nearbyBpContainer;

  @NonNull
  public final TextView nearbyCityText;

  @NonNull
  public final LinearLayout viewCityList;

  @NonNull
  public final LinearLayout viewTopCities;

  /**
   * Stores the references as given; nothing here checks that they are non-null or belong to the
   * same tree, which bind ensures by finding each one first.
   */
  public ActivityCitySelectScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ListView citySuggestionList, @NonNull GridView grdTopCities,
      @NonNull WrappedHeightGridView gridRecentCities, @NonNull LinearLayout llRecentSearches,
      @NonNull RecyclerView nearbyBp, @NonNull LinearLayout nearbyBpContainer,
      @NonNull TextView nearbyCityText, @NonNull LinearLayout viewCityList,
      @NonNull LinearLayout viewTopCities) {
    this.rootView = rootView;
    this.citySuggestionList = citySuggestionList;
    this.grdTopCities = grdTopCities;
    this.gridRecentCities = gridRecentCities;
    this.llRecentSearches = llRecentSearches;
    this.nearbyBp = nearbyBp;
    this.nearbyBpContainer = nearbyBpContainer;
    this.nearbyCityText = nearbyCityText;
    this.viewCityList = viewCityList;
    this.viewTopCities = viewTopCities;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCitySelectScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCitySelectScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; a non-null parent only supplies layout parameters for
    // the root, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_city_select_screen, parent, false);
    // true with a null parent makes addView throw a NullPointerException, and if bind then fails,
    // the root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCitySelectScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves it holding the ID that was not
      // found. If only grd_top_cities is absent, citySuggestionList is found first and the error
      // then names grd_top_cities.
      id = R.id.citySuggestionList;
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
      // The lookup is by ID alone; if a view with this ID is not a WrappedHeightGridView, the
      // assignment throws ClassCastException instead of taking the missing-view branch.
      WrappedHeightGridView gridRecentCities = ViewBindings.findChildViewById(rootView, id);
      if (gridRecentCities == null) {
        break missingId;
      }

      id = R.id.ll_recent_searches;
      LinearLayout llRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (llRecentSearches == null) {
        break missingId;
      }

      id = R.id.nearby_bp;
      RecyclerView nearbyBp = ViewBindings.findChildViewById(rootView, id);
      if (nearbyBp == null) {
        break missingId;
      }

      id = R.id.nearby_bp_container;
      LinearLayout nearbyBpContainer = ViewBindings.findChildViewById(rootView, id);
      if (nearbyBpContainer == null) {
        break missingId;
      }

      id = R.id.nearby_city_text;
      TextView nearbyCityText = ViewBindings.findChildViewById(rootView, id);
      if (nearbyCityText == null) {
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

      // The root is cast to LinearLayout only here, after all nine lookups succeed, so a root of
      // another type fails with ClassCastException at this point.
      return new ActivityCitySelectScreenBinding((LinearLayout) rootView, citySuggestionList,
          grdTopCities, gridRecentCities, llRecentSearches, nearbyBp, nearbyBpContainer,
          nearbyCityText, viewCityList, viewTopCities);
    }
    // Converts the failed numeric ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
