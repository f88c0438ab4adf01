/*
 * Inflates the rebook_activity resource, a RelativeLayout root with one required TextView, and
 * binds it; both inflate overloads lead to bind, which builds the binding only once that view is
 * found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RebookActivityBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final TextView msgTxt;

  public RebookActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView msgTxt) {
    this.rootView = rootView;
    this.msgTxt = msgTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RebookActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RebookActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.rebook_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RebookActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.msg_txt;
      // If msg_txt is absent the block is left and the exception names it; a root that is not a
      // RelativeLayout instead fails the cast below with ClassCastException.
      TextView msgTxt = ViewBindings.findChildViewById(rootView, R.id.msg_txt);
      if (msgTxt == null) {
        break missingId;
      }

      return new RebookActivityBinding((RelativeLayout) rootView, msgTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
