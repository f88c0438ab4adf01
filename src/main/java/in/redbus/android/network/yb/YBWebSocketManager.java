/*
 * Keeps one shared WebSocket connection for live tracking and relays its events to a single
 * registered listener. Callers store trip and operator details through one of the connect
 * overloads, which sets up a socket to the URL from AppUrlUtil and makes this manager its
 * listener; retry does the same but marks the attempt as a reconnect. When a socket opens, the
 * manager reports onConnected and then sends a JSON payload built from the fields stored at that
 * moment. Incoming data passes through YBDataPreprocessor before it reaches the callback.
 * registerForCallback must run before any socket event or send, because callback is used without a
 * null check.
 */
package in.redbus.android.network.yb;

import com.crashlytics.android.Crashlytics;

import com.lorralin.core.utils.AppUrlUtil;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.java_websocket.enums.ReadyState;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.json.JSONObject;

/**
 * YBWebSocketManager is a singleton class used to manage socket connection.
 * YBWebSocketManager implements YbWebSocket.YBSocketInterface to communicate
 * between the class and the YbWebSocket.
 */
@EvdezoInclude
public class YBWebSocketManager implements YbWebSocket.YBSocketInterface
{
    /**
     * sendInitialData acts only on these two values; any other mode sends nothing when the socket
     * opens.
     */
    public static final int MODE_DEEP_LINK = 1;
    public static final int MODE_APP = 2;
    /**
     * Keys of the JSON payload built in buildInitialData.
     */
    public static final String YB_OPERATOR_ID = "yboid";
    public static final String YB_SERVICE_ID = "ybsid";
    public static final String YB_OPERATOR_SNO = "ybsno";
    public static final String CUST_MOB = "cmob";
    public static final String RBBPID = "rbbpid";
    public static final String RBDPID = "rbdpid";
    /**
     * Current socket. It is replaced on every connect or retry, and older sockets muted through
     * discardSocket no longer reach this manager.
     */
    private YbWebSocket socket;
    private static YBWebSocketManager instance;
    private String tin,custMob;;
    private String serviceId, operatorId, operatorSno,rbbpId,rbdpId;
    private YBDataPreprocessor dataPreprocessor;
    private int mode;
    private final String logTag = "LiveTrackV2";
    private int retryCount = 0;
    /**
     * Set to true by retry and back to false by either connect overload; onConnected and onError
     * receive it so the listener can tell a retry from a first connection.
     */
    private boolean reconnecting = false;
    /**
     * Single listener; a later registerForCallback replaces the earlier one.
     */
    private YBConnectionInterface callback;

    public interface YBConnectionInterface {

        void onConnected(Object data, boolean isReconnected);

        void onDisconnected(int code, String reason, boolean remote);

        void onError(Object error, boolean isReconnected);

        void onDataReceived(Object data);

        void onReconnecting(int retryCount);
    }

    /**
     * Private Constructor
     */
    private YBWebSocketManager()
    {
        // Created once and reused for every socket this manager opens.
        dataPreprocessor = new YBDataPreprocessor();
    }

    /**
     * getInstance of SocketManager
     *
     * @return instance
     */
    public static YBWebSocketManager getInstance()
    {
        if (instance != null) {
            return instance;
        } else {
            instance = new YBWebSocketManager();
            return instance;
        }
    }

    public void registerForCallback(YBConnectionInterface callback)
    {
        this.callback = callback;
    }

    /**
     * Clears the ids to empty strings rather than null, and leaves operatorSno and mode untouched.
     * With operatorId empty, buildInitialData takes the service-number branch; rbbpId and rbdpId
     * are not reset to null here.
     */
    public void resetData()
    {
        serviceId = "";
        tin = "";
        operatorId = "";
        custMob = "";
        retryCount = 0;
        rbbpId="";
        rbdpId="";
    }


    /**
     * Stores every field, then acts by socket state: OPEN is muted, closed and replaced; null,
     * CLOSED or CLOSING is replaced; NOT_YET_CONNECTED is left alone, so the pending socket sends
     * these new fields when it opens.
     */
    public void connect(int mode,String operatorId, String operatorSno, String custMob, String tin, String rbbpid,String rbdpId)
    {
        this.operatorId      = operatorId;
        this.operatorSno     = operatorSno;
        this.custMob         = custMob;
        this.tin             = tin;
        this.rbbpId          = rbbpid;
        this.rbdpId          = rbdpId;
        this.mode            = mode;
        if(socket!=null)
        {
            L.c(logTag," YBSM Socket state --> "+socket.getReadyState().name());
        }
        else
        {
            L.c(logTag," YBSM : socket is null");
        }
        if (socket != null && socket.getReadyState()==ReadyState.OPEN)
        {

            L.c(logTag," YBSM Connecting to socket");
            Map<String, String> headers = new HashMap<>();
            headers.put("Sec-WebSocket-Version", "13");
            L.c(logTag," " + AppUrlUtil.INSTANCE.getDebugYourBusSocketUrl());
            L.c(logTag," YBSM 1.Socket close requested");
            try{
                // close() only starts the closing handshake. The old socket is first given a
                // listener that ignores its events, so its close event does not reach the callback.
                discardSocket();
            }
            catch(Exception e)
            {
                Crashlytics.logException(new Exception(e));
            }

            // Makes onConnected report a first connection, not a reconnect.
            reconnecting = false;
            socket = new YbWebSocket(URI.create(AppUrlUtil.INSTANCE.getDebugYourBusSocketUrl()), new Draft_6455(), headers, Integer.MAX_VALUE);
            // The listener is attached before connect() so the new socket's open event reaches
            // this manager.
            socket.setListener(this);
            socket.connect();
        }
        else if(socket==null || (socket!=null && socket.getReadyState()== ReadyState.CLOSED)
                            ||(socket!=null && socket.getReadyState()== ReadyState.CLOSING))
        {
            reconnecting = false;
            L.c(logTag," YBSM Connecting to socket");
            Map<String, String> headers = new HashMap<>();
            headers.put("Sec-WebSocket-Version", "13");
            L.c(logTag," " + AppUrlUtil.INSTANCE.getDebugYourBusSocketUrl());
            socket = new YbWebSocket(URI.create(AppUrlUtil.INSTANCE.getDebugYourBusSocketUrl()), new Draft_6455(), headers, Integer.MAX_VALUE);
            socket.setListener(this);
            socket.connect();
        }
    }
    /**
     * Updates only mode and service number; other fields keep earlier values, so the payload uses
     * whatever operatorId was last stored. This overload always creates a new socket, muting an
     * OPEN or NOT_YET_CONNECTED one first.
     */
    public void connect(int mode,String operatorSno){
        this.mode            = mode;
        this.operatorSno     = operatorSno;
        reconnecting = false;
        if (socket != null &&socket.getReadyState()==ReadyState.OPEN)
        {
            L.c(logTag," Socket is already open. Close and connect again");
            Map<String, String> headers = new HashMap<>();
            headers.put("Sec-WebSocket-Version", "13");
            L.c(logTag," YBSM 2.Socket close requested");
            try{
                discardSocket();
            }
            catch(Exception e)
            {
                Crashlytics.logException(new Exception(e));
            }
            socket = new YbWebSocket(URI.create(AppUrlUtil.INSTANCE.getDebugYourBusSocketUrl()), new Draft_6455(), headers, Integer.MAX_VALUE);
            socket.setListener(this);
            socket.connect();
        }else{
            if (socket != null && socket.getReadyState() == ReadyState.NOT_YET_CONNECTED)
            {
                discardSocket();
            }
            L.c(logTag," YBSM Connecting to socket");
            Map<String, String> headers = new HashMap<>();
            headers.put("Sec-WebSocket-Version", "13");
            L.c(logTag," " + AppUrlUtil.INSTANCE.getDebugYourBusSocketUrl());
            socket = new YbWebSocket(URI.create(AppUrlUtil.INSTANCE.getDebugYourBusSocketUrl()), new Draft_6455(), headers, Integer.MAX_VALUE);
            socket.setListener(this);
            socket.connect();
        }
    }
    /**
     * Does nothing while the socket is OPEN. Otherwise it reports the given count, which shadows
     * the field and leaves it unchanged, then opens a new socket with reconnecting set. For
     * example, retry(3) on a CLOSED socket calls onReconnecting(3), and the later open gives
     * onConnected(data, true).
     */
    public void retry(int retryCount)
    {
        if(socket!=null) {
            L.c(logTag,"YBSM : Socket state during retry"+socket.getReadyState().name());
        }
        if(socket==null || socket.getReadyState()!=ReadyState.OPEN)
        {
            callback.onReconnecting(retryCount);
            reconnecting = true;
            L.c(logTag," YBSM Reconnecting to socket");
            if (socket != null && socket.getReadyState() == ReadyState.NOT_YET_CONNECTED)
            {
                discardSocket();
            }
            Map<String, String> headers = new HashMap<>();
            headers.put("Sec-WebSocket-Version", "13");
            L.c(logTag," " + AppUrlUtil.INSTANCE.getDebugYourBusSocketUrl());
            socket = new YbWebSocket(URI.create(AppUrlUtil.INSTANCE.getDebugYourBusSocketUrl()), new Draft_6455(), headers, Integer.MAX_VALUE);
            socket.setListener(this);
            socket.connect();
        }
    }

    /**
     * Needs a non-null socket; every caller checks for one first. The listener is swapped for one
     * that ignores all events before close(), so late events from the old socket cannot reach the
     * callback.
     */
    private void discardSocket()
    {
        socket.setListener(new YbWebSocket.YBSocketInterface() {
            @Override
            public void onSocketOpened(Object data) {}

            @Override
            public void onSocketClosed(int code, String reason, boolean remote) {}

            @Override
            public void onError(String error) {}

            @Override
            public void onDataReceived(Object data) {}
        });
        try{
            socket.close();
        }
        catch(Exception e)
        {
            Crashlytics.logException(new Exception(e));
        }
    }

    /**
     * Returns true only when a close was requested just now, meaning the state was OPEN or
     * NOT_YET_CONNECTED. It returns false for a null socket or one already CLOSED or CLOSING.
     * Unlike discardSocket, it keeps this manager as the listener.
     */
    public boolean close()
    {
        L.c(logTag,"YBSM Socket close ");
        boolean isSocketClosed = false;

        if(socket != null&&(socket.getReadyState()!=ReadyState.CLOSED&&
                socket.getReadyState()!=ReadyState.CLOSING)) {
            try{
                socket.close();
            }
            catch(Exception e)
            {
                Crashlytics.logException(new Exception(e));
            }
            
            isSocketClosed = true;
        }
        return isSocketClosed;
    }
    public ReadyState getSocketState()
    {
        // Returns null when no socket has been created yet.
        return socket != null ? socket.getReadyState() : null;
    }
    public WebSocketClient getSocket()
    {
        return socket;
    }
    /**
     * Within this class serviceId is assigned only in resetData, so this returns null before that
     * call and "" after it.
     */
    public String getServiceID()
    {
        return this.serviceId;
    }
    public String getTin()
    {
        return this.tin;
    }

    @Override
    public void onSocketOpened(Object data) {
        // Reports the connection first, then sends the initial payload on the socket that just
        // opened.
        callback.onConnected(data,reconnecting);
        this.sendInitialData();
    }

    @Override
    public void onSocketClosed(int code, String reason, boolean remote) {
        callback.onDisconnected(code,reason,remote);
    }

    @Override
    public void onError(String error) {
        callback.onError(error,reconnecting);
    }

    @Override
    public void onDataReceived(Object data) {
        // The listener receives the preprocessed form of the data, never the raw frame.
        callback.onDataReceived(dataPreprocessor.preprocess(data));
    }
    /**
     * Sends only on an OPEN socket. Otherwise the message is dropped, not queued, and reported
     * through callback.onError.
     */
    public void sendMessage(String message)
    {

        if(getSocket()!=null && getSocket().getReadyState()== ReadyState.OPEN)
        {
            getSocket().send(message);
        }
        else
        {
            L.c(logTag,"Cannot send message because socket is closed");
            callback.onError("Cannot send message because socket is closed",reconnecting);
        }
    }

    private void sendInitialData() {

        // Both known modes send the same payload.
        if(mode == MODE_APP){
            sendMessage(buildInitialData().toString());
        }else if(mode == MODE_DEEP_LINK){
            sendMessage(buildInitialData().toString());
        }
    }

    /**
     * Builds the payload sent once the socket is open: operator details when an
     * operator id is set, otherwise only the operator service number.
     */
    private JSONObject buildInitialData(){
        JSONObject jsonObject = new JSONObject();
        try {
            // An id made only of whitespace counts as missing. For example, "  " trims to length 0
            // and takes the else branch.
            if(operatorId != null && operatorId.trim().length() != 0) {
                jsonObject.put(YB_OPERATOR_ID, operatorId);
                jsonObject.put(YB_SERVICE_ID, operatorSno);
                jsonObject.put(CUST_MOB, custMob);
                // Only null falls back to "1"; an empty string left by resetData is sent as is.
                jsonObject.put(RBBPID, rbbpId!=null?rbbpId:"1");
                jsonObject.put(RBDPID, rbdpId!=null?rbdpId:"1");
            }else{
                // Without an operator id the payload carries the service number under its own key,
                // and the other keys are blanked or set to "1".
                jsonObject.put(YB_OPERATOR_SNO, operatorSno);
                jsonObject.put(YB_OPERATOR_ID, "");
                jsonObject.put(YB_SERVICE_ID, "");
                jsonObject.put(CUST_MOB, "");
                jsonObject.put(RBBPID, "1");
                jsonObject.put(RBDPID,"1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
