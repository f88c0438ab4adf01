/*
 * Deprecated activity with an empty body, adding nothing to TransactionalActivity beyond its
 * annotations.
 */
package in.redbus.android.myBookings.busBooking;

import in.redbus.android.root.TransactionalActivity;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
@Deprecated
public class LocationSelectionActivity extends TransactionalActivity {

}
