/*
 * Binds the fragment_bookings layout: a CoordinatorLayout root with an AppBarLayout, a TabLayout
 * and a ViewPager. inflate produces the tree, and bind resolves the app bar, the tabs and the
 * pager in that order. It throws with the resource name of the first one missing. Connecting the
 * tabs to the pager is not done here; the binding only hands out the three views.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import in.redbus.android.R;

public final class FragmentBookingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarContainer;

  @NonNull
  public final TabLayout tabsBooking;

  @NonNull
  public final ViewPager vwPagerBookingRequest;

  public FragmentBookingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarContainer, @NonNull TabLayout tabsBooking,
      @NonNull ViewPager vwPagerBookingRequest) {
    this.rootView = rootView;
    this.appbarContainer = appbarContainer;
    this.tabsBooking = tabsBooking;
    this.vwPagerBookingRequest = vwPagerBookingRequest;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Returning the root rather than the parent is
    // what lets bind cast it to CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_bookings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup jumps past the return to the throw, with id set to the ID that was
    // not found.
    missingId: {
id = R.id.appbar_container;
      AppBarLayout appbarContainer = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarContainer == null) {
        break missingId;
      }

id = R.id.tabs_booking;
      TabLayout tabsBooking = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabsBooking == null) {
        break missingId;
      }

id = R.id.vwPager_booking_request;
      ViewPager vwPagerBookingRequest = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vwPagerBookingRequest == null) {
        break missingId;
      }

      // TabLayout and AppBarLayout come from the Material Components library. The root cast fails
      // with ClassCastException if the layout's top view is another type.
      return new FragmentBookingsBinding((CoordinatorLayout) rootView, appbarContainer, tabsBooking,
          vwPagerBookingRequest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
