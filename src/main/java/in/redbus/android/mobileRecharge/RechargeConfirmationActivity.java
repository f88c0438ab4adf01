/*
 * Shows the result of a mobile recharge: the number, operator, circle and amount passed in the
 * launching intent, then the order status once it is known. A failed payment is shown at once.
 * Otherwise a countdown timer asks the presenter for the order every so often, and a second timer
 * can open a push socket, both over the same 8 minute window. Whichever path leads the presenter
 * to call showRechargeOrder with a non-empty status cancels both timers. Leaving the screen by
 * back or "recharge again" returns to the home screen's recharge section.
 */
package in.redbus.android.mobileRecharge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.recharge.MobileRechargeRequest;
import in.redbus.android.data.objects.recharge.RechargeOrderResponse;
import in.redbus.android.events.BusEvents;
import in.redbus.android.payment.bus.PubSubClient;
import in.redbus.android.root.HomeScreen;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.util.L;
import in.redbus.android.view.RbSnackbar;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;

@EvdezoInclude
public class RechargeConfirmationActivity extends RedbusActionBarActivity implements View.OnClickListener, RechargeConfirmationInterface.View, PubSubClient.PubSubClientListener {
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.mobile_number)
    TextView mobileNumber;
    @BindView(R.id.operator_circle)
    TextView operatorCircle;
    @BindView(R.id.recharge_amount)
    TextView rechargeAmount;
    @BindView(R.id.order_status)
    TextView orderStatus;

    @BindView(R.id.order_container)
    RelativeLayout orderContainer;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.order_date)
    TextView orderDate;

    @BindView(R.id.recharge_status_icon)
    ImageView rechargeStatusIcon;
    @BindView(R.id.recharge_again)
    Button rechargeAgain;
    @BindView(R.id.progress_data)
    ProgressBar progressBar;

    /**
     * Injected in onCreate after ButterKnife binding; it must be attached to this view before any
     * timer asks it to load the order.
     */
    @Inject
    RechargeConfirmationPresenter presenter;
   
    
    /**
     * Null until the first connection attempt; it is replaced on every retry and closed in
     * onDestroy.
     */
    private WebSocketClient pubSubSocket;
    private String token;
    private CountDownTimer pollTimer;
    private CountDownTimer socketTimer;
    private long orderId;
    private final long totalTimeout = 480000;   //Timeout duration: 8 min (480000 ms)
    private final long tickInterval = 1000;
    /**
     * Written by both timers' ticks; each tick recomputes it from its own timer before comparing,
     * so the two never read a stale value from the other.
     */
    private long elapsedTime;
    /**
     * Moved forward after each poll, so it marks the next poll time rather than a fixed interval.
     */
    private long nextPollThreshold = 1000 * 10;        //poll after 10s of ticks
    /**
     * Doubled only when a connection attempt is actually made, so it grows per attempt and not per
     * tick.
     */
    private long socketRetryDelay = 1000;              //try first socket connection after 1s of ticks

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusEvents.sendScreenEvent(this.getClass().getSimpleName());

        String orderIdStr = getIntent().getStringExtra("order_id");
        boolean isFailed = getIntent().hasExtra("payment_failure_type");
        String failureType = "";
        if(isFailed) {
            failureType = getIntent().getStringExtra("payment_failure_type");
        }
        // A missing or empty extra gives order id 0, which is what the presenter is then asked to
        // load.
        orderId = Long.parseLong(TextUtils.isEmpty(orderIdStr)?"0":orderIdStr);
        MobileRechargeRequest mobileRechargeRequest = getIntent().getParcelableExtra("recharge_payment_data");
        token = getIntent().getStringExtra("token");
        boolean isPubSubReq = getIntent().getBooleanExtra("is_pub_sub_req",false);

        setContentView(R.layout.recharge_confirmation);
        setTitle(getString(R.string.recharge_confirmation_title));
        ButterKnife.bind(this);
        App.getAppComponent().inject(this);
        
        setClickListeners();
        // Attaching here, before the timers start, means the first load already has a view to
        // report to.
        presenter.attachView(this);

        progressBar.setVisibility(View.VISIBLE);

        if (mobileRechargeRequest != null) {
            mobileNumber.setText(mobileRechargeRequest.getMobileNo());
            operatorCircle.setText(mobileRechargeRequest.getOperatorName() + " - " + mobileRechargeRequest.getCircle());
            rechargeAmount.setText(App.getAppCurrencyUnicode() + " " + mobileRechargeRequest.getAmount());
        }

        // With a failure extra the status text is shown and no timer or socket is started, so the
        // progress bar is hidden at once.
        if(isFailed) {
            showOrderStatus(getString(R.string.payment_failed));
        } else {
            //polling and socket connection is only attempted if the transaction is success
            startPolling();
            if(isPubSubReq) {
                startSocketRetry();
            }
        }
    }

    private void setClickListeners() {
        orderStatus.setOnClickListener(this);
        rechargeAgain.setOnClickListener(this);
    }

    private void startPolling() {
        pollTimer = new CountDownTimer(totalTimeout, tickInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer counts down, so elapsed time is the total minus what remains; for
                // example, 470000 ms left means 10000 ms elapsed.
                elapsedTime = totalTimeout - millisUntilFinished;
                // With ticks every second the first poll fires just after 10 s, and the threshold
                // then moves to 30 s, 50 s, 70 s and so on. That gives about 24 polls across the 8
                // minutes, plus one more in onFinish.
                if (elapsedTime > nextPollThreshold) {
                    presenter.loadRechargeOrder(orderId);
                    nextPollThreshold += 1000 * 20;         //after first poll at 10s, poll every 20s
                }
            }

            @Override
            public void onFinish() {
                // A final load when the 8 minutes run out, in case no status arrived earlier.
                presenter.loadRechargeOrder(orderId);
            }
        }.start();
    }

    private void startSocketRetry() {
        socketTimer = new CountDownTimer(totalTimeout, tickInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                elapsedTime = totalTimeout - millisUntilFinished;
                // A new connection is tried only when there is no socket, or the current one is
                // neither connecting nor open. An open or connecting socket is left alone without
                // doubling the delay.
                if (elapsedTime > socketRetryDelay) {
                    if(pubSubSocket == null || (pubSubSocket.getConnection().getReadyState() != WebSocket.READYSTATE.CONNECTING && !pubSubSocket.getConnection().isOpen())) {
                        // Asynchronous connection
                        if(pubSubSocket !=null) {
                            closeSocket();
                        }

                        connectSocket(token);
                        // Attempts can start after about 1, 2, 4 ... 256 s. After that the delay
                        // is 512 s, beyond the 480 s window, so no further attempt is made.
                        socketRetryDelay = socketRetryDelay*2;  //retry after 2s, 4s, 8s, 16s
                    }
                }
            }

            @Override
            public void onFinish() {
                // Both timers reload the order when they expire, so a run with the socket enabled
                // ends with two loads at the 8 minute mark.
                presenter.loadRechargeOrder(orderId);
            }
        }.start();
    }

    private void closeSocket() {
        if(pubSubSocket != null) {
            pubSubSocket.close();
        }
    }

    private void connectSocket(String id) {
        try {
            // The token is encoded so characters such as & or = cannot break the query string.
            final URI uri = new URI("wss://push.example/api/WebSocket?id="+ Uri.encode(id));
            // the id is left out of the log
            L.debug("********************uri " + uri.getHost() + uri.getPath());

            Map<String, String> httpHeaders = new HashMap<>();
            httpHeaders.put("Sec-WebSocket-Version", "13");
            // Passing the order id and this listener lets the client report back to this screen.
            // The Integer.MAX_VALUE argument is passed as the library's connect timeout.
            pubSubSocket = new PubSubClient(uri, new Draft_6455(), httpHeaders, Integer.MAX_VALUE, String.valueOf(orderId), this);

            try {
                SSLContext sslContext;
                sslContext = SSLContext.getInstance("TLS");
                // Null arguments make the TLS context use the platform's default key managers,
                // trust managers and randomness.
                sslContext.init(null, null, null);
                SSLSocketFactory factory = sslContext.getSocketFactory();
                // The TLS socket must be set before connect, because the client uses it in place
                // of a plain socket. connect returns at once and performs the handshake on its own
                // thread.
                pubSubSocket.setSocket(factory.createSocket());
                pubSubSocket.connect();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {
                // An Error during setup closes the half-built client so the next retry tick sees
                // it as not open and starts again.
                closeSocket();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }

    @Override
    public void showSnackMessage(String message) {
        // Both overloads show the message on the root container view.
        RbSnackbar.show(container, message, 0);
    }

    @Override
    public void showSnackMessage(int message) {
        RbSnackbar.show(container, getString(message), 0);
    }

    @Override
    public void hideSnackMessage() {
        RbSnackbar.dismiss();
    }

    @Override
    public void stopInteraction(boolean stopInteraction) {
    }


    @Override
    public void onClick(View v) {
        // Only the recharge-again button is handled here; a tap on the order status text has no
        // effect even though it has a listener.
        switch (v.getId()) {
            case R.id.recharge_again:
                goToHome();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up button closes this screen directly, unlike the system back button,
        // which goes to the home screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timers and the socket here keeps ticks and socket callbacks from reaching
        // the presenter after the screen is destroyed.
        cancelTimers();
        closeSocket();
    }

    @Override
    public void showRechargeOrder(RechargeOrderResponse rechargeOrderResponse) {
        String status = rechargeOrderResponse.getRechargeStatus();
        // An empty status is treated as still pending: the timers keep running and the view is
        // left unchanged.
        if(!TextUtils.isEmpty(status)) {
            cancelTimers();
            orderContainer.setVisibility(View.VISIBLE);
            // The success icon appears only when the status matches the success string, ignoring
            // case. Any other non-empty status hides it.
            if (status.equalsIgnoreCase(getString(R.string.recharge_success))) {
                rechargeStatusIcon.setVisibility(View.VISIBLE);
            } else {
                rechargeStatusIcon.setVisibility(View.GONE);
            }
            String operatorRefNo = rechargeOrderResponse.getOperatorRefNo();
            // Without an operator reference the order id is shown instead, including 0 when the
            // order id extra was missing.
            String operatorRef = TextUtils.isEmpty(operatorRefNo) ? orderId + "" : rechargeOrderResponse.getOperatorRefNo();
            orderNumber.setText(operatorRef);

            showOrderStatus(rechargeOrderResponse.getRechargeStatus());

            String date = rechargeOrderResponse.getCreatedDate();
            // Only the part before "T" is kept, so a value like YYYY-MM-DDThh:mm:ss is shown as
            // YYYY-MM-DD. A value without "T" is shown unchanged.
            if (date != null && date.indexOf("T") != -1) {
                date = date.substring(0, date.indexOf("T"));
            }
            orderDate.setText(date);
            RBAnalyticsEventDispatcher.getInstance().getRechargeEvents().trackRechargeStatusShown();
        }
    }

    private void showOrderStatus(String status) {
        // Hiding the progress bar here means any status, whether a failure or a loaded order, ends
        // the waiting state.
        progressBar.setVisibility(View.GONE);
        orderStatus.setText(status);
    }

    private void cancelTimers() {
        if(pollTimer!=null) {
            pollTimer.cancel();
        }
        if(socketTimer!=null) {
            socketTimer.cancel();
        }
    }

    @Override
    public void showPaymentStatusView() {
    }

    @Override
    public void updateStatus(String status) {
    }

    @Override
    public void openFailureScreen(String failureMsg, String orderRef) {
    }

    @Override
    public void openTicketConfirmationScreen(String bookingRefNo) {
        // Only the timers are stopped here; the socket stays open until onDestroy.
        cancelTimers();
    }

    @Override
    public void closeSocketOnException() {
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen but to the home screen's recharge section.
        goToHome();
    }
    private void goToHome() {
        RBAnalyticsEventDispatcher.getInstance().getRechargeEvents().trackBackToRecharge("CONFIRMATION");
        Intent intent = new Intent(this, HomeScreen.class);
        intent.putExtra("screen_action", HomeScreen.Screen.RECHARGE.ordinal());
        // CLEAR_TOP removes screens above an existing home screen and REORDER_TO_FRONT brings it
        // forward instead of stacking a new copy. The extra tells it which section to open.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();

    }

}
