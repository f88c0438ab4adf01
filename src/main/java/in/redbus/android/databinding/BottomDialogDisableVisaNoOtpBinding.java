/*
 * Binds the five child views of bottom_dialog_disable_visa_no_otp, plus its ConstraintLayout root,
 * to typed fields. The inflate overloads inflate the layout detached, add it to the parent when
 * asked, and hand the root to bind. bind looks up each id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Only when all five are present does it
 * build the instance.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class BottomDialogDisableVisaNoOtpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final AppCompatButton buttonConfirm;

  @NonNull
  public final ImageView imageVisaLogo;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelVisaNoOtpDisableDisclaimer;

  /**
   * Stores the views without checking them; bind supplies only non-null ones.
   */
  public BottomDialogDisableVisaNoOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonClose, @NonNull AppCompatButton buttonConfirm,
      @NonNull ImageView imageVisaLogo, @NonNull TextView labelTitle,
      @NonNull TextView labelVisaNoOtpDisableDisclaimer) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonConfirm = buttonConfirm;
    this.imageVisaLogo = imageVisaLogo;
    this.labelTitle = labelTitle;
    this.labelVisaNoOtpDisableDisclaimer = labelVisaNoOtpDisableDisclaimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogDisableVisaNoOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogDisableVisaNoOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only lends layout params and the attach below is the
    // single place the view is added.
    View root = inflater.inflate(R.layout.bottom_dialog_disable_visa_no_otp, parent, false);
    // A true flag with a null parent makes the addView call throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogDisableVisaNoOtpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks here with id naming the failed view; a normal exit from the block
    // happens only through the return.
    missingId: {
      id = R.id.button_close;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      AppCompatButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.image_visa_logo;
      ImageView imageVisaLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageVisaLogo == null) {
        break missingId;
      }

      id = R.id.label_title;
      // The same id constants appear in other layouts, but the search covers only this rootView,
      // so another dialog's label_title never matches.
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.label_visa_no_otp_disable_disclaimer;
      TextView labelVisaNoOtpDisableDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (labelVisaNoOtpDisableDisclaimer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here after all the lookups have succeeded.
      return new BottomDialogDisableVisaNoOtpBinding((ConstraintLayout) rootView, buttonClose,
          buttonConfirm, imageVisaLogo, labelTitle, labelVisaNoOtpDisableDisclaimer);
    }
    // getResourceName turns the failing id into its package:id/entry form, and only that first
    // failure is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
