package in.redbus.android.hotel.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import in.redbus.android.hotel.fragment.HotelSearchFragment;

/**
 * Hosts HotelSearchFragment full screen. The fragment returns the chosen city, hotel or area as this
 * activity's result (or, with "launch_from" 2 on the intent, goes on to the calendar).
 */
public class HotelSearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HotelSearchFragment()).commit();
        }
    }
}
