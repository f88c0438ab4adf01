/*
 * Wraps the dialog_offer_success layout in typed references to its close button, Lottie header
 * animation and three text views. The inflate overloads turn the layout into views and hand the
 * root to bind. bind looks up each child by id and builds the binding only if every one is
 * present; otherwise it throws, naming the first id it could not find. Callers either inflate
 * fresh views or bind a root inflated elsewhere, then read the public final fields.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import in.redbus.android.R;

public final class DialogOfferSuccessBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final LottieAnimationView imageHeader;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  public DialogOfferSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton buttonClose, @NonNull LottieAnimationView imageHeader,
      @NonNull TextView textHeader, @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.imageHeader = imageHeader;
    this.textHeader = textHeader;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfferSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfferSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent's layout params apply to the root
    // while leaving the add to the step below, so the returned view is this layout's root rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_offer_success, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload passes null with
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfferSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this labeled block leaves id holding
    // the missing view's id; if buttonClose is found but imageHeader is not, the message names
    // imageHeader.
    missingId: {
      id = R.id.buttonClose;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.imageHeader;
      LottieAnimationView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new DialogOfferSuccessBinding((FrameLayout) rootView, buttonClose, imageHeader,
          textHeader, textSubTitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
