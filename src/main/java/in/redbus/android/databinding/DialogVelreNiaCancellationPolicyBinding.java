/*
 * Binds the cancellation-policy dialog: two MaterialButtons, a ProgressBar, three TextViews and an
 * included sub-layout, all inside a ConstraintLayout root. bind first locates the include's root
 * view and wraps it in a DateChangeRescheduleBottomsheetBinding. It then resolves the remaining
 * children in a fixed order and throws a NullPointerException naming the first missing id. inflate
 * loads dialog_bus_buddy_cancellation_policy and routes through bind, so both entry points yield
 * the same checked object.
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

import in.redbus.android.R;

public final class DialogVelreNiaCancellationPolicyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the binding created for the include, whose root is the view found under
   * bus_buddy_flexi_cancellation_policy.
   */
  @NonNull
  public final DateChangeRescheduleBottomsheetBinding velreNiaFlexiCancellationPolicy;

  @NonNull
  public final MaterialButton buttonNo;

  @NonNull
  public final MaterialButton buttonOk;

  @NonNull
  public final TextView labelCancellationDisclaimer;

  @NonNull
  public final ProgressBar progressBarCancellationPolicy;

  @NonNull
  public final TextView textCancellationInstruction;

  @NonNull
  public final TextView textCancellationTitle;

  /**
   * Takes the nested binding already built, so no view lookups happen in the constructor.
   */
  public DialogVelreNiaCancellationPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateChangeRescheduleBottomsheetBinding velreNiaFlexiCancellationPolicy,
      @NonNull MaterialButton buttonNo, @NonNull MaterialButton buttonOk,
      @NonNull TextView labelCancellationDisclaimer,
      @NonNull ProgressBar progressBarCancellationPolicy,
      @NonNull TextView textCancellationInstruction, @NonNull TextView textCancellationTitle) {
    this.rootView = rootView;
    this.velreNiaFlexiCancellationPolicy = velreNiaFlexiCancellationPolicy;
    this.buttonNo = buttonNo;
    this.buttonOk = buttonOk;
    this.labelCancellationDisclaimer = labelCancellationDisclaimer;
    this.progressBarCancellationPolicy = progressBarCancellationPolicy;
    this.textCancellationInstruction = textCancellationInstruction;
    this.textCancellationTitle = textCancellationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVelreNiaCancellationPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVelreNiaCancellationPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; addView below runs only for a true
    // attachToParent and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bus_buddy_cancellation_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVelreNiaCancellationPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bus_buddy_flexi_cancellation_policy;
      // Looked up as a plain View, so the type of the include's root does not matter here; a null
      // result reports bus_buddy_flexi_cancellation_policy.
      View velreNiaFlexiCancellationPolicy = ViewBindings.findChildViewById(rootView, R.id.bus_buddy_flexi_cancellation_policy);
      if (velreNiaFlexiCancellationPolicy == null) {
        break missingId;
      }
      // Wrapping happens as soon as the include is found, before the other lookups, so anything
      // this nested bind raises surfaces ahead of the checks for button_no and later ids; the
      // suffixed name keeps the raw view variable distinct.
      DateChangeRescheduleBottomsheetBinding velreNiaFlexiCancellationPolicy1 = DateChangeRescheduleBottomsheetBinding.bind(velreNiaFlexiCancellationPolicy);

      // From here the order button_no, button_ok, label, progress bar, instruction, title decides
      // which id is reported when several are missing.
      id = R.id.button_no;
      MaterialButton buttonNo = ViewBindings.findChildViewById(rootView, R.id.button_no);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.button_ok;
      MaterialButton buttonOk = ViewBindings.findChildViewById(rootView, R.id.button_ok);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.label_cancellation_disclaimer;
      TextView labelCancellationDisclaimer = ViewBindings.findChildViewById(rootView, R.id.label_cancellation_disclaimer);
      if (labelCancellationDisclaimer == null) {
        break missingId;
      }

      id = R.id.progressBar_cancellation_policy;
      ProgressBar progressBarCancellationPolicy = ViewBindings.findChildViewById(rootView, R.id.progressBar_cancellation_policy);
      if (progressBarCancellationPolicy == null) {
        break missingId;
      }

      id = R.id.text_cancellation_instruction;
      TextView textCancellationInstruction = ViewBindings.findChildViewById(rootView, R.id.text_cancellation_instruction);
      if (textCancellationInstruction == null) {
        break missingId;
      }

      id = R.id.text_cancellation_title;
      TextView textCancellationTitle = ViewBindings.findChildViewById(rootView, R.id.text_cancellation_title);
      if (textCancellationTitle == null) {
        break missingId;
      }

      // The field receives the nested binding, not the raw view, so callers reach the included
      // views through velreNiaFlexiCancellationPolicy.
      return new DialogVelreNiaCancellationPolicyBinding((ConstraintLayout) rootView,
          velreNiaFlexiCancellationPolicy1, buttonNo, buttonOk, labelCancellationDisclaimer,
          progressBarCancellationPolicy, textCancellationInstruction, textCancellationTitle);
    }
    // Example: a missing progress bar leaves id at R.id.progressBar_cancellation_policy, producing
    // a message ending in package:id/progressBar_cancellation_policy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
