/*
 * Holds typed references to the app bar, toolbar, progress bar and web view of the
 * activity_webview_filedownload layout. The inflate overloads create the tree and hand its root to
 * bind. bind resolves the four children by id, casts the root to CoordinatorLayout and returns the
 * holder, or throws a NullPointerException naming the first id it could not find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

public final class ActivityWebviewFiledownloadBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarWebViewV2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  public ActivityWebviewFiledownloadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarWebViewV2, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appbarWebViewV2 = appbarWebViewV2;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewFiledownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewFiledownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the later addView is the only attach. Calling this with
    // attachToParent true and a null parent fails at that addView call.
    View root = inflater.inflate(R.layout.activity_webview_filedownload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewFiledownloadBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and a null result breaks to the throw below with id holding
    // the failing resource. So when both the toolbar and the web view are missing, the toolbar's
    // id is the one reported.
    missingId: {
      id = R.id.appbar_webView_v2;
      AppBarLayout appbarWebViewV2 = ViewBindings.findChildViewById(rootView, id);
      if (appbarWebViewV2 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This layout's web view is found under the id webView, while the app bar uses the same
      // appbar_webView_v2 id as the web view v2 layout.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebviewFiledownloadBinding((CoordinatorLayout) rootView, appbarWebViewV2,
          progressBar, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
