/*
 * Gives typed, final references to the views of the user_feedback_container layout so screen code
 * can reach them without repeated ID lookups. Both inflate overloads build the view tree with a
 * LayoutInflater and finish in bind, and bind is the only code here that calls the constructor.
 * bind checks each required child ID in a fixed order and stops at the first one it cannot find,
 * turning that ID into its resource name for a NullPointerException. The root must be a
 * NestedScrollView and is held twice, as rootView and as tripRatingNestedScroll, so both fields
 * name the same object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import in.redbus.android.feedback.PrimoFeedbackView;
import in.redbus.android.util.FlowLayout;
import in.redbus.android.view.RatingView;

public final class UserFeedbackContainerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as
   * tripRatingNestedScroll.
   */
  @NonNull
  public final NestedScrollView rootView;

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
  public final TextView safetyText;

  @NonNull
  public final ImageView sentimentImage;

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

  /**
   * Not looked up by ID: bind fills it by casting the root itself, so it is always identical to
   * rootView.
   */
  @NonNull
  public final NestedScrollView tripRatingNestedScroll;

  /**
   * Stores the views exactly as given and does no lookups or checks of its own, so a caller other
   * than bind must supply views from one tree itself.
   */
  public UserFeedbackContainerBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView askRatingText, @NonNull View bottomDivider, @NonNull TextView dummyText,
      @NonNull TextView journeyDate, @NonNull LinearLayout primoFeedbackContainer,
      @NonNull PrimoFeedbackView primoFeedbackView, @NonNull AppCompatImageView primoIcon,
      @NonNull AppCompatTextView primoText1, @NonNull AppCompatTextView primoText2,
      @NonNull LinearLayout primoTextContainer, @NonNull ProgressBar progressLoader,
      @NonNull TextView questionText, @NonNull TextView ratingText, @NonNull RatingView ratingView,
      @NonNull EditText reviewEdit, @NonNull Space reviewEditBottomSpace,
      @NonNull CardView reviewEditContainer, @NonNull TextView safetyText,
      @NonNull ImageView sentimentImage, @NonNull TextView sourceDest, @NonNull View tagDivider,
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
    this.ratingText = ratingText;
    this.ratingView = ratingView;
    this.reviewEdit = reviewEdit;
    this.reviewEditBottomSpace = reviewEditBottomSpace;
    this.reviewEditContainer = reviewEditContainer;
    this.safetyText = safetyText;
    this.sentimentImage = sentimentImage;
    this.sourceDest = sourceDest;
    this.tagDivider = tagDivider;
    this.tagLayout = tagLayout;
    this.thankYouContainer = thankYouContainer;
    this.thankYouText = thankYouText;
    this.topDivider = topDivider;
    this.travelsName = travelsName;
    this.tripRatingNestedScroll = tripRatingNestedScroll;
  }

  /**
   * Satisfies ViewBinding, so code holding only the interface can still reach the root of this
   * layout.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument inflate with no parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static UserFeedbackContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFeedbackContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params here;
    // attaching, when asked for, is done separately on the next step.
    View root = inflater.inflate(R.layout.user_feedback_container, parent, false);
    // With attachToParent true the parent must be non-null despite its annotation, since addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are resolved from the new root the same way as for a tree inflated elsewhere.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView and wraps them, or throws if any is absent; rootView
   * must also be a NestedScrollView or the cast below fails with ClassCastException.
   */
  @NonNull
  public static UserFeedbackContainerBinding bind(@NonNull View rootView) {
    // Holds the ID most recently tried, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; the block itself
    // ends in a return, so the throw is reached only through a break.
    missingId: {
      id = R.id.ask_rating_text;
      // The lookup searches the root's descendants by ID and returns null when nothing matches,
      // which is the only failure each step tests for.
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

      // The root is not among the looked-up views; this field is filled by casting it, the same
      // cast used for rootView.
      NestedScrollView tripRatingNestedScroll = (NestedScrollView) rootView;

      // Reached only when all 26 lookups found a view, so every field of the new instance is
      // non-null.
      return new UserFeedbackContainerBinding((NestedScrollView) rootView, askRatingText,
          bottomDivider, dummyText, journeyDate, primoFeedbackContainer, primoFeedbackView,
          primoIcon, primoText1, primoText2, primoTextContainer, progressLoader, questionText,
          ratingText, ratingView, reviewEdit, reviewEditBottomSpace, reviewEditContainer,
          safetyText, sentimentImage, sourceDest, tagDivider, tagLayout, thankYouContainer,
          thankYouText, topDivider, travelsName, tripRatingNestedScroll);
    }
    // Only the first missing ID is reported even when several are absent. Example: if
    // ask_rating_text through dummy_text are found but journey_date is not, id still holds
    // R.id.journey_date, and the message reads "Missing required view with ID: " followed by its
    // full name in package:id/journey_date form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never hands back a binding with some views
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
