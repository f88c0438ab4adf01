/*
 * Supplies a view pager with up to two pages, each a LocationPointsListFragment built from the
 * same BusData and SeatLayoutData. The constructor stores both objects and then runs a(), which
 * can lower pageCount from 2 to 1, so getCount and the page factory a(int) read that value only
 * after construction. Every method first asks EvdezoCrashReporter for a Patch registered under its
 * class, name and parameter types, and when one is returned the patch result replaces the method
 * body.
 */
package in.redbus.android.myBookings.busBooking;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import in.redbus.android.data.objects.search.BusData;
import com.lorralin.core.entities.seat.SeatLayoutData;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint$PatchJoinPointBuilder;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Adapter responsible for bp-dp view page
 */

@EvdezoInclude
public class BpDpViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Starts at 2 and is only ever lowered to 1 by a(), never raised.
     */
    private int pageCount = 2;
    private BusData busData;
    private SeatLayoutData seatLayoutData;

    public BpDpViewPagerAdapter(FragmentManager fm, BusData busData, SeatLayoutData seatLayoutData) {
        super(fm);
        this.busData = busData;
        this.seatLayoutData = seatLayoutData;
        // Must run after both fields are assigned, because a() reads busData and seatLayoutData.
        a();
    }

    // Drops the dropping points page when there are no dropping points
    private void a() {
        Patch patch = EvdezoCrashReporter.getPatch(BpDpViewPagerAdapter.class, "a", null);
        if (patch != null) {
            patch.apply(new PatchJoinPoint$PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // The dropping points come from SeatLayoutData when getIsBpDpRequired is false and from
        // BusData otherwise. A null list and an empty list both give one page, e.g. a required bus
        // whose getDroppingPointsList has size 0 sets pageCount to 1.
        if (!busData.getIsBpDpRequired()) {
            if (seatLayoutData.getDroppingPoints() == null || seatLayoutData.getDroppingPoints().size() == 0) {
                pageCount = 1;
            }
        } else {
            if (busData.getDroppingPointsList() == null || busData.getDroppingPointsList().size() == 0) {
                pageCount = 1;
            }
        }
    }

    @Override
    public int getCount() {
        Patch patch = EvdezoCrashReporter.getPatch(BpDpViewPagerAdapter.class, "getCount", null);
        if (patch != null) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint$PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
        }
        return pageCount;
    }

    @Override
    public Fragment a(int position) {
        Patch patch = EvdezoCrashReporter.getPatch(BpDpViewPagerAdapter.class, "a", int.class);
        if (patch != null) {
            return (Fragment) patch.apply(new PatchJoinPoint$PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(position)}).toPatchJoinPoint());
        }
        // list type passed to the fragment for the first and second page
        int type = -1;
        // Position 0 maps to 1001 and 1 to 1002; any other position keeps -1, which the pager does
        // not request while getCount returns 1 or 2.
        if (position == 0) {
            type = 1001;
        } else if (position == 1) {
            type = 1002;
        }

        return LocationPointsListFragment.newInstance(this.busData, this.seatLayoutData, type);
    }
}
