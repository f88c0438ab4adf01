/*
 * Callbacks OnScrollListner uses for the indicator and the enlarged view.
 */
package in.redbus.android.util.BookingHistoryScreen;

public interface OnScrollChangeListner {
     void setIndicator(int position);
     int getPreLast();
     void setPreLast(int preLast);
     void openInEnlargeView();
}
