/*
 * Gives typed access to the views of the activity_buspayment_wft layout, so callers never look
 * views up by ID themselves. Both inflate overloads build the view tree from that layout and pass
 * its root to bind. bind searches the root for twelve required child views and throws a
 * NullPointerException naming the first one it cannot find. Otherwise it hands all twelve, plus
 * the root cast to FrameLayout, to the constructor. The resulting object only holds these final
 * references, and getRoot returns the root for the caller to display or attach.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityBuspaymentWftBinding implements ViewBinding {
  /**
   * Root of the layout; when built through bind, it is the exact view bind was given, cast to
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button buttonMoneyDebited;

  @NonNull
  public final Button buttonTryAgain;

  @NonNull
  public final ImageView imgWftFailureError;

  @NonNull
  public final ConstraintLayout layoutWftHeader;

  @NonNull
  public final ProgressBar progressBarFetchWftInfo;

  @NonNull
  public final ProgressBar progressBarMoneyDebited;

  @NonNull
  public final TextView tvMoneyGotDebited;

  @NonNull
  public final TextView tvPaymentFailed;

  @NonNull
  public final TextView tvWftAmount;

  @NonNull
  public final TextView tvWftFailureMessage;

  @NonNull
  public final TextView tvWftFailureReason;

  @NonNull
  public final ConstraintLayout wftInfoContainer;

  public ActivityBuspaymentWftBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonMoneyDebited, @NonNull Button buttonTryAgain,
      @NonNull ImageView imgWftFailureError, @NonNull ConstraintLayout layoutWftHeader,
      @NonNull ProgressBar progressBarFetchWftInfo, @NonNull ProgressBar progressBarMoneyDebited,
      @NonNull TextView tvMoneyGotDebited, @NonNull TextView tvPaymentFailed,
      @NonNull TextView tvWftAmount, @NonNull TextView tvWftFailureMessage,
      @NonNull TextView tvWftFailureReason, @NonNull ConstraintLayout wftInfoContainer) {
    this.rootView = rootView;
    this.buttonMoneyDebited = buttonMoneyDebited;
    this.buttonTryAgain = buttonTryAgain;
    this.imgWftFailureError = imgWftFailureError;
    this.layoutWftHeader = layoutWftHeader;
    this.progressBarFetchWftInfo = progressBarFetchWftInfo;
    this.progressBarMoneyDebited = progressBarMoneyDebited;
    this.tvMoneyGotDebited = tvMoneyGotDebited;
    this.tvPaymentFailed = tvPaymentFailed;
    this.tvWftAmount = tvWftAmount;
    this.tvWftFailureMessage = tvWftFailureMessage;
    this.tvWftFailureReason = tvWftFailureReason;
    this.wftInfoContainer = wftInfoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuspaymentWftBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuspaymentWftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; a non-null parent only lends its layout parameters to
    // the root, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_buspayment_wft, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception is thrown while
    // the root already sits inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBuspaymentWftBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it holds the ID that failed. For
      // example, if button_money_debited is found but button_try_again is not, the error names
      // button_try_again and the ten later lookups never run.
      id = R.id.button_money_debited;
      Button buttonMoneyDebited = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoneyDebited == null) {
        break missingId;
      }

      id = R.id.button_try_again;
      Button buttonTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = R.id.img_wft_failure_error;
      ImageView imgWftFailureError = ViewBindings.findChildViewById(rootView, id);
      if (imgWftFailureError == null) {
        break missingId;
      }

      id = R.id.layout_wft_header;
      ConstraintLayout layoutWftHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutWftHeader == null) {
        break missingId;
      }

      id = R.id.progress_bar_fetch_wft_info;
      ProgressBar progressBarFetchWftInfo = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFetchWftInfo == null) {
        break missingId;
      }

      id = R.id.progress_bar_money_debited;
      ProgressBar progressBarMoneyDebited = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMoneyDebited == null) {
        break missingId;
      }

      id = R.id.tv_money_got_debited;
      TextView tvMoneyGotDebited = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyGotDebited == null) {
        break missingId;
      }

      id = R.id.tv_payment_failed;
      TextView tvPaymentFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentFailed == null) {
        break missingId;
      }

      id = R.id.tv_wft_amount;
      TextView tvWftAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWftAmount == null) {
        break missingId;
      }

      id = R.id.tv_wft_failure_message;
      TextView tvWftFailureMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWftFailureMessage == null) {
        break missingId;
      }

      id = R.id.tv_wft_failure_reason;
      TextView tvWftFailureReason = ViewBindings.findChildViewById(rootView, id);
      if (tvWftFailureReason == null) {
        break missingId;
      }

      id = R.id.wft_info_container;
      ConstraintLayout wftInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (wftInfoContainer == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed; a root that is not a FrameLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ActivityBuspaymentWftBinding((FrameLayout) rootView, buttonMoneyDebited,
          buttonTryAgain, imgWftFailureError, layoutWftHeader, progressBarFetchWftInfo,
          progressBarMoneyDebited, tvMoneyGotDebited, tvPaymentFailed, tvWftAmount,
          tvWftFailureMessage, tvWftFailureReason, wftInfoContainer);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, so the
    // message shows which view is absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
