package in.redbus.android.root;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.lorralin.core.entities.common.CityData;

import in.redbus.android.root.BottomNavigationFragments.PersonalizedHomeScreenFragment;

/**
 * Builds the home page HomeScreen shows in its container: the personalized home with its vertical
 * tabs (bus home first, then the ride page when it is shown).
 */
public class VerticalFragmentProvider {

    /** Business units HomeScreen sets for the ride page: a ride return booking and a reopened ride tab. */
    private static final int BUSINESS_UNIT_RYDE_RETURN = 2;
    private static final int BUSINESS_UNIT_RIDE_SCREEN = 7;
    /** Page index of the ride page: PersonalizedHomeScreenFragment adds it right after the bus home. */
    private static final int RIDE_TAB = 1;

    private VerticalFragmentProvider() {
    }

    /**
     * A return booking opens the bus home with the trip's cities; otherwise the business unit picks
     * the page to open (the ride page for the ride units, else the bus home). The other arguments
     * are what HomeScreen has at hand; the pages read theirs from the launch intent.
     */
    public static Fragment providePersonalizedFragment(Activity activity, boolean bookReturn, CityData sourceCity,
                                                       CityData destinationCity, int businessUnit, String gclid,
                                                       String vertical, boolean isFromPush, boolean rydeReturnBook) {
        if (bookReturn) {
            return PersonalizedHomeScreenFragment.getReturnTripInstance(true, sourceCity, destinationCity, 0);
        }
        boolean ridePage = rydeReturnBook || businessUnit == BUSINESS_UNIT_RYDE_RETURN || businessUnit == BUSINESS_UNIT_RIDE_SCREEN;
        return PersonalizedHomeScreenFragment.getInstance(ridePage ? RIDE_TAB : 0);
    }
}
