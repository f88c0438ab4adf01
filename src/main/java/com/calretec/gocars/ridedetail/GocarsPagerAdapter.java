/*
 * Supplies the fragments for a tabbed info pager, choosing each one by the title of the tab at
 * that position. Reviews, driver details, cancellation policy text and amenities are stored from
 * the constructor and handed to whichever fragment needs them. getItem reads the titles from the
 * inherited tabs field.
 */
package com.calretec.gocars.ridedetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.calretec.gocars.bean.RideLeg;
import com.calretec.gocars.bean.UserProfile;

import in.redbus.android.busBooking.seatLayoutBottomSheet.GenricBottomSheetAdapter;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.List;

@EvdezoInclude
public class GocarsPagerAdapter extends GenricBottomSheetAdapter {
    private final List<UserProfile.Review> reviews;
    private final DriverDetail driverDetail;
    private final String cancellationPolicy;
    private final List<RideLeg.Accessory> amenities;

    public GocarsPagerAdapter(FragmentManager fm, ArrayList<String> tabs,  List<UserProfile.Review> reviews,  DriverDetail driverDetail, String cancellationPolicy, List<RideLeg.Accessory> amenities) {
        super(fm, tabs);
        this.reviews = reviews;
        this.driverDetail = driverDetail;
        this.cancellationPolicy = cancellationPolicy;
        this.amenities = amenities;
    }

    @Override
    public Fragment getItem(int position) {
        Patch patch = EvdezoCrashReporter.getPatch(GocarsPagerAdapter.class, "getItem", int.class);
        if (patch != null && !patch.callSuper()) {
            return (android.support.v4.app.Fragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{Integer.valueOf(position)}).toPatchJoinPoint());
        }
        // Titles are compared ignoring case. The Amenities fragment gets a fresh ArrayList copied
        // from amenities, so amenities must not be null when that tab is requested.
        if(tabs.get(position).equalsIgnoreCase("Amenities"))
            return new GoCarsAmentiesFragment(new ArrayList<>(amenities));
        // Example: for tabs ["Reviews", "Policies"], position 1 fails the Amenities test, matches
        // here, and yields a CancelationFragment holding cancellationPolicy.
        if(tabs.get(position).equalsIgnoreCase("Policies"))
            return CancelationFragment.newInstance(cancellationPolicy);
        if(tabs.get(position).equalsIgnoreCase("Reviews"))
            return new DriverReviewsFragment(reviews,driverDetail);
        // Any title other than the three matched above gives a null fragment.
        return null;

    }
}
