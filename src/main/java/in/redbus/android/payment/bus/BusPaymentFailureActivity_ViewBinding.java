/*
 * Binds the views of a BusPaymentFailureActivity. The constructor finds the status icon, retry
 * button, failure-reason texts and wrapper layout by id, assigns each to an activity field and
 * routes retry taps to onRetryButtonClicked. unbind reverses this once, clearing every bound field
 * and detaching the listener; calling it again throws.
 */
package in.redbus.android.payment.bus;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class BusPaymentFailureActivity_ViewBinding implements Unbinder {
  private BusPaymentFailureActivity target;

  private View retryButtonView;

  @UiThread
  public BusPaymentFailureActivity_ViewBinding(BusPaymentFailureActivity target) {
    // Searches from the window's decor view, so the layout must have been set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusPaymentFailureActivity_ViewBinding(final BusPaymentFailureActivity target,
      View source) {
    this.target = target;

    View view;
    target.userPaystatus = Utils.findRequiredViewAsType(source, R.id.user_pay_status, "field 'userPaystatus'", ImageView.class);
    // The description string serves only the error thrown when the id is absent, naming both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'retryBookingButton' and method 'onRetryButtonClicked'");
    target.retryBookingButton = Utils.castView(view, R.id.retry_btn, "field 'retryBookingButton'", Button.class);
    // Kept apart from the typed field so that unbind can still detach the listener after that
    // field is nulled.
    retryButtonView = view;
    // Debouncing drops taps that arrive too soon after one already handled, so a quick double tap
    // on retry triggers one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryButtonClicked();
      }
    });
    target.userPaymentFailReason = Utils.findRequiredViewAsType(source, R.id.user_payment_fail_reason_bold, "field 'userPaymentFailReason'", TextView.class);
    target.ticketPaymentFailReason = Utils.findRequiredViewAsType(source, R.id.failure_message, "field 'ticketPaymentFailReason'", TextView.class);
    target.failureMessageSubTitle = Utils.findRequiredViewAsType(source, R.id.failure_message_subtitle, "field 'failureMessageSubTitle'", TextView.class);
    target.wftWrapper = Utils.findRequiredViewAsType(source, R.id.wft_wrapper, "field 'wftWrapper'", RelativeLayout.class);
    target.ticketPaymentFailRes = Utils.findRequiredViewAsType(source, R.id.ticket_payment_fail_reason, "field 'ticketPaymentFailRes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusPaymentFailureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPaystatus = null;
    target.retryBookingButton = null;
    target.userPaymentFailReason = null;
    target.ticketPaymentFailReason = null;
    target.failureMessageSubTitle = null;
    target.wftWrapper = null;
    target.ticketPaymentFailRes = null;

    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
