/*
 * Binds the ratings_and_reviews_header layout, whose root is a CardView. Its children are service
 * and overall-rating text, three groups each made of a text, a rating text and a CircularProgress,
 * a RecyclerView image strip, and container layouts. inflate creates the card and calls bind. bind
 * finds each of the seventeen required children by id and builds the object only if all of them
 * exist. The root card is exposed both as rootView and as ratingCard.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.hotel.utils.CircularProgress;

public final class RatingsAndReviewsHeaderBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView cleanliness;

  @NonNull
  public final CircularProgress cleanlinessProgress;

  @NonNull
  public final TextView cleanlinessRating;

  @NonNull
  public final RelativeLayout completeLayout;

  /**
   * This class only locates the RecyclerView; any adapter or layout manager has to be set by the
   * caller.
   */
  @NonNull
  public final RecyclerView imageStrip;

  @NonNull
  public final CircularProgress punctProgress;

  @NonNull
  public final TextView punctRating;

  @NonNull
  public final TextView punctuality;

  /**
   * The same CardView as rootView; bind sets it from the root cast, not from a child lookup.
   */
  @NonNull
  public final CardView ratingCard;

  @NonNull
  public final RelativeLayout ratingTitle;

  @NonNull
  public final LinearLayout reviewsImages;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView serviceOverallRating;

  @NonNull
  public final TextView showReviews;

  @NonNull
  public final CircularProgress staffProgress;

  @NonNull
  public final TextView staffRating;

  @NonNull
  public final TextView staffText;

  @NonNull
  public final TextView totalReviews;

  public RatingsAndReviewsHeaderBinding(@NonNull CardView rootView, @NonNull TextView cleanliness,
      @NonNull CircularProgress cleanlinessProgress, @NonNull TextView cleanlinessRating,
      @NonNull RelativeLayout completeLayout, @NonNull RecyclerView imageStrip,
      @NonNull CircularProgress punctProgress, @NonNull TextView punctRating,
      @NonNull TextView punctuality, @NonNull CardView ratingCard,
      @NonNull RelativeLayout ratingTitle, @NonNull LinearLayout reviewsImages,
      @NonNull TextView serviceName, @NonNull TextView serviceOverallRating,
      @NonNull TextView showReviews, @NonNull CircularProgress staffProgress,
      @NonNull TextView staffRating, @NonNull TextView staffText, @NonNull TextView totalReviews) {
    this.rootView = rootView;
    this.cleanliness = cleanliness;
    this.cleanlinessProgress = cleanlinessProgress;
    this.cleanlinessRating = cleanlinessRating;
    this.completeLayout = completeLayout;
    this.imageStrip = imageStrip;
    this.punctProgress = punctProgress;
    this.punctRating = punctRating;
    this.punctuality = punctuality;
    this.ratingCard = ratingCard;
    this.ratingTitle = ratingTitle;
    this.reviewsImages = reviewsImages;
    this.serviceName = serviceName;
    this.serviceOverallRating = serviceOverallRating;
    this.showReviews = showReviews;
    this.staffProgress = staffProgress;
    this.staffRating = staffRating;
    this.staffText = staffText;
    this.totalReviews = totalReviews;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the card with its concrete type, narrowing the View declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static RatingsAndReviewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing attaches the card, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsAndReviewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.ratings_and_reviews_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsAndReviewsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in id-name order and id is updated before each one, so the error names the
      // first missing view in that order. For example, with punct_rating and staff_text both
      // missing, punct_rating is reported.
      id = R.id.cleanliness;
      TextView cleanliness = ViewBindings.findChildViewById(rootView, id);
      if (cleanliness == null) {
        break missingId;
      }

      id = R.id.cleanliness_progress;
      // findChildViewById is generic, so if the view under this id is not a CircularProgress, the
      // assignment throws a ClassCastException rather than reporting a missing view.
      CircularProgress cleanlinessProgress = ViewBindings.findChildViewById(rootView, id);
      if (cleanlinessProgress == null) {
        break missingId;
      }

      id = R.id.cleanliness_rating;
      TextView cleanlinessRating = ViewBindings.findChildViewById(rootView, id);
      if (cleanlinessRating == null) {
        break missingId;
      }

      id = R.id.complete_layout;
      RelativeLayout completeLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeLayout == null) {
        break missingId;
      }

      id = R.id.image_strip;
      RecyclerView imageStrip = ViewBindings.findChildViewById(rootView, id);
      if (imageStrip == null) {
        break missingId;
      }

      id = R.id.punct_progress;
      CircularProgress punctProgress = ViewBindings.findChildViewById(rootView, id);
      if (punctProgress == null) {
        break missingId;
      }

      id = R.id.punct_rating;
      TextView punctRating = ViewBindings.findChildViewById(rootView, id);
      if (punctRating == null) {
        break missingId;
      }

      id = R.id.punctuality;
      TextView punctuality = ViewBindings.findChildViewById(rootView, id);
      if (punctuality == null) {
        break missingId;
      }

      // The root is cast, not looked up, and id is left at punctuality. If the root is not a
      // CardView, this cast throws a ClassCastException before the remaining nine ids are checked.
      CardView ratingCard = (CardView) rootView;

      id = R.id.rating_title;
      RelativeLayout ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.reviews_images;
      LinearLayout reviewsImages = ViewBindings.findChildViewById(rootView, id);
      if (reviewsImages == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.service_overall_rating;
      TextView serviceOverallRating = ViewBindings.findChildViewById(rootView, id);
      if (serviceOverallRating == null) {
        break missingId;
      }

      id = R.id.show_reviews;
      TextView showReviews = ViewBindings.findChildViewById(rootView, id);
      if (showReviews == null) {
        break missingId;
      }

      id = R.id.staff_progress;
      CircularProgress staffProgress = ViewBindings.findChildViewById(rootView, id);
      if (staffProgress == null) {
        break missingId;
      }

      id = R.id.staff_rating;
      TextView staffRating = ViewBindings.findChildViewById(rootView, id);
      if (staffRating == null) {
        break missingId;
      }

      id = R.id.staff_text;
      TextView staffText = ViewBindings.findChildViewById(rootView, id);
      if (staffText == null) {
        break missingId;
      }

      id = R.id.total_reviews;
      TextView totalReviews = ViewBindings.findChildViewById(rootView, id);
      if (totalReviews == null) {
        break missingId;
      }

      // ratingCard is passed twice, as the root and as the ratingCard field, so both fields name
      // the one CardView.
      return new RatingsAndReviewsHeaderBinding(ratingCard, cleanliness, cleanlinessProgress,
          cleanlinessRating, completeLayout, imageStrip, punctProgress, punctRating, punctuality,
          ratingCard, ratingTitle, reviewsImages, serviceName, serviceOverallRating, showReviews,
          staffProgress, staffRating, staffText, totalReviews);
    }
    // Turns the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
