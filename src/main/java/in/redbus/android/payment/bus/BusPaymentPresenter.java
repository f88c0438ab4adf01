/*
 * Wraps a BusPaymentNetworkManager for the bus payment flow. Every public call except the form
 * builder is passed straight to that manager, together with the caller's ApiCommunicator, which
 * receives the result. The one manager is created in the constructor and shared by all calls, so
 * cancelAllAPiCalls acts through the same instance that started the requests.
 * getBusPaymentFormPostData does only local work: it joins the make-payment response, passenger
 * values and booking flags into one form body, and getTripInfo supplies the notes parameter.
 */
package in.redbus.android.payment.bus;

import com.lorralin.core.entities.orderdetails.BusCreateOrderResponse;
import com.lorralin.core.entities.orderdetails.OrderDetails;
import com.lorralin.core.utils.L;

import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.FraudCheckResponseModel;
import in.redbus.android.data.objects.OpenTktCreateOrderReq;
import in.redbus.android.payment.bhim.BhimUtils;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.payment.bus.booking.makePayment.MakePaymentRequest;
import in.redbus.android.payment.bus.booking.makePayment.MakePaymentResponse;
import in.redbus.android.payment.bus.offer.OperatorOfferModel.OperatorOfferRequest;
import in.redbus.android.payment.bus.offer.OperatorOfferModel.OperatorOfferResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

@Deprecated
class BusPaymentPresenter {

    /**
     * These hold the same names as the amount and currency parameters that
     * getBusPaymentFormPostData writes as literals.
     */
    public static final String AMOUNT_KEY = "amount";
    public static final String CURRENCY_KEY = "currency";

    private BusPaymentNetworkManager busPaymentNetworkManager;

    public BusPaymentPresenter() {

        // The manager is created here, not passed in, so each presenter works with its own manager
        // instance.
        this.busPaymentNetworkManager = new BusPaymentNetworkManager();

    }

    public void createOrderForBusBooking(final BusCreteOrderRequest ticketDetailsRequest,
                                         Boolean paymentSite,
                                         ApiCommunicator<BusCreateOrderResponse> apiCommunicator) {
        busPaymentNetworkManager.createOrderForBusBooking(ticketDetailsRequest, paymentSite, apiCommunicator);
    }


    public void createOrderForOpenTicket(final OpenTktCreateOrderReq ticketDetailsRequest,
                                         ApiCommunicator<BusCreateOrderResponse> apiCommunicator) {
        busPaymentNetworkManager.createOrderForOpenTicket(ticketDetailsRequest, apiCommunicator);
    }

    public void cancelAllAPiCalls() {
        busPaymentNetworkManager.cancelApiCall();
    }

    public void getOrderDetailsForOrderId(String orderId,
                                          String paymentTxnId,
                                          ApiCommunicator<OrderDetails> apiCommunicator) {
        // The manager takes the callback before the payment transaction id, which is the reverse
        // of this method's parameter order.
        busPaymentNetworkManager.getOrderDetailsOfOrderId(orderId, apiCommunicator, paymentTxnId);
    }

    public void makePaymentForBus(String orderId, MakePaymentRequest request, ApiCommunicator<MakePaymentResponse> apiCommunicator) {
        busPaymentNetworkManager.makePaymentForBus(orderId, request, apiCommunicator);
    }

    public void getBusOperatorsOffers(in.redbus.android.payment.bus.offer.OperatorOfferModel.OperatorOfferRequest request, ApiCommunicator<List<OperatorOfferResponse>> apiCommunicator) {
        busPaymentNetworkManager.getBusOperatorsOffers(request, apiCommunicator);
    }

    public void unblockSelectedSeat(String orderId) {
        // No callback is taken, so the caller gets no result from the unblock.
        busPaymentNetworkManager.unblockSelectedSeat(orderId);
    }

    public void checkForFraud(HashMap<String, String> demoHashmap, ApiCommunicator<FraudCheckResponseModel> postParamsCallback) {
        busPaymentNetworkManager.checkForFraud(demoHashmap, postParamsCallback);
    }

    public String getBusPaymentFormPostData(String postData,
                                            String bin,
                                            MakePaymentResponse resp,
                                            BusCreteOrderRequest.Passenger passenger,
                                            String FraudCheckId, Boolean IsAmbassadorBooking, String CheckSum, String offerCode, String leadNumber) {
        // order_id is filled from bin. amount, currency, FraudCheckId, IsAmbassadorBooking and
        // CheckSum are appended without encoding, so a null Boolean prints as "null". Phone is
        // leadNumber when it is non-null, and otherwise the passenger value under key "6".
        try {

            // The value under key "4" becomes first_name, and when that key has no value the one
            // under "27" is used. If both are missing, String.valueOf turns the null into the text
            // "null" before encoding, and a null offerCode becomes "null" the same way.
            String mName = passenger.getPaxList().get("4");
            if (mName == null)
                mName = passenger.getPaxList().get("27");
            // The token, the passenger's values and the offer code are URL-encoded. postData is
            // appended last, straight after the trip notes, with no separator added here.
            return "order_id=" + bin +
                    "&token=" + URLEncoder.encode(resp.getToken(), "UTF-8") +
                    "&amount=" + resp.getPIAmt() +
                    "&currency=" + resp.getPICurr() +
                    "&first_name=" + URLEncoder.encode(String.valueOf(mName), "UTF-8") + "&last_name=" +
                    "&email=" + URLEncoder.encode(String.valueOf(passenger.getPaxList().get("5")), "UTF-8") +
                    "&phone=" + URLEncoder.encode(String.valueOf(leadNumber != null ? leadNumber : passenger.getPaxList().get("6")), "UTF-8") +
                    "&IsProcessed=false&appVersion=235000" +
                    "&FraudCheckId=" + FraudCheckId +
                    "&IsAmbassadorBooking=" + IsAmbassadorBooking +
                    "&CheckSum=" + CheckSum +
                    "&os=Android&OfferCode=" + URLEncoder.encode(String.valueOf(offerCode), "UTF-8") + getTripInfo() + postData;
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected in practice.
            // If it is reached, callers get an empty string rather than a partial form body.
            L.e(e);
            return "";
        }

    }

    /**
     * When BhimUtils.isBhimEnabled() is false, the notes stay at the fixed default. Otherwise they
     * are "&Notes=" plus the source and destination city names, cut to 49 characters in total. The
     * seven-character prefix leaves 42 for the route, so a 50-character route keeps only its first
     * 42.
     */
    private String getTripInfo() {
        String tripInfo = "&Notes=redBus booking";
        try {
            if (BhimUtils.isBhimEnabled()) {
                tripInfo = "&Notes=" + BookingDataStore.getInstance().getSourceCity().getName() + " to " +
                        BookingDataStore.getInstance().getDestCity().getName();
                if (tripInfo.length() > 49) {
                    tripInfo = tripInfo.substring(0, 49);
                }
            }
        } catch (Exception e) {
            // A failure while reading the cities, such as a null source city, leaves tripInfo at
            // its default. The assignment happens only after the whole expression has been
            // evaluated.
            L.e(e);
        }
        return tripInfo;
    }

}
