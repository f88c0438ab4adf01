/*
 * Gives typed access to the views of the layout_referral_success layout, rooted at a
 * ConstraintLayout: a close button, title and message texts, an expiry date text, an image and a
 * wallet button. Both inflate paths end in bind, which checks for six required children in
 * declaration order and only then builds the binding. If any is absent, bind fails with a
 * NullPointerException naming that id, so a binding never holds a null field.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutReferralSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final TextView expiryDateTxt;

  @NonNull
  public final AppCompatImageView imageWalletRne;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView referLabelMessage;

  @NonNull
  public final AppCompatButton viewWalletBtn;

  /**
   * Fields are set as given, with no checks; bind is the path that verifies every view exists.
   */
  public LayoutReferralSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonClose, @NonNull TextView expiryDateTxt,
      @NonNull AppCompatImageView imageWalletRne, @NonNull TextView labelTitle,
      @NonNull TextView referLabelMessage, @NonNull AppCompatButton viewWalletBtn) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.expiryDateTxt = expiryDateTxt;
    this.imageWalletRne = imageWalletRne;
    this.labelTitle = labelTitle;
    this.referLabelMessage = referLabelMessage;
    this.viewWalletBtn = viewWalletBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReferralSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReferralSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, because passing true would make inflate return the
    // parent instead of the layout's own root, and bind needs that root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_referral_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReferralSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the return, so only the error path
    // below runs.
    missingId: {
      id = R.id.button_close;
      // ViewBindings.findChildViewById looks only among rootView's descendants and yields null
      // when no view has the id.
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.expiry_date_txt;
      TextView expiryDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateTxt == null) {
        break missingId;
      }

      id = R.id.image_wallet_rne;
      AppCompatImageView imageWalletRne = ViewBindings.findChildViewById(rootView, id);
      if (imageWalletRne == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.refer_label_message;
      TextView referLabelMessage = ViewBindings.findChildViewById(rootView, id);
      if (referLabelMessage == null) {
        break missingId;
      }

      id = R.id.view_wallet_btn;
      AppCompatButton viewWalletBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewWalletBtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, so a missing child is reported before a wrong
      // root type would be.
      return new LayoutReferralSuccessBinding((ConstraintLayout) rootView, buttonClose,
          expiryDateTxt, imageWalletRne, labelTitle, referLabelMessage, viewWalletBtn);
    }
    // id was assigned just before the lookup that failed, so its resource name identifies exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
