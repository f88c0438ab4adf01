/*
 * Binds the feedback_checkbox_review_tag_green layout, a LinearLayout root holding one required
 * CheckBoxWithFont with id chkBoxTag. inflate builds the tree and bind finds the checkbox, so
 * callers get the root and the checkbox as typed fields. The field and id match the red variant
 * below; only the inflated layout differs.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.feedback.CheckBoxWithFont;

public final class FeedbackCheckboxReviewTagGreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBoxWithFont chkBoxTag;

  public FeedbackCheckboxReviewTagGreenBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBoxWithFont chkBoxTag) {
    this.rootView = rootView;
    this.chkBoxTag = chkBoxTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackCheckboxReviewTagGreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means nothing is attached and the root's layout_ attributes apply only once it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackCheckboxReviewTagGreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means inflate returns the LinearLayout root, not parent, so bind can cast it.
    View root = inflater.inflate(R.layout.feedback_checkbox_review_tag_green, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackCheckboxReviewTagGreenBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    // The only required child is chkBoxTag, so the error path can report nothing else.
    missingId: {
      id = R.id.chkBoxTag;
      CheckBoxWithFont chkBoxTag = ViewBindings.findChildViewById(rootView, id);
      if (chkBoxTag == null) {
        break missingId;
      }

      // The root cast happens only after the checkbox is found, so a root of another type fails
      // here with ClassCastException.
      return new FeedbackCheckboxReviewTagGreenBinding((LinearLayout) rootView, chkBoxTag);
    }
    // The missing id is turned into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
