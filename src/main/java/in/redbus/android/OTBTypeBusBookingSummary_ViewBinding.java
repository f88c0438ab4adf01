/*
 * Connects the summary screen's layout to OTBTypeBusBookingSummary. The constructor looks up each
 * id in the source view and stores the view in the target's matching public field.
 * Utils.findRequiredViewAsType throws when a view is absent or of another type, so the layout must
 * contain all seventeen ids with these classes. unbind reverses the assignment and can run only
 * once per binding.
 */
package in.redbus.android;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.busBooking.otbBooking.view.LocationDetailView;
import in.redbus.android.busBooking.seatlayout.SeatPreview;
import in.redbus.android.view.RBQuoteLoader;

/**
 * Binds the summary screen's views (activity_otbsummary) to OTBTypeBusBookingSummary's fields.
 */
public class OTBTypeBusBookingSummary_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as cleared.
     */
    public OTBTypeBusBookingSummary target;

    /**
     * Runs on the main thread, since it reads views and writes view fields.
     */
    @UiThread
    public OTBTypeBusBookingSummary_ViewBinding(OTBTypeBusBookingSummary target, View source) {
        this.target = target;
        // The quoted field name appears only in the message of the exception thrown when the view
        // is missing or has the wrong type.
        target.OtbSuccessContainer = Utils.findRequiredViewAsType(source, R.id.otbSummarySuccessContainer, "field 'OtbSuccessContainer'", RelativeLayout.class);
        target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", LinearLayout.class);
        target.otbScroll = Utils.findRequiredViewAsType(source, R.id.otb_scroll, "field 'otbScroll'", ScrollView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.otb_loader, "field 'loader'", RBQuoteLoader.class);
        target.travelsName = Utils.findRequiredViewAsType(source, R.id.fb_sum_travels_name, "field 'travelsName'", TextView.class);
        target.busType = Utils.findRequiredViewAsType(source, R.id.fb_sum_bus_type, "field 'busType'", TextView.class);
        target.doj = Utils.findRequiredViewAsType(source, R.id.fb_sum_doj, "field 'doj'", TextView.class);
        target.sourceDestination = Utils.findRequiredViewAsType(source, R.id.fb_sum_source_dest_txt, "field 'sourceDestination'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.fb_sum_amount, "field 'amount'", TextView.class);
        target.rating = Utils.findRequiredViewAsType(source, R.id.fb_sum_rating, "field 'rating'", TextView.class);
        target.seatPreview = Utils.findRequiredViewAsType(source, R.id.seat_preview, "field 'seatPreview'", SeatPreview.class);
        target.seatNumbers = Utils.findRequiredViewAsType(source, R.id.otb_seat_no, "field 'seatNumbers'", TextView.class);
        target.seatEdit = Utils.findRequiredViewAsType(source, R.id.edit_seat, "field 'seatEdit'", Button.class);
        target.boardingPointView = Utils.findRequiredViewAsType(source, R.id.fb_sum_bp, "field 'boardingPointView'", LocationDetailView.class);
        target.droppingPointView = Utils.findRequiredViewAsType(source, R.id.fb_sum_dp, "field 'droppingPointView'", LocationDetailView.class);
        target.custInfoView = Utils.findRequiredViewAsType(source, R.id.cust_info, "field 'custInfoView'", LinearLayout.class);
        target.continueBtn = Utils.findRequiredViewAsType(source, R.id.otb_conitnue, "field 'continueBtn'", Button.class);
    }

    /**
     * Subclasses that override unbind must call this method so these fields are cleared too.
     */
    @Override
    @CallSuper
    public void unbind() {
        OTBTypeBusBookingSummary target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its target first, then every view field is set to null so the target
        // keeps no views after unbinding.
        this.target = null;
        target.OtbSuccessContainer = null;
        target.errorMessage = null;
        target.otbScroll = null;
        target.loader = null;
        target.travelsName = null;
        target.busType = null;
        target.doj = null;
        target.sourceDestination = null;
        target.amount = null;
        target.rating = null;
        target.seatPreview = null;
        target.seatNumbers = null;
        target.seatEdit = null;
        target.boardingPointView = null;
        target.droppingPointView = null;
        target.custInfoView = null;
        target.continueBtn = null;
    }
}
