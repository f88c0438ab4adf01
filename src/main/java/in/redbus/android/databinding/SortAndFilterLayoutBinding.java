/*
 * Gives typed access to the sort_and_filter_layout views: a SortFilterViewContainer root holding
 * titles, dividers, a guideline, two FlowLayout tag areas, a nested scroll view, an option
 * LinearLayout, and apply and clear text views. It is built either by the inflate methods here or
 * by SortAndFilterDialogBinding.bind, which passes in the view it found under
 * sort_and_filter_layout. bind checks fourteen children by id, one after another, and builds the
 * holder only when all are present. The first absent child ends the search and is named in the
 * thrown exception.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.ratingAndReview.view.SortFilterViewContainer;
import in.redbus.android.util.FlowLayout;

public final class SortAndFilterLayoutBinding implements ViewBinding {
  /**
   * rootView and sortAndFilterContainer hold the same object, because bind fills both from the
   * single root view.
   */
  public final SortFilterViewContainer rootView;

  @NonNull
  public final TextView applySortFilter;

  @NonNull
  public final TextView clearSortFilter;

  @NonNull
  public final View filterDivider;

  @NonNull
  public final TextView filterTitle;

  /**
   * Guideline is a View subclass, which is why the generic id lookup in bind can return it like
   * any other child.
   */
  @NonNull
  public final Guideline horzCenterGuidline;

  @NonNull
  public final FlowLayout reviewsAboutTagLayout;

  @NonNull
  public final TextView reviewsAboutTitle;

  @NonNull
  public final View reviewsByDivider;

  @NonNull
  public final FlowLayout reviewsByTagLayout;

  @NonNull
  public final TextView reviewsByTitle;

  @NonNull
  public final SortFilterViewContainer sortAndFilterContainer;

  @NonNull
  public final TextView sortByTitle;

  @NonNull
  public final View sortDivider;

  @NonNull
  public final NestedScrollView sortFilterNestedScroll;

  @NonNull
  public final LinearLayout sortOptionLayout;

  /**
   * The parameters follow the alphabetical order of the field names. Several share a type (six
   * TextViews, three plain Views, two FlowLayouts), so a swapped argument still compiles; keep
   * this order when calling.
   */
  public SortAndFilterLayoutBinding(@NonNull SortFilterViewContainer rootView,
      @NonNull TextView applySortFilter, @NonNull TextView clearSortFilter,
      @NonNull View filterDivider, @NonNull TextView filterTitle,
      @NonNull Guideline horzCenterGuidline, @NonNull FlowLayout reviewsAboutTagLayout,
      @NonNull TextView reviewsAboutTitle, @NonNull View reviewsByDivider,
      @NonNull FlowLayout reviewsByTagLayout, @NonNull TextView reviewsByTitle,
      @NonNull SortFilterViewContainer sortAndFilterContainer, @NonNull TextView sortByTitle,
      @NonNull View sortDivider, @NonNull NestedScrollView sortFilterNestedScroll,
      @NonNull LinearLayout sortOptionLayout) {
    this.rootView = rootView;
    this.applySortFilter = applySortFilter;
    this.clearSortFilter = clearSortFilter;
    this.filterDivider = filterDivider;
    this.filterTitle = filterTitle;
    this.horzCenterGuidline = horzCenterGuidline;
    this.reviewsAboutTagLayout = reviewsAboutTagLayout;
    this.reviewsAboutTitle = reviewsAboutTitle;
    this.reviewsByDivider = reviewsByDivider;
    this.reviewsByTagLayout = reviewsByTagLayout;
    this.reviewsByTitle = reviewsByTitle;
    this.sortAndFilterContainer = sortAndFilterContainer;
    this.sortByTitle = sortByTitle;
    this.sortDivider = sortDivider;
    this.sortFilterNestedScroll = sortFilterNestedScroll;
    this.sortOptionLayout = sortOptionLayout;
  }

  @Override
  @NonNull
  public SortFilterViewContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static SortAndFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortAndFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false and addView is called afterwards instead. This way the
    // inflated SortFilterViewContainer, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.sort_and_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortAndFilterLayoutBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      // The lookups follow the alphabetical order of the ids. For example, if both filter_title
      // and sort_divider are absent, the error names filter_title because it is checked earlier.
      id = R.id.apply_sort_filter;
      TextView applySortFilter = ViewBindings.findChildViewById(rootView, id);
      if (applySortFilter == null) {
        break missingId;
      }

      id = R.id.clear_sort_filter;
      TextView clearSortFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearSortFilter == null) {
        break missingId;
      }

      id = R.id.filter_divider;
      View filterDivider = ViewBindings.findChildViewById(rootView, id);
      if (filterDivider == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.horz_center_guidline;
      // As with every lookup here, a null result breaks out with id still set to the id just
      // tried, so the message names that id.
      Guideline horzCenterGuidline = ViewBindings.findChildViewById(rootView, id);
      if (horzCenterGuidline == null) {
        break missingId;
      }

      id = R.id.reviews_about_tag_layout;
      FlowLayout reviewsAboutTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewsAboutTagLayout == null) {
        break missingId;
      }

      id = R.id.reviews_about_title;
      TextView reviewsAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewsAboutTitle == null) {
        break missingId;
      }

      id = R.id.reviews_by_divider;
      View reviewsByDivider = ViewBindings.findChildViewById(rootView, id);
      if (reviewsByDivider == null) {
        break missingId;
      }

      id = R.id.reviews_by_tag_layout;
      FlowLayout reviewsByTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewsByTagLayout == null) {
        break missingId;
      }

      id = R.id.reviews_by_title;
      TextView reviewsByTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewsByTitle == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root that is not a SortFilterViewContainer throws
      // ClassCastException only after the first ten lookups pass, and a missing view among those
      // ten is reported first.
      SortFilterViewContainer sortAndFilterContainer = (SortFilterViewContainer) rootView;

      id = R.id.sort_by_title;
      TextView sortByTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortByTitle == null) {
        break missingId;
      }

      id = R.id.sort_divider;
      View sortDivider = ViewBindings.findChildViewById(rootView, id);
      if (sortDivider == null) {
        break missingId;
      }

      id = R.id.sort_filter_nested_scroll;
      // The scroll view is checked like its siblings. findChildViewById searches beneath the root,
      // so a child nested inside another child is reached by the same call.
      NestedScrollView sortFilterNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterNestedScroll == null) {
        break missingId;
      }

      id = R.id.sort_option_layout;
      // sort_option_layout is the last lookup. Reaching the constructor means all fourteen
      // children were found.
      LinearLayout sortOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortOptionLayout == null) {
        break missingId;
      }

      // The root is cast again here and also passed as sortAndFilterContainer, so both fields
      // point to the root.
      return new SortAndFilterLayoutBinding((SortFilterViewContainer) rootView, applySortFilter,
          clearSortFilter, filterDivider, filterTitle, horzCenterGuidline, reviewsAboutTagLayout,
          reviewsAboutTitle, reviewsByDivider, reviewsByTagLayout, reviewsByTitle,
          sortAndFilterContainer, sortByTitle, sortDivider, sortFilterNestedScroll, sortOptionLayout
          );
    }
    // Only the fourteen breaks above lead here, and id holds the id of the first lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
