/*
 * Holds typed references to every view of the ugc_user_review_profile_card layout, whose root is a
 * UGCReviewProfileCard. Callers get an instance from one of the two inflate overloads or from bind
 * on a view that is already inflated. Both inflate overloads end in bind, which looks up eighteen
 * child ids in a fixed order and passes the found views to the constructor. If any id is absent,
 * bind stops at the first one and throws a NullPointerException naming that resource, so a binding
 * object exists only when every view was found.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.feedback.UGCReviewProfileCard;

/**
 * Each public final field is set once in the constructor and never reassigned, so the references
 * stay tied to the single tree they were found in.
 */
public final class UgcUserReviewProfileCardBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind casts the passed view to UGCReviewProfileCard, so the
   * layout root must be of that type.
   */
  @NonNull
  public final UGCReviewProfileCard rootView;

  @NonNull
  public final LinearLayout peopleHelpedContainer;

  @NonNull
  public final ImageView peopleHelpedImage;

  @NonNull
  public final TextView peopleHelpedText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout ratingsGivenContainer;

  @NonNull
  public final ImageView ratingsGivenImage;

  @NonNull
  public final TextView ratingsGivenText;

  @NonNull
  public final TextView ratingsReviewsText;

  @NonNull
  public final LinearLayout reviewDetailsContainer;

  @NonNull
  public final LinearLayout reviewsWrittenContainer;

  @NonNull
  public final ImageView reviewsWrittenImage;

  /**
   * The only RecyclerView in this binding; nothing here sets its adapter or layout manager, so the
   * code that owns the binding has to do that.
   */
  @NonNull
  public final RecyclerView reviewsWrittenRecycler;

  @NonNull
  public final TextView reviewsWrittenText;

  @NonNull
  public final CardView ugcReviewCard;

  @NonNull
  public final TextView viewAllText;

  @NonNull
  public final LinearLayout viewedContainer;

  @NonNull
  public final ImageView viewedImage;

  @NonNull
  public final TextView viewedText;

  /**
   * Stores the references as given, without checks. bind is the path that guarantees each argument
   * was found in the same tree, and its argument list must follow this parameter order.
   */
  public UgcUserReviewProfileCardBinding(@NonNull UGCReviewProfileCard rootView,
      @NonNull LinearLayout peopleHelpedContainer, @NonNull ImageView peopleHelpedImage,
      @NonNull TextView peopleHelpedText, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout ratingsGivenContainer, @NonNull ImageView ratingsGivenImage,
      @NonNull TextView ratingsGivenText, @NonNull TextView ratingsReviewsText,
      @NonNull LinearLayout reviewDetailsContainer, @NonNull LinearLayout reviewsWrittenContainer,
      @NonNull ImageView reviewsWrittenImage, @NonNull RecyclerView reviewsWrittenRecycler,
      @NonNull TextView reviewsWrittenText, @NonNull CardView ugcReviewCard,
      @NonNull TextView viewAllText, @NonNull LinearLayout viewedContainer,
      @NonNull ImageView viewedImage, @NonNull TextView viewedText) {
    this.rootView = rootView;
    this.peopleHelpedContainer = peopleHelpedContainer;
    this.peopleHelpedImage = peopleHelpedImage;
    this.peopleHelpedText = peopleHelpedText;
    this.progressBar = progressBar;
    this.ratingsGivenContainer = ratingsGivenContainer;
    this.ratingsGivenImage = ratingsGivenImage;
    this.ratingsGivenText = ratingsGivenText;
    this.ratingsReviewsText = ratingsReviewsText;
    this.reviewDetailsContainer = reviewDetailsContainer;
    this.reviewsWrittenContainer = reviewsWrittenContainer;
    this.reviewsWrittenImage = reviewsWrittenImage;
    this.reviewsWrittenRecycler = reviewsWrittenRecycler;
    this.reviewsWrittenText = reviewsWrittenText;
    this.ugcReviewCard = ugcReviewCard;
    this.viewAllText = viewAllText;
    this.viewedContainer = viewedContainer;
    this.viewedImage = viewedImage;
    this.viewedText = viewedText;
  }

  @Override
  @NonNull
  public UGCReviewProfileCard getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcUserReviewProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcUserReviewProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent is used only to build the root's layout
    // params; attaching, when asked for, happens on the next line instead.
    View root = inflater.inflate(R.layout.ugc_user_review_profile_card, parent, false);
    // Passing attachToParent as true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static UgcUserReviewProfileCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each lookup writes id before searching and breaks out of this block on null. Code after the
    // block therefore runs only on failure, and reaching the return means all eighteen views
    // exist. findChildViewById searches the root's children, so the root itself is never matched
    // by these ids.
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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.ratings_reviews_text;
      TextView ratingsReviewsText = ViewBindings.findChildViewById(rootView, id);
      if (ratingsReviewsText == null) {
        break missingId;
      }

      id = R.id.review_details_container;
      LinearLayout reviewDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailsContainer == null) {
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

      id = R.id.reviews_written_recycler;
      RecyclerView reviewsWrittenRecycler = ViewBindings.findChildViewById(rootView, id);
      if (reviewsWrittenRecycler == null) {
        break missingId;
      }

      id = R.id.reviews_written_text;
      TextView reviewsWrittenText = ViewBindings.findChildViewById(rootView, id);
      if (reviewsWrittenText == null) {
        break missingId;
      }

      id = R.id.ugc_review_card;
      CardView ugcReviewCard = ViewBindings.findChildViewById(rootView, id);
      if (ugcReviewCard == null) {
        break missingId;
      }

      id = R.id.view_all_text;
      TextView viewAllText = ViewBindings.findChildViewById(rootView, id);
      if (viewAllText == null) {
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

      // The cast throws ClassCastException, not the NullPointerException below, if the root is not
      // a UGCReviewProfileCard, for example when bind is given a view from another layout.
      return new UgcUserReviewProfileCardBinding((UGCReviewProfileCard) rootView,
          peopleHelpedContainer, peopleHelpedImage, peopleHelpedText, progressBar,
          ratingsGivenContainer, ratingsGivenImage, ratingsGivenText, ratingsReviewsText,
          reviewDetailsContainer, reviewsWrittenContainer, reviewsWrittenImage,
          reviewsWrittenRecycler, reviewsWrittenText, ugcReviewCard, viewAllText, viewedContainer,
          viewedImage, viewedText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // When several ids are missing, only the first one in the order above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
