/*
 * Gives typed references to the v3_frag_srp_list layout: its app bar and toolbar views, a text
 * view, a bottom container, and three included sub-layouts exposed as their own binding objects.
 * inflate builds the tree and passes it to bind, which checks eight required IDs in a fixed order;
 * for each included layout it finds the include's root view by ID and hands it to that layout's
 * own bind. The first ID not found ends the checks with a NullPointerException naming it. The
 * CoordinatorLayout root is stored as both rootView and topContainer.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.redbus.android.R;

public final class V3FragSrpListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout bottomFilterSRP;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final Toolbar collaspedToolbar;

  /**
   * Holds a binding for an included sub-layout, not a view; its views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final LayoutTopContextualFilterBinding layoutTopContextualFilter;

  @NonNull
  public final RescheduleSummaryViewBinding rescheduleDetailView;

  @NonNull
  public final SrpBottomFilterBinding srpBtmFilter;

  @NonNull
  public final TextView titleRecommendedFilter;

  /**
   * Same object as rootView, filled by casting the root rather than by lookup.
   */
  @NonNull
  public final CoordinatorLayout topContainer;

  public V3FragSrpListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout bottomFilterSRP,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull Toolbar collaspedToolbar,
      @NonNull LayoutTopContextualFilterBinding layoutTopContextualFilter,
      @NonNull RescheduleSummaryViewBinding rescheduleDetailView,
      @NonNull SrpBottomFilterBinding srpBtmFilter, @NonNull TextView titleRecommendedFilter,
      @NonNull CoordinatorLayout topContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomFilterSRP = bottomFilterSRP;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.collaspedToolbar = collaspedToolbar;
    this.layoutTopContextualFilter = layoutTopContextualFilter;
    this.rescheduleDetailView = rescheduleDetailView;
    this.srpBtmFilter = srpBtmFilter;
    this.titleRecommendedFilter = titleRecommendedFilter;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3FragSrpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3FragSrpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by addView below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.v3_frag_srp_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3FragSrpListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.collasped_toolbar;
      Toolbar collaspedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collaspedToolbar == null) {
        break missingId;
      }

      id = R.id.layoutTopContextualFilter;
      // Included layouts are found as a plain View first; the nested bind is called only after the
      // null check, so a missing include is reported under its own ID here.
      View layoutTopContextualFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopContextualFilter == null) {
        break missingId;
      }
      // Any checks on the views inside the include happen in that binding's own bind, before the
      // remaining IDs here are tried.
      LayoutTopContextualFilterBinding binding_layoutTopContextualFilter = LayoutTopContextualFilterBinding.bind(layoutTopContextualFilter);

      id = R.id.rescheduleDetailView;
      View rescheduleDetailView = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleDetailView == null) {
        break missingId;
      }
      // Same two-step pattern: locate the include by R.id.rescheduleDetailView, then wrap it with
      // its own binding class.
      RescheduleSummaryViewBinding binding_rescheduleDetailView = RescheduleSummaryViewBinding.bind(rescheduleDetailView);

      id = R.id.srp_btm_filter;
      View srpBtmFilter = ViewBindings.findChildViewById(rootView, id);
      if (srpBtmFilter == null) {
        break missingId;
      }
      // The field keeps this nested binding, not the srpBtmFilter view found above.
      SrpBottomFilterBinding binding_srpBtmFilter = SrpBottomFilterBinding.bind(srpBtmFilter);

      id = R.id.title_recommended_filter;
      TextView titleRecommendedFilter = ViewBindings.findChildViewById(rootView, id);
      if (titleRecommendedFilter == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout; this cast runs only
      // after all eight ID checks pass.
      CoordinatorLayout topContainer = (CoordinatorLayout) rootView;

      return new V3FragSrpListBinding((CoordinatorLayout) rootView, appBar, bottomFilterSRP,
          collapsingToolbarLayout, collaspedToolbar, binding_layoutTopContextualFilter,
          binding_rescheduleDetailView, binding_srpBtmFilter, titleRecommendedFilter, topContainer);
    }
    // Reports only the first missing ID; for example, if appBar is absent nothing after it is
    // checked and the message names the resource of R.id.appBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
