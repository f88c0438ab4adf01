/*
 * Binds the views of the rating_review_home_bs layout, several TextViews, a spacer View and a
 * RatingView, all under a ConstraintLayout root. inflate creates the layout and passes its root to
 * bind, which resolves eight ids in order and returns a binding only when every one is found. A
 * miss at any step throws an exception naming that id, so callers never get a binding with unset
 * fields.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.RatingView;

public final class RatingReviewHomeBsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView journeyTime;

  /**
   * Typed as RatingView, so the view under R.id.ratingBar must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final RatingView ratingBar;

  @NonNull
  public final TextView route;

  @NonNull
  public final TextView safetyText;

  @NonNull
  public final TextView skip;

  /**
   * Plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View spacer1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView travelsName;

  /**
   * Stores the given references unchecked; only bind ensures none is null.
   */
  public RatingReviewHomeBsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView journeyTime, @NonNull RatingView ratingBar, @NonNull TextView route,
      @NonNull TextView safetyText, @NonNull TextView skip, @NonNull View spacer1,
      @NonNull TextView title, @NonNull TextView travelsName) {
    this.rootView = rootView;
    this.journeyTime = journeyTime;
    this.ratingBar = ratingBar;
    this.route = route;
    this.safetyText = safetyText;
    this.skip = skip;
    this.spacer1 = spacer1;
    this.title = title;
    this.travelsName = travelsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingReviewHomeBsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingReviewHomeBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind always gets this layout's root; a true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.rating_review_home_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingReviewHomeBsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    // Lookups stop at the first miss; if skip and title were both absent, only skip would be
    // named, since it is checked first.
    missingId: {
      id = R.id.journeyTime;
      TextView journeyTime = ViewBindings.findChildViewById(rootView, id);
      if (journeyTime == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingView ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.route;
      TextView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.safetyText;
      TextView safetyText = ViewBindings.findChildViewById(rootView, id);
      if (safetyText == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.spacer1;
      View spacer1 = ViewBindings.findChildViewById(rootView, id);
      if (spacer1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.travelsName;
      TextView travelsName = ViewBindings.findChildViewById(rootView, id);
      if (travelsName == null) {
        break missingId;
      }

      return new RatingReviewHomeBsBinding((ConstraintLayout) rootView, journeyTime, ratingBar,
          route, safetyText, skip, spacer1, title, travelsName);
    }
    // For a missing travelsName, id is R.id.travelsName here and the thrown message ends in
    // id/travelsName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
