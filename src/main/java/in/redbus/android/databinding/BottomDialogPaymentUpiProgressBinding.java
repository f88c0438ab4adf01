/*
 * Binds a ConstraintLayout-rooted layout to eleven final fields counting the root: a close image
 * button, a ProgressBar, seven text views and a divider. Either inflate overload produces the view
 * and passes it to bind. bind resolves the ten children in alphabetical id order and constructs
 * the holder only after all are found. The fields are plain references; setting what they display
 * is left to the caller, which reaches the root through getRoot.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BottomDialogPaymentUpiProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final TextView labelFooter;

  @NonNull
  public final TextView labelInstruction;

  @NonNull
  public final TextView labelNext;

  @NonNull
  public final ProgressBar progressBarUpi;

  @NonNull
  public final TextView textPaymentStatus;

  @NonNull
  public final TextView textRemainingTime;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUpiId;

  /**
   * Typed as plain View, so bind checks only that some view carries view_divider_0, whatever its
   * class.
   */
  @NonNull
  public final View viewDivider0;

  /**
   * Seven TextView parameters lie between buttonClose and viewDivider0, interrupted only by
   * progressBarUpi. bind passes them in field order, and swapping any two would compile but bind
   * the wrong views.
   */
  public BottomDialogPaymentUpiProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonClose, @NonNull TextView labelFooter,
      @NonNull TextView labelInstruction, @NonNull TextView labelNext,
      @NonNull ProgressBar progressBarUpi, @NonNull TextView textPaymentStatus,
      @NonNull TextView textRemainingTime, @NonNull TextView textTitle, @NonNull TextView textUpiId,
      @NonNull View viewDivider0) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.labelFooter = labelFooter;
    this.labelInstruction = labelInstruction;
    this.labelNext = labelNext;
    this.progressBarUpi = progressBarUpi;
    this.textPaymentStatus = textPaymentStatus;
    this.textRemainingTime = textRemainingTime;
    this.textTitle = textTitle;
    this.textUpiId = textUpiId;
    this.viewDivider0 = viewDivider0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogPaymentUpiProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated detached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogPaymentUpiProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params; with attachToParent
    // true, a null parent throws on addView.
    View root = inflater.inflate(R.layout.bottom_dialog_payment_upi_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogPaymentUpiProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Example: if only progressBar_upi is absent, the four lookups before it succeed and id is
    // left at R.id.progressBar_upi. The five lookups after it never run.
    missingId: {
      id = R.id.button_close;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.label_footer;
      TextView labelFooter = ViewBindings.findChildViewById(rootView, id);
      if (labelFooter == null) {
        break missingId;
      }

      id = R.id.label_instruction;
      TextView labelInstruction = ViewBindings.findChildViewById(rootView, id);
      if (labelInstruction == null) {
        break missingId;
      }

      id = R.id.label_next;
      TextView labelNext = ViewBindings.findChildViewById(rootView, id);
      if (labelNext == null) {
        break missingId;
      }

      id = R.id.progressBar_upi;
      // A view with this id that is not a ProgressBar fails with ClassCastException at this
      // assignment rather than with the missing-view exception.
      ProgressBar progressBarUpi = ViewBindings.findChildViewById(rootView, id);
      if (progressBarUpi == null) {
        break missingId;
      }

      id = R.id.text_payment_status;
      TextView textPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentStatus == null) {
        break missingId;
      }

      id = R.id.text_remaining_time;
      TextView textRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (textRemainingTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_upi_id;
      TextView textUpiId = ViewBindings.findChildViewById(rootView, id);
      if (textUpiId == null) {
        break missingId;
      }

      id = R.id.view_divider_0;
      // No cast narrows this result, so only a null return stops bind here.
      View viewDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider0 == null) {
        break missingId;
      }

      return new BottomDialogPaymentUpiProgressBinding((ConstraintLayout) rootView, buttonClose,
          labelFooter, labelInstruction, labelNext, progressBarUpi, textPaymentStatus,
          textRemainingTime, textTitle, textUpiId, viewDivider0);
    }
    // The message carries the qualified resource name of the first missing id, and the exception
    // type is NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
