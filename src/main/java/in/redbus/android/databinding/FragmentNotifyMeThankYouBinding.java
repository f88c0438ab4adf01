/*
 * Binds the fragment_notify_me_thank_you layout to typed fields for a pre-register button, an
 * image, a caption, a footer, a message and a title under a ConstraintLayout root. inflate creates
 * the view tree and passes its root to bind. bind resolves the six children in a fixed order and
 * either returns them all in one instance or throws an exception naming the first missing ID.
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

public final class FragmentNotifyMeThankYouBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton buttonPreRegister;

  @NonNull
  public final ImageView imageViewThankYou;

  /**
   * Four of the fields are TextViews, so the constructor's parameter order alone keeps caption,
   * footer, message and title from being mixed up.
   */
  @NonNull
  public final TextView labelCaption;

  @NonNull
  public final TextView labelFooter;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  /**
   * The order must match the call in bind: root, button, image, then caption, footer, message and
   * title.
   */
  public FragmentNotifyMeThankYouBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton buttonPreRegister, @NonNull ImageView imageViewThankYou,
      @NonNull TextView labelCaption, @NonNull TextView labelFooter, @NonNull TextView textMessage,
      @NonNull TextView textTitle) {
    this.root = root;
    this.buttonPreRegister = buttonPreRegister;
    this.imageViewThankYou = imageViewThankYou;
    this.labelCaption = labelCaption;
    this.labelFooter = labelFooter;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNotifyMeThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotifyMeThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root detached, and the parent supplies only its layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_notify_me_thank_you, parent, false);
    if (attachToParent) {
      // Executes only for attachToParent true, where a null parent makes addView throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifyMeThankYouBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup, so the error names the first missing view.
    int id;
    // Each failed lookup breaks out before the return, so control only passes the block's end when
    // a view is absent.
    missingId: {
      id = R.id.button_pre_register;

      MaterialButton buttonPreRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreRegister == null) {
        break missingId;
      }

      id = R.id.imageView_thank_you;

      ImageView imageViewThankYou = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThankYou == null) {
        break missingId;
      }

      id = R.id.label_caption;

      TextView labelCaption = ViewBindings.findChildViewById(rootView, id);
      if (labelCaption == null) {
        break missingId;
      }

      id = R.id.label_footer;

      TextView labelFooter = ViewBindings.findChildViewById(rootView, id);
      if (labelFooter == null) {
        break missingId;
      }

      id = R.id.text_message;

      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_title;

      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Built only when all six lookups return non-null, and a root that is not a ConstraintLayout
      // makes the cast throw.
      return new FragmentNotifyMeThankYouBinding((ConstraintLayout) rootView, buttonPreRegister,
          imageViewThankYou, labelCaption, labelFooter, textMessage, textTitle);
    }
    // For example, if only text_title is absent, id is R.id.text_title after five successful
    // lookups, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
