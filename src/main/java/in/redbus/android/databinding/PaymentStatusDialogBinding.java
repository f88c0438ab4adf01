/*
 * Keeps direct references to the views of the payment_status_dialog layout: a yes/no confirmation
 * area with its two buttons, a status area with a progress bar and status text, and an OTP
 * message. inflate creates the layout and passes its root to bind, which finds each child by ID,
 * stops at the first missing one with an exception naming it, and needs the root to be a CardView.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PaymentStatusDialogBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final RelativeLayout confirmationLayout;

  @NonNull
  public final TextView otpMessage;

  @NonNull
  public final TextView paymentStatusTxt;

  @NonNull
  public final ProgressBar progress;

  /**
   * Separate from confirmationLayout; any switching between the two areas is done by callers, not
   * here.
   */
  @NonNull
  public final RelativeLayout statusLayout;

  /**
   * Assigns the views without checks; bind is the path that makes sure all seven children exist.
   */
  public PaymentStatusDialogBinding(@NonNull CardView rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull RelativeLayout confirmationLayout,
      @NonNull TextView otpMessage, @NonNull TextView paymentStatusTxt, @NonNull ProgressBar progress,
      @NonNull RelativeLayout statusLayout) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.confirmationLayout = confirmationLayout;
    this.otpMessage = otpMessage;
    this.paymentStatusTxt = paymentStatusTxt;
    this.progress = progress;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, so the card root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the card root itself, which bind casts; attaching, if asked
    // for, happens on the next step.
    View root = inflater.inflate(R.layout.payment_status_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentStatusDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the missing ID, and
    // the code after it reports that ID.
    missingId: {
      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.confirmation_layout;
      RelativeLayout confirmationLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmationLayout == null) {
        break missingId;
      }

      id = R.id.otp_message;
      TextView otpMessage = ViewBindings.findChildViewById(rootView, id);
      if (otpMessage == null) {
        break missingId;
      }

      id = R.id.payment_status_txt;
      TextView paymentStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusTxt == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.status_layout;
      RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeeded; a root that is not a CardView throws
      // ClassCastException here instead.
      return new PaymentStatusDialogBinding((CardView) rootView, btnNo, btnYes, confirmationLayout,
          otpMessage, paymentStatusTxt, progress, statusLayout);
    }
    // For example, if btn_no and btn_yes are found but confirmation_layout is not, id is
    // R.id.confirmation_layout and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
