/*
 * Holds typed references to the views of the activity_web_view_v2 layout: app bar, toolbar, close
 * icon, frame, proceed button, progress bar and web view. Both inflate methods build the tree and
 * pass its root to bind, which finds each child by id, casts the root to CoordinatorLayout and
 * returns one immutable holder. bind can also wrap a tree inflated elsewhere. If a child is
 * absent, bind throws a NullPointerException naming that id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import in.redbus.android.R;

public final class ActivityWebViewV2Binding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarWebViewV2;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MaterialButton proceed;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webViewV2;

  /**
   * Assigns the views as given with no checks; only bind verifies that they exist.
   */
  public ActivityWebViewV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarWebViewV2, @NonNull ImageView closeIcon,
      @NonNull FrameLayout frameLayout, @NonNull MaterialButton proceed,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull WebView webViewV2) {
    this.rootView = rootView;
    this.appbarWebViewV2 = appbarWebViewV2;
    this.closeIcon = closeIcon;
    this.frameLayout = frameLayout;
    this.proceed = proceed;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webViewV2 = webViewV2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies matching layout params here, and the inflater never attaches.
    // Attaching happens in the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewV2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the missing view,
    // skipping the return. If several views are absent, the first one in this order is reported.
    missingId: {
      id = R.id.appbar_webView_v2;
      AppBarLayout appbarWebViewV2 = ViewBindings.findChildViewById(rootView, id);
      if (appbarWebViewV2 == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.proceed;
      MaterialButton proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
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

      id = R.id.webView_v2;
      WebView webViewV2 = ViewBindings.findChildViewById(rootView, id);
      if (webViewV2 == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout makes this cast throw ClassCastException.
      return new ActivityWebViewV2Binding((CoordinatorLayout) rootView, appbarWebViewV2, closeIcon,
          frameLayout, proceed, progressBar, toolbar, webViewV2);
    }
    // Converts the numeric id to its resource name so the message is readable; for a missing close
    // icon, the name ends in id/close_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
