/*
 * Wraps the session_state_layout layout: an image, a line view and a label on a LinearLayout root.
 * bind finds imgSession, sessionLine and txtSessionLabel in that order and throws naming the first
 * id missing. Unlike the sibling bindings, no field here aliases the root. inflate inflates
 * unattached, optionally adds the view to the parent, and then binds.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SessionStateLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgSession;

  /**
   * Typed as plain View, so whatever view class carries the sessionLine id is accepted.
   */
  @NonNull
  public final View sessionLine;

  @NonNull
  public final TextView txtSessionLabel;

  public SessionStateLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSession,
      @NonNull View sessionLine, @NonNull TextView txtSessionLabel) {
    this.rootView = rootView;
    this.imgSession = imgSession;
    this.sessionLine = sessionLine;
    this.txtSessionLabel = txtSessionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With true, LayoutInflater would return the parent rather than the inflated root, so false is
    // passed and the view is attached afterwards if asked.
    View root = inflater.inflate(R.layout.session_state_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionStateLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imgSession;
      ImageView imgSession = ViewBindings.findChildViewById(rootView, id);
      if (imgSession == null) {
        break missingId;
      }

      id = R.id.sessionLine;
      View sessionLine = ViewBindings.findChildViewById(rootView, id);
      if (sessionLine == null) {
        break missingId;
      }

      id = R.id.txtSessionLabel;
      TextView txtSessionLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSessionLabel == null) {
        break missingId;
      }

      // Reached after all three lookups succeed; the root is cast to LinearLayout here, so any
      // other root type fails with ClassCastException.
      return new SessionStateLayoutBinding((LinearLayout) rootView, imgSession, sessionLine,
          txtSessionLabel);
    }
    // For example, if imgSession and sessionLine are found but txtSessionLabel is not, id holds
    // R.id.txtSessionLabel and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
