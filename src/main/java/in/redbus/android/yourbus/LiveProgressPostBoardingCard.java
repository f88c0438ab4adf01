/*
 * Post-boarding card that shows the ETA, a delay message, a progress bar and the scheduled
 * arrival. updateProgress writes all of these in one call and colours the delay message from eda:
 * below 10 is green and 10 or more is red. Views are bound in onFinishInflate, so updateProgress
 * must be called after inflation.
 */
package in.redbus.android.yourbus;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class LiveProgressPostBoardingCard extends CardView {

    private TextView etaView;
    private TextView delayInfoView;
    private TextView scheduledTimeView;
    private ProgressBar progressBar;

    public LiveProgressPostBoardingCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveProgressPostBoardingCard(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.etaView = (TextView) findViewById(R.id.live_progress_eta);
        this.delayInfoView = (TextView) findViewById(R.id.live_delay_info);
        this.progressBar = (ProgressBar) findViewById(R.id.live_progress);
        this.scheduledTimeView = (TextView) findViewById(R.id.live_dp_scheduled_time);
    }

    public void updateProgress(String eta, String delayInfo, int delay, int eda, String scheduledTime) {
        etaView.setText(eta);
        delayInfoView.setText(delayInfo);
        // The delay value goes straight to the bar as its progress and is read against the bar's
        // own maximum; ProgressBar clamps values outside its range.
        progressBar.setProgress(delay);
        if(scheduledTime != null && !scheduledTime.isEmpty()) {
            scheduledTimeView.setText("Scheduled arrival: " + scheduledTime);
        } else {
            // The view is cleared rather than hidden, so it keeps its place in the card.
            scheduledTimeView.setText("");
        }

        // Every int falls into one of the two branches: eda 9 gives green and eda 10 gives red.
        // These text colours are platform constants, not app colour resources.
        if(eda < 10) {
            //green;
            delayInfoView.setTextColor(Color.GREEN);
            delayInfoView.setBackgroundResource(R.drawable.bg_live_status_green);
        } else if(eda >= 10) {
            // red
            delayInfoView.setTextColor(Color.RED);
            delayInfoView.setBackgroundResource(R.drawable.bg_live_status_red);
        }
    }
}
