/*
 * Binds the rating and review display layout, a CoordinatorLayout root, to a text view, a progress
 * bar and a RecyclerView. The root itself is also exposed under a second field. The inflate
 * overloads inflate the layout detached, attach it to the parent only on request, and call bind.
 * bind looks up the three children in order and throws a NullPointerException naming the first ID
 * it cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutNewRatingReviewDisplayBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView noRatingText;

  /**
   * This refers to the same object as rootView, because bind fills it by casting the root rather
   * than looking up a child. The two fields can be used interchangeably.
   */
  @NonNull
  public final CoordinatorLayout ratingContainer;

  @NonNull
  public final ProgressBar ratingProgress;

  @NonNull
  public final RecyclerView reviewRecycler;

  public LayoutNewRatingReviewDisplayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView noRatingText, @NonNull CoordinatorLayout ratingContainer,
      @NonNull ProgressBar ratingProgress, @NonNull RecyclerView reviewRecycler) {
    this.rootView = rootView;
    this.noRatingText = noRatingText;
    this.ratingContainer = ratingContainer;
    this.ratingProgress = ratingProgress;
    this.reviewRecycler = reviewRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewRatingReviewDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewRatingReviewDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the CoordinatorLayout root for bind to cast. With attachToParent true,
    // a null parent makes the following addView throw.
    View root = inflater.inflate(R.layout.layout_new_rating_review_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewRatingReviewDisplayBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.no_rating_text;
      TextView noRatingText = ViewBindings.findChildViewById(rootView, id);
      if (noRatingText == null) {
        break missingId;
      }

      // This step needs no lookup and cannot fail, so id is left unchanged. The next failure
      // reports R.id.rating_progress, not this field.
      CoordinatorLayout ratingContainer = (CoordinatorLayout) rootView;

      id = R.id.rating_progress;
      ProgressBar ratingProgress = ViewBindings.findChildViewById(rootView, id);
      if (ratingProgress == null) {
        break missingId;
      }

      id = R.id.review_recycler;
      RecyclerView reviewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (reviewRecycler == null) {
        break missingId;
      }

      // The root is cast twice, and both casts must succeed, so a root of any other type throws
      // ClassCastException at the first cast.
      return new LayoutNewRatingReviewDisplayBinding((CoordinatorLayout) rootView, noRatingText,
          ratingContainer, ratingProgress, reviewRecycler);
    }
    // Reached only after a break. id is one of no_rating_text, rating_progress or review_recycler,
    // depending on which lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
