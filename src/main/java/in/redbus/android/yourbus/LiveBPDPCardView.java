/*
 * Card that shows a boarding or dropping point's name, address and ETA, plus the action row that
 * matches the point type. onFinishInflate looks up the child views and makes this view the click
 * listener for the call, navigate and see-location buttons. update must run only after inflation,
 * and registerCallBack must be called before any button is tapped, because onClick forwards each
 * tap straight to the IntentLauncher. The URL string given to update is kept only to decide
 * whether the navigate or see-location button appears.
 */
package in.redbus.android.yourbus;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class LiveBPDPCardView extends CardView implements View.OnClickListener {

    private LinearLayout boardingActionHolder;
    private LinearLayout droppingActionHolder;

    private LinearLayout callAction;
    private LinearLayout navigateAction;
    private LinearLayout seeLocationAction;

    private TextView pointText;
    private TextView addressText;
    private TextView etaText;

    private IntentLauncher intentLauncher;
    /**
     * Set on each update call; a null or empty value hides the navigate and see-location buttons.
     */
    private String mapLocation;

    /**
     * Type codes for update; any other value matches no case, so both holders keep the visibility
     * from the previous call.
     */
    public static final int BOARDING = 1;
    public static final int DROPPING = 2;
    public static final int UNIDENTIFIED = 3;


    /**
     * Implemented by the host; each method answers one of the three action buttons.
     */
    public interface IntentLauncher {
        void launchCallIntent();
        void launchNavigateAction();
        void launchSeeLocationAction();
    }

    public LiveBPDPCardView(Context context) {
        super(context);
    }

    public LiveBPDPCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveBPDPCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every view field is filled here, so update and the show and hide helpers need inflation
        // to have finished first.
        pointText = (TextView)findViewById(R.id.live_bpdp_point);
        addressText = (TextView)findViewById(R.id.live_bpdp_address);
        etaText = (TextView)findViewById(R.id.live_bpdp_eta);

        boardingActionHolder = (LinearLayout) findViewById(R.id.live_bp_action_holder);
        droppingActionHolder = (LinearLayout) findViewById(R.id.live_dp_action_holder);
        callAction = (LinearLayout) findViewById(R.id.action_call);
        navigateAction = (LinearLayout) findViewById(R.id.action_navigate);
        seeLocationAction = (LinearLayout) findViewById(R.id.action_see_location);

        callAction.setOnClickListener(this);
        navigateAction.setOnClickListener(this);
        seeLocationAction.setOnClickListener(this);
    }

    public void update(String point, String address, String eta, int type, int state, String debugBrowserUrl){
        // Stored before the switch because the show helpers read it to decide on the navigate or
        // see-location button.
        mapLocation = debugBrowserUrl;
        pointText.setText(point);
        addressText.setText(address);
        etaText.setText(eta);

        switch (type){
            case BOARDING:
                showBoardingActions();
                break;
            case DROPPING:
                showDroppingActions();
                break;
            case UNIDENTIFIED:
                hideActionHolders();
                break;
        }
    }

    private void hideActionHolders(){
        boardingActionHolder.setVisibility(GONE);
        droppingActionHolder.setVisibility(GONE);
    }

    public void registerCallBack(IntentLauncher launcher){
        intentLauncher = launcher;
    }

    private void showBoardingActions(){
        boardingActionHolder.setVisibility(VISIBLE);
        droppingActionHolder.setVisibility(GONE);
        // The navigate button appears only when a non-empty location string was passed to the
        // latest update.
        if(!(mapLocation == null || mapLocation.isEmpty() || mapLocation == "")){
            navigateAction.setVisibility(View.VISIBLE);
        } else{
            navigateAction.setVisibility(GONE);
        }
    }

    private void showDroppingActions(){
        boardingActionHolder.setVisibility(GONE);
        droppingActionHolder.setVisibility(VISIBLE);
        // The see-location button follows the same rule as navigate does for boarding.
        if(!(mapLocation == null || mapLocation.isEmpty() || mapLocation == "")){
            seeLocationAction.setVisibility(View.VISIBLE);
        } else{
            seeLocationAction.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are dispatched by view id, which works because this view is the listener for all
        // three buttons.
        switch (v.getId()){
            case R.id.action_call:
                intentLauncher.launchCallIntent();
                break;
            case R.id.action_navigate:
                intentLauncher.launchNavigateAction();
                break;
            case R.id.action_see_location:
                intentLauncher.launchSeeLocationAction();
                break;
        }
    }
}
