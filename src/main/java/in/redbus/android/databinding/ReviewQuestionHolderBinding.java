/*
 * Gives typed access to a review question row: a RelativeLayout root with a question TextView and
 * a RatingView. The inflate overloads create the tree and pass its root to bind, which finds the
 * two children by id. reviewQuestionHolder is the root itself rather than a child, so it and
 * rootView are the same object. A missing child ends the binding with an exception that names its
 * resource.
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
import in.redbus.android.view.RatingView;

public final class ReviewQuestionHolderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView question;

  @NonNull
  public final RatingView ratingView;

  /**
   * Always the same object as rootView when the binding comes from bind.
   */
  @NonNull
  public final RelativeLayout reviewQuestionHolder;

  public ReviewQuestionHolderBinding(@NonNull RelativeLayout rootView, @NonNull TextView question,
      @NonNull RatingView ratingView, @NonNull RelativeLayout reviewQuestionHolder) {
    this.rootView = rootView;
    this.question = question;
    this.ratingView = ratingView;
    this.reviewQuestionHolder = reviewQuestionHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewQuestionHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewQuestionHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand below, never by the inflater, so it joins parent at most once.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.review_question_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewQuestionHolderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    // The question is checked before ratingView, so if both are absent, the exception names
    // question.
    missingId: {
      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // This uses the camelCase id ratingView, which is a separate resource from rating_view used
      // by the review profile card binding. The layout must declare this exact name.
      id = R.id.ratingView;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      // Unlike bindings that cast the root first, this cast runs only after both lookups succeed.
      // A root that is not a RelativeLayout therefore throws ClassCastException here, after child
      // checks.
      RelativeLayout reviewQuestionHolder = (RelativeLayout) rootView;

      return new ReviewQuestionHolderBinding((RelativeLayout) rootView, question, ratingView,
          reviewQuestionHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
