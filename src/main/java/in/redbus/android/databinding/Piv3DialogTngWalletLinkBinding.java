/*
 * Inflates or wraps the piv3_dialog_tng_wallet_link layout and exposes its root ConstraintLayout
 * plus eight child views as non-null final fields, so callers reach them without repeated lookups.
 * Both inflate overloads end in bind, which is the one place that resolves each child by ID and
 * builds the instance; the constructor only stores what it is given. Lookups run in field order
 * and stop at the first absent view, which is reported by resource name in a NullPointerException,
 * so a returned binding never holds a null field.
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

public final class Piv3DialogTngWalletLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatImageView imageTngIcon;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final AppCompatButton linkTngBtn;

  @NonNull
  public final TextView subtitleMessage;

  @NonNull
  public final TextView titleMessage;

  @NonNull
  public final TextView tngDoLater;

  public Piv3DialogTngWalletLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonClose, @NonNull ConstraintLayout headerLayout,
      @NonNull AppCompatImageView imageTngIcon, @NonNull TextView labelTitle,
      @NonNull AppCompatButton linkTngBtn, @NonNull TextView subtitleMessage,
      @NonNull TextView titleMessage, @NonNull TextView tngDoLater) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.headerLayout = headerLayout;
    this.imageTngIcon = imageTngIcon;
    this.labelTitle = labelTitle;
    this.linkTngBtn = linkTngBtn;
    this.subtitleMessage = subtitleMessage;
    this.titleMessage = titleMessage;
    this.tngDoLater = tngDoLater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Piv3DialogTngWalletLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Piv3DialogTngWalletLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still handed to the inflater with attach set to false, so the root's layout
    // attributes are resolved against that container while attaching is done by hand below;
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.piv3_dialog_tng_wallet_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Piv3DialogTngWalletLinkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of this labelled block on a miss, so the code after
    // the block knows which ID failed; for example, if button_close is found but header_layout is
    // not, id holds R.id.header_layout and the remaining six views are never looked up.
    missingId: {
      id = R.id.button_close;
      AppCompatImageButton buttonClose = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.image_tng_icon;
      AppCompatImageView imageTngIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTngIcon == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.link_tng_btn;
      AppCompatButton linkTngBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (linkTngBtn == null) {
        break missingId;
      }

      id = R.id.subtitle_message;
      TextView subtitleMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleMessage == null) {
        break missingId;
      }

      id = R.id.title_message;
      TextView titleMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      id = R.id.tng_do_later;
      TextView tngDoLater = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tngDoLater == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new Piv3DialogTngWalletLinkBinding((ConstraintLayout) rootView, buttonClose,
          headerLayout, imageTngIcon, labelTitle, linkTngBtn, subtitleMessage, titleMessage,
          tngDoLater);
    }
    // Turns the failed numeric ID into its full resource name, so the exception message identifies
    // the view in the layout file rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
