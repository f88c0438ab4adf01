package in.redbus.android.myBookings;

import android.os.Bundle;

import in.redbus.android.R;
import in.redbus.android.databinding.ActivityMytripsScreenBinding;
import in.redbus.android.root.BottomNavigationFragments.mybookings.MyBookingsFragment;
import in.redbus.android.root.RedbusActionBarActivity;

/**
 * The user's trips on a screen of their own (e.g. after a cancellation or from a notification),
 * with the same content as the home screen's My Trips tab.
 */
public class MyTripsScreen extends RedbusActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMytripsScreenBinding binding = ActivityMytripsScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mybooking, MyBookingsFragment.Companion.getInstance(0, 0))
                    .commit();
        }
    }
}
