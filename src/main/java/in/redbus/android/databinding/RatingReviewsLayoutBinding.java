/*
 * Binds the rating_reviews_layout views into typed fields: a progress bar and its frame, two text
 * views, a star icon and a nested star-layout binding. inflate creates the layout and passes its
 * root to bind. bind checks all six required children by id and constructs the object only when
 * every one is found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RatingReviewsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarView;

  @NonNull
  public final FrameLayout progressBarViewLayout;

  @NonNull
  public final TextView ratingSubtitle;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final AppCompatImageView starIcon;

  /**
   * A nested binding over the view found under starLayout, so its inner views are reached through
   * it and not through this class.
   */
  @NonNull
  public final StarLayoutBinding starLayout;

  public RatingReviewsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarView, @NonNull FrameLayout progressBarViewLayout,
      @NonNull TextView ratingSubtitle, @NonNull TextView ratingTitle,
      @NonNull AppCompatImageView starIcon, @NonNull StarLayoutBinding starLayout) {
    this.rootView = rootView;
    this.progressBarView = progressBarView;
    this.progressBarViewLayout = progressBarViewLayout;
    this.ratingSubtitle = ratingSubtitle;
    this.ratingTitle = ratingTitle;
    this.starIcon = starIcon;
    this.starLayout = starLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingReviewsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the caller has to place getRoot() into a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingReviewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be derived from it. Attaching happens in the next
    // lines, which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rating_reviews_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingReviewsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are tried in a fixed order and id is updated before each lookup. So with both
      // progressBarView and rating_title missing, the error names progressBarView.
      id = R.id.progressBarView;
      ProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.progressBarViewLayout;
      FrameLayout progressBarViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarViewLayout == null) {
        break missingId;
      }

      id = R.id.rating_subtitle;
      TextView ratingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingSubtitle == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.star_icon;
      AppCompatImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.starLayout;
      View starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }
      // This is the last lookup, so any exception from StarLayoutBinding.bind propagates only
      // after every other view was found.
      StarLayoutBinding binding_starLayout = StarLayoutBinding.bind(starLayout);

      // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException
      // despite all children being present.
      return new RatingReviewsLayoutBinding((ConstraintLayout) rootView, progressBarView,
          progressBarViewLayout, ratingSubtitle, ratingTitle, starIcon, binding_starLayout);
    }
    // Resolves the failing id to a readable resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
