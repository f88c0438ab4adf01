/*
 * Holds typed references to the views of the ugc_user_review_ty_card layout, whose root is a
 * UGCReviewTYCard. It has the same statistic containers, images and texts as the profile card
 * binding, but its inner container is a ConstraintLayout, it has its own progress bar and review
 * image and text, and it has no RecyclerView. The inflate overloads and bind all end in a binding
 * built from eighteen child lookups, and bind throws a NullPointerException for the first id it
 * cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.feedback.UGCReviewTYCard;

/**
 * Every field is final and assigned only by the constructor, so an instance always reflects the
 * one tree that bind walked.
 */
public final class UgcUserReviewTyCardBinding implements ViewBinding {
  /**
   * bind casts the passed view to UGCReviewTYCard, so this field and getRoot are always that type.
   */
  @NonNull
  public final UGCReviewTYCard rootView;

  @NonNull
  public final LinearLayout peopleHelpedContainer;

  @NonNull
  public final ImageView peopleHelpedImage;

  @NonNull
  public final TextView peopleHelpedText;

  @NonNull
  public final LinearLayout ratingsGivenContainer;

  @NonNull
  public final ImageView ratingsGivenImage;

  @NonNull
  public final TextView ratingsGivenText;

  @NonNull
  public final LinearLayout reviewDetailsContainer;

  @NonNull
  public final ImageView reviewImage;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final LinearLayout reviewsWrittenContainer;

  @NonNull
  public final ImageView reviewsWrittenImage;

  @NonNull
  public final TextView reviewsWrittenText;

  @NonNull
  public final ConstraintLayout ugcReviewContainer;

  /**
   * The only ProgressBar here. It is looked up like the other views, and nothing in this binding
   * shows or hides it.
   */
  @NonNull
  public final ProgressBar ugcReviewProgress;

  @NonNull
  public final TextView viewFeedbacks;

  @NonNull
  public final LinearLayout viewedContainer;

  @NonNull
  public final ImageView viewedImage;

  @NonNull
  public final TextView viewedText;

  /**
   * Takes the views in the same order bind passes them. Adding a view means changing the fields,
   * this parameter list and the argument list in bind together.
   */
  public UgcUserReviewTyCardBinding(@NonNull UGCReviewTYCard rootView,
      @NonNull LinearLayout peopleHelpedContainer, @NonNull ImageView peopleHelpedImage,
      @NonNull TextView peopleHelpedText, @NonNull LinearLayout ratingsGivenContainer,
      @NonNull ImageView ratingsGivenImage, @NonNull TextView ratingsGivenText,
      @NonNull LinearLayout reviewDetailsContainer, @NonNull ImageView reviewImage,
      @NonNull TextView reviewText, @NonNull LinearLayout reviewsWrittenContainer,
      @NonNull ImageView reviewsWrittenImage, @NonNull TextView reviewsWrittenText,
      @NonNull ConstraintLayout ugcReviewContainer, @NonNull ProgressBar ugcReviewProgress,
      @NonNull TextView viewFeedbacks, @NonNull LinearLayout viewedContainer,
      @NonNull ImageView viewedImage, @NonNull TextView viewedText) {
    this.rootView = rootView;
    this.peopleHelpedContainer = peopleHelpedContainer;
    this.peopleHelpedImage = peopleHelpedImage;
    this.peopleHelpedText = peopleHelpedText;
    this.ratingsGivenContainer = ratingsGivenContainer;
    this.ratingsGivenImage = ratingsGivenImage;
    this.ratingsGivenText = ratingsGivenText;
    this.reviewDetailsContainer = reviewDetailsContainer;
    this.reviewImage = reviewImage;
    this.reviewText = reviewText;
    this.reviewsWrittenContainer = reviewsWrittenContainer;
    this.reviewsWrittenImage = reviewsWrittenImage;
    this.reviewsWrittenText = reviewsWrittenText;
    this.ugcReviewContainer = ugcReviewContainer;
    this.ugcReviewProgress = ugcReviewProgress;
    this.viewFeedbacks = viewFeedbacks;
    this.viewedContainer = viewedContainer;
    this.viewedImage = viewedImage;
    this.viewedText = viewedText;
  }

  @Override
  @NonNull
  public UGCReviewTYCard getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcUserReviewTyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcUserReviewTyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params for the root, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.ugc_user_review_ty_card, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup happens after the optional attach, so a failure leaves the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static UgcUserReviewTyCardBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failure path below can read which id was being looked
    // up when the break happened.
    int id;
    // Each step sets id, searches the children of rootView, and breaks on null. The return inside
    // the block is reached only when all eighteen lookups succeed, and the code after the block
    // runs only on a break.
    missingId: {
      id = R.id.people_helped_container;
      LinearLayout peopleHelpedContainer = ViewBindings.findChildViewById(rootView, id);
      if (peopleHelpedContainer == null) {
        break missingId;
      }

      id = R.id.people_helped_image;
      ImageView peopleHelpedImage = ViewBindings.findChildViewById(rootView, id);
      if (peopleHelpedImage == null) {
        break missingId;
      }

      id = R.id.people_helped_text;
      TextView peopleHelpedText = ViewBindings.findChildViewById(rootView, id);
      if (peopleHelpedText == null) {
        break missingId;
      }

      id = R.id.ratings_given_container;
      LinearLayout ratingsGivenContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingsGivenContainer == null) {
        break missingId;
      }

      id = R.id.ratings_given_image;
      ImageView ratingsGivenImage = ViewBindings.findChildViewById(rootView, id);
      if (ratingsGivenImage == null) {
        break missingId;
      }

      id = R.id.ratings_given_text;
      TextView ratingsGivenText = ViewBindings.findChildViewById(rootView, id);
      if (ratingsGivenText == null) {
        break missingId;
      }

      id = R.id.review_details_container;
      LinearLayout reviewDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailsContainer == null) {
        break missingId;
      }

      id = R.id.review_image;
      ImageView reviewImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewImage == null) {
        break missingId;
      }

      id = R.id.review_text;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.reviews_written_container;
      LinearLayout reviewsWrittenContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewsWrittenContainer == null) {
        break missingId;
      }

      id = R.id.reviews_written_image;
      ImageView reviewsWrittenImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewsWrittenImage == null) {
        break missingId;
      }

      id = R.id.reviews_written_text;
      TextView reviewsWrittenText = ViewBindings.findChildViewById(rootView, id);
      if (reviewsWrittenText == null) {
        break missingId;
      }

      // The inner container is matched as a ConstraintLayout; findChildViewById returns it as the
      // declared type, so a view of another class under this id fails with a cast error, not with
      // the missing-view path.
      id = R.id.ugc_review_container;
      ConstraintLayout ugcReviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (ugcReviewContainer == null) {
        break missingId;
      }

      id = R.id.ugc_review_progress;
      ProgressBar ugcReviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (ugcReviewProgress == null) {
        break missingId;
      }

      id = R.id.view_feedbacks;
      TextView viewFeedbacks = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedbacks == null) {
        break missingId;
      }

      id = R.id.viewed_container;
      LinearLayout viewedContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewedContainer == null) {
        break missingId;
      }

      id = R.id.viewed_image;
      ImageView viewedImage = ViewBindings.findChildViewById(rootView, id);
      if (viewedImage == null) {
        break missingId;
      }

      id = R.id.viewed_text;
      TextView viewedText = ViewBindings.findChildViewById(rootView, id);
      if (viewedText == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout root is not a
      // UGCReviewTYCard, for example when bind is called on an unrelated view.
      return new UgcUserReviewTyCardBinding((UGCReviewTYCard) rootView, peopleHelpedContainer,
          peopleHelpedImage, peopleHelpedText, ratingsGivenContainer, ratingsGivenImage,
          ratingsGivenText, reviewDetailsContainer, reviewImage, reviewText,
          reviewsWrittenContainer, reviewsWrittenImage, reviewsWrittenText, ugcReviewContainer,
          ugcReviewProgress, viewFeedbacks, viewedContainer, viewedImage, viewedText);
    }
    // Converts the failing numeric id to its resource name for the message. Only the first missing
    // id, in the lookup order above, is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
