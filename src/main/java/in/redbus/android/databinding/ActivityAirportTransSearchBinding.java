/*
 * Gives typed access to the views of the activity_airport_trans_search layout, whose root is a
 * LinearLayout with an app bar, tabs, a date row with previous and next arrows, a progress bar and
 * a ViewPager beneath it. Callers either use one of two inflate overloads, which create the layout
 * detached and then bind its root, or call bind on a view they already have. bind resolves ten ids
 * in a fixed order and throws at the first one with no view, naming that id. Only a complete set
 * produces a binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import in.redbus.android.R;

/**
 * Each field is final and set once by the constructor, which bind calls only with non-null views.
 */
public final class ActivityAirportTransSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final ImageView nextDay;

  @NonNull
  public final TextView pageTitleTV;

  @NonNull
  public final ImageView prevDay;

  @NonNull
  public final ProgressBar searchProgressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ViewPager viewPagerAT;

  public ActivityAirportTransSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout dateLayout,
      @NonNull TextView dateTV, @NonNull ImageView nextDay, @NonNull TextView pageTitleTV,
      @NonNull ImageView prevDay, @NonNull ProgressBar searchProgressBar,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolBar, @NonNull ViewPager viewPagerAT) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.dateLayout = dateLayout;
    this.dateTV = dateTV;
    this.nextDay = nextDay;
    this.pageTitleTV = pageTitleTV;
    this.prevDay = prevDay;
    this.searchProgressBar = searchProgressBar;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPagerAT = viewPagerAT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirportTransSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned unattached and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirportTransSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the layout's own root; a given parent still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_airport_trans_search, parent, false);
    // A true flag with a null parent fails here, because the root is added by calling the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirportTransSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Lookup order follows the field order, from appBarLayout to viewPagerAT, and decides which id
    // the error reports when several are absent.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.nextDay;
      ImageView nextDay = ViewBindings.findChildViewById(rootView, id);
      if (nextDay == null) {
        break missingId;
      }

      id = R.id.pageTitleTV;
      TextView pageTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleTV == null) {
        break missingId;
      }

      id = R.id.prevDay;
      ImageView prevDay = ViewBindings.findChildViewById(rootView, id);
      if (prevDay == null) {
        break missingId;
      }

      id = R.id.searchProgressBar;
      ProgressBar searchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchProgressBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.viewPagerAT;
      ViewPager viewPagerAT = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerAT == null) {
        break missingId;
      }

      // Cast to LinearLayout only after all ten views are found; a different root type gives a
      // ClassCastException rather than the missing-view error.
      return new ActivityAirportTransSearchBinding((LinearLayout) rootView, appBarLayout,
          dateLayout, dateTV, nextDay, pageTitleTV, prevDay, searchProgressBar, tabLayout, toolBar,
          viewPagerAT);
    }
    // For example, if only searchProgressBar is absent, the six lookups before it succeed, id is
    // left at R.id.searchProgressBar, and tabLayout, toolBar and viewPagerAT are never searched
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
