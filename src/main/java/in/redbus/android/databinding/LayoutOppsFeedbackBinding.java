/*
 * Holds typed references to the views of the layout_opps_feedback layout: a ConstraintLayout root
 * with a close icon, a LinearLayout for question and answer rows, and a submit button. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order, then either
 * builds the holder or throws an error naming the first id it could not find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutOppsFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout layoutQuestionAnswer;

  @NonNull
  public final Button submitResponse;

  public LayoutOppsFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull LinearLayout layoutQuestionAnswer,
      @NonNull Button submitResponse) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.layoutQuestionAnswer = layoutQuestionAnswer;
    this.submitResponse = submitResponse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOppsFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOppsFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent's type shape the root's
    // layout params without adding it. Attaching is done by hand next, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_opps_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOppsFeedbackBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.layoutQuestionAnswer;
      LinearLayout layoutQuestionAnswer = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestionAnswer == null) {
        break missingId;
      }

      id = R.id.submitResponse;
      Button submitResponse = ViewBindings.findChildViewById(rootView, id);
      if (submitResponse == null) {
        break missingId;
      }

      return new LayoutOppsFeedbackBinding((ConstraintLayout) rootView, closeIcon,
          layoutQuestionAnswer, submitResponse);
    }
    // getResourceName turns the int id into a package:type/entry name, so a missing close icon
    // shows up as …:id/closeIcon in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
