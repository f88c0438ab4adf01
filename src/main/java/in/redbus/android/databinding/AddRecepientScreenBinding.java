/*
 * Holds typed references to the add_recepient_screen layout's button container, its text, a
 * register button and a caption text. Both inflate overloads build the tree and pass the root to
 * bind. bind resolves the four children by id, casts the root to RelativeLayout and returns one
 * immutable holder. A missing child makes bind throw a NullPointerException naming that child's
 * resource.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AddRecepientScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addRecepientBtn;

  @NonNull
  public final TextView addRecipientText;

  @NonNull
  public final Button registerNumButton;

  @NonNull
  public final TextView textCaption;

  /**
   * Assigns the root and the four views as given, with no checks.
   */
  public AddRecepientScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addRecepientBtn, @NonNull TextView addRecipientText,
      @NonNull Button registerNumButton, @NonNull TextView textCaption) {
    this.rootView = rootView;
    this.addRecepientBtn = addRecepientBtn;
    this.addRecipientText = addRecipientText;
    this.registerNumButton = registerNumButton;
    this.textCaption = textCaption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddRecepientScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddRecepientScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that adding to the parent happens only once, below. That
    // addView runs only when attachToParent is true, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.add_recepient_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddRecepientScreenBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks from this block to the throw with id still naming that view. If both
    // register_num_button and text_caption are missing, register_num_button is reported.
    missingId: {
      id = R.id.add_recepient_btn;
      LinearLayout addRecepientBtn = ViewBindings.findChildViewById(rootView, id);
      if (addRecepientBtn == null) {
        break missingId;
      }

      id = R.id.add_recipient_text;
      TextView addRecipientText = ViewBindings.findChildViewById(rootView, id);
      if (addRecipientText == null) {
        break missingId;
      }

      id = R.id.register_num_button;
      Button registerNumButton = ViewBindings.findChildViewById(rootView, id);
      if (registerNumButton == null) {
        break missingId;
      }

      id = R.id.text_caption;
      TextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AddRecepientScreenBinding((RelativeLayout) rootView, addRecepientBtn,
          addRecipientText, registerNumButton, textCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
