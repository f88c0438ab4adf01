/*
 * Connects the primo_feedback_item layout to typed fields: an icon, a text, and two radio buttons
 * for negative and positive feedback, under a ConstraintLayout root. inflate builds the view tree
 * and passes it to bind. bind resolves the four children by id in the order icon, text, negative,
 * positive. The first one it cannot find ends the lookup and is reported by resource name in a
 * NullPointerException, so a binding returned by bind holds a view in every field.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PrimoFeedbackItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView feedbackIcon;

  @NonNull
  public final AppCompatTextView feedbackText;

  @NonNull
  public final AppCompatRadioButton negativeFeedback;

  @NonNull
  public final AppCompatRadioButton positiveFeedback;

  /**
   * Stores the views unchecked; callers going through bind get them verified first.
   */
  public PrimoFeedbackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView feedbackIcon, @NonNull AppCompatTextView feedbackText,
      @NonNull AppCompatRadioButton negativeFeedback,
      @NonNull AppCompatRadioButton positiveFeedback) {
    this.rootView = rootView;
    this.feedbackIcon = feedbackIcon;
    this.feedbackText = feedbackText;
    this.negativeFeedback = negativeFeedback;
    this.positiveFeedback = positiveFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimoFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimoFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item's own root; attaching, when requested, is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.primo_feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimoFeedbackItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Any null lookup leaves the block early with id set to the view that was not found.
    missingId: {
      id = R.id.feedback_icon;
      AppCompatImageView feedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      AppCompatTextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      // The two radio buttons are resolved separately, negative first; if both are absent, only
      // negative_feedback is reported.
      id = R.id.negative_feedback;
      AppCompatRadioButton negativeFeedback = ViewBindings.findChildViewById(rootView, id);
      if (negativeFeedback == null) {
        break missingId;
      }

      id = R.id.positive_feedback;
      AppCompatRadioButton positiveFeedback = ViewBindings.findChildViewById(rootView, id);
      if (positiveFeedback == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PrimoFeedbackItemBinding((ConstraintLayout) rootView, feedbackIcon, feedbackText,
          negativeFeedback, positiveFeedback);
    }
    // Reports the missing view by resource name rather than by numeric id, so the message points
    // at a readable layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
