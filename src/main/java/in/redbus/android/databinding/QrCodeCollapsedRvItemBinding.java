/*
 * Gives typed access to the views of the qr_code_collapsed_rv_item layout. Both inflate overloads
 * inflate that layout and pass its root to bind. bind looks up the five required children in a
 * fixed order and either returns a binding that holds all of them or throws. Each field is final
 * and is set once by the constructor, so a binding stays tied to the view tree it was built from.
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

public final class QrCodeCollapsedRvItemBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout. A layout whose top
   * element is another type fails at that cast with ClassCastException.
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

  public QrCodeCollapsedRvItemBinding(@NonNull ConstraintLayout rootView,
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
  public static QrCodeCollapsedRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeCollapsedRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // parameters. The attach step below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.qr_code_collapsed_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeCollapsedRvItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's ID, so the
    // exception below names the first missing child. For example, if info_textTV is found but
    // personTitleTV is not, the message names personTitleTV.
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

      return new QrCodeCollapsedRvItemBinding((ConstraintLayout) rootView, infoTextTV,
          personTitleTV, qrCodeImgView, qrCodeTitleTV, shareCodeTV);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
