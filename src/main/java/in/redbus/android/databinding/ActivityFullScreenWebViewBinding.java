/*
 * Gives typed access to the activity_full_screen_web_view layout: a LinearLayout root holding one
 * WebView under R.id.busChat. inflate builds the tree and passes it to bind. bind finds the
 * WebView and returns the binding, or throws NullPointerException naming busChat if the view is
 * absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityFullScreenWebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WebView busChat;

  public ActivityFullScreenWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView busChat) {
    this.rootView = rootView;
    this.busChat = busChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is always the LinearLayout itself. parent only
    // shapes its layout params, and the manual add below happens when requested.
    View root = inflater.inflate(R.layout.activity_full_screen_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenWebViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.busChat;
      WebView busChat = ViewBindings.findChildViewById(rootView, id);
      if (busChat == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the WebView lookup succeeds.
      return new ActivityFullScreenWebViewBinding((LinearLayout) rootView, busChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
