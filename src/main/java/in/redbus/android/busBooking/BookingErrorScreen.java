/*
 * Declares no members, so all of its behavior comes from TransactionalActivity.
 */
package in.redbus.android.busBooking;

import in.redbus.android.root.TransactionalActivity;

public class BookingErrorScreen extends TransactionalActivity {
}
