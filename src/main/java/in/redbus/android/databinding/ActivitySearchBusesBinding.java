/*
 * Binds the bus-search screen: a CoordinatorLayout root with an app bar, an overlay view, a
 * progress bar and a nested CoordinatorLayout found by search_bus_fragment. inflate creates the
 * tree and hands its root to bind. bind finds the children in order, reuses the root itself as
 * rootLayout, and throws a NullPointerException naming the first id it cannot find. The resulting
 * object holds final references and performs no further lookups.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

public final class ActivitySearchBusesBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout customAppBarLayout;

  /**
   * Typed as plain View, so whatever view type the layout uses under this id is accepted without a
   * cast failure.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Always the same object as rootView, because bind takes it from the root rather than searching
   * for it.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final CoordinatorLayout searchBusFragment;

  public ActivitySearchBusesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout customAppBarLayout, @NonNull View overlay,
      @NonNull ProgressBar progressBar, @NonNull CoordinatorLayout rootLayout,
      @NonNull CoordinatorLayout searchBusFragment) {
    this.rootView = rootView;
    this.customAppBarLayout = customAppBarLayout;
    this.overlay = overlay;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.searchBusFragment = searchBusFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBusesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_buses, parent, false);
    // Needs a non-null parent whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBusesBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first miss. For example, a missing progress_bar
    // is reported even if search_bus_fragment is also absent.
    missingId: {
      id = R.id.customAppBarLayout;
      AppBarLayout customAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (customAppBarLayout == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast, not searched for, so rootLayout needs no null check and never triggers
      // the missing-view exception. A root of another type fails here with a ClassCastException
      // before search_bus_fragment is looked up.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.search_bus_fragment;
      CoordinatorLayout searchBusFragment = ViewBindings.findChildViewById(rootView, id);
      if (searchBusFragment == null) {
        break missingId;
      }

      return new ActivitySearchBusesBinding((CoordinatorLayout) rootView, customAppBarLayout,
          overlay, progressBar, rootLayout, searchBusFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
