/*
 * Binds the user_feedback_activity layout, whose ConstraintLayout root holds a nested bottom tag
 * review block, a TripRatingSheet, a submit Button and a plain View. bind looks these up in a
 * fixed order and stops at the first missing id with a NullPointerException naming it. The nested
 * block is wrapped in its own binding as soon as it is found, before the later lookups run.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.feedback.TripRatingSheet;

public final class UserFeedbackActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view: the child views of that block are reached through this
   * object.
   */
  @NonNull
  public final BottomTagReviewFeedbackBinding bottomTagReviewFeedback;

  @NonNull
  public final TripRatingSheet ratingBottomSheet;

  @NonNull
  public final Button reviewSubmit;

  /**
   * Typed only as View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View tagReviewSheetRoot;

  public UserFeedbackActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomTagReviewFeedbackBinding bottomTagReviewFeedback,
      @NonNull TripRatingSheet ratingBottomSheet, @NonNull Button reviewSubmit,
      @NonNull View tagReviewSheetRoot) {
    this.rootView = rootView;
    this.bottomTagReviewFeedback = bottomTagReviewFeedback;
    this.ratingBottomSheet = ratingBottomSheet;
    this.reviewSubmit = reviewSubmit;
    this.tagReviewSheetRoot = tagReviewSheetRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.user_feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFeedbackActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_tag_review_feedback;
      View bottomTagReviewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (bottomTagReviewFeedback == null) {
        break missingId;
      }
      // The block's root is passed to BottomTagReviewFeedbackBinding.bind at once, so anything
      // that call throws propagates before rating_bottom_sheet and the later ids are checked.
      BottomTagReviewFeedbackBinding bindingBottomTagReviewFeedback = BottomTagReviewFeedbackBinding.bind(bottomTagReviewFeedback);

      id = R.id.rating_bottom_sheet;
      TripRatingSheet ratingBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (ratingBottomSheet == null) {
        break missingId;
      }

      id = R.id.review_submit;
      Button reviewSubmit = ViewBindings.findChildViewById(rootView, id);
      if (reviewSubmit == null) {
        break missingId;
      }

      id = R.id.tag_review_sheet_root;
      View tagReviewSheetRoot = ViewBindings.findChildViewById(rootView, id);
      if (tagReviewSheetRoot == null) {
        break missingId;
      }

      return new UserFeedbackActivityBinding((ConstraintLayout) rootView,
          bindingBottomTagReviewFeedback, ratingBottomSheet, reviewSubmit, tagReviewSheetRoot);
    }
    // The message holds the resource name of the first id, in the order above, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
