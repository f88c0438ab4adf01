/*
 * Single-method callback through which a caller starts a rebook flow, passing one String id.
 */
package in.redbus.android.myBookings;

public interface RebookListener {
    void initiateRebookFlow(String srcId);
}
