/*
 * Binds the feedback_review_card layout, a CardView holding a label, a text field and a submit
 * button, to typed final fields. Both inflate overloads funnel into bind, which resolves the three
 * children in a fixed order and either builds the binding or throws.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FeedbackReviewCardBinding implements ViewBinding {
  public final CardView rootView;

  @NonNull
  public final Button btnReviewSubmit;

  @NonNull
  public final EditText etReviewText;

  @NonNull
  public final TextView tvReviewLabel;

  public FeedbackReviewCardBinding(@NonNull CardView rootView, @NonNull Button btnReviewSubmit,
      @NonNull EditText etReviewText, @NonNull TextView tvReviewLabel) {
    this.rootView = rootView;
    this.btnReviewSubmit = btnReviewSubmit;
    this.etReviewText = etReviewText;
    this.tvReviewLabel = tvReviewLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackReviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackReviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_review_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackReviewCardBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its id in id first, so a break leaves id naming the first
    // missing view in this order. For example, if only tv_review_label is absent, the button and
    // text field resolve and id ends as R.id.tv_review_label.
    missingId: {
      id = R.id.btn_review_submit;
      Button btnReviewSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewSubmit == null) {
        break missingId;
      }

      id = R.id.et_review_text;
      EditText etReviewText = ViewBindings.findChildViewById(rootView, id);
      if (etReviewText == null) {
        break missingId;
      }

      id = R.id.tv_review_label;
      TextView tvReviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewLabel == null) {
        break missingId;
      }

      return new FeedbackReviewCardBinding((CardView) rootView, btnReviewSubmit, etReviewText,
          tvReviewLabel);
    }
    // Turns the numeric id into its resource name for the message. The exception type is
    // NullPointerException even though the cause is a view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
