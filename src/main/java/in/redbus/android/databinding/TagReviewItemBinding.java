/*
 * Holds typed references to the views of the tag_review_item layout: a ConstraintLayout root with
 * a question text, an edit text, a divider, a review_tag container and two included checkbox views
 * wrapped in their own bindings. Both inflate overloads end in bind, and callers can also call
 * bind directly on a view they have already inflated. bind looks up each child by id in a fixed
 * order. It builds the instance only when every child is present; otherwise it throws, naming the
 * first absent id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class TagReviewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Wraps the negative_tag child in a nested binding, so its own children are reached through this
   * field rather than by id.
   */
  @NonNull
  public final FeedbackCheckboxReviewTagRedBinding negativeTag;

  @NonNull
  public final FeedbackCheckboxReviewTagGreenBinding positiveTag;

  @NonNull
  public final ConstraintLayout reviewTag;

  @NonNull
  public final View tagDivider;

  @NonNull
  public final TextView tagQuestionText;

  @NonNull
  public final EditText tagReviewEdittext;

  public TagReviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeedbackCheckboxReviewTagRedBinding negativeTag,
      @NonNull FeedbackCheckboxReviewTagGreenBinding positiveTag,
      @NonNull ConstraintLayout reviewTag, @NonNull View tagDivider,
      @NonNull TextView tagQuestionText, @NonNull EditText tagReviewEdittext) {
    this.rootView = rootView;
    this.negativeTag = negativeTag;
    this.positiveTag = positiveTag;
    this.reviewTag = reviewTag;
    this.tagDivider = tagDivider;
    this.tagQuestionText = tagQuestionText;
    this.tagReviewEdittext = tagReviewEdittext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when attachToParent is true, so the root still takes layout
    // params from parent. The add happens by hand below, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tag_review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagReviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break leaves id set to the first view not
    // found. For example, if review_tag is absent, both tag lookups have already succeeded and the
    // message names review_tag.
    missingId: {
      id = R.id.negative_tag;
      View negativeTag = ViewBindings.findChildViewById(rootView, id);
      if (negativeTag == null) {
        break missingId;
      }
      FeedbackCheckboxReviewTagRedBinding binding_negativeTag = FeedbackCheckboxReviewTagRedBinding.bind(negativeTag);

      id = R.id.positive_tag;
      View positiveTag = ViewBindings.findChildViewById(rootView, id);
      if (positiveTag == null) {
        break missingId;
      }
      FeedbackCheckboxReviewTagGreenBinding binding_positiveTag = FeedbackCheckboxReviewTagGreenBinding.bind(positiveTag);

      id = R.id.review_tag;
      ConstraintLayout reviewTag = ViewBindings.findChildViewById(rootView, id);
      if (reviewTag == null) {
        break missingId;
      }

      id = R.id.tag_divider;
      View tagDivider = ViewBindings.findChildViewById(rootView, id);
      if (tagDivider == null) {
        break missingId;
      }

      id = R.id.tag_question_text;
      TextView tagQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (tagQuestionText == null) {
        break missingId;
      }

      id = R.id.tag_review_edittext;
      EditText tagReviewEdittext = ViewBindings.findChildViewById(rootView, id);
      if (tagReviewEdittext == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new TagReviewItemBinding((ConstraintLayout) rootView, binding_negativeTag,
          binding_positiveTag, reviewTag, tagDivider, tagQuestionText, tagReviewEdittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
