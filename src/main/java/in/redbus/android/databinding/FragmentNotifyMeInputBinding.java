/*
 * Binds the fragment_notify_me_input layout to typed fields: a primary action button, a progress
 * bar, a caption, email and phone-number edit fields with their TextInputLayouts, and a phone-code
 * label. inflate builds the view tree and hands its root to bind. bind looks up the eight children
 * in a fixed order inside a labeled block. It either returns a complete instance or throws an
 * exception naming the missing ID.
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

public final class FragmentNotifyMeInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton buttonPrimaryAction;

  @NonNull
  public final ProgressBar progressBarNotifyMeInput;

  @NonNull
  public final TextView textCaption;

  /**
   * This is a separate required view from textInputLayoutEmail, and bind looks it up before the
   * layout.
   */
  @NonNull
  public final TextInputEditText textInputEditTextEmail;

  @NonNull
  public final TextInputEditText textInputEditTextPhoneNumber;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutPhoneNumber;

  @NonNull
  public final TextView textPhoneCode;

  /**
   * Parameter order matches the call in bind, root first; swapping two parameters of the same type
   * would still compile, so keep both sides in step.
   */
  public FragmentNotifyMeInputBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton buttonPrimaryAction, @NonNull ProgressBar progressBarNotifyMeInput,
      @NonNull TextView textCaption, @NonNull TextInputEditText textInputEditTextEmail,
      @NonNull TextInputEditText textInputEditTextPhoneNumber,
      @NonNull TextInputLayout textInputLayoutEmail,
      @NonNull TextInputLayout textInputLayoutPhoneNumber, @NonNull TextView textPhoneCode) {
    this.root = root;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.progressBarNotifyMeInput = progressBarNotifyMeInput;
    this.textCaption = textCaption;
    this.textInputEditTextEmail = textInputEditTextEmail;
    this.textInputEditTextPhoneNumber = textInputEditTextPhoneNumber;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutPhoneNumber = textInputLayoutPhoneNumber;
    this.textPhoneCode = textPhoneCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNotifyMeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotifyMeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false uses the parent only for layout parameters, and the optional attach
    // follows.
    View root = inflater.inflate(R.layout.fragment_notify_me_input, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifyMeInputBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup, so the error names the first missing view.
    int id;
    // Any null lookup leaves the block with break, skipping the remaining lookups and the return.
    // Falling out of the block therefore always means a view was missing, because the block ends
    // in a return.
    missingId: {
      id = R.id.button_primary_action;

      // The generic return type is inferred from the variable, so no cast is written, yet a view
      // of another type still fails with ClassCastException at this assignment.
      MaterialButton buttonPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryAction == null) {
        break missingId;
      }

      id = R.id.progressBar_notify_me_input;

      ProgressBar progressBarNotifyMeInput = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNotifyMeInput == null) {
        break missingId;
      }

      id = R.id.text_caption;

      TextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = R.id.textInputEditText_email;

      TextInputEditText textInputEditTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextEmail == null) {
        break missingId;
      }

      id = R.id.textInputEditText_phoneNumber;

      TextInputEditText textInputEditTextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textInputLayout_email;

      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayout_phoneNumber;

      TextInputLayout textInputLayoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_phone_code;

      TextView textPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneCode == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, and the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentNotifyMeInputBinding((ConstraintLayout) rootView, buttonPrimaryAction,
          progressBarNotifyMeInput, textCaption, textInputEditTextEmail, textInputEditTextPhoneNumber,
          textInputLayoutEmail, textInputLayoutPhoneNumber, textPhoneCode);
    }
    // id is the last value set before the break; for example, if only the phone-code label is
    // absent, it is R.id.text_phone_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
