/*
 * Binds the error_msg_layout layout, where bind finds its single TextView, ErrorMsg, under a
 * LinearLayout root and either returns the binding or throws naming that id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ErrorMsgLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ErrorMsg;

  public ErrorMsgLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView ErrorMsg) {
    this.rootView = rootView;
    this.ErrorMsg = ErrorMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand only when asked; parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.error_msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorMsgLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With just one lookup, the exception below can only ever name ErrorMsg.
      id = R.id.ErrorMsg;
      TextView ErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (ErrorMsg == null) {
        break missingId;
      }

      return new ErrorMsgLayoutBinding((LinearLayout) rootView, ErrorMsg);
    }
    // Reached only if no ErrorMsg view was found under the root. getResourceName turns the id into
    // its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
