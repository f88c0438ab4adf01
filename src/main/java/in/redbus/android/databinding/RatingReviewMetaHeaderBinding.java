/*
 * Binds the views of the rating_review_meta_header layout into one object of typed, final fields:
 * text views, a star image, a progress bar, five nested star-row bindings and two nested tag
 * bindings. Callers either call inflate, which creates the layout and then hands its root to bind,
 * or pass an already inflated root straight to bind. bind looks up every required child by id and
 * wraps the nested ones in their own bindings. It calls the constructor only after all fourteen
 * lookups succeed, so a returned instance never holds a null field.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RatingReviewMetaHeaderBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so a layout with any other root type fails
   * with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView averageRating;

  @NonNull
  public final ImageView blackStar;

  /**
   * The star rows are held as nested bindings rather than plain views, and their inner views are
   * reached through each binding's own fields.
   */
  @NonNull
  public final SubRatingProgressBinding fiveStarProgress;

  @NonNull
  public final SubRatingProgressBinding fourStarProgress;

  /**
   * Like the star rows, both tag sections are nested bindings, built from the views found under
   * negative_tags and positive_tags.
   */
  @NonNull
  public final SubRatingTagsBinding negativeTags;

  @NonNull
  public final TextView noOfRatings;

  @NonNull
  public final TextView noReviewsText;

  @NonNull
  public final SubRatingProgressBinding oneStarProgress;

  @NonNull
  public final SubRatingTagsBinding positiveTags;

  @NonNull
  public final TextView readAllReviews;

  @NonNull
  public final ProgressBar reviewProgress;

  @NonNull
  public final SubRatingProgressBinding threeStarProgress;

  @NonNull
  public final TextView tvViewAllReviews;

  @NonNull
  public final SubRatingProgressBinding twoStarProgress;

  public RatingReviewMetaHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView averageRating, @NonNull ImageView blackStar,
      @NonNull SubRatingProgressBinding fiveStarProgress,
      @NonNull SubRatingProgressBinding fourStarProgress, @NonNull SubRatingTagsBinding negativeTags,
      @NonNull TextView noOfRatings, @NonNull TextView noReviewsText,
      @NonNull SubRatingProgressBinding oneStarProgress, @NonNull SubRatingTagsBinding positiveTags,
      @NonNull TextView readAllReviews, @NonNull ProgressBar reviewProgress,
      @NonNull SubRatingProgressBinding threeStarProgress, @NonNull TextView tvViewAllReviews,
      @NonNull SubRatingProgressBinding twoStarProgress) {
    this.rootView = rootView;
    this.averageRating = averageRating;
    this.blackStar = blackStar;
    this.fiveStarProgress = fiveStarProgress;
    this.fourStarProgress = fourStarProgress;
    this.negativeTags = negativeTags;
    this.noOfRatings = noOfRatings;
    this.noReviewsText = noReviewsText;
    this.oneStarProgress = oneStarProgress;
    this.positiveTags = positiveTags;
    this.readAllReviews = readAllReviews;
    this.reviewProgress = reviewProgress;
    this.threeStarProgress = threeStarProgress;
    this.tvViewAllReviews = tvViewAllReviews;
    this.twoStarProgress = twoStarProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingReviewMetaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingReviewMetaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot but still passes parent, so the inflater can derive
    // layout params from it while the returned view stays the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.rating_review_meta_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static RatingReviewMetaHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores its id in id before searching, so a break leaves id naming the view that
      // failed. For example, if average_rating is found but black_star is not, the message names
      // black_star.
      id = R.id.average_rating;
      TextView averageRating = ViewBindings.findChildViewById(rootView, id);
      if (averageRating == null) {
        break missingId;
      }

      id = R.id.black_star;
      ImageView blackStar = ViewBindings.findChildViewById(rootView, id);
      if (blackStar == null) {
        break missingId;
      }

      // Star rows are checked in id-name order (five, four, one, three, two), not by star value,
      // and this order decides which missing id is reported first.
      id = R.id.five_star_progress;
      View fiveStarProgress = ViewBindings.findChildViewById(rootView, id);
      if (fiveStarProgress == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so any exception from
      // SubRatingProgressBinding.bind propagates before the later ids are checked.
      SubRatingProgressBinding binding_fiveStarProgress =
          SubRatingProgressBinding.bind(fiveStarProgress);

      id = R.id.four_star_progress;
      View fourStarProgress = ViewBindings.findChildViewById(rootView, id);
      if (fourStarProgress == null) {
        break missingId;
      }
      SubRatingProgressBinding binding_fourStarProgress =
          SubRatingProgressBinding.bind(fourStarProgress);

      id = R.id.negative_tags;
      View negativeTags = ViewBindings.findChildViewById(rootView, id);
      if (negativeTags == null) {
        break missingId;
      }
      SubRatingTagsBinding binding_negativeTags = SubRatingTagsBinding.bind(negativeTags);

      id = R.id.no_of_ratings;
      TextView noOfRatings = ViewBindings.findChildViewById(rootView, id);
      if (noOfRatings == null) {
        break missingId;
      }

      id = R.id.no_reviews_text;
      TextView noReviewsText = ViewBindings.findChildViewById(rootView, id);
      if (noReviewsText == null) {
        break missingId;
      }

      id = R.id.one_star_progress;
      View oneStarProgress = ViewBindings.findChildViewById(rootView, id);
      if (oneStarProgress == null) {
        break missingId;
      }
      SubRatingProgressBinding binding_oneStarProgress =
          SubRatingProgressBinding.bind(oneStarProgress);

      id = R.id.positive_tags;
      View positiveTags = ViewBindings.findChildViewById(rootView, id);
      if (positiveTags == null) {
        break missingId;
      }
      SubRatingTagsBinding binding_positiveTags = SubRatingTagsBinding.bind(positiveTags);

      id = R.id.read_all_reviews;
      TextView readAllReviews = ViewBindings.findChildViewById(rootView, id);
      if (readAllReviews == null) {
        break missingId;
      }

      id = R.id.review_progress;
      ProgressBar reviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (reviewProgress == null) {
        break missingId;
      }

      id = R.id.three_star_progress;
      View threeStarProgress = ViewBindings.findChildViewById(rootView, id);
      if (threeStarProgress == null) {
        break missingId;
      }
      SubRatingProgressBinding binding_threeStarProgress =
          SubRatingProgressBinding.bind(threeStarProgress);

      id = R.id.tv_view_all_reviews;
      TextView tvViewAllReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllReviews == null) {
        break missingId;
      }

      id = R.id.two_star_progress;
      View twoStarProgress = ViewBindings.findChildViewById(rootView, id);
      if (twoStarProgress == null) {
        break missingId;
      }
      SubRatingProgressBinding binding_twoStarProgress =
          SubRatingProgressBinding.bind(twoStarProgress);

      // Reached only when every lookup has succeeded. If the root is not a ConstraintLayout, the
      // cast throws a ClassCastException here even though every child was present.
      return new RatingReviewMetaHeaderBinding((ConstraintLayout) rootView, averageRating,
          blackStar, binding_fiveStarProgress, binding_fourStarProgress, binding_negativeTags,
          noOfRatings, noReviewsText, binding_oneStarProgress, binding_positiveTags, readAllReviews,
          reviewProgress, binding_threeStarProgress, tvViewAllReviews, binding_twoStarProgress);
    }
    // Turns the numeric id into its full resource name for the message. getResourceName throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to handle a layout that lacks a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
