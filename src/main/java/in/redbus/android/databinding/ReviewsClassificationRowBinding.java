/*
 * Gives typed access to a review row: a LinearLayout root holding a nested LinearLayout for
 * reviewer details and four TextViews for content, date, name and rating. The inflate overloads
 * create the tree and hand its root to bind, which can also be used on a view inflated elsewhere.
 * bind finds each child by id in a fixed order and throws on the first one absent, naming the
 * missing resource. The constructor's parameter order differs from the field order, so it must be
 * called with the nested layout second.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ReviewsClassificationRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView reviewcontent;

  @NonNull
  public final TextView reviewdate;

  /**
   * A LinearLayout found by id inside the root, not the root itself, so it is a different object
   * from rootView.
   */
  @NonNull
  public final LinearLayout reviewerdetails;

  @NonNull
  public final TextView reviewername;

  @NonNull
  public final TextView reviewrating;

  /**
   * reviewerdetails comes right after the root and ahead of the four TextViews, which is unlike
   * the field order. The four TextView parameters share one type, so swapping any of them compiles
   * silently.
   */
  public ReviewsClassificationRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout reviewerdetails, @NonNull TextView reviewcontent,
      @NonNull TextView reviewdate, @NonNull TextView reviewername,
      @NonNull TextView reviewrating) {
    this.rootView = rootView;
    this.reviewcontent = reviewcontent;
    this.reviewdate = reviewdate;
    this.reviewerdetails = reviewerdetails;
    this.reviewername = reviewername;
    this.reviewrating = reviewrating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsClassificationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsClassificationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and the root is added by hand only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.reviews_classification_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsClassificationRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    // A miss breaks out with id still set to the failed id. If both reviewdate and reviewrating
    // are absent, only reviewdate is named, because it is checked first.
    missingId: {
      id = R.id.reviewcontent;
      TextView reviewcontent = ViewBindings.findChildViewById(rootView, id);
      if (reviewcontent == null) {
        break missingId;
      }

      id = R.id.reviewdate;
      TextView reviewdate = ViewBindings.findChildViewById(rootView, id);
      if (reviewdate == null) {
        break missingId;
      }

      id = R.id.reviewerdetails;
      // The result is assigned to LinearLayout, so the layout must declare reviewerdetails as that
      // class.
      LinearLayout reviewerdetails = ViewBindings.findChildViewById(rootView, id);
      if (reviewerdetails == null) {
        break missingId;
      }

      id = R.id.reviewername;
      TextView reviewername = ViewBindings.findChildViewById(rootView, id);
      if (reviewername == null) {
        break missingId;
      }

      id = R.id.reviewrating;
      TextView reviewrating = ViewBindings.findChildViewById(rootView, id);
      if (reviewrating == null) {
        break missingId;
      }

      // The arguments follow the constructor's order with reviewerdetails second. The root cast
      // runs last, after all five lookups succeed.
      return new ReviewsClassificationRowBinding((LinearLayout) rootView, reviewerdetails,
          reviewcontent, reviewdate, reviewername, reviewrating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
