/*
 * Binds the ratings_container layout, whose root is a ConstraintLayout, to fields for three text
 * views and one image found by id. Both inflate overloads end in bind, which checks each view in
 * turn and throws with the first missing id's resource name. ratingBox is the root itself and is
 * not looked up.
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
import in.redbus.android.R;

public final class RatingsContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView custName;

  @NonNull
  public final TextView dojRating;

  @NonNull
  public final ImageView imageView21;

  /**
   * Same object as rootView; bind fills it from the cast of the root.
   */
  @NonNull
  public final ConstraintLayout ratingBox;

  /**
   * Parameter order differs from field order: imageView21 comes first and rootView fifth, so
   * callers must follow this signature rather than the field list.
   */
  public RatingsContainerBinding(@NonNull ImageView imageView21, @NonNull TextView comment,
      @NonNull TextView custName, @NonNull TextView dojRating, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ratingBox) {
    this.rootView = rootView;
    this.comment = comment;
    this.custName = custName;
    this.dojRating = dojRating;
    this.imageView21 = imageView21;
    this.ratingBox = ratingBox;
  }

  /**
   * Gives callers the ConstraintLayout root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only provides layout parameters here and must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.ratings_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block to the throw, with id holding the view
    // that was not found. If comment and cust_name exist but doj_rating does not, the message
    // names doj_rating and imageView21 is never checked.
    missingId: {
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.cust_name;
      TextView custName = ViewBindings.findChildViewById(rootView, id);
      if (custName == null) {
        break missingId;
      }

      id = R.id.doj_rating;
      TextView dojRating = ViewBindings.findChildViewById(rootView, id);
      if (dojRating == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot trigger the missing-view error; a
      // root that is not a ConstraintLayout fails the cast instead.
      ConstraintLayout ratingBox = (ConstraintLayout) rootView;

      return new RatingsContainerBinding(imageView21, comment, custName, dojRating,
          (ConstraintLayout) rootView, ratingBox);
    }
    // getResourceName yields the package:type/name form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
