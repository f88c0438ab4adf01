/*
 * Binds a layout rooted at a FrameLayout that contains a second FrameLayout, a ProgressBar and a
 * WebView. inflate inflates R.layout.fragment_customer_support_web_view and delegates to bind.
 * bind resolves the three children by id in order and builds the binding only when all are found.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentCustomerSupportWebViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * This is a child FrameLayout distinct from root, found under the customViewContainer id.
   */
  @NonNull
  public final FrameLayout customViewContainer;

  @NonNull
  public final ProgressBar progressBarCustomWebView;

  @NonNull
  public final WebView webView;

  public FragmentCustomerSupportWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout customViewContainer, @NonNull ProgressBar progressBarCustomWebView,
      @NonNull WebView webView) {
    this.root = rootView;
    this.customViewContainer = customViewContainer;
    this.progressBarCustomWebView = progressBarCustomWebView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCustomerSupportWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerSupportWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the root is added to it by
    // hand.
    View root = inflater.inflate(R.layout.fragment_customer_support_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerSupportWebViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    // id is updated before each lookup so the throw below names the view that failed. For example,
    // a missing progressBar_customWebView leaves id at that value, and webView is never searched.
    missingId: {
      id = R.id.customViewContainer;
      FrameLayout customViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (customViewContainer == null) {
        break missingId;
      }

      id = R.id.progressBar_customWebView;
      ProgressBar progressBarCustomWebView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCustomWebView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed. The root cast fails with a ClassCastException
      // if the root is not a FrameLayout.
      return new FragmentCustomerSupportWebViewBinding((FrameLayout) rootView, customViewContainer,
          progressBarCustomWebView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
