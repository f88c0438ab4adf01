/*
 * Shows a driver's reviews in a vertical RecyclerView, or an empty-state layout when there is no
 * review list. The list and a DriverDetail come in through the constructor and are held in final
 * fields. onCreateView inflates the layout, and onActivityCreated then chooses between the adapter
 * and the empty state, which a applies. Each of these three methods first checks
 * EvdezoCrashReporter for a patch, and when one is found with callSuper() false, it runs that
 * patch instead of its own body.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calretec.gocars.bean.UserProfile;
import com.calretec.gocars.profile.DriverReviewAdapter;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.List;

@EvdezoInclude
public class DriverReviewsFragment extends Fragment {

    @BindView(R.id.reviews_list)
    RecyclerView driverReviews;

    @BindView(R.id.no_reviews_layout)
    LinearLayout noReviews;

    private final List<UserProfile.Review> reviews;
    private final DriverDetail driverDetail;

    /**
     * Both values are kept only in memory, not in the arguments bundle, so a fragment rebuilt by
     * the system gets neither and goes through the no-argument constructor.
     */
    public DriverReviewsFragment(List<UserProfile.Review> reviews, DriverDetail driverDetail) {
        this.reviews = reviews;
        this.driverDetail = driverDetail;
    }

    /**
     * Used by the system when it recreates the fragment; the empty state is shown.
     */
    public DriverReviewsFragment() {
        // Passing null for reviews is what later sends onActivityCreated to a.
        this(null, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A remotely delivered Evdezo patch may replace the body of this method.
        Patch patch = EvdezoCrashReporter.getPatch(DriverReviewsFragment.class, "onCreateView", LayoutInflater.class,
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
            // driverReviews and noReviews must be attached to views from this layout before
            // onActivityCreated, which uses them without null checks.
            view = inflater.inflate(R.layout.fragment_driver_details, container, false);
            ButterKnife.a(this, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(DriverReviewsFragment.class, "onActivityCreated", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                super.onActivityCreated(savedInstanceState);
            }
            return;
        }
        // With any patch present the method has already returned, so neither the adapter nor the
        // empty state is set up by the code below.
        super.onActivityCreated(savedInstanceState);
        // Only a null list takes the empty-state path. A non-null empty list still gets an adapter
        // with zero rows, and noReviews keeps whatever visibility the layout declares.
        if (reviews == null) {
            a();
        } else {
            // The vertical LinearLayoutManager is set before the adapter, because a RecyclerView
            // without a layout manager lays out no rows.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            driverReviews.setLayoutManager(layoutManager);
            driverReviews.setAdapter(new DriverReviewAdapter(reviews, driverDetail));
        }
    }

    // Shows the empty state instead of the review list.
    private void a() {
        // Parameter types are given as null for this no-argument method. With callSuper() true,
        // the two visibility changes below still run.
        final Patch patch = EvdezoCrashReporter.getPatch(DriverReviewsFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
            return;
        }
        driverReviews.setVisibility(View.GONE);
        noReviews.setVisibility(View.VISIBLE);
    }
}
