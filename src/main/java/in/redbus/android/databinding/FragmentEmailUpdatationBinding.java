/*
 * Binds the fragment_email_updatation layout, whose LinearLayout root holds a text view, a
 * progress bar, an email input field and a verify button, to final typed fields. The inflate
 * overloads create the view tree and hand it to bind, which checks that all four children exist
 * before building the instance. A missing child stops binding with a NullPointerException that
 * names the first absent id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentEmailUpdatationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emailUpdateText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText updatedEmail;

  @NonNull
  public final Button verifyEmailButton;

  /**
   * Plain field assignment with no checks; instances with verified views come from bind.
   */
  public FragmentEmailUpdatationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emailUpdateText, @NonNull ProgressBar progressBar,
      @NonNull EditText updatedEmail, @NonNull Button verifyEmailButton) {
    this.rootView = rootView;
    this.emailUpdateText = emailUpdateText;
    this.progressBar = progressBar;
    this.updatedEmail = updatedEmail;
    this.verifyEmailButton = verifyEmailButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailUpdatationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching lets the root take the parent's layout params;
   * addView then attaches it only if attachToParent is true, and in that case parent must not be
   * null.
   */
  @NonNull
  public static FragmentEmailUpdatationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_email_updatation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order text, progress bar, input, button, and only the first
   * missing one is reported. For example, if both the progress bar and the button are absent, the
   * message names only progressBar.
   */
  @NonNull
  public static FragmentEmailUpdatationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.emailUpdateText;
      TextView emailUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (emailUpdateText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.updatedEmail;
      EditText updatedEmail = ViewBindings.findChildViewById(rootView, id);
      if (updatedEmail == null) {
        break missingId;
      }

      id = R.id.verifyEmailButton;
      Button verifyEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentEmailUpdatationBinding((LinearLayout) rootView, emailUpdateText,
          progressBar, updatedEmail, verifyEmailButton);
    }
    // getResourceName gives the full resource name of the id that was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
