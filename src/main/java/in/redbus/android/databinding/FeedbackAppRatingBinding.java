/*
 * Binds the feedback_app_rating layout, a ConstraintLayout root with a rate button and a label
 * TextView. inflate creates the tree and passes its root to bind, which finds btn_rate_app and
 * then tv_app_rating_label. The binding is built only when both are present; otherwise bind throws
 * NullPointerException naming the first missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FeedbackAppRatingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnRateApp;

  @NonNull
  public final TextView tvAppRatingLabel;

  public FeedbackAppRatingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRateApp,
      @NonNull TextView tvAppRatingLabel) {
    this.rootView = rootView;
    this.btnRateApp = btnRateApp;
    this.tvAppRatingLabel = tvAppRatingLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, nothing is attached and the root's layout_ attributes wait until a
    // container adopts it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new ConstraintLayout rather than parent, so bind
    // always gets this layout's own root.
    View root = inflater.inflate(R.layout.feedback_app_rating, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackAppRatingBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    // The button is looked up first, so a layout missing both views reports btn_rate_app.
    missingId: {
      id = R.id.btn_rate_app;
      Button btnRateApp = ViewBindings.findChildViewById(rootView, id);
      if (btnRateApp == null) {
        break missingId;
      }

      id = R.id.tv_app_rating_label;
      TextView tvAppRatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppRatingLabel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after the lookups, so a root of another type fails here
      // with ClassCastException.
      return new FeedbackAppRatingBinding((ConstraintLayout) rootView, btnRateApp, tvAppRatingLabel);
    }
    // getResourceName yields a name like in.redbus.android:id/tv_app_rating_label for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
