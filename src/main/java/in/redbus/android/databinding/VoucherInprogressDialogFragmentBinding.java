/*
 * Gives typed access to the voucher progress dialog layout: the ConstraintLayout root, a Lottie
 * animation, a close ImageView and a message TextView. inflate reads
 * R.layout.voucher_inprogress_dialog_fragment and passes the root to bind. bind finds the three
 * children by id, or throws an exception naming the first one it cannot find. The root is stored
 * twice, as rootView and as animationLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import in.redbus.android.R;

public final class VoucherInprogressDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; bind assigns it from the root, not from a child id.
   */
  @NonNull
  public final ConstraintLayout animationLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView progressBarMessage;

  public VoucherInprogressDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animationLayout, @NonNull LottieAnimationView animationView,
      @NonNull ImageView closeButton, @NonNull TextView progressBarMessage) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.animationView = animationView;
    this.closeButton = closeButton;
    this.progressBarMessage = progressBarMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherInprogressDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherInprogressDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams; attachToParent true needs it non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.voucher_inprogress_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherInprogressDialogFragmentBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Casting the root here means a non-ConstraintLayout root fails with ClassCastException
      // before any child lookup runs.
      ConstraintLayout animationLayout = (ConstraintLayout) rootView;

      id = R.id.animationView;
      // Lookups go animationView, close_button, progress_bar_message; with both the first and last
      // absent, the error names animationView.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.progress_bar_message;
      TextView progressBarMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMessage == null) {
        break missingId;
      }

      return new VoucherInprogressDialogFragmentBinding((ConstraintLayout) rootView, animationLayout,
          animationView, closeButton, progressBarMessage);
    }
    // id is whichever of the three lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
