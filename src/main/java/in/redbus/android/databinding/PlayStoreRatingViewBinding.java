/*
 * Holds typed references to the views of the play_store_rating_view layout, so callers can reach
 * them without repeating ID lookups. Both inflate overloads build the view tree from that layout
 * and pass its root to bind. bind finds each of the sixteen required children by ID and passes
 * them to the constructor, with the root cast to NestedScrollView. If any child is absent, bind
 * throws instead of returning a partly filled object, so every field of an instance returned by
 * bind refers to a view that was found. The instance keeps no state beyond these final references.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PlayStoreRatingViewBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, also returned by getRoot; each other field is a
   * descendant that bind found under it.
   */
  public final NestedScrollView root;

  @NonNull public final ImageView btnBsClose;

  @NonNull public final AppCompatButton btnRateNow;

  @NonNull public final ImageView fallbackImg1;

  @NonNull public final ConstraintLayout fallbackLayout;

  @NonNull public final TextView feedbackTitle1;

  @NonNull public final TextView feedbackTitle2;

  @NonNull public final ImageView imageRatings;

  @NonNull public final ConstraintLayout ratingAndReviewLayout;

  @NonNull public final TextView ratingTextView;

  @NonNull public final TextView ratingTitle;

  @NonNull public final TextView ratingTxt1;

  @NonNull public final TextView ratingTxt2;

  @NonNull public final RatingBar ratingsBar;

  @NonNull public final TextView redirectionView;

  @NonNull public final EditText reviewTextView;

  @NonNull public final TextView textTitle;

  /**
   * Stores the given views as they are, with no lookup or check; only the bind path ensures they
   * all came from one inflated tree.
   */
  public PlayStoreRatingViewBinding(NestedScrollView rootView, @NonNull ImageView btnBsClose,
      @NonNull AppCompatButton btnRateNow, @NonNull ImageView fallbackImg1,
      @NonNull ConstraintLayout fallbackLayout, @NonNull TextView feedbackTitle1,
      @NonNull TextView feedbackTitle2, @NonNull ImageView imageRatings,
      @NonNull ConstraintLayout ratingAndReviewLayout, @NonNull TextView ratingTextView,
      @NonNull TextView ratingTitle,
      @NonNull TextView ratingTxt1, @NonNull TextView ratingTxt2, @NonNull RatingBar ratingsBar,
      @NonNull TextView redirectionView, @NonNull EditText reviewTextView,
      @NonNull TextView textTitle) {
    this.root = rootView;
    this.btnBsClose = btnBsClose;
    this.btnRateNow = btnRateNow;
    this.fallbackImg1 = fallbackImg1;
    this.fallbackLayout = fallbackLayout;
    this.feedbackTitle1 = feedbackTitle1;
    this.feedbackTitle2 = feedbackTitle2;
    this.imageRatings = imageRatings;
    this.ratingAndReviewLayout = ratingAndReviewLayout;
    this.ratingTextView = ratingTextView;
    this.ratingTitle = ratingTitle;
    this.ratingTxt1 = ratingTxt1;
    this.ratingTxt2 = ratingTxt2;
    this.ratingsBar = ratingsBar;
    this.redirectionView = redirectionView;
    this.reviewTextView = reviewTextView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static PlayStoreRatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayStoreRatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, while a
    // non-null parent still supplies layout parameters; bind needs that root.
    View root = inflater.inflate(R.layout.play_store_rating_view, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayStoreRatingViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnBsClose;
      ImageView btnBsClose = ViewBindings.findChildViewById(rootView, id);
      if (btnBsClose == null) {
        // Breaking out skips the return at the end of the block and lands on the throw, with id
        // still set to this view's ID.
        break missingId;
      }

      // Each step sets id before its lookup; if btnBsClose is found but btnRateNow is not, the
      // error names btnRateNow and no later IDs are checked.
      id = R.id.btnRateNow;
      AppCompatButton btnRateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRateNow == null) {
        break missingId;
      }

      id = R.id.fallbackImg1;
      ImageView fallbackImg1 = ViewBindings.findChildViewById(rootView, id);
      if (fallbackImg1 == null) {
        break missingId;
      }

      id = R.id.fallbackLayout;
      ConstraintLayout fallbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (fallbackLayout == null) {
        break missingId;
      }

      id = R.id.feedbackTitle1;
      TextView feedbackTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle1 == null) {
        break missingId;
      }

      id = R.id.feedbackTitle2;
      TextView feedbackTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle2 == null) {
        break missingId;
      }

      id = R.id.imageRatings;
      ImageView imageRatings = ViewBindings.findChildViewById(rootView, id);
      if (imageRatings == null) {
        break missingId;
      }

      id = R.id.ratingAndReviewLayout;
      ConstraintLayout ratingAndReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingAndReviewLayout == null) {
        break missingId;
      }

      id = R.id.ratingTextView;
      TextView ratingTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingTextView == null) {
        break missingId;
      }

      id = R.id.ratingTitle;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.ratingTxt1;
      TextView ratingTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingTxt1 == null) {
        break missingId;
      }

      id = R.id.ratingTxt2;
      TextView ratingTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingTxt2 == null) {
        break missingId;
      }

      id = R.id.ratingsBar;
      RatingBar ratingsBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingsBar == null) {
        break missingId;
      }

      id = R.id.redirectionView;
      TextView redirectionView = ViewBindings.findChildViewById(rootView, id);
      if (redirectionView == null) {
        break missingId;
      }

      id = R.id.reviewTextView;
      EditText reviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (reviewTextView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a NestedScrollView, otherwise bind
      // fails with ClassCastException even after every child was found.
      return new PlayStoreRatingViewBinding((NestedScrollView) rootView, btnBsClose, btnRateNow,
          fallbackImg1, fallbackLayout, feedbackTitle1, feedbackTitle2, imageRatings,
          ratingAndReviewLayout, ratingTextView, ratingTitle, ratingTxt1, ratingTxt2, ratingsBar, redirectionView,
          reviewTextView, textTitle);
    }
    // getResourceName turns the int ID back into its full package:type/entry name, so the message
    // points at the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with a required
    // view left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
