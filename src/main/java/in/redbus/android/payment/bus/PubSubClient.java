/*
 * A WebSocket client follows the payment status of one order and turns each server message into
 * calls on a PubSubClientListener. The order id and listener are fixed at construction. onOpen
 * asks the listener to show the status view. onMessage parses the JSON status and chooses between
 * a status update, the failure screen and the ticket confirmation screen. onClose forwards whether
 * the server closed the connection.
 */
package in.redbus.android.payment.bus;

import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.events.BusEvents;

import java.net.URI;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

@Deprecated
public class PubSubClient extends WebSocketClient {
    private final String orderId;
    private final PubSubClientListener listener;

    /**
     * draft, map and i go to WebSocketClient's protocol draft, extra handshake headers and
     * connect-timeout arguments.
     */
    public PubSubClient(URI uri, Draft draft, Map<String, String> map, int i, String orderId, PubSubClientListener listener) {
        super(uri, draft, map, i);
        this.orderId = orderId;
        this.listener = listener;
    }

    public PubSubClient(URI uri, String orderId, PubSubClientListener listener) {
        super(uri);
        this.orderId = orderId;
        this.listener = listener;
    }

    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        L.d("*************Payment tracker socket opened" + uri.toString());

        if (listener != null) {
            listener.showPaymentStatusView();
        }

    }

    @Override
    public void onMessage(String data) {


        L.d("********************************socket data*********" + data);


        try {

            // Every backslash is removed, not only escaping ones, so text such as {\"a\":\"b\"}
            // becomes {"a":"b"} before Gson reads it.
            data = data.replaceAll("\\\\", "");
            PubSubContract pubSubContract = App.provideGson().fromJson(data, PubSubContract.class);


            // Status matching ignores case. A null status, or any status other than the three
            // below, leaves the screen unchanged.
            if (pubSubContract.getPaymentStatus() != null && pubSubContract.getPaymentStatus().equalsIgnoreCase("Pending")) {
                if(listener!=null)
                listener.updateStatus(App.getContext().getString(R.string.pub_sub_payment_wait));
            } else if (pubSubContract.getPaymentStatus() != null && pubSubContract.getPaymentStatus().equalsIgnoreCase("Failed")) {
                if(listener!=null){
                listener.updateStatus("Payment failed");
                // The failure is reported with the fixed code "WFT" and an empty message.
                listener.openFailureScreen(orderId,"WFT","");}

            } else if (pubSubContract.getPaymentStatus() != null && pubSubContract.getPaymentStatus().equalsIgnoreCase("Success")) {
                if(listener!=null)
                    listener.updateStatus(App.getContext().getString(R.string.pub_sub_payment_confirm));
                // On success, an onward status of "GFT" still leads to the failure screen.
                // Otherwise the confirmation screen opens only when the onward TIN is present and
                // not blank; if not, nothing follows the status text.
                if (pubSubContract.getOnwardStatus() != null && pubSubContract.getOnwardStatus().equalsIgnoreCase("GFT")) {
                        if(listener!=null)
                            listener.openFailureScreen(orderId,"GFT","");
                } else if (pubSubContract.getOnwardTIN() != null && pubSubContract.getOnwardTIN().trim().length() > 0) {
                    BusEvents.gaPubSubConfirmation();
                    if(listener!=null)
                        listener.openTicketConfirmationScreen(pubSubContract.getOnwardTIN(), pubSubContract.getReturnTIN(), pubSubContract.getOnwardItemUuid(), pubSubContract.getReturnItemUuid());
                }

            }

        } catch (Exception e) {
            // Any exception in parsing or dispatch asks the listener to close the socket. This
            // includes a null result from Gson for an empty message.
            if(listener!=null)
            listener.closeSocketOnException();
        }
    }

    @Override
    public void onClose(int code, String s, boolean isRemote) {
        L.d("***************Payment tracker socket closed " + code + " s --> " + s + " --> boolean isRemote " + isRemote);

        listener.onClose(isRemote);
    }

    @Override
    public void onError(Exception e) {
        // It only logs; the listener is not told.
        L.d("******************Payment tracker socket closed due to exception " + e.getMessage());
    }

    public interface PubSubClientListener {

        void showPaymentStatusView();

        void updateStatus(String status);

        void closeSocketOnException();

        void openFailureScreen(String orderId,String status,String msg);

        void openTicketConfirmationScreen(String onwardTin, String returnTin, String onwardTicketUuid, String returnTicketUuid);

        void onClose(boolean isRemote);
    }
}
