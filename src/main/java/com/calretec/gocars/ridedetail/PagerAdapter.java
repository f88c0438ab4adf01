/*
 * Supplies the ViewPager's fragments, and position 0 gets a RideListSharedCarFragment that
 * receives the shared data map in its arguments. getCount reports the count given at construction.
 * getItemPosition always returns POSITION_NONE, so each notifyDataSetChanged makes the pager drop
 * its fragments and ask getItem again, rebuilding them from the map as it currently stands. Each
 * method first asks the crash reporter for a patch and returns the patch's result when its
 * callSuper is false.
 */
package com.calretec.gocars.ridedetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.HashMap;

@EvdezoInclude
public class PagerAdapter extends FragmentStatePagerAdapter {

    private final int count;
    /**
     * The same map instance goes into every fragment's Bundle; its values must also be
     * Serializable for the arguments to survive saved state.
     */
    private final HashMap<String, Object> fragmentData;

    public PagerAdapter(FragmentManager fm, int count, HashMap<String, Object> fragmentData) {
        super(fm);
        this.count = count;
        this.fragmentData=fragmentData;
    }

    @Override
    public Fragment getItem(int position) {
        // Evdezo hot-patch hook: when an active patch exists it replaces the method body
        Patch patch = EvdezoCrashReporter.getPatch(PagerAdapter.class, "getItem", int.class);
        if (patch != null && !patch.callSuper()) {
            return (Fragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(position)}).toPatchJoinPoint());
        }
        Fragment fragment = null;
        // A new Bundle is built on each call, so every recreated fragment gets its own arguments
        // that refer to the same map.
        Bundle bundle=new Bundle();
        bundle.putSerializable("fragment_data_list",fragmentData);
        // Only position 0 is handled; any other position leaves fragment null and returns it.
        switch (position) {
            case 0:
                fragment = new RideListSharedCarFragment();
                fragment.setArguments(bundle);
                break;
        }

        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        Patch patch = EvdezoCrashReporter.getPatch(PagerAdapter.class, "getItemPosition", Object.class);
        if (patch != null && !patch.callSuper()) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{object}).toPatchJoinPoint()));
        }
        // Marks every existing fragment as gone, which forces recreation on each data change
        // instead of reuse.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        Patch patch = EvdezoCrashReporter.getPatch(PagerAdapter.class, "getCount", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint()));
        }
        // Fixed at construction; it is not derived from fragmentData.
        return count;
    }
}
