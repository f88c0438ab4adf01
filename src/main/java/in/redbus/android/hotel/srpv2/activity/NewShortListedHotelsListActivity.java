/*
 * Shows the shortlisted hotels for one city as a vertical list. onCreate inflates the layout,
 * binds the RecyclerView through ButterKnife and gives it a linear layout manager. setUpAdapter
 * then reads the city id and name from the launching intent, shows the name as the title and
 * attaches an adapter built for that city id. onResume asks the adapter to refresh each time the
 * screen returns, and onDestroy releases the view bindings. onCreate, onResume, a and onDestroy
 * each first ask the crash reporter for a patch and run it in place of their own body when it does
 * not ask for super.
 */
package in.redbus.android.hotel.srpv2.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import in.redbus.android.R;
import in.redbus.android.hotel.srpv2.adapter.NewShortListedHotelsListAdapter;
import in.redbus.android.root.TransactionalActivity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class NewShortListedHotelsListActivity extends TransactionalActivity {

    /**
     * Intent extra keys that callers must use; a missing extra reads as null, and that null goes
     * to the title and the adapter unchanged.
     */
    public static final String EXTRA_CITY_ID = "extra_city_id";
    public static final String EXTRA_CITY_NAME = "extra_city_name";
    /**
     * Stays null until setUpAdapter runs, which is skipped whenever a patch takes over onCreate,
     * so onResume must check it.
     */
    private NewShortListedHotelsListAdapter adapter;

    @BindView(R.id.recycler_hotels_list)
    RecyclerView recyclerHotelsList;

    /**
     * Set only on onCreate's default path, so onDestroy checks for null before unbinding.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A remotely delivered patch may replace this method's body.
        Patch patch = EvdezoCrashReporter.getPatch(NewShortListedHotelsListActivity.class, "onCreate", Bundle.class);
        if (patch != null) {
            // When the patch asks for super, only super.onCreate runs here: no layout, binding or
            // adapter is set up, and adapter and unbinder stay null.
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_shortlisted_hotels_list);

            // Must follow setContentView, because the binding looks up recycler_hotels_list in the
            // layout just inflated.
            unbinder = ButterKnife.bind(this);

            // RecyclerView lays out no items without a layout manager, so this is set before the
            // adapter is attached.
            recyclerHotelsList.setLayoutManager(new LinearLayoutManager(this));

            setUpAdapter();
        }
    }

    @Override
    protected void onResume() {
        Patch patch = EvdezoCrashReporter.getPatch(NewShortListedHotelsListActivity.class, "onResume", null);
        // Unlike onCreate, a patch that asks for super here lets the whole default body run,
        // refresh included.
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            super.onResume();
            if (adapter != null) {
                adapter.refresh();
            }
        }
    }

    private void setUpAdapter() {

        String cityId = getIntent().getStringExtra(EXTRA_CITY_ID);
        // Sets the activity title through a, so a patch can change the title alone.
        a(getIntent().getStringExtra(EXTRA_CITY_NAME));
        adapter = new NewShortListedHotelsListAdapter(this, cityId);
        recyclerHotelsList.setAdapter(adapter);
    }

    private void a(String title){
        Patch patch = EvdezoCrashReporter.getPatch(NewShortListedHotelsListActivity.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{title})
                    .toPatchJoinPoint());
        } else {
            setTitle(title);
        }
    }

    @Override
    protected void onDestroy() {
        Patch patch = EvdezoCrashReporter.getPatch(NewShortListedHotelsListActivity.class, "onDestroy", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            super.onDestroy();

            // Unbinding clears recyclerHotelsList; a second unbind on the same binding would
            // throw, so this runs once per activity.
            if (unbinder != null) {
                unbinder.unbind();
            }
        }
    }

}
