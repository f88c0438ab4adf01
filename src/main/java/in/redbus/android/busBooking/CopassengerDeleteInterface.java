/*
 * Callbacks for deleting a co-passenger by position and for an emptied list.
 */
package in.redbus.android.busBooking;

interface CopassengerDeleteInterface {
    void coPassengerListEmpty();
    void deleteCopassengers(int position);
}
