/*
 * Holds typed references to the views of the pilgrimage_item layout, a ConstraintLayout root with
 * 25 named child views. The two-argument-free inflate delegates to the full inflate, which builds
 * the tree from the layout, optionally adds it to the parent, and hands the root to bind. bind
 * looks each child up by id in a fixed order and passes all of them to the constructor, so a
 * caller gets either a binding with every field set or an exception. All fields are final and
 * assigned once in the constructor; the class keeps no other state.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.util.FlowLayout;

@SuppressWarnings("unused")
public final class PilgrimageItemBinding implements ViewBinding {
  /**
   * Holds the same view object passed to bind, typed as ConstraintLayout; getRoot returns this
   * field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView actualPriceText;

  @NonNull
  public final TextView arrivalTimeText;

  @NonNull
  public final TextView averageRating;

  @NonNull
  public final LinearLayout averageRatingContainer;

  @NonNull
  public final TextView boName;

  @NonNull
  public final TextView dayNightText;

  @NonNull
  public final TextView departureTimeText;

  @NonNull
  public final ImageView destArrivalDot;

  @NonNull
  public final TextView destDate;

  /**
   * Typed as plain View, unlike the ImageView arrival dots, so only View methods are available on
   * it without a cast.
   */
  @NonNull
  public final View destDepartureDot;

  @NonNull
  public final TextView destText;

  @NonNull
  public final TextView firstSourceDate;

  @NonNull
  public final TextView firstSourceText;

  @NonNull
  public final CardView packageSrpCard;

  /**
   * FlowLayout is the app's own layout class from its util package, found here by id like the
   * platform widgets.
   */
  @NonNull
  public final FlowLayout packageTags;

  @NonNull
  public final TextView redDealOfferText;

  @NonNull
  public final ImageView redDealsTag;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final TextView secondSourceDate;

  @NonNull
  public final TextView secondSourceText;

  @NonNull
  public final ImageView sourceArrivalDot;

  @NonNull
  public final View sourceDepartureDot;

  @NonNull
  public final TextView strikeThroughPriceText;

  @NonNull
  public final TextView travelsName;

  @NonNull
  public final ImageView userReviewsIcon;

  /**
   * Stores the references it is given without any lookup or null check, so the non-null guarantee
   * on each field holds only when the arguments come from bind or are checked by the caller.
   */
  public PilgrimageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actualPriceText, @NonNull TextView arrivalTimeText,
      @NonNull TextView averageRating, @NonNull LinearLayout averageRatingContainer,
      @NonNull TextView boName, @NonNull TextView dayNightText,
      @NonNull TextView departureTimeText, @NonNull ImageView destArrivalDot,
      @NonNull TextView destDate, @NonNull View destDepartureDot, @NonNull TextView destText,
      @NonNull TextView firstSourceDate, @NonNull TextView firstSourceText,
      @NonNull CardView packageSrpCard, @NonNull FlowLayout packageTags,
      @NonNull TextView redDealOfferText, @NonNull ImageView redDealsTag,
      @NonNull TextView reviewCount, @NonNull TextView secondSourceDate,
      @NonNull TextView secondSourceText, @NonNull ImageView sourceArrivalDot,
      @NonNull View sourceDepartureDot, @NonNull TextView strikeThroughPriceText,
      @NonNull TextView travelsName, @NonNull ImageView userReviewsIcon) {
    this.root = rootView;
    this.actualPriceText = actualPriceText;
    this.arrivalTimeText = arrivalTimeText;
    this.averageRating = averageRating;
    this.averageRatingContainer = averageRatingContainer;
    this.boName = boName;
    this.dayNightText = dayNightText;
    this.departureTimeText = departureTimeText;
    this.destArrivalDot = destArrivalDot;
    this.destDate = destDate;
    this.destDepartureDot = destDepartureDot;
    this.destText = destText;
    this.firstSourceDate = firstSourceDate;
    this.firstSourceText = firstSourceText;
    this.packageSrpCard = packageSrpCard;
    this.packageTags = packageTags;
    this.redDealOfferText = redDealOfferText;
    this.redDealsTag = redDealsTag;
    this.reviewCount = reviewCount;
    this.secondSourceDate = secondSourceDate;
    this.secondSourceText = secondSourceText;
    this.sourceArrivalDot = sourceArrivalDot;
    this.sourceDepartureDot = sourceDepartureDot;
    this.strikeThroughPriceText = strikeThroughPriceText;
    this.travelsName = travelsName;
    this.userReviewsIcon = userReviewsIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding with a ConstraintLayout return type, so callers need no cast to reach
    // ConstraintLayout methods.
    return root;
  }

  @NonNull
  public static PilgrimageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root stays detached and its XML layout params are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PilgrimageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than the
    // parent; passing parent still lets the root's layout params be generated for that parent.
    View root = inflater.inflate(R.layout.pilgrimage_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child view is missing the exception is thrown with the
    // root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static PilgrimageItemBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    // Every failed lookup breaks out of this labelled block to the shared throw below, with id
    // still holding the id just tried; the block ends in a return, so the code after it runs only
    // through a break.
    missingId: {
      // Lookups run in constructor-argument order, so when several views are absent only the first
      // in this order is reported.
      id = R.id.actual_price_text;
      // findChildViewById returns null when no view under rootView carries the id; its result is
      // assigned to the declared widget type, so a view of another type with this id fails with
      // ClassCastException instead.
      TextView actualPriceText = ViewBindings.findChildViewById(rootView, id);
      if (actualPriceText == null) {
        break missingId;
      }

      id = R.id.arrival_time_text;
      TextView arrivalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeText == null) {
        break missingId;
      }

      id = R.id.average_rating;
      TextView averageRating = ViewBindings.findChildViewById(rootView, id);
      if (averageRating == null) {
        break missingId;
      }

      id = R.id.average_rating_container;
      LinearLayout averageRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (averageRatingContainer == null) {
        break missingId;
      }

      id = R.id.bo_name;
      TextView boName = ViewBindings.findChildViewById(rootView, id);
      if (boName == null) {
        break missingId;
      }

      id = R.id.day_night_text;
      TextView dayNightText = ViewBindings.findChildViewById(rootView, id);
      if (dayNightText == null) {
        break missingId;
      }

      id = R.id.departure_time_text;
      TextView departureTimeText = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeText == null) {
        break missingId;
      }

      id = R.id.dest_arrival_dot;
      ImageView destArrivalDot = ViewBindings.findChildViewById(rootView, id);
      if (destArrivalDot == null) {
        break missingId;
      }

      id = R.id.dest_date;
      TextView destDate = ViewBindings.findChildViewById(rootView, id);
      if (destDate == null) {
        break missingId;
      }

      id = R.id.dest_departure_dot;
      View destDepartureDot = ViewBindings.findChildViewById(rootView, id);
      if (destDepartureDot == null) {
        break missingId;
      }

      id = R.id.dest_text;
      TextView destText = ViewBindings.findChildViewById(rootView, id);
      if (destText == null) {
        break missingId;
      }

      id = R.id.first_source_date;
      TextView firstSourceDate = ViewBindings.findChildViewById(rootView, id);
      if (firstSourceDate == null) {
        break missingId;
      }

      id = R.id.first_source_text;
      TextView firstSourceText = ViewBindings.findChildViewById(rootView, id);
      if (firstSourceText == null) {
        break missingId;
      }

      id = R.id.package_srp_card;
      CardView packageSrpCard = ViewBindings.findChildViewById(rootView, id);
      if (packageSrpCard == null) {
        break missingId;
      }

      id = R.id.package_tags;
      FlowLayout packageTags = ViewBindings.findChildViewById(rootView, id);
      if (packageTags == null) {
        break missingId;
      }

      id = R.id.red_deal_offer_text;
      TextView redDealOfferText = ViewBindings.findChildViewById(rootView, id);
      if (redDealOfferText == null) {
        break missingId;
      }

      id = R.id.red_deals_tag;
      ImageView redDealsTag = ViewBindings.findChildViewById(rootView, id);
      if (redDealsTag == null) {
        break missingId;
      }

      id = R.id.review_count;
      TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.second_source_date;
      TextView secondSourceDate = ViewBindings.findChildViewById(rootView, id);
      if (secondSourceDate == null) {
        break missingId;
      }

      id = R.id.second_source_text;
      TextView secondSourceText = ViewBindings.findChildViewById(rootView, id);
      if (secondSourceText == null) {
        break missingId;
      }

      id = R.id.source_arrival_dot;
      ImageView sourceArrivalDot = ViewBindings.findChildViewById(rootView, id);
      if (sourceArrivalDot == null) {
        break missingId;
      }

      id = R.id.source_departure_dot;
      View sourceDepartureDot = ViewBindings.findChildViewById(rootView, id);
      if (sourceDepartureDot == null) {
        break missingId;
      }

      id = R.id.strike_through_price_text;
      TextView strikeThroughPriceText = ViewBindings.findChildViewById(rootView, id);
      if (strikeThroughPriceText == null) {
        break missingId;
      }

      id = R.id.travels_name;
      TextView travelsName = ViewBindings.findChildViewById(rootView, id);
      if (travelsName == null) {
        break missingId;
      }

      id = R.id.user_reviews_icon;
      ImageView userReviewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (userReviewsIcon == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a ConstraintLayout; any other root type
      // raises ClassCastException here rather than the missing-view error.
      return new PilgrimageItemBinding((ConstraintLayout) rootView, actualPriceText,
          arrivalTimeText, averageRating, averageRatingContainer, boName, dayNightText,
          departureTimeText, destArrivalDot, destDate, destDepartureDot, destText, firstSourceDate,
          firstSourceText, packageSrpCard, packageTags, redDealOfferText, redDealsTag, reviewCount,
          secondSourceDate, secondSourceText, sourceArrivalDot, sourceDepartureDot,
          strikeThroughPriceText, travelsName, userReviewsIcon);
    }
    // Turns the int id into its full resource name; for example, if bo_name were the first absent
    // view, id holds R.id.bo_name and the message ends in ":id/bo_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no try block and a layout that
    // lacks a required view fails at bind time instead of on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
