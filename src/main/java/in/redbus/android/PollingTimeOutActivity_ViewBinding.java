/*
 * Assigns the eleven bound view fields of a PollingTimeOutActivity by id from a source view, and
 * clears them again in unbind. The constructor does every lookup at once, so the layout must
 * already hold each id. unbind nulls the stored target first and then each field, and throws
 * IllegalStateException if called a second time. unbind asks EvdezoCrashReporter for a patch, and
 * a patch whose callSuper() is false runs instead of the clearing.
 */
package in.redbus.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class PollingTimeOutActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity; it becomes null after unbind, which is what marks the
   * bindings as cleared.
   */
  private PollingTimeOutActivity target;

  /**
   * Must run on the main thread; it writes the activity's fields directly, which is why those
   * fields are not private.
   */
  @UiThread
  public PollingTimeOutActivity_ViewBinding(PollingTimeOutActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field from the quoted string, if the id is missing or the
    // view has another type, so a layout that drops one of these ids fails here.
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

  /**
   * A subclass that overrides unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    Patch localPatch = EvdezoCrashReporter.getPatch(PollingTimeOutActivity_ViewBinding.class, "unbind", null);
    if (localPatch != null)
      if (localPatch.callSuper()) {
        PollingTimeOutActivity target = this.target;
        if (target == null) {
          throw new IllegalStateException("Bindings already cleared.");
        } else {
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
      } else {
        localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch())
                .setMethod(localPatch.getMethodForPatch())
                .setTarget(this)
                .setArguments(new Object[] {  })
                .toPatchJoinPoint());
      }
    else {
      // Read into a local so this.target can be cleared before the fields, making any repeated
      // call throw.
      PollingTimeOutActivity target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.target = null;
        // After this the activity's view fields are null, and any later use of them in
        // PollingTimeOutActivity throws NullPointerException.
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
  }
}
