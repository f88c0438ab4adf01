/*
 * Binds the three required children of the rating_review_display_activity layout, a Toolbar, a
 * FrameLayout and a TextView, to typed fields under a ConstraintLayout root. inflate builds the
 * layout and hands its root to bind, which checks each id in order and either constructs the
 * binding or throws naming the first id not found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RatingReviewDisplayActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the androidx Toolbar, so the view at this id must be that class rather than the
   * platform Toolbar, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar baseToolBar;

  @NonNull
  public final FrameLayout ratingReviewContainer;

  @NonNull
  public final TextView title;

  public RatingReviewDisplayActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar baseToolBar, @NonNull FrameLayout ratingReviewContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.baseToolBar = baseToolBar;
    this.ratingReviewContainer = ratingReviewContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingReviewDisplayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingReviewDisplayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives this layout's root; attaching, which needs a
    // non-null parent, is done by addView below.
    View root = inflater.inflate(R.layout.rating_review_display_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingReviewDisplayActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    // The three lookups run in this order; if both title and baseToolBar are missing, the error
    // names baseToolBar.
    missingId: {
      id = R.id.baseToolBar;
      Toolbar baseToolBar = ViewBindings.findChildViewById(rootView, id);
      if (baseToolBar == null) {
        break missingId;
      }

      id = R.id.rating_review_container;
      FrameLayout ratingReviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingReviewContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RatingReviewDisplayActivityBinding((ConstraintLayout) rootView, baseToolBar,
          ratingReviewContainer, title);
    }
    // If baseToolBar is the missing view, id is R.id.baseToolBar and the message ends in
    // id/baseToolBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
