package in.redbus.android.busBooking.search;

/**
 * Told by RecyclerScrollListener how far the list moved: onScrollDown with the positive dy,
 * onScrollUp with a dy of 0 or less.
 */
public interface ScrollListener {
    void onScrollUp(int scrolledDistance);

    void onScrollDown(int scrolledDistance);
}
