/*
 * Binds the type-and-rating layout, rooted in a ConstraintLayout, to its title, subtitle, average
 * rating, review count, rating container and reviews icon. The journey-activity card binding uses
 * it for its included bus_type_rating layout, passing that view to bind. bind checks the six IDs
 * in a fixed order and throws naming the first one it cannot find. A missing view here therefore
 * aborts the enclosing card's bind as well.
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
import in.redbus.android.R;

public final class PackageDetailTypeAndRatingTuppleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView averageRating;

  /**
   * The LinearLayout that holds the rating. It is typed as its container so its visibility or
   * children can be managed apart from averageRating.
   */
  @NonNull
  public final LinearLayout averageRatingContainer;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final TextView typeSubtitle;

  @NonNull
  public final TextView typeTitle;

  @NonNull
  public final ImageView userReviewsIcon;

  public PackageDetailTypeAndRatingTuppleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView averageRating, @NonNull LinearLayout averageRatingContainer,
      @NonNull TextView reviewCount, @NonNull TextView typeSubtitle, @NonNull TextView typeTitle,
      @NonNull ImageView userReviewsIcon) {
    this.rootView = rootView;
    this.averageRating = averageRating;
    this.averageRatingContainer = averageRatingContainer;
    this.reviewCount = reviewCount;
    this.typeSubtitle = typeSubtitle;
    this.typeTitle = typeTitle;
    this.userReviewsIcon = userReviewsIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageDetailTypeAndRatingTuppleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageDetailTypeAndRatingTuppleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the ConstraintLayout itself is returned and bound rather than the
    // parent.
    View root = inflater.inflate(R.layout.package_detail_type_and_rating_tupple, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDetailTypeAndRatingTuppleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical ID order. The first null breaks out of this block with id set to
    // that ID.
    missingId: {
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

      id = R.id.review_count;
      TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.type_subtitle;
      TextView typeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (typeSubtitle == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      id = R.id.user_reviews_icon;
      ImageView userReviewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (userReviewsIcon == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type fails with a
      // ClassCastException.
      return new PackageDetailTypeAndRatingTuppleBinding((ConstraintLayout) rootView, averageRating,
          averageRatingContainer, reviewCount, typeSubtitle, typeTitle, userReviewsIcon);
    }
    // When this binding is built for an included layout, this exception propagates out of the
    // outer bind, and the message names this layout's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
