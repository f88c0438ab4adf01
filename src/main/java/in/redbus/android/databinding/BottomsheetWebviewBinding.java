/*
 * Gives typed access to the bottomsheet_webview layout's close image, progress bar and web view,
 * so callers do not look each one up by id. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each child in a fixed order and then creates the instance. A lookup that
 * returns null stops binding with a NullPointerException naming that id, so every looked-up field
 * of an object returned by bind is non-null.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BottomsheetWebviewBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView imgCross;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webViewBottomSheet;

  public BottomsheetWebviewBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imgCross, @NonNull ProgressBar progressBar,
      @NonNull WebView webViewBottomSheet) {
    this.rootView = rootView;
    this.imgCross = imgCross;
    this.progressBar = progressBar;
    this.webViewBottomSheet = webViewBottomSheet;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout params and the addView
    // below is the single attach; when attachToParent is true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.bottomsheet_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgCross;
      ImageView imgCross = ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webViewBottomSheet;
      WebView webViewBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (webViewBottomSheet == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top element is not a NestedScrollView
      // fails with a ClassCastException instead.
      return new BottomsheetWebviewBinding((NestedScrollView) rootView, imgCross, progressBar,
          webViewBottomSheet);
    }
    // id still holds the last id tried, which is the missing one: with imgCross and progressBar
    // found but webViewBottomSheet absent, the message names webViewBottomSheet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
