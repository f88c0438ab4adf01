/*
 * Builds typed, non-null references to every view in the bottom_user_feedback layout so callers
 * avoid repeated id lookups. Either inflate method inflates the layout, optionally adds it to a
 * parent, and then hands the root to bind. bind fetches each required child by id in a fixed
 * order, then either builds the binding or throws an exception naming the first id it could not
 * find. The root is a TripRatingSheet, and it is also stored in ratingBottomSheet. All fields are
 * final and set once in the constructor.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;
import in.redbus.android.feedback.PrimoFeedbackView;
import in.redbus.android.feedback.TripRatingSheet;
import in.redbus.android.util.FlowLayout;
import in.redbus.android.view.RatingView;

public final class BottomUserFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot. When the binding comes from bind, this is the same object as
   * ratingBottomSheet.
   */
  @NonNull
  public final TripRatingSheet rootView;

  @NonNull
  public final TextView askRatingText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView dummyText;

  @NonNull
  public final TextView journeyDate;

  @NonNull
  public final LinearLayout primoFeedbackContainer;

  @NonNull
  public final PrimoFeedbackView primoFeedbackView;

  @NonNull
  public final AppCompatImageView primoIcon;

  @NonNull
  public final AppCompatTextView primoText1;

  @NonNull
  public final AppCompatTextView primoText2;

  @NonNull
  public final LinearLayout primoTextContainer;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView rateYourTrip;

  /**
   * bind does not look this up as a child. It fills it by casting the root, so it is always the
   * same instance as rootView.
   */
  @NonNull
  public final TripRatingSheet ratingBottomSheet;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final RatingView ratingView;

  @NonNull
  public final EditText reviewEdit;

  @NonNull
  public final Space reviewEditBottomSpace;

  @NonNull
  public final CardView reviewEditContainer;

  @NonNull
  public final Button reviewSubmit;

  @NonNull
  public final TextView safetyText;

  @NonNull
  public final ImageView sentimentImage;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView sourceDest;

  @NonNull
  public final View tagDivider;

  @NonNull
  public final FlowLayout tagLayout;

  @NonNull
  public final FrameLayout thankYouContainer;

  @NonNull
  public final TextView thankYouText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView travelsName;

  @NonNull
  public final NestedScrollView tripRatingNestedScroll;

  /**
   * Stores each reference as given, without checks. The non-null guarantee comes from bind, which
   * calls this only after every lookup has succeeded. A direct caller should pass the same
   * TripRatingSheet for both rootView and ratingBottomSheet to match what bind builds.
   */
  public BottomUserFeedbackBinding(@NonNull TripRatingSheet rootView,
      @NonNull TextView askRatingText, @NonNull View bottomDivider, @NonNull TextView dummyText,
      @NonNull TextView journeyDate, @NonNull LinearLayout primoFeedbackContainer,
      @NonNull PrimoFeedbackView primoFeedbackView, @NonNull AppCompatImageView primoIcon,
      @NonNull AppCompatTextView primoText1, @NonNull AppCompatTextView primoText2,
      @NonNull LinearLayout primoTextContainer, @NonNull ProgressBar progressLoader,
      @NonNull TextView questionText, @NonNull TextView rateYourTrip,
      @NonNull TripRatingSheet ratingBottomSheet, @NonNull TextView ratingText,
      @NonNull RatingView ratingView, @NonNull EditText reviewEdit,
      @NonNull Space reviewEditBottomSpace, @NonNull CardView reviewEditContainer,
      @NonNull Button reviewSubmit, @NonNull TextView safetyText, @NonNull ImageView sentimentImage,
      @NonNull TextView skip, @NonNull TextView sourceDest, @NonNull View tagDivider,
      @NonNull FlowLayout tagLayout, @NonNull FrameLayout thankYouContainer,
      @NonNull TextView thankYouText, @NonNull View topDivider, @NonNull TextView travelsName,
      @NonNull NestedScrollView tripRatingNestedScroll) {
    this.rootView = rootView;
    this.askRatingText = askRatingText;
    this.bottomDivider = bottomDivider;
    this.dummyText = dummyText;
    this.journeyDate = journeyDate;
    this.primoFeedbackContainer = primoFeedbackContainer;
    this.primoFeedbackView = primoFeedbackView;
    this.primoIcon = primoIcon;
    this.primoText1 = primoText1;
    this.primoText2 = primoText2;
    this.primoTextContainer = primoTextContainer;
    this.progressLoader = progressLoader;
    this.questionText = questionText;
    this.rateYourTrip = rateYourTrip;
    this.ratingBottomSheet = ratingBottomSheet;
    this.ratingText = ratingText;
    this.ratingView = ratingView;
    this.reviewEdit = reviewEdit;
    this.reviewEditBottomSpace = reviewEditBottomSpace;
    this.reviewEditContainer = reviewEditContainer;
    this.reviewSubmit = reviewSubmit;
    this.safetyText = safetyText;
    this.sentimentImage = sentimentImage;
    this.skip = skip;
    this.sourceDest = sourceDest;
    this.tagDivider = tagDivider;
    this.tagLayout = tagLayout;
    this.thankYouContainer = thankYouContainer;
    this.thankYouText = thankYouText;
    this.topDivider = topDivider;
    this.travelsName = travelsName;
    this.tripRatingNestedScroll = tripRatingNestedScroll;
  }

  @Override
  @NonNull
  public TripRatingSheet getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomUserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for, so the root's
    // layout_ attributes from the XML are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout_ attributes become LayoutParams for that parent
    // type. attachToRoot is always false so that inflate returns the layout root itself, not the
    // parent; bind needs that root.
    View root = inflater.inflate(R.layout.bottom_user_feedback, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    // The view is attached before bind runs, so if a child is missing it stays in the parent even
    // though bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomUserFeedbackBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below it, and only a
    // complete pass reaches the return inside. Checks run in the order written, so if journey_date
    // and skip are both absent, the error names journey_date.
    missingId: {
      id = R.id.ask_rating_text;
      // findChildViewById searches beneath the root and returns null when no descendant has this
      // id. The result is cast to the declared variable type, so a view of another class with this
      // id fails with a ClassCastException, not the missing-id error.
      TextView askRatingText = ViewBindings.findChildViewById(rootView, id);
      if (askRatingText == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.dummy_text;
      TextView dummyText = ViewBindings.findChildViewById(rootView, id);
      if (dummyText == null) {
        break missingId;
      }

      id = R.id.journey_date;
      TextView journeyDate = ViewBindings.findChildViewById(rootView, id);
      if (journeyDate == null) {
        break missingId;
      }

      id = R.id.primo_feedback_container;
      LinearLayout primoFeedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (primoFeedbackContainer == null) {
        break missingId;
      }

      id = R.id.primo_feedback_view;
      PrimoFeedbackView primoFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (primoFeedbackView == null) {
        break missingId;
      }

      id = R.id.primo_icon;
      AppCompatImageView primoIcon = ViewBindings.findChildViewById(rootView, id);
      if (primoIcon == null) {
        break missingId;
      }

      id = R.id.primo_text_1;
      AppCompatTextView primoText1 = ViewBindings.findChildViewById(rootView, id);
      if (primoText1 == null) {
        break missingId;
      }

      id = R.id.primo_text_2;
      AppCompatTextView primoText2 = ViewBindings.findChildViewById(rootView, id);
      if (primoText2 == null) {
        break missingId;
      }

      id = R.id.primo_text_container;
      LinearLayout primoTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (primoTextContainer == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.rate_your_trip;
      TextView rateYourTrip = ViewBindings.findChildViewById(rootView, id);
      if (rateYourTrip == null) {
        break missingId;
      }

      // The root is cast, not searched for. If bind receives a root that is not a TripRatingSheet,
      // this throws a ClassCastException before the remaining lookups run.
      TripRatingSheet ratingBottomSheet = (TripRatingSheet) rootView;

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.rating_view;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.review_edit;
      EditText reviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (reviewEdit == null) {
        break missingId;
      }

      id = R.id.review_edit_bottom_space;
      Space reviewEditBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (reviewEditBottomSpace == null) {
        break missingId;
      }

      id = R.id.review_edit_container;
      CardView reviewEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewEditContainer == null) {
        break missingId;
      }

      id = R.id.review_submit;
      Button reviewSubmit = ViewBindings.findChildViewById(rootView, id);
      if (reviewSubmit == null) {
        break missingId;
      }

      id = R.id.safety_text;
      TextView safetyText = ViewBindings.findChildViewById(rootView, id);
      if (safetyText == null) {
        break missingId;
      }

      id = R.id.sentiment_image;
      ImageView sentimentImage = ViewBindings.findChildViewById(rootView, id);
      if (sentimentImage == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.source_dest;
      TextView sourceDest = ViewBindings.findChildViewById(rootView, id);
      if (sourceDest == null) {
        break missingId;
      }

      id = R.id.tag_divider;
      View tagDivider = ViewBindings.findChildViewById(rootView, id);
      if (tagDivider == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      FlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.thank_you_container;
      FrameLayout thankYouContainer = ViewBindings.findChildViewById(rootView, id);
      if (thankYouContainer == null) {
        break missingId;
      }

      id = R.id.thank_you_text;
      TextView thankYouText = ViewBindings.findChildViewById(rootView, id);
      if (thankYouText == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.travels_name;
      TextView travelsName = ViewBindings.findChildViewById(rootView, id);
      if (travelsName == null) {
        break missingId;
      }

      id = R.id.trip_rating_nested_scroll;
      NestedScrollView tripRatingNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (tripRatingNestedScroll == null) {
        break missingId;
      }

      // Reached only when all 30 child lookups returned non-null. The root is cast again for the
      // rootView argument, so rootView and ratingBottomSheet end up as one object.
      return new BottomUserFeedbackBinding((TripRatingSheet) rootView, askRatingText, bottomDivider,
          dummyText, journeyDate, primoFeedbackContainer, primoFeedbackView, primoIcon, primoText1,
          primoText2, primoTextContainer, progressLoader, questionText, rateYourTrip,
          ratingBottomSheet, ratingText, ratingView, reviewEdit, reviewEditBottomSpace,
          reviewEditContainer, reviewSubmit, safetyText, sentimentImage, skip, sourceDest,
          tagDivider, tagLayout, thankYouContainer, thankYouText, topDivider, travelsName,
          tripRatingNestedScroll);
    }
    // Turns the numeric id into its full resource name so the message reads like "Missing required
    // view with ID: <package>:id/journey_date" instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially filled binding is ever returned. Every field is declared non-null, so a missing
    // view is reported as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
