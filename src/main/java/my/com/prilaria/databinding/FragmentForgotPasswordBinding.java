/*
 * Gives typed access to the three views of the fragment_forgot_password layout under a FrameLayout
 * root. Instances come from inflate, which inflates that layout and passes it to bind, or from
 * bind on an existing tree. bind checks the three ids in order and throws on the first one it
 * cannot find, naming it.
 */
package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.prilaria.R;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button confirmButton;

  /**
   * Typed as AutoCompleteTextView, so callers can attach suggestion adapters without a cast.
   */
  @NonNull
  public final AutoCompleteTextView email;

  @NonNull
  public final TextView getYourPasswordText;

  public FragmentForgotPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull Button confirmButton, @NonNull AutoCompleteTextView email,
      @NonNull TextView getYourPasswordText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.email = email;
    this.getYourPasswordText = getYourPasswordText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. Adding to it happens below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // Example: if confirmButton is found but email is not, id is R.id.email when the block is
    // left, so the message names email.
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.email;
      AutoCompleteTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.get_your_password_text;
      TextView getYourPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (getYourPasswordText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, even if all three
      // ids were found.
      return new FragmentForgotPasswordBinding((FrameLayout) rootView, confirmButton, email,
          getYourPasswordText);
    }
    // getResourceName gives a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
