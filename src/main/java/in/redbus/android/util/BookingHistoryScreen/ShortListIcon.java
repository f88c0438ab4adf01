package in.redbus.android.util.BookingHistoryScreen;

/**
 * A screen that shows the shortlist icon in its toolbar.
 */
public interface ShortListIcon {
    void setShortListIconVisiblity(int visibility);
}
