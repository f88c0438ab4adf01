/*
 * Gives typed access to a review profile card: a ConstraintLayout root holding twelve children,
 * namely TextViews, ImageViews, a RatingView and two plain Views. Both inflate overloads create
 * the tree and delegate to bind, which can also take a view inflated by someone else. bind checks
 * the children one by one in the alphabetical order of their ids. The first id it cannot find
 * stops it, and it throws an exception naming that resource, so a binding it returns never has a
 * missing field. The constructor stores the views as passed, so a caller that builds one directly
 * must keep the parameter order in step with the field meaning.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.RatingView;

public final class ReviewProfileCardContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView helpedImage;

  @NonNull
  public final TextView helpedText;

  /**
   * Typed only as View, so the layout may use any view class under this id and the lookup still
   * matches. Callers get no widget-specific methods through it.
   */
  @NonNull
  public final View middleGuide;

  /**
   * A RatingView from this app's view package. The lookup's result is assigned to this type, so
   * the layout must declare that class under rating_view or the assignment fails.
   */
  @NonNull
  public final RatingView ratingView;

  /**
   * Also a plain View, with the same loose typing as middleGuide.
   */
  @NonNull
  public final View reviewDivider;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final ImageView routeImage;

  @NonNull
  public final TextView routeText;

  @NonNull
  public final TextView travelsText;

  @NonNull
  public final ImageView viewedImage;

  @NonNull
  public final TextView viewedText;

  /**
   * Twelve child parameters, several sharing a type: five TextViews and three ImageViews. A swap
   * among those compiles without error, so the order here must match bind's call exactly.
   */
  public ReviewProfileCardContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateText, @NonNull ImageView helpedImage, @NonNull TextView helpedText,
      @NonNull View middleGuide, @NonNull RatingView ratingView, @NonNull View reviewDivider,
      @NonNull TextView reviewText, @NonNull ImageView routeImage, @NonNull TextView routeText,
      @NonNull TextView travelsText, @NonNull ImageView viewedImage, @NonNull TextView viewedText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.helpedImage = helpedImage;
    this.helpedText = helpedText;
    this.middleGuide = middleGuide;
    this.ratingView = ratingView;
    this.reviewDivider = reviewDivider;
    this.reviewText = reviewText;
    this.routeImage = routeImage;
    this.routeText = routeText;
    this.travelsText = travelsText;
    this.viewedImage = viewedImage;
    this.viewedText = viewedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewProfileCardContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewProfileCardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater and is added to parent only when asked, so it
    // cannot end up in two parents through this call.
    View root = inflater.inflate(R.layout.review_profile_card_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewProfileCardContainerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    // Each miss breaks out of this block with id set to the id just tried. With twelve lookups, a
    // layout lacking both route_text and viewed_text reports only route_text.
    missingId: {
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.helped_image;
      ImageView helpedImage = ViewBindings.findChildViewById(rootView, id);
      if (helpedImage == null) {
        break missingId;
      }

      id = R.id.helped_text;
      TextView helpedText = ViewBindings.findChildViewById(rootView, id);
      if (helpedText == null) {
        break missingId;
      }

      id = R.id.middle_guide;
      View middleGuide = ViewBindings.findChildViewById(rootView, id);
      if (middleGuide == null) {
        break missingId;
      }

      // The id used here is rating_view. It is a different resource from ratingView, which another
      // binding in this package looks up.
      id = R.id.rating_view;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.review_divider;
      View reviewDivider = ViewBindings.findChildViewById(rootView, id);
      if (reviewDivider == null) {
        break missingId;
      }

      id = R.id.review_text;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.route_image;
      ImageView routeImage = ViewBindings.findChildViewById(rootView, id);
      if (routeImage == null) {
        break missingId;
      }

      id = R.id.route_text;
      TextView routeText = ViewBindings.findChildViewById(rootView, id);
      if (routeText == null) {
        break missingId;
      }

      id = R.id.travels_text;
      TextView travelsText = ViewBindings.findChildViewById(rootView, id);
      if (travelsText == null) {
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

      // The cast to ConstraintLayout comes only after every lookup has succeeded, so missing
      // children are reported before a wrong root type.
      return new ReviewProfileCardContainerBinding((ConstraintLayout) rootView, dateText,
          helpedImage, helpedText, middleGuide, ratingView, reviewDivider, reviewText, routeImage,
          routeText, travelsText, viewedImage, viewedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
