/*
 * Gives typed access to the amenities feedback screen: a root ConstraintLayout holding a progress
 * bar, a FlowLayout of tags, a title and a submit-feedback text. inflate builds the layout and
 * hands its root to bind, which looks up every child once so callers never search for them again.
 * bind either returns a binding with every field filled or throws; it never returns a partial one.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.util.FlowLayout;

public final class AmenitiesFeedbackActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar amenitiesProgress;

  @NonNull
  public final FlowLayout amenitiesTagLayout;

  @NonNull
  public final TextView amenitiesTitle;

  @NonNull
  public final TextView submitFeedback;

  public AmenitiesFeedbackActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar amenitiesProgress, @NonNull FlowLayout amenitiesTagLayout,
      @NonNull TextView amenitiesTitle, @NonNull TextView submitFeedback) {
    this.rootView = rootView;
    this.amenitiesProgress = amenitiesProgress;
    this.amenitiesTagLayout = amenitiesTagLayout;
    this.amenitiesTitle = amenitiesTitle;
    this.submitFeedback = submitFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmenitiesFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmenitiesFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root itself. A non-null
    // parent only lends layout params, and attaching is done by hand below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.amenities_feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmenitiesFeedbackActivityBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and each sets id before searching, so a break leaves id at the
    // first absent view. For example, with the progress bar and tag layout found but the title
    // absent, the message names amenities_title.
    missingId: {
      id = R.id.amenities_progress;
      ProgressBar amenitiesProgress = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesProgress == null) {
        break missingId;
      }

      id = R.id.amenities_tag_layout;
      FlowLayout amenitiesTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesTagLayout == null) {
        break missingId;
      }

      id = R.id.amenities_title;
      TextView amenitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesTitle == null) {
        break missingId;
      }

      id = R.id.submit_feedback;
      TextView submitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (submitFeedback == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails here with a ClassCastException, not
      // the missing-view error.
      return new AmenitiesFeedbackActivityBinding((ConstraintLayout) rootView, amenitiesProgress,
          amenitiesTagLayout, amenitiesTitle, submitFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
