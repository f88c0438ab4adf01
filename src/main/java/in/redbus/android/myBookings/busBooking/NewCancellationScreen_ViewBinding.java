/*
 * Butter Knife binding that fills a NewCancellationScreen's view fields from an inflated view
 * tree, attaches two click handlers, and clears all of them in unbind. Every lookup throws if its
 * id is missing or its view has the wrong type, using the quoted field description in the message.
 * The two clickable views are also kept in this object so unbind can detach their listeners. Bind
 * after the layout is inflated and unbind once, since a second unbind throws.
 */
package in.redbus.android.myBookings.busBooking;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class NewCancellationScreen_ViewBinding implements Unbinder {
  public NewCancellationScreen target;

  public View cancelTicketView;

  public View showCancellationPolicyView;

  @UiThread
  public NewCancellationScreen_ViewBinding(NewCancellationScreen target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCancellationScreen_ViewBinding(final NewCancellationScreen target, View source) {
    this.target = target;

    View view;
    // The quoted text only feeds the error message for a missing or mistyped view; it does not
    // affect binding.
    target.mCancellationBrakUpHolder = Utils.findRequiredViewAsType(source, R.id.cancellation_break_up_holder, "field 'mCancellationBrakUpHolder'", TableLayout.class);
    target.mTotalFareTxt = Utils.findRequiredViewAsType(source, R.id.total_fare, "field 'mTotalFareTxt'", TextView.class);
    target.mTotalRefundableTxt = Utils.findRequiredViewAsType(source, R.id.total_refundable, "field 'mTotalRefundableTxt'", TextView.class);
    target.mCardrefundTxt = Utils.findRequiredViewAsType(source, R.id.card_refund, "field 'mCardrefundTxt'", TextView.class);
    // Looked up as a plain View first because it serves both as a field and as the click source
    // for cancelTicket.
    view = Utils.findRequiredView(source, R.id.cancel_tkt, "field 'mCancelTicketBtn' and method 'cancelTicket'");
    target.mCancelTicketBtn = Utils.castView(view, R.id.cancel_tkt, "field 'mCancelTicketBtn'", Button.class);
    cancelTicketView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread post, so a rapid double tap calls cancelTicket only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelTicket(v);
      }
    });
    target.mCancellationDetailsLayout = Utils.findRequiredViewAsType(source, R.id.cancellationDetailsLayout, "field 'mCancellationDetailsLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.show_cancellation_policy, "field 'mShowCancellationPolicyTxt' and method 'showCancellationPolicyDialog'");
    target.mShowCancellationPolicyTxt = Utils.castView(view, R.id.show_cancellation_policy, "field 'mShowCancellationPolicyTxt'", TextView.class);
    showCancellationPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCancellationPolicyDialog(v);
      }
    });
    target.mBusCancellationText = Utils.findRequiredViewAsType(source, R.id.bus_cancellation_note, "field 'mBusCancellationText'", TextView.class);
    target.addonContainer = Utils.findRequiredViewAsType(source, R.id.booked_addon_container, "field 'addonContainer'", LinearLayout.class);
    target.extraMessage = Utils.findRequiredViewAsType(source, R.id.extra_message, "field 'extraMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCancellationScreen target = this.target;
    // target is nulled before the fields are cleared, so any later unbind call fails here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancellationBrakUpHolder = null;
    target.mTotalFareTxt = null;
    target.mTotalRefundableTxt = null;
    target.mCardrefundTxt = null;
    target.mCancelTicketBtn = null;
    target.mCancellationDetailsLayout = null;
    target.mProgressBar = null;
    target.mShowCancellationPolicyTxt = null;
    target.mBusCancellationText = null;
    target.addonContainer = null;
    target.extraMessage = null;

    // Removing the listeners drops the anonymous listeners' references to target, so the views no
    // longer keep the screen reachable.
    cancelTicketView.setOnClickListener(null);
    cancelTicketView = null;
    showCancellationPolicyView.setOnClickListener(null);
    showCancellationPolicyView = null;
  }
}
