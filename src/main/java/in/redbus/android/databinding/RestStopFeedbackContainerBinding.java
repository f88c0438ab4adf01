/*
 * Binds the rest_stop_feedback_container layout, whose ConstraintLayout root holds two Space
 * views, a question text, a RatingView, a FlowLayout of tags and a next-question view. bind checks
 * the six children one by one by id and builds the binding only when all exist. Any missing child
 * aborts with a NullPointerException that names its resource.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.util.FlowLayout;
import in.redbus.android.view.RatingView;

public final class RestStopFeedbackContainerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpaceRating;

  @NonNull
  public final Space bottomSpaceTag;

  /**
   * Typed as plain View, so bind accepts any widget class carrying this id.
   */
  @NonNull
  public final View nextQuestionButton;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final RatingView ratingView;

  @NonNull
  public final FlowLayout tagLayout;

  public RestStopFeedbackContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpaceRating, @NonNull Space bottomSpaceTag,
      @NonNull View nextQuestionButton, @NonNull TextView questionText, @NonNull RatingView ratingView,
      @NonNull FlowLayout tagLayout) {
    this.rootView = rootView;
    this.bottomSpaceRating = bottomSpaceRating;
    this.bottomSpaceTag = bottomSpaceTag;
    this.nextQuestionButton = nextQuestionButton;
    this.questionText = questionText;
    this.ratingView = ratingView;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestStopFeedbackContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestStopFeedbackContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root even when parent is
    // given. In that case parent only supplies layout params, and the addView below attaches the
    // root when requested.
    View root = inflater.inflate(R.layout.rest_stop_feedback_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestStopFeedbackContainerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The id is assigned before each lookup, so at a break it identifies the view that came back
    // null. With bottom_space_rating and bottom_space_tag present but next_question_button absent,
    // the exception names next_question_button.
    missingId: {
      id = R.id.bottom_space_rating;
      Space bottomSpaceRating = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceRating == null) {
        break missingId;
      }

      id = R.id.bottom_space_tag;
      Space bottomSpaceTag = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceTag == null) {
        break missingId;
      }

      id = R.id.next_question_button;
      View nextQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (nextQuestionButton == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.rating_view;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      FlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; this line is reached only when all six
      // lookups returned views.
      return new RestStopFeedbackContainerBinding((ConstraintLayout) rootView, bottomSpaceRating,
          bottomSpaceTag, nextQuestionButton, questionText, ratingView, tagLayout);
    }
    // getResourceName converts the stored id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
