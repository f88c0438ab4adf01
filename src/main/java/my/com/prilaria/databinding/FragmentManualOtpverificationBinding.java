/*
 * Binds the manual otp verification layout to typed fields in three steps: `inflate` builds the
 * view tree, `bind` finds eight required children beneath the `RelativeLayout` root, and the
 * constructor stores them. A missing child, or a root of another type, makes `bind` throw instead
 * of returning a partial binding.
 */
package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.view.CustomCheckEditText;
import in.redbus.android.view.TimerProgressBar;

public final class FragmentManualOtpverificationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomCheckEditText otp;

  @NonNull
  public final Button otpConfirm;

  @NonNull
  public final TextView otpMessage1;

  @NonNull
  public final TextView otpVerificationText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView resendMessage;

  @NonNull
  public final TextView resendOtp;

  @NonNull
  public final TimerProgressBar timerProgress;

  /**
   * Stores each argument as given without checks. Only `bind` guarantees the views share one tree.
   */
  public FragmentManualOtpverificationBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomCheckEditText otp, @NonNull Button otpConfirm, @NonNull TextView otpMessage1,
      @NonNull TextView otpVerificationText, @NonNull ProgressBar progress,
      @NonNull TextView resendMessage, @NonNull TextView resendOtp,
      @NonNull TimerProgressBar timerProgress) {
    this.rootView = rootView;
    this.otp = otp;
    this.otpConfirm = otpConfirm;
    this.otpMessage1 = otpMessage1;
    this.otpVerificationText = otpVerificationText;
    this.progress = progress;
    this.resendMessage = resendMessage;
    this.resendOtp = resendOtp;
    this.timerProgress = timerProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualOtpverificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualOtpverificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent can still supply layout params. When `attachToParent` is
    // true, `parent` must be non-null or `addView` throws.
    View root = inflater.inflate(-2096889840, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualOtpverificationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view in
    // field order.
    int id;
    missingId: {
      id = -2096955233;
      CustomCheckEditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = -2096955232;
      Button otpConfirm = ViewBindings.findChildViewById(rootView, id);
      if (otpConfirm == null) {
        break missingId;
      }

      id = -2096955231;
      TextView otpMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (otpMessage1 == null) {
        break missingId;
      }

      id = -2096955230;
      TextView otpVerificationText = ViewBindings.findChildViewById(rootView, id);
      if (otpVerificationText == null) {
        break missingId;
      }

      id = -2096955218;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = -2096955204;
      TextView resendMessage = ViewBindings.findChildViewById(rootView, id);
      if (resendMessage == null) {
        break missingId;
      }

      // Lookup order follows field order, not id order: -2096955207 here is below the -2096955204
      // used just before. If both views are absent, `resendMessage` is the one reported.
      id = -2096955207;
      TextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = -2096955178;
      TimerProgressBar timerProgress = ViewBindings.findChildViewById(rootView, id);
      if (timerProgress == null) {
        break missingId;
      }

      // The cast requires the root to be a `RelativeLayout`, otherwise `ClassCastException` is
      // thrown after every lookup has succeeded.
      return new FragmentManualOtpverificationBinding((RelativeLayout) rootView, otp, otpConfirm,
          otpMessage1, otpVerificationText, progress, resendMessage, resendOtp, timerProgress);
    }
    // Converts the numeric id to its resource name so the exception message identifies the layout
    // entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
