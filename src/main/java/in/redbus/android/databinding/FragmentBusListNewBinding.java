/*
 * Gives typed access to the views of a layout rooted at a CoordinatorLayout, so callers can reach
 * each child without looking it up again. The inflate overloads inflate
 * R.layout.fragment_bus_list_new and pass the result to bind. bind finds every required child by
 * id in a fixed order, wraps the three included sub-layouts in their own binding objects, and
 * calls the constructor only once all of them are found. If a required view is absent, bind
 * returns no partial binding; it throws a NullPointerException naming the first missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.RBQuoteLoader;

public final class FragmentBusListNewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RelativeLayout busListContainer;

  /**
   * Holds the binding of the included sticky header, not a raw view, so that layout's own children
   * are reached through it.
   */
  @NonNull
  public final BusGroupLayoutBinding busListFragmentStickyHeader;

  @NonNull
  public final RecyclerView busListNew;

  @NonNull
  public final RelativeLayout clearFilter;

  /**
   * Refers to the same object as root, because bind casts rootView itself into this field instead
   * of searching for a child.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Holds the binding of the included date layout, which bind creates from the view found under
   * date_layout_new.
   */
  @NonNull
  public final DateLayoutNewBinding dateLayoutNew;

  @NonNull
  public final RelativeLayout layoutDummy;

  @NonNull
  public final LinearLayout noRoutesImg;

  /**
   * Holds the binding of the included resume-booking layout, which bind creates from the view
   * found under srp_resume_booking.
   */
  @NonNull
  public final IncludeResumeBookingBinding srpResumeBooking;

  @NonNull
  public final RBQuoteLoader travelQuotesLoader;

  public FragmentBusListNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout busListContainer,
      @NonNull BusGroupLayoutBinding busListFragmentStickyHeader,
      @NonNull RecyclerView busListNew, @NonNull RelativeLayout clearFilter,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull DateLayoutNewBinding dateLayoutNew,
      @NonNull RelativeLayout layoutDummy, @NonNull LinearLayout noRoutesImg,
      @NonNull IncludeResumeBookingBinding srpResumeBooking,
      @NonNull RBQuoteLoader travelQuotesLoader) {
    this.root = rootView;
    this.busListContainer = busListContainer;
    this.busListFragmentStickyHeader = busListFragmentStickyHeader;
    this.busListNew = busListNew;
    this.clearFilter = clearFilter;
    this.coordinatorLayout = coordinatorLayout;
    this.dateLayoutNew = dateLayoutNew;
    this.layoutDummy = layoutDummy;
    this.noRoutesImg = noRoutesImg;
    this.srpResumeBooking = srpResumeBooking;
    this.travelQuotesLoader = travelQuotesLoader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBusListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, and attaches the
    // root by hand below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_bus_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusListNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    // Each lookup sets id before it searches, so when a check breaks out of this block, id still
    // names the view that was not found. The search stops at the first miss and skips every later
    // lookup.
    missingId: {
      id = R.id.bus_list_container;
      RelativeLayout busListContainer = ViewBindings.findChildViewById(rootView, id);
      if (busListContainer == null) {
        break missingId;
      }

      id = R.id.bus_list_fragment_sticky_header;
      View busListFragmentStickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (busListFragmentStickyHeader == null) {
        break missingId;
      }
      // The included header is bound straight after its lookup, so any failure inside
      // BusGroupLayoutBinding.bind is raised before the remaining ids are checked.
      BusGroupLayoutBinding busListFragmentStickyHeaderBinding = BusGroupLayoutBinding.bind(busListFragmentStickyHeader);

      id = R.id.bus_list_new;
      RecyclerView busListNew = ViewBindings.findChildViewById(rootView, id);
      if (busListNew == null) {
        break missingId;
      }

      id = R.id.clear_filter;
      RelativeLayout clearFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearFilter == null) {
        break missingId;
      }

      // No lookup is needed here because the root serves as both root and coordinatorLayout. A
      // root of any other type fails with a ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.date_layout_new;
      View dateLayoutNew = ViewBindings.findChildViewById(rootView, id);
      if (dateLayoutNew == null) {
        break missingId;
      }
      DateLayoutNewBinding dateLayoutNewBinding = DateLayoutNewBinding.bind(dateLayoutNew);

      id = R.id.layout_dummy;
      RelativeLayout layoutDummy = ViewBindings.findChildViewById(rootView, id);
      if (layoutDummy == null) {
        break missingId;
      }

      id = R.id.no_routes_img;
      LinearLayout noRoutesImg = ViewBindings.findChildViewById(rootView, id);
      if (noRoutesImg == null) {
        break missingId;
      }

      id = R.id.srp_resume_booking;
      View srpResumeBooking = ViewBindings.findChildViewById(rootView, id);
      if (srpResumeBooking == null) {
        break missingId;
      }
      IncludeResumeBookingBinding srpResumeBookingBinding = IncludeResumeBookingBinding.bind(srpResumeBooking);

      id = R.id.travel_quotes_loader;
      RBQuoteLoader travelQuotesLoader = ViewBindings.findChildViewById(rootView, id);
      if (travelQuotesLoader == null) {
        break missingId;
      }

      // Runs only when every lookup above has found its view. rootView is cast again for the root
      // field.
      return new FragmentBusListNewBinding((CoordinatorLayout) rootView, busListContainer,
          busListFragmentStickyHeaderBinding, busListNew, clearFilter, coordinatorLayout,
          dateLayoutNewBinding, layoutDummy, noRoutesImg, srpResumeBookingBinding,
          travelQuotesLoader);
    }
    // For example, if clear_filter is the only missing view, the block breaks with id equal to
    // R.id.clear_filter, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
