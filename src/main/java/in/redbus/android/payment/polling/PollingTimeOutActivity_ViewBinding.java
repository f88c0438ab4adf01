/*
 * Binds PollingTimeOutActivity's layout views to its fields with ButterKnife and clears them again
 * on unbind. The constructor looks up each id under the given root and throws if a view is missing
 * or of the wrong type; unbind nulls every bound field and works only once.
 */
package in.redbus.android.payment.polling;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class PollingTimeOutActivity_ViewBinding implements Unbinder {
  private PollingTimeOutActivity target;

  @UiThread
  public PollingTimeOutActivity_ViewBinding(PollingTimeOutActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PollingTimeOutActivity_ViewBinding(PollingTimeOutActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is absent, e.g.
    // field 'retryBooking' for R.id.retry_booking.
    target.retryBooking = Utils.findRequiredViewAsType(source, R.id.retry_booking, "field 'retryBooking'", Button.class);
    target.letUsKnowLink = Utils.findRequiredViewAsType(source, R.id.let_us_know_link, "field 'letUsKnowLink'", TextView.class);
    target.failureCard = Utils.findRequiredViewAsType(source, R.id.failure_card, "field 'failureCard'", RelativeLayout.class);
    target.failureCardApiSuccess = Utils.findRequiredViewAsType(source, R.id.failure_card_api_success, "field 'failureCardApiSuccess'", RelativeLayout.class);
    target.srcDstTxt = Utils.findRequiredViewAsType(source, R.id.src_dst_txt, "field 'srcDstTxt'", TextView.class);
    target.dateOfJourney = Utils.findRequiredViewAsType(source, R.id.doj, "field 'dateOfJourney'", TextView.class);
    target.travelsName = Utils.findRequiredViewAsType(source, R.id.travel_name, "field 'travelsName'", TextView.class);
    target.travelsType = Utils.findRequiredViewAsType(source, R.id.travel_type_text, "field 'travelsType'", TextView.class);
    target.fare = Utils.findRequiredViewAsType(source, R.id.fare, "field 'fare'", TextView.class);
    target.letUsKnowLayout = Utils.findRequiredViewAsType(source, R.id.let_us_know_layout, "field 'letUsKnowLayout'", RelativeLayout.class);
    target.caseIdTv = Utils.findRequiredViewAsType(source, R.id.failure_referenceno, "field 'caseIdTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollingTimeOutActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity.
    this.target = null;

    target.retryBooking = null;
    target.letUsKnowLink = null;
    target.failureCard = null;
    target.failureCardApiSuccess = null;
    target.srcDstTxt = null;
    target.dateOfJourney = null;
    target.travelsName = null;
    target.travelsType = null;
    target.fare = null;
    target.letUsKnowLayout = null;
    target.caseIdTv = null;
  }
}
