/*
 * Exposes the dismiss MaterialButton, header image, title and subtitle of the dialog_offer_failure
 * layout as final fields over a ConstraintLayout root. Either inflate overload passes the tree to
 * bind, which resolves the four children in order and throws a NullPointerException naming the
 * first one not found.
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

import com.google.android.material.button.MaterialButton;

import in.redbus.android.R;

public final class DialogOfferFailureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The lookup result is cast to MaterialButton from the Material Components library, so the view
   * with id buttonDismiss must be a MaterialButton or a subclass of it.
   */
  @NonNull
  public final MaterialButton buttonDismiss;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  public DialogOfferFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDismiss, @NonNull ImageView imageHeader,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonDismiss = buttonDismiss;
    this.imageHeader = imageHeader;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfferFailureBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root's layout params from the XML
    // are dropped and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfferFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_offer_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfferFailureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonDismiss;
      MaterialButton buttonDismiss = ViewBindings.findChildViewById(rootView, R.id.buttonDismiss);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.imageHeader;
      ImageView imageHeader = ViewBindings.findChildViewById(rootView, R.id.imageHeader);
      if (imageHeader == null) {
        break missingId;
      }

      // The subtitle is searched before the title; if both are missing, the exception names
      // textSubTitle.
      id = R.id.textSubTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, R.id.textSubTitle);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
      if (textTitle == null) {
        break missingId;
      }

      return new DialogOfferFailureBinding((ConstraintLayout) rootView, buttonDismiss, imageHeader,
          textSubTitle, textTitle);
    }
    // Example: a missing imageHeader leaves id at R.id.imageHeader, giving a message ending in
    // package:id/imageHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
