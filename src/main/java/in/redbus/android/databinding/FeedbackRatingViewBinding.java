/*
 * Holds typed references to the views of the feedback_rating_view layout: two text views, a
 * ratings image and two buttons, all under a ConstraintLayout root. Callers either inflate the
 * layout through an inflate overload or hand an already inflated view to bind. Both routes end in
 * bind, which looks up every child by id and fails fast if any is absent, so a returned object
 * never holds a null view. The fields are final and set once in the constructor.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FeedbackRatingViewBinding implements ViewBinding {
  /**
   * Root view of the layout, returned by getRoot. bind casts the passed view to ConstraintLayout,
   * so a layout with another root type fails there with a ClassCastException.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRateLater;

  @NonNull
  public final AppCompatButton btnRateNow;

  @NonNull
  public final ImageView imageRatings;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textTitle;

  public FeedbackRatingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRateLater, @NonNull AppCompatButton btnRateNow,
      @NonNull ImageView imageRatings, @NonNull TextView textMsg, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnRateLater = btnRateLater;
    this.btnRateNow = btnRateNow;
    this.imageRatings = imageRatings;
    this.textMsg = textMsg;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackRatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated view gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackRatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only serves to build layout params for the root.
    // Attaching is then done by hand. If attachToParent is true, the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.feedback_rating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackRatingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRateLater;
      AppCompatButton btnRateLater = ViewBindings.findChildViewById(rootView, id);
      if (btnRateLater == null) {
        break missingId;
      }

      id = R.id.btnRateNow;
      AppCompatButton btnRateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRateNow == null) {
        break missingId;
      }

      id = R.id.imageRatings;
      ImageView imageRatings = ViewBindings.findChildViewById(rootView, id);
      if (imageRatings == null) {
        break missingId;
      }

      id = R.id.textMsg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FeedbackRatingViewBinding((ConstraintLayout) rootView, btnRateLater, btnRateNow,
          imageRatings, textMsg, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
