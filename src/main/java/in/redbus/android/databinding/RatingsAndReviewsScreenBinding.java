/*
 * Holds typed references to the ratings_and_reviews_screen layout: its FrameLayout root and four
 * views found by id beneath it. inflate creates the tree and passes it to bind. bind checks that
 * each required view exists before building the binding, and otherwise throws with the resource
 * name of the first missing view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class RatingsAndReviewsScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView; bind takes it from the cast of the root instead of an id lookup.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final TextView noReviews;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final RecyclerView reviewsRecyclerView;

  public RatingsAndReviewsScreenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutRoot, @NonNull TextView noReviews, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText, @NonNull RecyclerView reviewsRecyclerView) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.noReviews = noReviews;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.reviewsRecyclerView = reviewsRecyclerView;
  }

  /**
   * Returns the concrete FrameLayout root, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingsAndReviewsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsAndReviewsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters, and attaching is done separately by
    // addView; passing attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.ratings_and_reviews_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsAndReviewsScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a FrameLayout fails here with
      // ClassCastException before any id is checked.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      // Lookups run in a fixed order and stop at the first missing view. If no_reviews is present
      // but progress_bar is absent, id stays at R.id.progress_bar and only that view is reported.
      id = R.id.no_reviews;
      TextView noReviews = ViewBindings.findChildViewById(rootView, id);
      if (noReviews == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.reviews_recycler_view;
      RecyclerView reviewsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewsRecyclerView == null) {
        break missingId;
      }

      // All four lookups succeeded; rootView and layoutRoot are passed as the same FrameLayout.
      return new RatingsAndReviewsScreenBinding((FrameLayout) rootView, layoutRoot, noReviews,
          progressBar, progressText, reviewsRecyclerView);
    }
    // Converts the last id tried into its resource name, so the exception names the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
