/*
 * Gives typed access to the qr_code_expanded_rv_item layout. It has the same five child fields and
 * lookup order as the collapsed-row binding, but inflates a different layout resource. inflate
 * creates the row and passes its root to bind, which collects every required child or throws on
 * the first one missing. The resulting binding's fields never change after construction.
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

public final class QrCodeExpandedRvItemBinding implements ViewBinding {
  /**
   * bind fills this by casting the given root, so the expanded layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView infoTextTV;

  @NonNull
  public final TextView personTitleTV;

  @NonNull
  public final ImageView qrCodeImgView;

  @NonNull
  public final TextView qrCodeTitleTV;

  @NonNull
  public final TextView shareCodeTV;

  public QrCodeExpandedRvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoTextTV, @NonNull TextView personTitleTV,
      @NonNull ImageView qrCodeImgView, @NonNull TextView qrCodeTitleTV,
      @NonNull TextView shareCodeTV) {
    this.rootView = rootView;
    this.infoTextTV = infoTextTV;
    this.personTitleTV = personTitleTV;
    this.qrCodeImgView = qrCodeImgView;
    this.qrCodeTitleTV = qrCodeTitleTV;
    this.shareCodeTV = shareCodeTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeExpandedRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeExpandedRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout parameters without adding the
    // view. The separate addView call then needs a non-null parent.
    View root = inflater.inflate(R.layout.qr_code_expanded_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeExpandedRvItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block makes every lookup share one failure path. id is updated before each
    // search, so after a break it identifies the child that could not be found. For example, if
    // shareCodeTV is absent while the other four exist, the error names shareCodeTV.
    missingId: {
      id = R.id.info_textTV;
      TextView infoTextTV = ViewBindings.findChildViewById(rootView, id);
      if (infoTextTV == null) {
        break missingId;
      }

      id = R.id.personTitleTV;
      TextView personTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (personTitleTV == null) {
        break missingId;
      }

      id = R.id.qrCodeImgView;
      ImageView qrCodeImgView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImgView == null) {
        break missingId;
      }

      id = R.id.qrCodeTitleTV;
      TextView qrCodeTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTitleTV == null) {
        break missingId;
      }

      id = R.id.shareCodeTV;
      TextView shareCodeTV = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeTV == null) {
        break missingId;
      }

      return new QrCodeExpandedRvItemBinding((ConstraintLayout) rootView, infoTextTV,
          personTitleTV, qrCodeImgView, qrCodeTitleTV, shareCodeTV);
    }
    // Only a break reaches this line, and the constructor is never called for a partial tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
