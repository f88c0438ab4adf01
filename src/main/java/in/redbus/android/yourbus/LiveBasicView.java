/*
 * Header view for a tracked bus that shows its name, number, ETA, an on-time or delayed badge, the
 * next stop and the scheduled arrival. onFinishInflate binds the child views and routes taps on
 * the call icon to the BasicViewIntentResolver, if one has been set through setIntentResolver.
 * setBusDetails fills every view in one pass and hides each optional row whose value is null or
 * empty. It hides the whole view when the name, number, detail, route and ETA are all null. The
 * views are looked up at inflation, so setBusDetails must run after that.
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
public class LiveBasicView extends RelativeLayout{

    private TextView busNumberText;
    private TextView busNameText;
    private TextView upcomingStopText;
    private TextView etaText;
    private TextView etaLabelText;
    private TextView delayStatusText;
    private TextView scheduledArrivalText;
    private TextView upcomingLabelText;
    private ImageView callIcon;

    public interface BasicViewIntentResolver{
        void triggerSupportCall();
    }

    /**
     * May be null; taps on the call icon are then ignored.
     */
    private BasicViewIntentResolver intentResolver;

    public LiveBasicView(Context context) {
        super(context);
    }

    public LiveBasicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveBasicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        busNumberText = (TextView)findViewById(R.id.basic_bus_number);
        busNameText = (TextView)findViewById(R.id.basic_bus_name);
        callIcon = (ImageView)findViewById(R.id.basic_call);
        upcomingStopText = (TextView)findViewById(R.id.basic_upcoming_stop);
        etaText = (TextView)findViewById(R.id.basic_eta);
        delayStatusText = (TextView)findViewById(R.id.delay_status);
        scheduledArrivalText = (TextView)findViewById(R.id.scheduled_arrival);
        upcomingLabelText = (TextView) findViewById(R.id.basic_label_upcoming);
        etaLabelText = (TextView)findViewById(R.id.basic_label_eta);

        callIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check lets the icon be tapped safely before any resolver has been
                // registered.
                if(intentResolver != null){
                    intentResolver.triggerSupportCall();
                }
            }
        });
    }

    public void setIntentResolver(BasicViewIntentResolver resolver){
        intentResolver = resolver;
    }

    public void setBusDetails(String busName, String busNumber, String etaDisplayName, String busDetail,
                              String routeDetail, String eta, int delayMinutes, String upcomingStopName,
                              String scheduledArrivalTime){
        // The view hides only when all five values are null; an empty string counts as present.
        // The delay, upcoming stop and scheduled time play no part in this test. The else branch
        // never sets the view visible again, so a view hidden here stays hidden on later calls.
        if(busName == null && busNumber == null && busDetail == null && routeDetail == null &&
                eta == null){
            setVisibility(GONE);
        }
        else {
            busNameText.setText(busName);
            busNumberText.setText(busNumber);

            // The ETA value and its label are shown or hidden together, so a label is never left
            // without a value.
            if (eta != null && !eta.isEmpty()) {
                etaText.setVisibility(VISIBLE);
                etaText.setText(eta);
                etaLabelText.setVisibility(VISIBLE);
            } else {
                etaText.setVisibility(GONE);
                etaLabelText.setVisibility(GONE);
            }

            // The value -98890 hides the badge; otherwise anything under 10, including negatives,
            // shows "On time" and anything from 10 up shows "Delayed".
            if(delayMinutes != -98890){
                // Each branch sets the badge visible again, because an earlier call may have
                // hidden it with the sentinel. For example, 9 gives green "On time" and 10 gives
                // red "Delayed".
                if(delayMinutes < 10){
                    delayStatusText.setVisibility(VISIBLE);
                    delayStatusText.setText("On time");
                    delayStatusText.setTextColor(getResources().getColor(R.color.live_green));
                    delayStatusText.setBackgroundResource(R.drawable.bg_live_status_green);
                }
                else if(delayMinutes >= 10){
                    delayStatusText.setVisibility(VISIBLE);
                    delayStatusText.setText("Delayed");
                    delayStatusText.setTextColor(getResources().getColor(R.color.live_red));
                    delayStatusText.setBackgroundResource(R.drawable.bg_live_status_red);
                }
            } else{
                delayStatusText.setVisibility(GONE);
            }

            // The label and the stop name are toggled together, as with the ETA pair.
            if(upcomingStopName != null && !upcomingStopName.isEmpty()){
                upcomingLabelText.setVisibility(VISIBLE);
                upcomingStopText.setVisibility(VISIBLE);
                upcomingStopText.setText(upcomingStopName);
            } else{
                upcomingLabelText.setVisibility(GONE);
                upcomingStopText.setVisibility(GONE);
            }

            if(scheduledArrivalTime != null && !scheduledArrivalTime.isEmpty()){
                scheduledArrivalText.setVisibility(VISIBLE);
                // With "08:15" the text reads "Scheduled arrival : 08:15".
                scheduledArrivalText.setText("Scheduled arrival : "+scheduledArrivalTime);
            } else{
                scheduledArrivalText.setVisibility(GONE);
            }
        }
    }
}
