/*
 * Binds the rest_stop_reviews layout: a RelativeLayout root with a divider view and four TextView
 * children for review, rating, time and user name. inflate builds the tree and passes its root to
 * bind. bind returns a binding only after finding all five children by id; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RestStopReviewsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts to RelativeLayout, so the layout's root must be one.
   */
  public final RelativeLayout rootView;

  /**
   * Kept as plain View, so the divider's widget class in the layout does not matter to the
   * binding.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView reviews;

  @NonNull
  public final TextView userRating;

  @NonNull
  public final TextView userReviewsTime;

  @NonNull
  public final TextView username;

  public RestStopReviewsBinding(@NonNull RelativeLayout rootView, @NonNull View dividerLine,
      @NonNull TextView reviews, @NonNull TextView userRating, @NonNull TextView userReviewsTime,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.reviews = reviews;
    this.userRating = userRating;
    this.userReviewsTime = userReviewsTime;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestStopReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestStopReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the new root. With attachToParent
    // true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.rest_stop_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestStopReviewsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Ids mix naming styles, such as dividerLine and user_rating, and each must match the layout
    // exactly. If username alone is missing, the four earlier lookups pass and the exception names
    // username.
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.reviews;
      TextView reviews = ViewBindings.findChildViewById(rootView, id);
      if (reviews == null) {
        break missingId;
      }

      id = R.id.user_rating;
      TextView userRating = ViewBindings.findChildViewById(rootView, id);
      if (userRating == null) {
        break missingId;
      }

      id = R.id.userReviewsTime;
      TextView userReviewsTime = ViewBindings.findChildViewById(rootView, id);
      if (userReviewsTime == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new RestStopReviewsBinding((RelativeLayout) rootView, dividerLine, reviews, userRating,
          userReviewsTime, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
