/*
 * Gives typed access to the views of the rating_review_display layout: a CoordinatorLayout root
 * holding a RecyclerView, a ProgressBar, several TextViews, two ConstraintLayout bars and divider
 * views. One child, sortByBottomSheet, is not kept as a raw view but wrapped in its own
 * SortByBottomSheetBinding, so this binding nests another. bind checks thirteen ids in order and
 * constructs nothing until all are found; the first missing one ends binding with an exception
 * naming it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RatingReviewDisplayBinding implements ViewBinding {
  /**
   * bind casts the given view to CoordinatorLayout after all lookups, throwing ClassCastException
   * if the layout's top element is another type.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView filterByText;

  @NonNull
  public final TextView noRatingText;

  @NonNull
  public final ProgressBar ratingProgress;

  @NonNull
  public final RecyclerView reviewRecycler;

  @NonNull
  public final TextView sortAndFilterText;

  @NonNull
  public final View sortByBg;

  /**
   * Holds a nested binding rather than a view; the view found under R.id.sortByBottomSheet is
   * reached only through this object, since no field here stores it directly.
   */
  @NonNull
  public final SortByBottomSheetBinding sortByBottomSheet;

  @NonNull
  public final TextView sortByText;

  /**
   * sortFilterBar and sortFilterBarV2 are both required; bind fails if either is absent, so the
   * layout must contain both.
   */
  @NonNull
  public final ConstraintLayout sortFilterBar;

  @NonNull
  public final ConstraintLayout sortFilterBarV2;

  @NonNull
  public final View sortFilterHorzDivider;

  @NonNull
  public final View sortFilterTopDivider;

  @NonNull
  public final View sortFilterTopDividerV2;

  /**
   * Assigns the arguments without checks; values are non-null only when the binding comes from
   * bind.
   */
  public RatingReviewDisplayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView filterByText, @NonNull TextView noRatingText,
      @NonNull ProgressBar ratingProgress, @NonNull RecyclerView reviewRecycler,
      @NonNull TextView sortAndFilterText, @NonNull View sortByBg,
      @NonNull SortByBottomSheetBinding sortByBottomSheet, @NonNull TextView sortByText,
      @NonNull ConstraintLayout sortFilterBar, @NonNull ConstraintLayout sortFilterBarV2,
      @NonNull View sortFilterHorzDivider, @NonNull View sortFilterTopDivider,
      @NonNull View sortFilterTopDividerV2) {
    this.rootView = rootView;
    this.filterByText = filterByText;
    this.noRatingText = noRatingText;
    this.ratingProgress = ratingProgress;
    this.reviewRecycler = reviewRecycler;
    this.sortAndFilterText = sortAndFilterText;
    this.sortByBg = sortByBg;
    this.sortByBottomSheet = sortByBottomSheet;
    this.sortByText = sortByText;
    this.sortFilterBar = sortFilterBar;
    this.sortFilterBarV2 = sortFilterBarV2;
    this.sortFilterHorzDivider = sortFilterHorzDivider;
    this.sortFilterTopDivider = sortFilterTopDivider;
    this.sortFilterTopDividerV2 = sortFilterTopDividerV2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingReviewDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingReviewDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is this layout's CoordinatorLayout; parent, if
    // given, only supplies layout parameters, and addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rating_review_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingReviewDisplayBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    // A single labeled block lets any failed lookup break out to the error code, skipping
    // construction.
    missingId: {
      id = R.id.filter_by_text;
      TextView filterByText = ViewBindings.findChildViewById(rootView, id);
      if (filterByText == null) {
        break missingId;
      }

      id = R.id.no_rating_text;
      TextView noRatingText = ViewBindings.findChildViewById(rootView, id);
      if (noRatingText == null) {
        break missingId;
      }

      // ProgressBar and RecyclerView lookups need those classes or subclasses at their ids; any
      // other class fails with ClassCastException, not the missing-view message.
      id = R.id.rating_progress;
      ProgressBar ratingProgress = ViewBindings.findChildViewById(rootView, id);
      if (ratingProgress == null) {
        break missingId;
      }

      id = R.id.review_recycler;
      RecyclerView reviewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (reviewRecycler == null) {
        break missingId;
      }

      id = R.id.sort_and_filter_text;
      TextView sortAndFilterText = ViewBindings.findChildViewById(rootView, id);
      if (sortAndFilterText == null) {
        break missingId;
      }

      id = R.id.sort_by_bg;
      View sortByBg = ViewBindings.findChildViewById(rootView, id);
      if (sortByBg == null) {
        break missingId;
      }

      id = R.id.sortByBottomSheet;
      // Looked up as a plain View first so its null check uses the same missing-view path as the
      // others.
      View sortByBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (sortByBottomSheet == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so the nested binding is built even when a later
      // id turns out missing and the whole bind fails.
      SortByBottomSheetBinding binding_sortByBottomSheet = SortByBottomSheetBinding.bind(sortByBottomSheet);

      id = R.id.sort_by_text;
      TextView sortByText = ViewBindings.findChildViewById(rootView, id);
      if (sortByText == null) {
        break missingId;
      }

      id = R.id.sort_filter_bar;
      ConstraintLayout sortFilterBar = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterBar == null) {
        break missingId;
      }

      id = R.id.sort_filter_bar_v2;
      ConstraintLayout sortFilterBarV2 = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterBarV2 == null) {
        break missingId;
      }

      id = R.id.sort_filter_horz_divider;
      View sortFilterHorzDivider = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterHorzDivider == null) {
        break missingId;
      }

      id = R.id.sort_filter_top_divider;
      View sortFilterTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterTopDivider == null) {
        break missingId;
      }

      id = R.id.sort_filter_top_divider_v2;
      View sortFilterTopDividerV2 = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterTopDividerV2 == null) {
        break missingId;
      }

      return new RatingReviewDisplayBinding((CoordinatorLayout) rootView, filterByText,
          noRatingText, ratingProgress, reviewRecycler, sortAndFilterText, sortByBg,
          binding_sortByBottomSheet, sortByText, sortFilterBar, sortFilterBarV2,
          sortFilterHorzDivider, sortFilterTopDivider, sortFilterTopDividerV2);
    }
    // id holds the last id assigned before the break; for a missing sort_by_text the message ends
    // in id/sort_by_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
