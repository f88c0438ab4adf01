/*
 * Lists a ride's accessories in a vertical RecyclerView, or shows a zero-state text view when
 * there are none. The accessory list arrives through the constructor and is kept in a final field.
 * onCreateView inflates the amenities layout, and onActivityCreated picks between the list and the
 * zero view. Both lifecycle methods first check EvdezoCrashReporter for a patch, and when one
 * exists they skip their own body.
 */
package com.calretec.gocars.ridedetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calretec.gocars.bean.RideLeg;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;

@EvdezoInclude
public class GoCarsAmentiesFragment extends Fragment {

    @BindView(R.id.zero_view)
    TextView zeroView;
    @BindView(R.id.amenities_list)
    RecyclerView amenitiesList;

    private final ArrayList<RideLeg.Accessory> accessories;

    /**
     * The list reference is stored as given and only read in onActivityCreated, so changes the
     * caller makes before then reach the adapter.
     */
    public GoCarsAmentiesFragment(ArrayList<RideLeg.Accessory> accessories) {
        this.accessories = accessories;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A remotely delivered Evdezo patch may replace the body of this method.
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsAmentiesFragment.class, "onCreateView", LayoutInflater.class,
                ViewGroup.class, Bundle.class);
        View view;
        if (patch != null) {
            if (!patch.callSuper()) {
                view = (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
            } else {
                view = super.onCreateView(inflater, container, savedInstanceState);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_tab_seat_selection_bus_info_amenities, container, false);
            // zeroView and amenitiesList must be attached to views from this layout before
            // onActivityCreated, which uses them without null checks.
            ButterKnife.a(this, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsAmentiesFragment.class, "onActivityCreated", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                super.onActivityCreated(savedInstanceState);
            }
            // With any patch present the method returns here, so neither the list nor the zero
            // view is set up by the code below.
            return;
        }
        super.onActivityCreated(savedInstanceState);

        // Null and empty are treated alike. For example, an empty ArrayList shows zeroView and
        // hides amenitiesList, while a list with one accessory builds the adapter and leaves
        // visibilities as the layout declares them.
        if (accessories == null || accessories.isEmpty()) {
            zeroView.setVisibility(View.VISIBLE);
            amenitiesList.setVisibility(View.GONE);
        } else {
            // The layout manager is set before the adapter, because a RecyclerView without one
            // lays out no rows.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            amenitiesList.setLayoutManager(layoutManager);
            // The adapter receives the same list instance held in accessories.
            amenitiesList.setAdapter(new GocarsAmenitiesAdapter(accessories));
        }
    }
}
