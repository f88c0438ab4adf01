/*
 * Fills the view fields of a CarsBookingConfirmationActivity target from a root view and later
 * clears them. The constructor looks up eighteen views by id, casts each to its field's type and
 * stores it on the target. unbind nulls those same eighteen fields and the stored target, so it
 * succeeds only once per binding. unbind first asks EvdezoCrashReporter for a patch and runs that
 * instead of its own body when one is returned and does not defer through callSuper().
 */
package com.calretec.gocars.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class CarsBookingConfirmationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call detects that the bindings were
     * already cleared.
     */
    private CarsBookingConfirmationActivity target;

    @UiThread
    public CarsBookingConfirmationActivity_ViewBinding(CarsBookingConfirmationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent under source or the view is not of
        // the given class, and puts the quoted field description in the message; removing or
        // retyping any of these ids in the layout breaks construction.
        target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", TextView.class);
        target.sourceCity = Utils.findRequiredViewAsType(source, R.id.source_city, "field 'sourceCity'", TextView.class);
        target.destinationCity = Utils.findRequiredViewAsType(source, R.id.destination_city, "field 'destinationCity'", TextView.class);
        target.boardingPoint = Utils.findRequiredViewAsType(source, R.id.boarding_point, "field 'boardingPoint'", TextView.class);
        target.droppingPoint = Utils.findRequiredViewAsType(source, R.id.dropping_point, "field 'droppingPoint'", TextView.class);
        target.droppingPointLabel = Utils.findRequiredViewAsType(source, R.id.dropping_point_label, "field 'droppingPointLabel'", TextView.class);
        target.carNameNumber = Utils.findRequiredViewAsType(source, R.id.car_name_number, "field 'carNameNumber'", TextView.class);
        target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", TextView.class);
        target.driverRating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'driverRating'", TextView.class);
        target.driverNumber = Utils.findRequiredViewAsType(source, R.id.driver_number, "field 'driverNumber'", TextView.class);
        target.passengerName = Utils.findRequiredViewAsType(source, R.id.passenger_name, "field 'passengerName'", TextView.class);
        target.seatNumber = Utils.findRequiredViewAsType(source, R.id.seat_number, "field 'seatNumber'", TextView.class);
        target.seatPrice = Utils.findRequiredViewAsType(source, R.id.seat_price, "field 'seatPrice'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.pnrNumber = Utils.findRequiredViewAsType(source, R.id.pnr_number, "field 'pnrNumber'", TextView.class);
        target.tinNumber = Utils.findRequiredViewAsType(source, R.id.tin_number, "field 'tinNumber'", TextView.class);
        target.copassengers = Utils.findRequiredViewAsType(source, R.id.cars_confirmation_copassenger, "field 'copassengers'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The patch is keyed by this class, the method name and a null parameter-type list, which
        // matches unbind's zero parameters.
        Patch patch = EvdezoCrashReporter.getPatch(CarsBookingConfirmationActivity_ViewBinding.class,
                "unbind", null);
        // Without a patch, or when the patch asks for the normal body via callSuper(), the fields
        // are cleared here; otherwise only the patch runs.
        if (patch == null || patch.callSuper()) {
            CarsBookingConfirmationActivity target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // The target reference is dropped first, so any later unbind call reaches the
                // exception above.
                this.target = null;
                target.dateLayout = null;
                target.sourceCity = null;
                target.destinationCity = null;
                target.boardingPoint = null;
                target.droppingPoint = null;
                target.droppingPointLabel = null;
                target.carNameNumber = null;
                target.driverName = null;
                target.driverRating = null;
                target.driverNumber = null;
                target.passengerName = null;
                target.seatNumber = null;
                target.seatPrice = null;
                target.progressBar = null;
                target.scrollView = null;
                target.pnrNumber = null;
                target.tinNumber = null;
                target.copassengers = null;
            }
        } else {
            // The patch receives this binding as its target and an empty argument array, because
            // unbind takes no arguments.
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

}
