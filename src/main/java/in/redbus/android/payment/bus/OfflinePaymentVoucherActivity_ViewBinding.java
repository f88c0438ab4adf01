/*
 * A ButterKnife binding finds the voucher text view and the how-it-works web view in the
 * activity's layout and assigns them to its fields, then clears them again on unbind.
 */
package in.redbus.android.payment.bus;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class OfflinePaymentVoucherActivity_ViewBinding implements Unbinder {
  private OfflinePaymentVoucherActivity target;

  @UiThread
  public OfflinePaymentVoucherActivity_ViewBinding(OfflinePaymentVoucherActivity target) {
    // The window's decor view serves as the root, so the ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflinePaymentVoucherActivity_ViewBinding(OfflinePaymentVoucherActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.voucherText = Utils.findRequiredViewAsType(source, R.id.voucher_text, "field 'voucherText'", TextView.class);
    target.howItWorksWebview = Utils.findRequiredViewAsType(source, R.id.how_it_works_webview, "field 'howItWorksWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflinePaymentVoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail with the exception above.
    this.target = null;

    target.voucherText = null;
    target.howItWorksWebview = null;
  }
}
