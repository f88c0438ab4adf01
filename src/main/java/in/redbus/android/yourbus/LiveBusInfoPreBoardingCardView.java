/*
 * Pre-boarding card that shows a bus's number, name, estimated arrival, location status, scheduled
 * arrival and a call button. Child views are looked up once in onFinishInflate, so bindBusInfo
 * must only be called after the layout is inflated. Each bind hides any row whose text is null or
 * empty. Taps on the call icon go to the BusInfoIntentResolver given through setIntentResolver and
 * are ignored when none is set.
 */
package in.redbus.android.yourbus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class LiveBusInfoPreBoardingCardView extends RelativeLayout {

    /**
     * These view references stay null until onFinishInflate runs.
     */
    private TextView busNumberView;
    private TextView busNameView;
    private TextView arrivalTimeView;
    private TextView locationStatusView;
    private TextView etaLabelView;
    private TextView scheduledTimeView;
    private ImageView callImageView;
    /**
     * This resolver is optional: it is set through setIntentResolver and may stay null.
     */
    private BusInfoIntentResolver intentResolver;


    public LiveBusInfoPreBoardingCardView(Context context) {
        super(context);
    }

    public LiveBusInfoPreBoardingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveBusInfoPreBoardingCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only after the layout XML has been inflated into this view, so they
        // are looked up here rather than in a constructor.
        this.busNumberView = (TextView) findViewById(R.id.txt_live_bus_number);
        this.busNameView = (TextView) findViewById(R.id.txt_live_bus_name);
        this.arrivalTimeView = (TextView) findViewById(R.id.txt_live_bus_arrival_time);
        this.etaLabelView = (TextView) findViewById(R.id.eta_label);
        this.locationStatusView = (TextView) findViewById(R.id.current_location_status);
        this.callImageView = (ImageView) findViewById(R.id.img_live_call);
        this.scheduledTimeView = (TextView) findViewById(R.id.live_scheduled_time);
    }

    public void setIntentResolver(BusInfoIntentResolver intentResolver) {
        this.intentResolver = intentResolver;
    }

    /**
     * The method can be called repeatedly. Each call resets the text and visibility of every row
     * and replaces the call listener. When delay is -9889, the status colour and background from
     * an earlier bind are left as they were.
     */
    public void bindBusInfo(String busNumber, String busName, String etaTime, String locationStatus, final String callNumber, int delay, final String scheduledTime) {
        if (busNumber != null && !busNumber.isEmpty()) {
            busNumberView.setVisibility(View.VISIBLE);
            busNumberView.setText(busNumber);
        } else {
            busNumberView.setVisibility(View.GONE);
        }

        if (busName != null && !busName.isEmpty()) {
            busNameView.setVisibility(View.VISIBLE);
            busNameView.setText(busName);
        } else {
            busNameView.setVisibility(View.GONE);
        }

        // The ETA label is shown and hidden together with the arrival time, so it never appears
        // without a value.
        if (etaTime != null && !etaTime.isEmpty()) {
            arrivalTimeView.setVisibility(View.VISIBLE);
            etaLabelView.setVisibility(View.VISIBLE);
            arrivalTimeView.setText(etaTime);
        } else {
            arrivalTimeView.setVisibility(View.GONE);
            etaLabelView.setVisibility(View.GONE);
        }

        if (locationStatus != null && !locationStatus.isEmpty()) {
            locationStatusView.setVisibility(View.VISIBLE);
            locationStatusView.setText(locationStatus);
        } else {
            locationStatusView.setVisibility(View.GONE);
        }

        // Unlike the other rows, the scheduled time view is never hidden. It is only cleared to an
        // empty string, so it keeps its space in the layout.
        if(scheduledTime != null && !scheduledTime.isEmpty()) {
            scheduledTimeView.setText("Scheduled arrival: " + scheduledTime);
        } else {
            scheduledTimeView.setText("");
        }
        // A new listener is attached on every bind and replaces the previous one. callNumber is
        // final so that the anonymous class can capture it.
        callImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onCallClicked(callNumber);
            }
        });

        // -9889 is a sentinel delay value that hides the location status
        if (delay == -9889) {
            // This runs after the visibility set above, so it hides the status even when
            // locationStatus has text.
            locationStatusView.setVisibility(View.GONE);
        } else if (delay < 10) {
            // Any other value below 10, including other negative numbers, counts as on time; for
            // example, delay 5 gives green text and a green background. Visibility is recomputed
            // with the same null-or-empty test used above.
            locationStatusView.setVisibility(locationStatus != null && !locationStatus.isEmpty() ? View.VISIBLE : View.GONE);
            locationStatusView.setTextColor(getResources().getColor(R.color.live_green));
            locationStatusView.setBackgroundResource(R.drawable.bg_live_status_green);
        } else if (delay >= 10) {
            // A delay of 10 or more, for example 15, turns the status red.
            locationStatusView.setVisibility(locationStatus != null && !locationStatus.isEmpty() ? View.VISIBLE : View.GONE);
            locationStatusView.setTextColor(getResources().getColor(R.color.live_red));
            locationStatusView.setBackgroundResource(R.drawable.bg_live_status_red);
        }

    }


    /**
     * The resolver call takes no arguments, and the tap is ignored when no resolver has been set.
     */
    private void onCallClicked(String callNumber) {
        if (intentResolver != null) {
            intentResolver.launchBusInfoCallIntent();
        }
    }

    /**
     * The host implements this callback to start a call when the icon is tapped.
     */
    interface BusInfoIntentResolver {
        void launchBusInfoCallIntent();
    }
}
