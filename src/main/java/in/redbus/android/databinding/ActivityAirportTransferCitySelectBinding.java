/*
 * Holds direct references to the views of the airport transfer city-selection layout so callers
 * avoid repeated lookups. Both inflate methods end in bind, which can also be given a root
 * inflated elsewhere. bind looks up each required child by id in a fixed order and either builds
 * the holder or throws, naming the first id it could not find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

public final class ActivityAirportTransferCitySelectBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Top view that was bound, returned by getRoot; not the same view as rootLayout, which is a
   * CoordinatorLayout found under it by id.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final GridView grdTopCities;

  @NonNull
  public final TextView pageTitleTV;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final Toolbar toolBar;

  public ActivityAirportTransferCitySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull GridView grdTopCities,
      @NonNull TextView pageTitleTV, @NonNull CoordinatorLayout rootLayout,
      @NonNull TextView titleTV, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.grdTopCities = grdTopCities;
    this.pageTitleTV = pageTitleTV;
    this.rootLayout = rootLayout;
    this.titleTV = titleTV;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirportTransferCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirportTransferCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters, and attaching is done
    // below by hand; parent must be non-null when attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.activity_airport_transfer_city_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirportTransferCitySelectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // The first null lookup breaks out, so only that id is reported; for example, if appBarLayout
    // is found but grd_top_cities is not, id still holds R.id.grd_top_cities here.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.grd_top_cities;
      GridView grdTopCities = ViewBindings.findChildViewById(rootView, id);
      if (grdTopCities == null) {
        break missingId;
      }

      id = R.id.pageTitleTV;
      TextView pageTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleTV == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The bound view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityAirportTransferCitySelectBinding((ConstraintLayout) rootView, appBarLayout,
          grdTopCities, pageTitleTV, rootLayout, titleTV, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
