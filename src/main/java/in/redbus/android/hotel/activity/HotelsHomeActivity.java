/*
 * Shows the hotel home screen inside the navigation drawer activity: onCreate inflates
 * activity_hotels_home, sets the search-hotels title and then reports an OPEN_SCREEN event. It
 * implements the home fragment's interaction listener interface, and onCreate is its only method.
 */
package in.redbus.android.hotel.activity;

import android.os.Bundle;

import com.google.android.gms.tagmanager.DataLayer;

import in.redbus.android.R;
import in.redbus.android.events.EventConstants;
import in.redbus.android.events.Events;
import in.redbus.android.hotel.fragment.HotelsHomeFragment;
import in.redbus.android.root.NavigationDrawrActivity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class HotelsHomeActivity extends NavigationDrawrActivity implements HotelsHomeFragment.OnHotelsHomeFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A non-null patch from EvdezoCrashReporter runs in place of the whole body below, so
        // neither super.onCreate nor the layout setup runs in that case.
        Patch patch = EvdezoCrashReporter.getPatch(HotelsHomeActivity.class, "onCreate", Bundle.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
                    .toPatchJoinPoint());
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_hotels_home);
            // The title comes from the search_hotels string resource, so it follows the device's
            // locale.
            setTitle(getString(R.string.search_hotels));
            // The screen name sent is getClass().getSimpleName(), so it reads HotelsHomeActivity
            // here, and a subclass would report its own name instead.
            Events.getInstance().sendEvent(EventConstants.OPEN_SCREEN, DataLayer.mapOf(EventConstants.DLV_SCREEN_NAME, this.getClass().getSimpleName()));
        }
    }
}
