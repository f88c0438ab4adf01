/*
 * Wraps the ratings_and_reviews_row layout, whose root is a CardView, in an object that holds
 * typed references to that root and to fourteen views found by id beneath it. inflate builds the
 * view tree from the layout and hands it to bind. bind looks up each required view in a fixed
 * order and either returns the filled binding or throws, naming the first id it could not find.
 * Callers then read the public final fields instead of calling findViewById, and those references
 * cannot be reassigned after construction.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class RatingsAndReviewsRowBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot; reviewCard refers to this same CardView because
   * bind fills both from one cast of the root.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView busReview;

  @NonNull
  public final LinearLayout operatorReplyLayout;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final RecyclerView photoThumbnailStrip;

  @NonNull
  public final TextView punctualityRating;

  @NonNull
  public final TextView qualityRating;

  @NonNull
  public final TextView ratingAverage;

  /**
   * Not looked up by id: bind sets it to the root view, so it is the same object as rootView.
   */
  @NonNull
  public final CardView reviewCard;

  @NonNull
  public final LinearLayout reviewsCaption;

  @NonNull
  public final LinearLayout reviewsHolder;

  @NonNull
  public final LinearLayout reviewsImages;

  @NonNull
  public final TextView sbRating;

  @NonNull
  public final TextView travelledDate;

  @NonNull
  public final TextView tvOperatorName;

  @NonNull
  public final TextView tvOperatorReply;

  /**
   * Stores the given views without checking them, so a direct caller must pass non-null views in
   * exactly this parameter order; bind is the path that first confirms every view exists.
   */
  public RatingsAndReviewsRowBinding(@NonNull CardView rootView, @NonNull TextView busReview,
      @NonNull LinearLayout operatorReplyLayout, @NonNull TextView passengerName,
      @NonNull RecyclerView photoThumbnailStrip, @NonNull TextView punctualityRating,
      @NonNull TextView qualityRating, @NonNull TextView ratingAverage,
      @NonNull CardView reviewCard, @NonNull LinearLayout reviewsCaption,
      @NonNull LinearLayout reviewsHolder, @NonNull LinearLayout reviewsImages,
      @NonNull TextView sbRating, @NonNull TextView travelledDate, @NonNull TextView tvOperatorName,
      @NonNull TextView tvOperatorReply) {
    this.rootView = rootView;
    this.busReview = busReview;
    this.operatorReplyLayout = operatorReplyLayout;
    this.passengerName = passengerName;
    this.photoThumbnailStrip = photoThumbnailStrip;
    this.punctualityRating = punctualityRating;
    this.qualityRating = qualityRating;
    this.ratingAverage = ratingAverage;
    this.reviewCard = reviewCard;
    this.reviewsCaption = reviewsCaption;
    this.reviewsHolder = reviewsHolder;
    this.reviewsImages = reviewsImages;
    this.sbRating = sbRating;
    this.travelledDate = travelledDate;
    this.tvOperatorName = tvOperatorName;
    this.tvOperatorReply = tvOperatorReply;
  }

  /**
   * Narrows ViewBinding's View return type to CardView, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingsAndReviewsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row detached, with no parent supplying layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsAndReviewsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the inflater uses
    // parent only for the root's layout parameters and the addView below does the attaching; that
    // call needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ratings_and_reviews_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsAndReviewsRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so control
    // reaches the throw below with id still holding the id that was not found. For example, if
    // bus_review and operator_reply_layout are found but passenger_name is not, id was last set to
    // R.id.passenger_name, the message names that view, and the later ids are never tried.
    missingId: {
      id = R.id.bus_review;
      TextView busReview = ViewBindings.findChildViewById(rootView, id);
      if (busReview == null) {
        break missingId;
      }

      id = R.id.operator_reply_layout;
      LinearLayout operatorReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (operatorReplyLayout == null) {
        break missingId;
      }

      id = R.id.passenger_name;
      TextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.photo_thumbnail_strip;
      RecyclerView photoThumbnailStrip = ViewBindings.findChildViewById(rootView, id);
      if (photoThumbnailStrip == null) {
        break missingId;
      }

      id = R.id.punctuality_rating;
      TextView punctualityRating = ViewBindings.findChildViewById(rootView, id);
      if (punctualityRating == null) {
        break missingId;
      }

      id = R.id.quality_rating;
      TextView qualityRating = ViewBindings.findChildViewById(rootView, id);
      if (qualityRating == null) {
        break missingId;
      }

      id = R.id.rating_average;
      TextView ratingAverage = ViewBindings.findChildViewById(rootView, id);
      if (ratingAverage == null) {
        break missingId;
      }

      // The root itself serves as reviewCard, so a root that is not a CardView fails here with
      // ClassCastException rather than with the missing-view exception.
      CardView reviewCard = (CardView) rootView;

      id = R.id.reviews_caption;
      LinearLayout reviewsCaption = ViewBindings.findChildViewById(rootView, id);
      if (reviewsCaption == null) {
        break missingId;
      }

      id = R.id.reviews_holder;
      LinearLayout reviewsHolder = ViewBindings.findChildViewById(rootView, id);
      if (reviewsHolder == null) {
        break missingId;
      }

      id = R.id.reviews_images;
      LinearLayout reviewsImages = ViewBindings.findChildViewById(rootView, id);
      if (reviewsImages == null) {
        break missingId;
      }

      id = R.id.sb_rating;
      TextView sbRating = ViewBindings.findChildViewById(rootView, id);
      if (sbRating == null) {
        break missingId;
      }

      id = R.id.travelled_date;
      TextView travelledDate = ViewBindings.findChildViewById(rootView, id);
      if (travelledDate == null) {
        break missingId;
      }

      id = R.id.tv_operator_name;
      TextView tvOperatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatorName == null) {
        break missingId;
      }

      id = R.id.tv_operator_reply;
      TextView tvOperatorReply = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatorReply == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view, so every argument is non-null.
      return new RatingsAndReviewsRowBinding((CardView) rootView, busReview, operatorReplyLayout,
          passengerName, photoThumbnailStrip, punctualityRating, qualityRating, ratingAverage,
          reviewCard, reviewsCaption, reviewsHolder, reviewsImages, sbRating, travelledDate,
          tvOperatorName, tvOperatorReply);
    }
    // getResourceName turns the numeric id into its package:type/name form, which gives a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
