/*
 * Hosts the hotel filters screen: on create it logs a screen-open event, hides the action bar and
 * places a NewHotelFiltersFragment in layout_parent. If the fragment manager already holds that
 * fragment, for example after the activity is recreated, it is reused instead of being added
 * again. Either way, the fragment is kept as the back-press listener and is told about back
 * presses after the activity's own handling.
 */
package in.redbus.android.hotel.srpv2.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tagmanager.DataLayer;

import in.redbus.android.R;
import in.redbus.android.events.Events;
import in.redbus.android.hotel.srpv2.fragment.NewHotelFiltersFragment;
import in.redbus.android.root.TransactionalActivity;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class NewHotelsFilterActivity extends TransactionalActivity {
    /**
     * Set on both paths of addFragment, so it is non-null after onCreate.
     */
    private OnBackPressedListener backPressedListener;

    /**
     * Lets the hosted fragment react after the activity has handled back.
     */
    public interface OnBackPressedListener {
        void onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_hotel_filter);
        Events.getInstance().trackGaEvent("openScreen", DataLayer.mapOf("screenName", "hotelsFilters"));
        getSupportActionBar().hide();
        addFragment();
    }

    private void addFragment() {
        // Looks up the container by id so a recreated activity does not stack a second fragment.
        Fragment existingFragment = getSupportFragmentManager().findFragmentById(R.id.layout_parent);
        if (existingFragment instanceof NewHotelFiltersFragment) {
            backPressedListener = (NewHotelFiltersFragment) existingFragment;
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        NewHotelFiltersFragment hotelsFiltersFragment = new NewHotelFiltersFragment();
        // Kept before commit, which runs asynchronously, so the listener is ready even if back
        // comes before the fragment attaches.
        backPressedListener = hotelsFiltersFragment;
        transaction.add(R.id.layout_parent, hotelsFiltersFragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Default handling, then the slide-down exit, then the fragment's own callback.
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_down);
        if (backPressedListener != null)
            backPressedListener.onBackPressed();
    }
}
