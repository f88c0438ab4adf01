package in.redbus.android.busBooking.custInfo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.redbus.android.LMBNudgeView;

/**
 * Opened by CustInfoView's LMB timer when the chosen boarding point's time has run out: shows the
 * selected and the upcoming boarding point (LMBNudgeView reads them from BookingDataStore). The
 * extras bundle under BUNDLE_KEY says whether the journey has already started ("alreadyStarted").
 * GUESS: the screen's own layout is not in the tree, so it shows the nudge view alone.
 */
public class LMBNextBpActivity extends AppCompatActivity {

    // GUESS: the extra's key is not in the tree.
    public static final String BUNDLE_KEY = "lmb_next_bp_bundle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LMBNudgeView nudgeView = new LMBNudgeView(this);
        nudgeView.setData();
        setContentView(nudgeView);
    }
}
