/*
 * Binds the fragment_notify_me_otp layout to typed fields: resend and submit buttons, a progress
 * bar, an OTP edit field with its TextInputLayout, and a phone-number text. inflate builds the
 * view tree from the resource and passes its root to bind. bind resolves the six children in a
 * fixed order and returns them together with the ConstraintLayout root, or throws an exception
 * naming the first ID it cannot find.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.redbus.android.R;

public final class FragmentNotifyMeOtpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Both buttons share the MaterialButton type, so the constructor cannot catch them being passed
   * in swapped order.
   */
  @NonNull
  public final MaterialButton buttonResendOtp;

  @NonNull
  public final MaterialButton buttonSubmitOtp;

  @NonNull
  public final ProgressBar progressBarNotifyMeVerifyOtp;

  @NonNull
  public final TextInputEditText textInputEditTextOtp;

  @NonNull
  public final TextInputLayout textInputLayoutOtp;

  @NonNull
  public final TextView textPhoneNumber;

  public FragmentNotifyMeOtpBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton buttonResendOtp, @NonNull MaterialButton buttonSubmitOtp,
      @NonNull ProgressBar progressBarNotifyMeVerifyOtp,
      @NonNull TextInputEditText textInputEditTextOtp, @NonNull TextInputLayout textInputLayoutOtp,
      @NonNull TextView textPhoneNumber) {
    this.root = root;
    this.buttonResendOtp = buttonResendOtp;
    this.buttonSubmitOtp = buttonSubmitOtp;
    this.progressBarNotifyMeVerifyOtp = progressBarNotifyMeVerifyOtp;
    this.textInputEditTextOtp = textInputEditTextOtp;
    this.textInputLayoutOtp = textInputLayoutOtp;
    this.textPhoneNumber = textPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNotifyMeOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotifyMeOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the inflated root, and attaching is a separate step.
    View root = inflater.inflate(R.layout.fragment_notify_me_otp, parent, false);
    if (attachToParent) {
      // Executes only when attachToParent is true, and a null parent then fails with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifyMeOtpBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup, so the error names the first missing view.
    int id;
    // A null lookup breaks out of this block before the return, so the code after the block runs
    // only for a missing view.
    missingId: {
      id = R.id.button_resend_otp;

      // findChildViewById searches the root's children rather than the root itself, and its
      // generic result is checked against MaterialButton on assignment.
      MaterialButton buttonResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (buttonResendOtp == null) {
        break missingId;
      }

      id = R.id.button_submit_otp;

      MaterialButton buttonSubmitOtp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitOtp == null) {
        break missingId;
      }

      id = R.id.progressBar_notify_me_verify_otp;

      ProgressBar progressBarNotifyMeVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNotifyMeVerifyOtp == null) {
        break missingId;
      }

      id = R.id.textInputEditText_otp;

      TextInputEditText textInputEditTextOtp = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextOtp == null) {
        break missingId;
      }

      id = R.id.textInputLayout_otp;

      TextInputLayout textInputLayoutOtp = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOtp == null) {
        break missingId;
      }

      id = R.id.text_phoneNumber;

      TextView textPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      // Only reached after all six lookups succeed, and the root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentNotifyMeOtpBinding((ConstraintLayout) rootView, buttonResendOtp,
          buttonSubmitOtp, progressBarNotifyMeVerifyOtp, textInputEditTextOtp, textInputLayoutOtp,
          textPhoneNumber);
    }
    // If the submit button is missing but the resend button exists, id is R.id.button_submit_otp,
    // and that resource's full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
