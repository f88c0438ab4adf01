/*
 * Binds the activity_offline_payment_voucher layout: a LinearLayout root holding a web view, a
 * voucher text and an included toolbar. The toolbar is exposed as a nested RbToolbarBinding rather
 * than a raw view. bind checks how_it_works_webview, then toolbar, then voucher_text, and throws
 * with the resource name of the first one missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityOfflinePaymentVoucherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WebView howItWorksWebview;

  /**
   * Nested binding whose root is the view found under R.id.toolbar; the toolbar's own child views
   * are reached through this object.
   */
  @NonNull
  public final RbToolbarBinding toolbar;

  @NonNull
  public final TextView voucherText;

  public ActivityOfflinePaymentVoucherBinding(@NonNull LinearLayout rootView,
      @NonNull WebView howItWorksWebview, @NonNull RbToolbarBinding toolbar,
      @NonNull TextView voucherText) {
    this.rootView = rootView;
    this.howItWorksWebview = howItWorksWebview;
    this.toolbar = toolbar;
    this.voucherText = voucherText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflinePaymentVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflinePaymentVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand only when asked; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_offline_payment_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflinePaymentVoucherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.how_it_works_webview;
      WebView howItWorksWebview = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksWebview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because only the nested binding needs its concrete type; the null
      // check means RbToolbarBinding.bind is only called with a view that exists.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before voucher_text is checked, so if the nested bind fails, that failure surfaces
      // ahead of a missing voucher_text.
      RbToolbarBinding binding_toolbar = RbToolbarBinding.bind(toolbar);

      id = R.id.voucher_text;
      TextView voucherText = ViewBindings.findChildViewById(rootView, id);
      if (voucherText == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; another root type throws ClassCastException.
      return new ActivityOfflinePaymentVoucherBinding((LinearLayout) rootView, howItWorksWebview,
          binding_toolbar, voucherText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
