/*
 * Pager adapter for the bookings tabs. Each entry of pageTypes, a MyBookingsTabOrder value,
 * becomes one page, and getItem builds a new fragment for it and hands it the rebook and scroll
 * listeners given to the constructor. Titles come from a separate list read by the same position
 * as pageTypes.
 */
package in.redbus.android.util.BookingHistoryScreen;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import in.redbus.android.myBookings.BookingHistoryFragment;
import in.redbus.android.myBookings.RebookListener;
import in.redbus.android.payment.myvouchers.ui.MyVouchersFragment;
import in.redbus.android.view.SmartFragmentStatePagerAdapter;
import in.redbus.android.view.customscroll.ScrollableFragmentListener;

import java.util.ArrayList;

public class SlideAdapter extends SmartFragmentStatePagerAdapter {
    /**
     * Sets the page order: pageTypes {0, 2} gives a completed-bookings page followed by a vouchers
     * page, and the array's length is the page count.
     */
    public final int[] pageTypes;
    public final ArrayList titles;
    public final RebookListener rebookListener;
    public final ScrollableFragmentListener scrollableListener;
    public SlideAdapter(FragmentManager fragmentManager, int[] pageTypes, ArrayList<String> titles, RebookListener rebookListener, ScrollableFragmentListener scrollableListener) {
        super(fragmentManager);
        this.pageTypes = pageTypes;
        this.titles = titles;
        this.rebookListener = rebookListener;
        this.scrollableListener = scrollableListener;
    }
    @Override
    public int getCount() {
        return pageTypes.length;
    }
    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        // Completed and cancelled pages share one fragment class, told apart by the argument 1 or
        // 2. Vouchers get only the scroll listener, and any other value throws.
        switch (pageTypes[i]) {
            case MyBookingsTabOrder.COMPLETED:
                fragment= BookingHistoryFragment.newInstance(1);
                ((BookingHistoryFragment)fragment).setRebookListener(rebookListener);
                ((BookingHistoryFragment)fragment).setScrollableFragmentListener(scrollableListener);
                break;
            case MyBookingsTabOrder.CANCELLED:
                fragment = BookingHistoryFragment.newInstance(2);
                ((BookingHistoryFragment)fragment).setRebookListener(rebookListener);
                ((BookingHistoryFragment)fragment).setScrollableFragmentListener(scrollableListener);
                break;
                case MyBookingsTabOrder.My_VOUCHERS:
                    fragment = MyVouchersFragment.Companion.newInstance();
                    ((MyVouchersFragment)fragment).scrollableFragmentListener = scrollableListener;
                    break;
            default:
                throw new IllegalStateException("Position fragment not defined");
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of titles is logged to Crashlytics and shown with an empty title
        // instead of throwing.
        if(position<titles.size())
            return (CharSequence) titles.get(position);
        else
        {
            FirebaseCrashlytics.getInstance().log("Unexpected position in title");
            return "";
        }

    }

}
