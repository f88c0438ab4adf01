package in.redbus.android.hotel.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import in.redbus.android.hotel.fragment.HotelRoomsInputFragment;

/**
 * Hosts HotelRoomsInputFragment full screen. The fragment reads the rooms ("extra_input_roooms_detail")
 * from this activity's intent and sets the result and finishes this activity when done.
 */
public class HotelRoomsInputActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HotelRoomsInputFragment()).commit();
        }
    }
}
