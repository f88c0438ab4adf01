/*
 * Binds the rating_short_notification layout: five star images, a LinearLayout under left_view,
 * and the RelativeLayout root, exposed twice. bind finds the six children by id in a fixed order
 * and builds the object only when all are present. Otherwise it throws naming the first missing
 * one.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RatingShortNotificationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView fifthStar;

  @NonNull
  public final ImageView firstStar;

  @NonNull
  public final ImageView fourthStar;

  @NonNull
  public final LinearLayout leftView;

  /**
   * The same object as rootView; bind fills it from the root cast, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView secondStar;

  @NonNull
  public final ImageView thirdStar;

  public RatingShortNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fifthStar, @NonNull ImageView firstStar, @NonNull ImageView fourthStar,
      @NonNull LinearLayout leftView, @NonNull RelativeLayout rootLayout,
      @NonNull ImageView secondStar, @NonNull ImageView thirdStar) {
    this.rootView = rootView;
    this.fifthStar = fifthStar;
    this.firstStar = firstStar;
    this.fourthStar = fourthStar;
    this.leftView = leftView;
    this.rootLayout = rootLayout;
    this.secondStar = secondStar;
    this.thirdStar = thirdStar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingShortNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingShortNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, parent must be non-null for
    // the addView that follows.
    View root = inflater.inflate(R.layout.rating_short_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingShortNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Stars are checked in id-name order (fifth, first, fourth, second, third), not from one to
      // five. So with first_star and fifth_star both missing, the error names fifth_star.
      id = R.id.fifth_star;
      ImageView fifthStar = ViewBindings.findChildViewById(rootView, id);
      if (fifthStar == null) {
        break missingId;
      }

      id = R.id.first_star;
      ImageView firstStar = ViewBindings.findChildViewById(rootView, id);
      if (firstStar == null) {
        break missingId;
      }

      id = R.id.fourth_star;
      ImageView fourthStar = ViewBindings.findChildViewById(rootView, id);
      if (fourthStar == null) {
        break missingId;
      }

      id = R.id.left_view;
      LinearLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      // There is no lookup and id is left unchanged here. If the root is not a RelativeLayout,
      // this cast throws a ClassCastException rather than the missing-view error, and the last two
      // stars are never checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.second_star;
      ImageView secondStar = ViewBindings.findChildViewById(rootView, id);
      if (secondStar == null) {
        break missingId;
      }

      id = R.id.third_star;
      ImageView thirdStar = ViewBindings.findChildViewById(rootView, id);
      if (thirdStar == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside rootLayout, so both fields reference the same
      // view.
      return new RatingShortNotificationBinding((RelativeLayout) rootView, fifthStar, firstStar,
          fourthStar, leftView, rootLayout, secondStar, thirdStar);
    }
    // Converts the last attempted id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
