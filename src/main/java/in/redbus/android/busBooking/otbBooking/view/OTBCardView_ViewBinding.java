/*
 * ButterKnife binding that fills eleven of OTBCardView's annotated view fields by id from a source
 * view and nulls them on unbind. The single-argument constructor searches the card's own view
 * tree.
 */
package in.redbus.android.busBooking.otbBooking.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class OTBCardView_ViewBinding implements Unbinder {
  public OTBCardView target;

  @UiThread
  public OTBCardView_ViewBinding(OTBCardView target) {
    // The target serves as its own source, so the ids are looked up inside the card's hierarchy.
    this(target, target);
  }

  @UiThread
  public OTBCardView_ViewBinding(OTBCardView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, naming
    // the field in the message.
    target.travelName = Utils.findRequiredViewAsType(source, R.id.travel_name, "field 'travelName'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.fb_amount, "field 'amount'", TextView.class);
    target.bpName = Utils.findRequiredViewAsType(source, R.id.fb_bp_name, "field 'bpName'", TextView.class);
    target.bpTime = Utils.findRequiredViewAsType(source, R.id.fb_bp_time, "field 'bpTime'", TextView.class);
    target.dpName = Utils.findRequiredViewAsType(source, R.id.fb_dp_name, "field 'dpName'", TextView.class);
    target.dpTime = Utils.findRequiredViewAsType(source, R.id.fb_dp_time, "field 'dpTime'", TextView.class);
    target.busType = Utils.findRequiredViewAsType(source, R.id.fb_bus_type, "field 'busType'", TextView.class);
    target.srcDest = Utils.findRequiredViewAsType(source, R.id.fb_source_dest_txt, "field 'srcDest'", TextView.class);
    target.dojText = Utils.findRequiredViewAsType(source, R.id.fb_doj, "field 'dojText'", TextView.class);
    target.quickBook = Utils.findRequiredViewAsType(source, R.id.fb_quick_book, "field 'quickBook'", Button.class);
    target.dismiss = Utils.findRequiredViewAsType(source, R.id.fb_dismiss, "field 'dismiss'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTBCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the annotated fields are nulled; the final ratingView and userRatingView are untouched.
    target.travelName = null;
    target.amount = null;
    target.bpName = null;
    target.bpTime = null;
    target.dpName = null;
    target.dpTime = null;
    target.busType = null;
    target.srcDest = null;
    target.dojText = null;
    target.quickBook = null;
    target.dismiss = null;
  }
}
