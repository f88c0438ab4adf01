/*
 * Binds the feedback_checkbox_review_tag_red layout, a LinearLayout root holding one required
 * CheckBoxWithFont with id chkBoxTag. inflate builds the tree and bind finds the checkbox,
 * exposing it and the root as typed fields. It has the same shape as the green variant, so the two
 * differ only in the layout resource they inflate.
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

public final class FeedbackCheckboxReviewTagRedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBoxWithFont chkBoxTag;

  public FeedbackCheckboxReviewTagRedBinding(@NonNull LinearLayout rootView,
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
  public static FeedbackCheckboxReviewTagRedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes apply only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackCheckboxReviewTagRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated LinearLayout as the return value instead of parent.
    View root = inflater.inflate(R.layout.feedback_checkbox_review_tag_red, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackCheckboxReviewTagRedBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    // With chkBoxTag as the sole lookup, any failure reports that id.
    missingId: {
      id = R.id.chkBoxTag;
      CheckBoxWithFont chkBoxTag = ViewBindings.findChildViewById(rootView, id);
      if (chkBoxTag == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new FeedbackCheckboxReviewTagRedBinding((LinearLayout) rootView, chkBoxTag);
    }
    // getResourceName gives the full name of the missing id, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
