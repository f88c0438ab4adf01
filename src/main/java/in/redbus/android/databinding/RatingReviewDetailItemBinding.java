/*
 * Holds typed references to the views of the rating_review_detail_item layout, so callers can
 * reach them without their own lookups. A binding comes either from inflate, which builds the
 * layout and then calls bind, or from bind alone on a view that was already built. bind looks up
 * all twenty-two required child ids in a fixed order and constructs the object only once every one
 * is found, so a finished binding never holds a null from a lookup. The first id that cannot be
 * found aborts the whole bind with an exception naming that id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Every field is public and final and is set once in the constructor, so the references cannot be
 * swapped after binding; the views themselves stay mutable.
 */
public final class RatingReviewDetailItemBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it was given to ConstraintLayout, so the layout's top
   * element must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView allReviewsText;

  @NonNull
  public final ConstraintLayout busOpReplyContainer;

  @NonNull
  public final TextView busOpText;

  @NonNull
  public final TextView busOpTextDate;

  @NonNull
  public final TextView busOperatorReply;

  /**
   * Declared as plain View, so the lookup for R.id.divider accepts a view of any class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout helpfulContainer;

  @NonNull
  public final TextView helpfulCount;

  @NonNull
  public final TextView helpfulTapText;

  @NonNull
  public final LinearLayout rateContainer;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final TextView ratingDate;

  /**
   * ImageView fields such as this one and thumbsUpIcon need an ImageView or subclass at their id,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView ratingStar;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView reviewTextLine1;

  @NonNull
  public final TextView reviewTextLine2;

  @NonNull
  public final TextView reviewTextMore;

  @NonNull
  public final TextView sentimentTypeText;

  @NonNull
  public final ImageView thumbsUpIcon;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userTripsAndRegion;

  /**
   * Stores the arguments as given with no checks; the NonNull annotations are not enforced at
   * runtime, so only bind guarantees non-null values.
   */
  public RatingReviewDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allReviewsText, @NonNull ConstraintLayout busOpReplyContainer,
      @NonNull TextView busOpText, @NonNull TextView busOpTextDate,
      @NonNull TextView busOperatorReply, @NonNull View divider,
      @NonNull LinearLayout helpfulContainer, @NonNull TextView helpfulCount,
      @NonNull TextView helpfulTapText, @NonNull LinearLayout rateContainer,
      @NonNull TextView ratingCount, @NonNull TextView ratingDate, @NonNull ImageView ratingStar,
      @NonNull TextView replyText, @NonNull TextView reviewTextLine1,
      @NonNull TextView reviewTextLine2, @NonNull TextView reviewTextMore,
      @NonNull TextView sentimentTypeText, @NonNull ImageView thumbsUpIcon,
      @NonNull TextView userAge, @NonNull TextView userName,
      @NonNull TextView userTripsAndRegion) {
    this.rootView = rootView;
    this.allReviewsText = allReviewsText;
    this.busOpReplyContainer = busOpReplyContainer;
    this.busOpText = busOpText;
    this.busOpTextDate = busOpTextDate;
    this.busOperatorReply = busOperatorReply;
    this.divider = divider;
    this.helpfulContainer = helpfulContainer;
    this.helpfulCount = helpfulCount;
    this.helpfulTapText = helpfulTapText;
    this.rateContainer = rateContainer;
    this.ratingCount = ratingCount;
    this.ratingDate = ratingDate;
    this.ratingStar = ratingStar;
    this.replyText = replyText;
    this.reviewTextLine1 = reviewTextLine1;
    this.reviewTextLine2 = reviewTextLine2;
    this.reviewTextMore = reviewTextMore;
    this.sentimentTypeText = sentimentTypeText;
    this.thumbsUpIcon = thumbsUpIcon;
    this.userAge = userAge;
    this.userName = userName;
    this.userTripsAndRegion = userTripsAndRegion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root stored at construction, which is the view passed to bind.
    return rootView;
  }

  @NonNull
  public static RatingReviewDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout parameters from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingReviewDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies layout parameters, and attaching is
    // done separately below so that bind always receives this layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.rating_review_detail_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingReviewDetailItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below with one
    // break, skipping construction; reaching the return means every lookup succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if several views are
      // missing only the earliest in this sequence is reported.
      id = R.id.all_reviews_text;
      // findChildViewById searches below rootView and returns null when nothing matches; a match
      // of the wrong class is not treated as missing but fails the assignment with
      // ClassCastException.
      TextView allReviewsText = ViewBindings.findChildViewById(rootView, id);
      if (allReviewsText == null) {
        break missingId;
      }

      id = R.id.bus_op_reply_container;
      ConstraintLayout busOpReplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (busOpReplyContainer == null) {
        break missingId;
      }

      id = R.id.bus_op_text;
      TextView busOpText = ViewBindings.findChildViewById(rootView, id);
      if (busOpText == null) {
        break missingId;
      }

      id = R.id.bus_op_text_date;
      TextView busOpTextDate = ViewBindings.findChildViewById(rootView, id);
      if (busOpTextDate == null) {
        break missingId;
      }

      id = R.id.bus_operator_reply;
      TextView busOperatorReply = ViewBindings.findChildViewById(rootView, id);
      if (busOperatorReply == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.helpful_container;
      LinearLayout helpfulContainer = ViewBindings.findChildViewById(rootView, id);
      if (helpfulContainer == null) {
        break missingId;
      }

      id = R.id.helpful_count;
      TextView helpfulCount = ViewBindings.findChildViewById(rootView, id);
      if (helpfulCount == null) {
        break missingId;
      }

      id = R.id.helpful_tap_text;
      TextView helpfulTapText = ViewBindings.findChildViewById(rootView, id);
      if (helpfulTapText == null) {
        break missingId;
      }

      id = R.id.rate_container;
      LinearLayout rateContainer = ViewBindings.findChildViewById(rootView, id);
      if (rateContainer == null) {
        break missingId;
      }

      id = R.id.rating_count;
      TextView ratingCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.rating_date;
      TextView ratingDate = ViewBindings.findChildViewById(rootView, id);
      if (ratingDate == null) {
        break missingId;
      }

      id = R.id.rating_star;
      ImageView ratingStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar == null) {
        break missingId;
      }

      id = R.id.reply_text;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.review_text_line1;
      TextView reviewTextLine1 = ViewBindings.findChildViewById(rootView, id);
      if (reviewTextLine1 == null) {
        break missingId;
      }

      id = R.id.review_text_line2;
      TextView reviewTextLine2 = ViewBindings.findChildViewById(rootView, id);
      if (reviewTextLine2 == null) {
        break missingId;
      }

      id = R.id.review_text_more;
      TextView reviewTextMore = ViewBindings.findChildViewById(rootView, id);
      if (reviewTextMore == null) {
        break missingId;
      }

      id = R.id.sentiment_type_text;
      TextView sentimentTypeText = ViewBindings.findChildViewById(rootView, id);
      if (sentimentTypeText == null) {
        break missingId;
      }

      id = R.id.thumbs_up_icon;
      ImageView thumbsUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUpIcon == null) {
        break missingId;
      }

      id = R.id.user_age;
      TextView userAge = ViewBindings.findChildViewById(rootView, id);
      if (userAge == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_trips_and_region;
      TextView userTripsAndRegion = ViewBindings.findChildViewById(rootView, id);
      if (userTripsAndRegion == null) {
        break missingId;
      }

      // The cast of rootView happens only after all lookups, so a root of the wrong type throws
      // ClassCastException instead of the missing-view error.
      return new RatingReviewDetailItemBinding((ConstraintLayout) rootView, allReviewsText,
          busOpReplyContainer, busOpText, busOpTextDate, busOperatorReply, divider,
          helpfulContainer, helpfulCount, helpfulTapText, rateContainer, ratingCount, ratingDate,
          ratingStar, replyText, reviewTextLine1, reviewTextLine2, reviewTextMore,
          sentimentTypeText, thumbsUpIcon, userAge, userName, userTripsAndRegion);
    }
    // For a missing bus_op_text, id is still R.id.bus_op_text here, and getResourceName yields its
    // package-qualified name, so the message ends in id/bus_op_text.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown, never returned, so callers cannot receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
