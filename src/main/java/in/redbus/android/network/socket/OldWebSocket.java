/*
 * Subclass of the Java-WebSocket client that logs each connection event under the LiveTrackV2 tag
 * and forwards open, message, close and error events to one listener. The four close-lifecycle
 * hooks only delegate to the library and log. registerCallback has to be called before the
 * connection produces events, because each forwarding method calls the listener directly.
 */
package in.redbus.android.network.socket;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.utils.L;

import java.net.URI;
import java.util.Map;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

@Deprecated
public class OldWebSocket extends WebSocketClient {
    public static interface OldSocketInterface {
        void onSocketOpened (Object handshakedata);
        void onSocketClosed(int code, String reason, boolean remote);
        void onError(String error);
        void onDataReceived(Object data);
    }

    public OldSocketInterface callback;
    public OldWebSocket(URI serverUri, Draft draft) {
        super(serverUri, draft);
    }

    /**
     * Passes the extra handshake headers and the connect timeout straight to the library
     * constructor.
     */
    public OldWebSocket(URI serverUri, Draft draft, Map<String, String> headers, int connectTimeout) {
        super(serverUri, draft, headers, connectTimeout);
    }

    @Override
    public void onCloseInitiated(int code, String reason) {
        super.onCloseInitiated(code, reason);
        L.d("LiveTrackV2"," onCloseInitiated");
    }

    @Override
    public void onClosing(int code, String reason, boolean remote) {
        super.onClosing(code, reason, remote);
        L.d("LiveTrackV2"," onClosing");
    }

    @Override
    public void onWebsocketCloseInitiated(WebSocket conn, int code, String reason) {
        super.onWebsocketCloseInitiated(conn, code, reason);
        L.d("LiveTrackV2"," onWebsocketCloseInitiated");
    }

    @Override
    public void onWebsocketClosing(WebSocket conn, int code, String reason, boolean remote) {
        super.onWebsocketClosing(conn, code, reason, remote);
        L.d("LiveTrackV2"," onWebsocketClosing");
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        L.d("LiveTrackV2", " Opened Connection");
        callback.onSocketOpened(handshakedata);
    }

    @Override
    public void onMessage(String message) {
        L.d("LiveTrackV2", " received " + message);
        callback.onDataReceived(message);
    }

    /**
     * remote is true when the peer closed the connection and false when this side did.
     */
    @Override
    public void onClose(int code, String reason, boolean remote) {
        L.d("LiveTrackV2", "Connection closed by " + ( remote ? "remote peer" : "us" ) + " Code: " + code + " Reason: " + reason );
        callback.onSocketClosed(code, reason, remote );
    }

    /**
     * The error is wrapped in a new Exception before being recorded in Crashlytics. The listener
     * receives only its message text, which may be null.
     */
    @Override
    public void onError(Exception ex) {
        L.e(ex);
        L.d("LiveTrackV2", " Exception occured");
        FirebaseCrashlytics.getInstance().recordException(new Exception(ex));
        callback.onError(ex.getMessage());
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void registerCallback(OldSocketInterface cb) {
        callback = cb;
    }
}
