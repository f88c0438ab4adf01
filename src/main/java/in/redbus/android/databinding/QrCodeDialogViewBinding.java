/*
 * Gives typed access to the qr_code_dialog_view layout: a LinearLayout root with one image and one
 * text child. inflate builds the tree and delegates to bind, which requires both children and
 * throws if either is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class QrCodeDialogViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView infoTextTV;

  /**
   * The parameter order (infoTextTV before imgView) differs from the field order and from the
   * lookup order in bind, so callers building this directly must follow the signature.
   */
  public QrCodeDialogViewBinding(@NonNull LinearLayout rootView, @NonNull TextView infoTextTV,
      @NonNull ImageView imgView) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.infoTextTV = infoTextTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only on request, so a null parent works
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.qr_code_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imgView first, then info_textTV. A break leaves id on the view that failed, so
    // that view is the one reported below. The root is cast to LinearLayout only after both
    // children are found.
    missingId: {
      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.info_textTV;
      TextView infoTextTV = ViewBindings.findChildViewById(rootView, id);
      if (infoTextTV == null) {
        break missingId;
      }

      return new QrCodeDialogViewBinding((LinearLayout) rootView, infoTextTV, imgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
