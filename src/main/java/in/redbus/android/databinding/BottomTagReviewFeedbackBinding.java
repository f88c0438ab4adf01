/*
 * Binds the bottom_tag_review_feedback layout, whose root is a TagReviewSheet, giving typed access
 * to its header, close icon, scroll view, tag item container, submit button and title. The inflate
 * overloads create the tree and hand the root to bind, which looks up six child ids in order and
 * throws naming the first absent one. Unlike the child views, the tagReviewBottomSheet field is
 * not looked up: bind takes it from the root itself, so it and rootView hold the same object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.feedback.TagReviewSheet;

public final class BottomTagReviewFeedbackBinding implements ViewBinding {
  @NonNull
  public final TagReviewSheet rootView;

  @NonNull
  public final ImageView closeTagReviewIcon;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final Button reviewSubmitAfterProceed;

  @NonNull
  public final ScrollView scrollViewReview;

  @NonNull
  public final LinearLayout tagItemContainer;

  /**
   * Refers to the same TagReviewSheet instance as rootView, so the two fields never differ and
   * either one can be used.
   */
  @NonNull
  public final TagReviewSheet tagReviewBottomSheet;

  @NonNull
  public final TextView tagReviewTitle;

  public BottomTagReviewFeedbackBinding(@NonNull TagReviewSheet rootView,
      @NonNull ImageView closeTagReviewIcon, @NonNull ConstraintLayout headerView,
      @NonNull Button reviewSubmitAfterProceed, @NonNull ScrollView scrollViewReview,
      @NonNull LinearLayout tagItemContainer, @NonNull TagReviewSheet tagReviewBottomSheet,
      @NonNull TextView tagReviewTitle) {
    this.rootView = rootView;
    this.closeTagReviewIcon = closeTagReviewIcon;
    this.headerView = headerView;
    this.reviewSubmitAfterProceed = reviewSubmitAfterProceed;
    this.scrollViewReview = scrollViewReview;
    this.tagItemContainer = tagItemContainer;
    this.tagReviewBottomSheet = tagReviewBottomSheet;
    this.tagReviewTitle = tagReviewTitle;
  }

  @Override
  @NonNull
  public TagReviewSheet getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomTagReviewFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTagReviewFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params to the inflater; attaching is done by the
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_tag_review_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTagReviewFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the throw below, with id left at the view that
    // was not found.
    missingId: {
      id = R.id.close_tag_review_icon;
      ImageView closeTagReviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeTagReviewIcon == null) {
        break missingId;
      }

      id = R.id.headerView;
      ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.review_submit_after_proceed;
      Button reviewSubmitAfterProceed = ViewBindings.findChildViewById(rootView, id);
      if (reviewSubmitAfterProceed == null) {
        break missingId;
      }

      id = R.id.scrollViewReview;
      ScrollView scrollViewReview = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewReview == null) {
        break missingId;
      }

      id = R.id.tag_item_container;
      LinearLayout tagItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagItemContainer == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of a search, so no id is checked for it and it can
      // never trigger the missing-view error. A root of another class throws a ClassCastException
      // here, before tag_review_title is looked up.
      TagReviewSheet tagReviewBottomSheet = (TagReviewSheet) rootView;

      id = R.id.tag_review_title;
      TextView tagReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagReviewTitle == null) {
        break missingId;
      }

      // The same rootView object is passed twice, once as the root and once as
      // tagReviewBottomSheet, after the cast confirms it is a TagReviewSheet.
      return new BottomTagReviewFeedbackBinding((TagReviewSheet) rootView, closeTagReviewIcon,
          headerView, reviewSubmitAfterProceed, scrollViewReview, tagItemContainer,
          tagReviewBottomSheet, tagReviewTitle);
    }
    // Builds the message from the id's resource name so that a failure names the view; for
    // example, when only the title is absent, the name ends in id/tag_review_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
