/*
 * Pages through a hotel's room plans, with one RoomOverviewFragment for each plan. The plan list
 * is read once from the HotelDataStore singleton when the adapter is built, so the fare details
 * must already be stored by then. A fare model stored later is not picked up. getItem forwards to
 * a, and both a and getCount first check EvdezoCrashReporter for a patch that replaces their
 * result.
 */
package in.redbus.android.hotel.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.fragment.RoomOverviewFragment;
import in.redbus.android.hotel.model.Rpd;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.List;

@EvdezoInclude
public class RoomsPagerAdapter extends FragmentPagerAdapter {
    private List<Rpd> roomPlans;

    public RoomsPagerAdapter(FragmentManager fm) {
        super(fm);
        roomPlans = HotelDataStore.getInstance().getHotelFareDetailModel().getRpd();
    }

    @Override
    public Fragment getItem(int position) {
        // Forwards to a so that the patch check for building a page happens in one place.
        return a(position);
    }

    public Fragment a(int position) {
        Patch patch = EvdezoCrashReporter.getPatch(RoomsPagerAdapter.class, "a",Integer.TYPE);
        // Each page receives the plan at this position, plus that plan's getRb_ofc and getRb_disc
        // values as separate arguments.
        return patch != null?(Fragment)patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(position)}).toPatchJoinPoint()):RoomOverviewFragment.newInstance(roomPlans.get(position), roomPlans.get(position).getRb_ofc(), roomPlans.get(position).getRb_disc());
    }

    @Override
    public int getCount() {
        Patch patch = EvdezoCrashReporter.getPatch(RoomsPagerAdapter.class, "getCount",null);
        return patch != null?Conversions.intValue(patch.apply((new PatchJoinPoint.PatchJoinPointBuilder()).setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint())):roomPlans.size();
    }
}
