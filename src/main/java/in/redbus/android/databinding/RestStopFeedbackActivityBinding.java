/*
 * Holds the views of the rest_stop_feedback_activity layout: a ConstraintLayout root plus seven
 * children. The children include a scroll view with a linear container, a progress bar, a submit
 * label inside its own ConstraintLayout, and thank-you and title texts. inflate builds the tree
 * and hands it to bind, which finds each child by id in a fixed order. bind returns a binding only
 * when no child is missing; otherwise it throws a NullPointerException naming the first absent id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RestStopFeedbackActivityBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the cast in bind means the layout's root must be a ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerParent;

  @NonNull
  public final NestedScrollView containerScroll;

  @NonNull
  public final ProgressBar restStopProgress;

  @NonNull
  public final TextView submitFeedback;

  /**
   * A second ConstraintLayout besides the root. bind finds it by id among the root's children, so
   * it is a view distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout submitFeedbackContainer;

  @NonNull
  public final TextView thankYouText;

  @NonNull
  public final TextView titleText;

  public RestStopFeedbackActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerParent, @NonNull NestedScrollView containerScroll,
      @NonNull ProgressBar restStopProgress, @NonNull TextView submitFeedback,
      @NonNull ConstraintLayout submitFeedbackContainer, @NonNull TextView thankYouText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.containerParent = containerParent;
    this.containerScroll = containerScroll;
    this.restStopProgress = restStopProgress;
    this.submitFeedback = submitFeedback;
    this.submitFeedbackContainer = submitFeedbackContainer;
    this.thankYouText = thankYouText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestStopFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestStopFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root, which bind
    // needs. When attachToParent is true, the root is added to parent afterwards, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.rest_stop_feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestStopFeedbackActivityBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null ends the block. For example, if
    // submit_feedback exists but submit_feedback_container does not, id still holds
    // R.id.submit_feedback_container at the break.
    missingId: {
      id = R.id.container_parent;
      LinearLayout containerParent = ViewBindings.findChildViewById(rootView, id);
      if (containerParent == null) {
        break missingId;
      }

      id = R.id.container_scroll;
      NestedScrollView containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      id = R.id.rest_stop_progress;
      ProgressBar restStopProgress = ViewBindings.findChildViewById(rootView, id);
      if (restStopProgress == null) {
        break missingId;
      }

      id = R.id.submit_feedback;
      TextView submitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (submitFeedback == null) {
        break missingId;
      }

      id = R.id.submit_feedback_container;
      ConstraintLayout submitFeedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitFeedbackContainer == null) {
        break missingId;
      }

      id = R.id.thank_you_text;
      TextView thankYouText = ViewBindings.findChildViewById(rootView, id);
      if (thankYouText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RestStopFeedbackActivityBinding((ConstraintLayout) rootView, containerParent,
          containerScroll, restStopProgress, submitFeedback, submitFeedbackContainer, thankYouText,
          titleText);
    }
    // Only reachable through a break, so id here is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
