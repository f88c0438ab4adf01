/*
 * Binds the reviews dialog layout, a RelativeLayout root, to eighteen required children, one of
 * which is wrapped in its own SortByBottomSheetBinding. The inflate overloads inflate the layout
 * detached, add it to a parent only when asked, and pass the root to bind. bind looks up the
 * children one by one in declaration order. After finding the bottom-sheet child, it binds that
 * child before moving on. The first missing child ends the lookups with a NullPointerException
 * naming its ID, and the binding is built only after all eighteen are found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * All fields are final and non-null after construction. sortByBottomSheet is a nested binding
 * object rather than a View.
 */
public final class LayoutNewReviewsDialogDisplayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView allReviewsContainer;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView filterByText;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView imgCloseDialog;

  @NonNull
  public final CoordinatorLayout layoutReviews;

  @NonNull
  public final ProgressBar ratingProgress;

  @NonNull
  public final TextView sortAndFilterText;

  /**
   * The background and the four divider fields are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View sortByBg;

  /**
   * This holds the result of SortByBottomSheetBinding.bind on the sort_by_bottom_sheet child. Its
   * views are reached through this object, not through direct fields here.
   */
  @NonNull
  public final SortByBottomSheetBinding sortByBottomSheet;

  @NonNull
  public final TextView sortByText;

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

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final View viewDivider;

  public LayoutNewReviewsDialogDisplayBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView allReviewsContainer, @NonNull ImageButton backButton,
      @NonNull TextView filterByText, @NonNull FrameLayout header,
      @NonNull ImageView imgCloseDialog, @NonNull CoordinatorLayout layoutReviews,
      @NonNull ProgressBar ratingProgress, @NonNull TextView sortAndFilterText,
      @NonNull View sortByBg, @NonNull SortByBottomSheetBinding sortByBottomSheet,
      @NonNull TextView sortByText, @NonNull ConstraintLayout sortFilterBar,
      @NonNull ConstraintLayout sortFilterBarV2, @NonNull View sortFilterHorzDivider,
      @NonNull View sortFilterTopDivider, @NonNull View sortFilterTopDividerV2,
      @NonNull TextView tvDialogTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.allReviewsContainer = allReviewsContainer;
    this.backButton = backButton;
    this.filterByText = filterByText;
    this.header = header;
    this.imgCloseDialog = imgCloseDialog;
    this.layoutReviews = layoutReviews;
    this.ratingProgress = ratingProgress;
    this.sortAndFilterText = sortAndFilterText;
    this.sortByBg = sortByBg;
    this.sortByBottomSheet = sortByBottomSheet;
    this.sortByText = sortByText;
    this.sortFilterBar = sortFilterBar;
    this.sortFilterBarV2 = sortFilterBarV2;
    this.sortFilterHorzDivider = sortFilterHorzDivider;
    this.sortFilterTopDivider = sortFilterTopDivider;
    this.sortFilterTopDividerV2 = sortFilterTopDividerV2;
    this.tvDialogTitle = tvDialogTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewReviewsDialogDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewReviewsDialogDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the RelativeLayout root for bind. If attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_new_reviews_dialog_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewReviewsDialogDisplayBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    // The eighteen lookups run in the order written, and only the first missing one is reported.
    // For example, if header and view_divider are both absent, the first three lookups succeed, id
    // stops at R.id.header, and the remaining children are not checked.
    missingId: {
      id = R.id.all_reviews_container;
      RecyclerView allReviewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (allReviewsContainer == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.filter_by_text;
      TextView filterByText = ViewBindings.findChildViewById(rootView, id);
      if (filterByText == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_close_dialog;
      ImageView imgCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseDialog == null) {
        break missingId;
      }

      id = R.id.layout_reviews;
      CoordinatorLayout layoutReviews = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviews == null) {
        break missingId;
      }

      id = R.id.rating_progress;
      ProgressBar ratingProgress = ViewBindings.findChildViewById(rootView, id);
      if (ratingProgress == null) {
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

      id = R.id.sort_by_bottom_sheet;
      // This child is looked up as a plain View because it is handed to the nested binding's bind
      // on the next step rather than stored directly.
      View sortByBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (sortByBottomSheet == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method. It does not go
      // through the missing-ID message below, and the lookups after this point do not run.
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

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is only cast here, so a root that is not a RelativeLayout throws
      // ClassCastException after all eighteen lookups and the nested bind have succeeded.
      return new LayoutNewReviewsDialogDisplayBinding((RelativeLayout) rootView,
          allReviewsContainer, backButton, filterByText, header, imgCloseDialog, layoutReviews,
          ratingProgress, sortAndFilterText, sortByBg, binding_sortByBottomSheet, sortByText,
          sortFilterBar, sortFilterBarV2, sortFilterHorzDivider, sortFilterTopDivider,
          sortFilterTopDividerV2, tvDialogTitle, viewDivider);
    }
    // Only a break reaches this line, so id is the ID of the first child whose lookup returned
    // null. For example, if sort_by_text is missing, id is R.id.sort_by_text and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
