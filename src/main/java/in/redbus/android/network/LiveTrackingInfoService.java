/*
 * Keeps one WebSocket live-tracking session for a bound client and relays what it receives over
 * EventBus. A client binds, gets the service through the binder and calls startLiveTrack, which
 * picks bus-number or operator/service identifiers and passes them to connect. connect either
 * re-posts the last data for the same TIN or replaces the socket via openSocket. Socket callbacks
 * hop onto the Handler created in connect, cache each message in memory and shared preferences,
 * and post status through Events.OnSocketClosed. Unexpected closes start a doubling retry chain,
 * and network-availability events force a reconnect while a client is bound.
 */
package in.redbus.android.network;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.lorralin.core.utils.AppUrlUtil;

import de.greenrobot.event.EventBus;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.Events;
import in.redbus.android.data.objects.LiveTrackingData;
import in.redbus.android.util.Constants;
import in.redbus.android.util.L;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.java_websocket.enums.ReadyState;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

@EvdezoInclude
public class LiveTrackingInfoService extends Service {

    private final String logTag = "LiveTrack ";
    private final IBinder binder = new LiveTrackingInfoBinder();
    /**
     * Static, so every instance of the service sees the same client; it is replaced on each
     * openSocket and is also the lock for the network and retry paths.
     */
    private static WebSocketClient socket;
    /**
     * Saved by connect and reused by onOpen, the network handler and scheduleRetry to rebuild the
     * same subscription.
     */
    private String ybOperatorId, ybServiceId;
    private Handler handler;

    /**
     * Codes carried by Events.OnSocketClosed; openSocket also posts a literal 2 when the socket
     * URL cannot be parsed.
     */
    public static final int ERR_CONNECTION_CLOSE = 1;
    public static final int ERR_CONN_ERROR_OCCURED = 3;
    public static final int RETRY_CONNECTION = 4;
    /**
     * Set only in onOpen from the tin field and never cleared on close, so it names the last TIN
     * whose socket opened.
     */
    private String connectedTin;
    private String mobileNo;
    private String tin;
    /**
     * True between onBind and onUnbind; a network-restored event reconnects only while it is true.
     */
    private boolean isServiceInForeGround;
    private CountDownTimer retryTimer;
    /**
     * Set by closeSocket and cleared in onOpen; onClose retries only when it is false, so closes
     * the code itself requested do not reconnect.
     */
    private boolean closedByUser;

    //  Connection status
    public static final String CONNECTED = "Connected";
    /**
     * Status strings sent as the second argument of OnSocketClosed alongside RETRY_CONNECTION.
     */
    public static final String CONNECTING = "Connecting";
    public static final String CONNECTION_LOST = "Connection_Lost";

    @EvdezoInclude
    public class LiveTrackingInfoBinder extends Binder {
        /**
         * Lets a bound client call startLiveTrack, closeSocket and the cache methods directly on
         * this instance.
         */
        public LiveTrackingInfoService getService() {
            return LiveTrackingInfoService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        isServiceInForeGround = true;
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration lets onEventMainThread receive network events; onDestroy undoes this and
        // the network registration in reverse.
        EventBus.getDefault().register(this);
        App.registerForNetwork();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		/* Not sticky: the service is not recreated after being killed */

        return START_NOT_STICKY;
    }

    /**
     * Does nothing until a socket has been created. On a network-up event while bound it closes
     * and re-subscribes with the saved identifiers; on network-down it only reports
     * CONNECTION_LOST and leaves the socket alone.
     */
    public void onEventMainThread(Events.OnNetworkAvailable onNetworkAvailable) {
        if (socket != null) {
            synchronized (socket) {
                L.c(logTag, " LTIS : **************network state" + onNetworkAvailable.isAvailable);
                if (onNetworkAvailable.isAvailable) {
                    if (isServiceInForeGround) {
                        closeSocket();
                        EventBus.getDefault().post(new Events.OnSocketClosed(RETRY_CONNECTION, CONNECTING));
                        // The empty bus number sends startLiveTrack down the operator/service
                        // branch using the stored tin.
                        startLiveTrack(ybOperatorId, ybServiceId, mobileNo, tin, "");
                    }
                } else
                    EventBus.getDefault().post(new Events.OnSocketClosed(RETRY_CONNECTION, CONNECTION_LOST));
            }
        }
    }

    /**
     * Standard service methods
     */

    @Override
    public boolean onUnbind(Intent intent) {
        L.c(logTag, "LTIS : LiveTrackingInfoService onUnbind");
        isServiceInForeGround = false;
        // Unbinding stops the service, so its lifetime follows the client binding.
        stopSelf();
        return super.onUnbind(intent);
    }

    /**
     * A non-blank bus number takes priority over the operator and service ids. For example, with
     * tin null and busNo "AB12", this.tin becomes "AB12" and connect gets an empty operator id, so
     * onOpen subscribes with ybsno set to "AB12".
     */
    public void startLiveTrack(String ybOperatorId, String ybServiceId, String mobileNo, String tin, String busNo) {
        L.c(logTag, "LTIS : startLiveTrack");
        this.tin = (tin == null) ? busNo : tin;

        if (busNo != null && busNo.trim().length() > 0)
            connect("", busNo, "", this.tin);
        else if (ybOperatorId != null && ybServiceId != null) {
        	L.c(logTag, "LTIS : startLiveTrack " + tin);
            connect(ybOperatorId, ybServiceId, mobileNo, tin);
        } else {
            L.c(logTag, "LTIS : Could not connect as ybOpId is " + ybOperatorId + " and ybServiceId is " + ybServiceId);
            // With neither a bus number nor both ids, a LiveTrackingData with status false is
            // posted so subscribers can show the error text.
            LiveTrackingData data = new LiveTrackingData();
            data.setStatus(false);
            data.setMsg(getString(R.string.oops_something_went_wrong));
            EventBus.getDefault().post(data);
        }
    }

    /**
     * Method to establish connection to socket, call this method to start live tracking
     *
     * @param ybOpId :     operator ID
     * @param ybSrvId:     service id
     * @param mobNo:       mobile number
     * @param tinNo:       TIN of the live track
     */

    private void connect(@NonNull final String ybOpId, @NonNull final String ybSrvId, @NonNull final String mobNo, final @NonNull String tinNo) {
        // A socket counts as live for reuse while it is open or still connecting; in that case no
        // new socket is made and the cached last message is posted again.
        if (socket != null && connectedTin != null && tinNo.equalsIgnoreCase(connectedTin)
                && (socket.getConnection().getReadyState() == ReadyState.NOT_YET_CONNECTED || socket.getConnection().getReadyState() == ReadyState.OPEN)) {
            //Already connected to same tin. Re-posting the last data
            if (lastData != null)
                EventBus.getDefault().post(new Events.OnLiveTrackDataReceived(lastData, true));
        } else {
            // An open socket, or one that is still connecting, is closed here before openSocket
            // assigns a new one.
            if (socket != null && (socket.getReadyState() == ReadyState.OPEN || socket.getReadyState() == ReadyState.NOT_YET_CONNECTED)) {
                // Cleared so data from the previous TIN is not re-posted after the switch.
                lastData = null;
                closeSocket();
            }
            ybOperatorId = ybOpId;
            ybServiceId = ybSrvId;
            mobileNo = mobNo;
            // The Handler binds to the looper of the thread that calls connect; all socket
            // callbacks post their EventBus events and cache updates through it.
            handler = new Handler();
            // Without a network, ERR_CONN_ERROR_OCCURED is posted and no socket is made.
            if (!Utils.isNetworkAvailable(this))
                EventBus.getDefault().post(new Events.OnSocketClosed(ERR_CONN_ERROR_OCCURED, ""));
            else
                openSocket();
        }
    }

    private void openSocket() {
        if (Utils.isNetworkAvailable(this)) {
            final Gson gson = new Gson();
            // The client is created and connect started on a new thread, so the static socket
            // field keeps the previous client until this thread assigns the new one.
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    try {
                        Map<String, String> httpHeaders = new HashMap<String, String>();
                        // Version 13 is the protocol version of RFC 6455, matching Draft_6455
                        // below.
                        httpHeaders.put("Sec-WebSocket-Version", "13");

                        URI url = new URI(AppUrlUtil.INSTANCE.getYourBusSocketUrl());
                        // The last argument is the connect timeout in milliseconds, so connecting
                        // effectively never times out.
                        socket = new WebSocketClient(url, new Draft_6455(), httpHeaders, Integer.MAX_VALUE) {

                            @Override
                            public void onOpen(ServerHandshake handshakedata) {
                                closedByUser = false;
                                L.c(logTag, "LTIS : Live tracker socket opened");
                                // Reads the tin field when the socket opens, not when it was
                                // requested, so a later startLiveTrack call before open changes
                                // which TIN is recorded.
                                connectedTin = tin;
                                JSONObject msg = new JSONObject();
                                try {
                                    //Without an operator id, connect through the service number
                                    if (ybOperatorId == null || ybOperatorId.trim().length() == 0)
                                        msg.put("ybsno", ybServiceId);
                                    else {
                                        msg.put("yboid", ybOperatorId);
                                        msg.put("ybsid", ybServiceId);
                                        msg.put("cmob", mobileNo);
                                    }
                                    socket.send(msg.toString());
                                    L.c(logTag, "LTIS : Live data :" + msg.toString());
                                    L.c(logTag, "LTIS : Live data tracking for :" + tin);
                                    // A successful subscribe is reported as CONNECTED through the
                                    // same OnSocketClosed event used for errors.
                                    EventBus.getDefault().post(new Events.OnSocketClosed(RETRY_CONNECTION, CONNECTED));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onMessage(final String message) {
                                // onMessage runs on the client's thread; posting to the handler
                                // keeps parsing, event delivery and the lastData update on the
                                // handler's thread.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        L.c(logTag, "LTIS : <-- Live tracker message " + message);
                                        if (message != null && !message.trim().isEmpty()) {
                                            LiveTrackingData data = gson.fromJson(message, LiveTrackingData.class);
                                            L.c(logTag, " LTIS : Posting data to UI");
                                            EventBus.getDefault().post(new Events.OnLiveTrackDataReceived(data, true));
                                            // The TIN is stamped on the data after it is posted,
                                            // so getLastLiveTrackingData can match the stored copy
                                            // against the current tracking request.
                                            lastData = data;
                                            lastData.setTin(tin);
                                            SharedPreferenceManager.getCommonSharedPrefs().edit().putString("ur_bus_data", App.provideGson().toJson(data, LiveTrackingData.class)).commit();
                                            // A message with status false ends the session through
                                            // closeSocket, which marks the close as requested so
                                            // no retry follows.
                                            if (!data.getStatus())
                                                closeSocket();
                                        }

                                    }
                                });

                            }

                            @Override
                            public void onClose(int code, final String reason, boolean remote) {
                                L.e("Live tracker socket closed : Genuine flag is " + closedByUser);
                                L.c(logTag, "LTIS : Socket closed");
                                // Only closes not requested through closeSocket, and only with a
                                // network, start a retry chain at 5 seconds.
                                if (!closedByUser && Utils.isNetworkAvailable(App.getContext())) {
                                    L.c(logTag, "LTIS : Connection Lost --> Retrying");
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            scheduleRetry(5000L, 0);
                                        }
                                    });
                                }
                                // Subscribers get ERR_CONNECTION_CLOSE with the server's reason on
                                // every close, whether or not a retry was scheduled.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new Events.OnSocketClosed(ERR_CONNECTION_CLOSE, reason));
                                    }
                                });
                            }

                            @Override
                            public void onError(final Exception ex) {
                                // Errors are reported with code ERR_CONN_ERROR_OCCURED and the
                                // exception message, on the handler's thread.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new Events.OnSocketClosed(ERR_CONN_ERROR_OCCURED, ex.getMessage()));
                                    }
                                });
                                L.e("Live tracker socket closed due to exception " + ex.getMessage());
                                ex.printStackTrace();
                            }
                        };
                        socket.connect();
                    } catch (final URISyntaxException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new Events.OnSocketClosed(2, e.getMessage()));
                            }
                        });
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }


    /**
     * Get the last cached LiveTrackingData. Returns null if there is no cached data for the current
     * tracking details, unless the cached data has a false status
     */
    public LiveTrackingData getLastLiveTrackingData() {
        // Reads the copy saved by onMessage; a missing or unparsable entry leaves data null and
        // null is returned.
        LiveTrackingData data = App.provideGson().fromJson(SharedPreferenceManager.getCommonSharedPrefs().getString("ur_bus_data", ""), LiveTrackingData.class);
        // Data for the current TIN is returned as is. Data for another TIN, or with an empty TIN,
        // is returned only when its status is false; for example cached TIN "A" with status false
        // is returned while tracking "B", but with status true it gives null.
        if (data == null || data.getTin().isEmpty() || tin.isEmpty() || !data.getTin().equalsIgnoreCase(tin)) { //Data is null or cached data is for a different tracking details
            if (data == null || data.getStatus())
                return null;
        }

        return data;
    }

    /**
     * Call this method to clear any existing cached live tracking data
     */
    public void clearCachedData() {
        L.c(logTag, "LTIS : Clearing cached data");
        // commit writes synchronously, so a following getLastLiveTrackingData sees the entry gone.
        SharedPreferenceManager.getCommonSharedPrefs().edit().remove("ur_bus_data").commit();
    }


    /**
     * Connection is retried after the given time, which doubles on every further attempt
     *
     * @param time               Time to wait before the next retry
     * @param numberOfRetryTimes Number of retries done so far
     */

    private void scheduleRetry(final long time, final int numberOfRetryTimes) {
        // Each call reconnects at once through startLiveTrack and then waits the given time before
        // the next call, doubling the wait. Starting from (5000, 0), calls run with waits of 5,
        // 10, 20, 40, 80 and 160 seconds; the timer after the sixth, count 5, ends the chain, as
        // does an open socket.
        L.c(logTag, "LTIS : Retry initiated");
        //  Retry only while a socket exists and is not open
        if (socket != null && (socket == null || socket.getReadyState() != ReadyState.OPEN)) {
            synchronized (socket) {
                startLiveTrack(ybOperatorId, ybServiceId, mobileNo, tin, "");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling the previous timer keeps at most one countdown running in
                        // this instance.
                        if (retryTimer != null)
                            retryTimer.cancel();
                        // Subscribers see RETRY_CONNECTION with the status "Reconnecting" on every
                        // attempt.
                        EventBus.getDefault().post(new Events.OnSocketClosed(RETRY_CONNECTION, "Reconnecting"));
                        retryTimer = new CountDownTimer(time, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Ticks only log; the one-second interval has no other effect.
                                L.c(logTag, "LTIS : ***************onTick" + millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {
                                L.c(logTag, "LTIS : ***************onFinish" + time);
                                if (numberOfRetryTimes >= 5 || socket.getReadyState() == ReadyState.OPEN)
                                    return;
                                scheduleRetry(2 * time, numberOfRetryTimes + 1);
                            }
                        };
                        retryTimer.start();
                    }
                });
            }
        }
    }

    /**
     * In-memory copy of the latest message, re-posted when connect is asked for the TIN already
     * being tracked, and cleared when switching to a different TIN.
     */
    private LiveTrackingData lastData;

    @Override
    public void onDestroy() {
        L.e("LTIS : LiveTrackingInfo destroy");
        // The socket is closed when its connection is open or still connecting. The retry timer is
        // cancelled separately, so no reconnect fires after the service is destroyed.
        if (socket != null && (socket.getConnection().isOpen() || socket.getReadyState() == ReadyState.NOT_YET_CONNECTED))
            closeSocket();
        if (retryTimer != null)
            retryTimer.cancel();
        // Undoes the registrations made in onCreate.
        App.unregisterFromNetwork();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Cloning the service is refused.
        throw new CloneNotSupportedException();
    }

    public String getTinOfRunningLiveTrack() {
        // Returns null until a socket has opened at least once.
        return connectedTin;
    }

    public void closeSocket() {
        L.c(logTag, "LTIS : Socket close requested");
        if (socket != null) {
            // The flag must be set before close so that onClose, which may run on the client's
            // thread, sees the close as requested and skips the retry.
            closedByUser = true;
            socket.close();
        }
    }
}
