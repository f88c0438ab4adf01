/*
 * Shows the shortlist screen as a vertical list of cities in a RecyclerView, whose adapter is
 * built from this activity. onCreate inflates the layout, binds citiesListRecyclerView, sends the
 * screen event, configures the list and creates the adapter through initAdapter. onResume then
 * calls the adapter each time the screen returns, and onDestroy releases the binding. onCreate,
 * onResume and onDestroy each first look for a replacement through EvdezoCrashReporter.getPatch
 * and run it instead of their own body when one applies.
 */
package in.redbus.android.hotel.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.search.VerticalSpaceItemDecoration;
import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.hotel.adapter.ShortListedCitiesAdapter;
import in.redbus.android.root.TransactionalActivity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class ShortListedCitiesListActivity extends TransactionalActivity {
    /**
     * ButterKnife.bind fills this in onCreate; it is null before that, and unbinder.unbind sets it
     * back to null in onDestroy.
     */
    @BindView(R.id.recycler_cities_list)
    RecyclerView citiesListRecyclerView;

    /**
     * ButterKnife.bind returns this, and it is kept so onDestroy can clear the bound field.
     */
    private Unbinder unbinder;
    /**
     * Created in initAdapter during onCreate and used again by onResume.
     */
    private ShortListedCitiesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(ShortListedCitiesListActivity.class, "onCreate", Bundle.class);
        // With a patch present, this method either hands the call to the patch or runs only
        // super.onCreate; layout, binding and list setup happen only when getPatch returns null.
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ savedInstanceState })
                        .toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_shortlisted_cities_list);
            // Binding has to follow setContentView, because the lookup searches the inflated
            // layout for recycler_cities_list and throws if it is absent.
            unbinder = ButterKnife.bind(this);
            HotelAnalytics.h();
            RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendShortlistedCitiesScreenEvent();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            citiesListRecyclerView.setLayoutManager(linearLayoutManager);
            citiesListRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(1));
            // initAdapter relies on the bound recycler view and the layout manager set just above.
            initAdapter();
        }
    }

    @Override
    protected void onResume() {
        Patch patch = EvdezoCrashReporter.getPatch(ShortListedCitiesListActivity.class, "onResume", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            super.onResume();
            // Runs on every return to the screen, not only after onCreate, and relies on adapter
            // having been assigned there.
            adapter.a();
        }
    }

    /**
     * Sets the title through b(), then attaches a new ShortListedCitiesAdapter built with this
     * activity; unlike the lifecycle methods, it does no patch lookup of its own.
     */
    private void initAdapter() {
        b();
        adapter = new ShortListedCitiesAdapter(this);
        citiesListRecyclerView.setAdapter(adapter);
    }

    /**
     * Method to set the title of the activity
     */
    private void b() {
        Patch patch = EvdezoCrashReporter.getPatch(ShortListedCitiesListActivity.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            setTitle(getString(R.string.text_shortlist));
        }
    }

    @Override
    protected void onDestroy() {
        Patch patch = EvdezoCrashReporter.getPatch(ShortListedCitiesListActivity.class, "onDestroy", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // super.onDestroy runs before unbinding. unbind throws IllegalStateException on a
            // second call, so this must be the binding's only unbind.
            super.onDestroy();
            unbinder.unbind();
        }
    }
}
