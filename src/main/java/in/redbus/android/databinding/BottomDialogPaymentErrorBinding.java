/*
 * Binds the four children of a ConstraintLayout-rooted layout (a close image button, one button
 * and two text views) to final fields. Both inflate overloads funnel into bind, which looks each
 * child up by id. It builds the holder only when all four exist, and otherwise throws a
 * NullPointerException that names the first absent id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BottomDialogPaymentErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final AppCompatButton buttonOkGotIt;

  @NonNull
  public final TextView tvRecommendedMessage;

  @NonNull
  public final TextView tvRecommendedTitle;

  /**
   * Parameters follow field order. tvRecommendedMessage and tvRecommendedTitle are both TextView,
   * so reversing them in the call from bind would compile and go unnoticed.
   */
  public BottomDialogPaymentErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonClose, @NonNull AppCompatButton buttonOkGotIt,
      @NonNull TextView tvRecommendedMessage, @NonNull TextView tvRecommendedTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonOkGotIt = buttonOkGotIt;
    this.tvRecommendedMessage = tvRecommendedMessage;
    this.tvRecommendedTitle = tvRecommendedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogPaymentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogPaymentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot fixed at false, parent only supplies layout params; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bottom_dialog_payment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogPaymentErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Lookups run in alphabetical id order. When several children are missing, the exception names
    // the first of them, for example button_ok_got_it before tv_recommended_title.
    missingId: {
      id = R.id.button_close;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_ok_got_it;
      AppCompatButton buttonOkGotIt = ViewBindings.findChildViewById(rootView, id);
      if (buttonOkGotIt == null) {
        break missingId;
      }

      id = R.id.tv_recommended_message;
      TextView tvRecommendedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedMessage == null) {
        break missingId;
      }

      id = R.id.tv_recommended_title;
      TextView tvRecommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another class surfaces as
      // ClassCastException rather than a missing-view error.
      return new BottomDialogPaymentErrorBinding((ConstraintLayout) rootView, buttonClose,
          buttonOkGotIt, tvRecommendedMessage, tvRecommendedTitle);
    }
    // getResourceName turns the int id into its package-qualified resource name, so the message
    // shows a name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
