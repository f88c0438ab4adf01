/*
 * Holds typed references to the views of a list screen layout rooted in a CoordinatorLayout: an
 * app bar with a collapsing toolbar layout and a toolbar, deals header and detail containers, a
 * RecyclerView, a filter bar, a promo container and a title text. One child is an included layout,
 * which is wrapped in its own RescheduleSummaryViewBinding rather than exposed as a raw view.
 * inflate builds the layout and delegates to bind, which looks up ten children by id in a fixed
 * order and throws on the first one missing. The root is exposed twice, as rootView and
 * topContainer.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.redbus.android.R;

public final class V4SrpListFragmentBinding implements ViewBinding {
  /**
   * Same object as topContainer, because bind passes the root for both.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout bottomFilterSRP;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayout dealsDetailView;

  @NonNull
  public final FrameLayout dealsHeaderView;

  /**
   * A nested binding for the included layout, not a View; reach its views through its own fields
   * and its root through its getRoot.
   */
  @NonNull
  public final RescheduleSummaryViewBinding rescheduleDetailView;

  @NonNull
  public final FrameLayout rootPromoView;

  @NonNull
  public final RecyclerView rvOperatorDeals;

  @NonNull
  public final Toolbar srpToolbar;

  @NonNull
  public final TextView titleRecommendedFilter;

  /**
   * Not looked up by id: bind assigns the cast root itself, so this is the layout root under a
   * second name.
   */
  @NonNull
  public final CoordinatorLayout topContainer;

  public V4SrpListFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RelativeLayout bottomFilterSRP,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull LinearLayout dealsDetailView, @NonNull FrameLayout dealsHeaderView,
      @NonNull RescheduleSummaryViewBinding rescheduleDetailView,
      @NonNull FrameLayout rootPromoView, @NonNull RecyclerView rvOperatorDeals,
      @NonNull Toolbar srpToolbar, @NonNull TextView titleRecommendedFilter,
      @NonNull CoordinatorLayout topContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomFilterSRP = bottomFilterSRP;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.dealsDetailView = dealsDetailView;
    this.dealsHeaderView = dealsHeaderView;
    this.rescheduleDetailView = rescheduleDetailView;
    this.rootPromoView = rootPromoView;
    this.rvOperatorDeals = rvOperatorDeals;
    this.srpToolbar = srpToolbar;
    this.titleRecommendedFilter = titleRecommendedFilter;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V4SrpListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V4SrpListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches below, so parent only contributes layout params; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.v4_srp_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V4SrpListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when several views are absent the exception names
      // the earliest in this order, for example appBar ahead of srp_toolbar.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomFilterSRP;
      RelativeLayout bottomFilterSRP = ViewBindings.findChildViewById(rootView, id);
      if (bottomFilterSRP == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.deals_detail_view;
      LinearLayout dealsDetailView = ViewBindings.findChildViewById(rootView, id);
      if (dealsDetailView == null) {
        break missingId;
      }

      id = R.id.deals_header_view;
      FrameLayout dealsHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (dealsHeaderView == null) {
        break missingId;
      }

      // Only the included layout's root is checked here; the views inside it are resolved by
      // RescheduleSummaryViewBinding.bind on the next line.
      id = R.id.rescheduleDetailView;
      View rescheduleDetailView = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleDetailView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from it surfaces even when later views
      // such as root_promo_view are also missing; it propagates straight out of this method
      // instead of through the block's exit.
      RescheduleSummaryViewBinding binding_rescheduleDetailView = RescheduleSummaryViewBinding.bind(rescheduleDetailView);

      id = R.id.root_promo_view;
      FrameLayout rootPromoView = ViewBindings.findChildViewById(rootView, id);
      if (rootPromoView == null) {
        break missingId;
      }

      id = R.id.rv_operator_deals;
      RecyclerView rvOperatorDeals = ViewBindings.findChildViewById(rootView, id);
      if (rvOperatorDeals == null) {
        break missingId;
      }

      id = R.id.srp_toolbar;
      Toolbar srpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (srpToolbar == null) {
        break missingId;
      }

      id = R.id.title_recommended_filter;
      TextView titleRecommendedFilter = ViewBindings.findChildViewById(rootView, id);
      if (titleRecommendedFilter == null) {
        break missingId;
      }

      // No lookup or null check: the root is reused, so this cast and the one in the constructor
      // call below both require a CoordinatorLayout root.
      CoordinatorLayout topContainer = (CoordinatorLayout) rootView;

      return new V4SrpListFragmentBinding((CoordinatorLayout) rootView, appBar, bottomFilterSRP,
          collapsingToolbarLayout, dealsDetailView, dealsHeaderView, binding_rescheduleDetailView,
          rootPromoView, rvOperatorDeals, srpToolbar, titleRecommendedFilter, topContainer);
    }
    // Reached only by a break, with id holding the id of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
