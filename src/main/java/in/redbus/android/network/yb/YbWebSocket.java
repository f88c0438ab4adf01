/*
 * Wraps a Java-WebSocket client so that each connection event is logged under one tag and handed
 * to one listener. The owner builds the socket with URI, draft, headers and timeout, registers a
 * YBSocketInterface through setListener, and then connects. Open, message, close and error
 * callbacks each call that listener, while the four close-handshake stages are only logged.
 */
package in.redbus.android.network.yb;

import com.crashlytics.android.Crashlytics;

import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.net.URI;
import java.util.Map;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

@EvdezoInclude
public class YbWebSocket extends WebSocketClient {

    private final String tag = "LiveTrackV2";
    /**
     * Must be set before connecting, because every forwarding callback calls it directly.
     */
    private YBSocketInterface listener;

    public YbWebSocket(URI uri, Draft draft, Map<String, String> mapHeader,
                       int connectTimeout) {
        super(uri, draft, mapHeader, connectTimeout);
        initialize();
    }


    public void setListener(YBSocketInterface listener) {
        this.listener = listener;
    }

    private void initialize() {

    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        L.logWithTag(tag, " Opened Connection");
        listener.onSocketOpened(handshakedata);
    }

    @Override
    public void onMessage(String message) {
        L.logWithTag(tag, " received "+message);
        listener.onDataReceived(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {

        // remote is true when the peer started the close, so the log reads either "remote peer" or
        // "us".
        L.logWithTag(tag, "Connection closed by " + (remote ? "remote peer" : "us") + " Code: " + code
                + " Reason: " + reason);
        listener.onSocketClosed(code, reason, remote);

    }

    @Override
    public void onError(Exception ex) {
        ex.printStackTrace();
        L.logWithTag(tag, " Exception occured");
        // Wrapping keeps the original as the cause and records a stack trace taken at this
        // callback; the listener gets only the message text, which can be null.
        Crashlytics.logException(new Exception(ex));
        listener.onError(ex.getMessage());
    }

    @Override
    public void onWebsocketCloseInitiated(WebSocket socket, int code, String reason) {
        // Each of these four overrides calls the superclass first, so the library's own close
        // handling still runs, and adds only a log line; the listener learns of a close only
        // through onClose.
        super.onWebsocketCloseInitiated(socket, code, reason);
        L.logWithTag(tag, " onWebsocketCloseInitiated");
    }

    @Override
    public void onWebsocketClosing(WebSocket socket, int code, String reason, boolean remote) {
        super.onWebsocketClosing(socket, code, reason, remote);
        L.logWithTag(tag, " onWebsocketClosing");
    }

    @Override
    public void onCloseInitiated(int code, String reason) {
        super.onCloseInitiated(code, reason);
        L.logWithTag(tag, " onCloseInitiated");
    }

    @Override
    public void onClosing(int code, String reason, boolean remote) {
        super.onClosing(code, reason, remote);
        L.logWithTag(tag, " onClosing");
    }

    public interface YBSocketInterface {
        /**
         * onMessage passes the raw text frame here and onOpen passes the ServerHandshake, both
         * typed as Object.
         */
        void onDataReceived(Object data);

        void onError(String exceptionMessage);

        void onSocketOpened(Object handshake);

        void onSocketClosed(int code, String reason, boolean remote);

    }

}
