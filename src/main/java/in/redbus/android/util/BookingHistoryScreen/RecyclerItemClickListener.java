/*
 * Click callbacks for a list item or its status, by position.
 */
package in.redbus.android.util.BookingHistoryScreen;

public interface RecyclerItemClickListener  {
    void onStatusItemClick(int positon);
    void onRecyclerItemClick(int positon);
}
