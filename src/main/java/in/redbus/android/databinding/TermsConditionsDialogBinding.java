/*
 * Binds the terms_conditions_dialog layout: a ConstraintLayout root with a close image, a title
 * text and a details text. bind looks up those three children in a fixed order and either returns
 * a binding over them or throws. Both inflate overloads delegate to bind.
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

import in.redbus.android.R;

public final class TermsConditionsDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView textTcDetails;

  @NonNull
  public final TextView textTcTitle;

  /**
   * Parameters take textTcDetails before btnClose, out of field order, and textTcTitle last. The
   * details and title are both TextView, so passing them the wrong way round still compiles and
   * silently swaps the two fields.
   */
  public TermsConditionsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textTcDetails, @NonNull ImageView btnClose, @NonNull TextView textTcTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.textTcDetails = textTcDetails;
    this.textTcTitle = textTcTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsConditionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsConditionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.terms_conditions_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsConditionsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close button is looked up first, so when several views are absent the error names
      // btn_close before either text view.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.text_tc_details;
      TextView textTcDetails = ViewBindings.findChildViewById(rootView, id);
      if (textTcDetails == null) {
        break missingId;
      }

      id = R.id.text_tc_title;
      TextView textTcTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTcTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, details before the close button, not the order
      // of lookup.
      return new TermsConditionsDialogBinding((ConstraintLayout) rootView, textTcDetails,
          btnClose, textTcTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
