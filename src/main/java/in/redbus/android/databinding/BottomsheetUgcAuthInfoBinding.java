/*
 * Wraps the bottomsheet_ugc_auth_info layout with typed references to a login button, a message
 * text, a title and a close icon. inflate builds the layout and passes it to bind, which can also
 * be used on an existing view. bind finds the four children by ID in order. It returns an instance
 * or throws, naming the first missing ID.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BottomsheetUgcAuthInfoBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the constructor takes it as its last argument.
   */
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton btnLoginNow;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView ugcCloseIcon;

  /**
   * Parameter order differs from field order: the close icon comes first and the root last, so
   * calls must follow this order rather than the field list.
   */
  public BottomsheetUgcAuthInfoBinding(@NonNull ImageView ugcCloseIcon,
      @NonNull TextView textMsg, @NonNull TextView title, @NonNull AppCompatButton btnLoginNow,
      @NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
    this.btnLoginNow = btnLoginNow;
    this.textMsg = textMsg;
    this.title = title;
    this.ugcCloseIcon = ugcCloseIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BottomsheetUgcAuthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetUgcAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_ugc_auth_info, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetUgcAuthInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by resource name.
    int id;
    // id holds the ID being tried, and a break carries it out for the message; if btnLoginNow and
    // ugcCloseIcon are both missing, btnLoginNow is named.
    missingId: {
      id = R.id.btnLoginNow;
      AppCompatButton btnLoginNow = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginNow == null) {
        break missingId;
      }

      id = R.id.textMsg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ugcCloseIcon;
      ImageView ugcCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ugcCloseIcon == null) {
        break missingId;
      }

      // The cast runs after all lookups pass; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new BottomsheetUgcAuthInfoBinding(ugcCloseIcon, textMsg, title, btnLoginNow, rootView_);
    }
    // Reached only through a break; getResourceName gives the readable ID name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
