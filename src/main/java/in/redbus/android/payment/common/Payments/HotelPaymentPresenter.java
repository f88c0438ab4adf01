/*
 * Drives hotel order creation and builds the query string for the payment form post. The
 * constructor injects the network manager through the app component with a hotel submodule, so
 * that field is ready once construction ends. createOrder reads the order request from
 * HotelDataStore, fills in its return URLs and order number, sends it and routes the result to the
 * view. getPaymentsFormPostUrl then combines the created order's post data with the amount,
 * currency and stored customer details.
 */
package in.redbus.android.payment.common.Payments;

import in.redbus.android.App;
import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.di.HotelSubModule;
import in.redbus.android.payment.hotel.HotelPaymentView;
import in.redbus.android.payment.hotel.booking.CreateOrderResponse;
import in.redbus.android.payment.hotel.dto.CustData;
import in.redbus.android.payment.hotel.dto.OrderRequest;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

@EvdezoInclude
public class HotelPaymentPresenter {

    @Inject
    HotelPaymentNetworkManager hotelPaymentNetworkManager;
    private final HotelPaymentView hotelPaymentView;

    public HotelPaymentPresenter(HotelPaymentView hotelPaymentView) {
        this.hotelPaymentView = hotelPaymentView;
        // The injected field is set only by this line, so any use of the network manager before it
        // would find null.
        App.getAppComponent().plus(new HotelSubModule()).inject(this);
    }

    public void createOrder(String ourl) {
        OrderRequest orderRequest = HotelDataStore.getInstance().getOrderRequest();
        // With no stored order request nothing is sent and the view gets no callback at all.
        if (orderRequest != null) {
            // The end URLs the payment page returns to: HotelsPaymentWebViewActivity opens the confirmation on these.
            orderRequest.setCURL("https://m.travel.example/hotels/failure");
            orderRequest.setSURL("https://m.travel.example/hotels/confirm?source=app&ourl=");
            orderRequest.setFURL("https://m.travel.example/hotels/failure");
            // The caller's ourl is sent as the order number.
            orderRequest.setOrderNumber(ourl);
            hotelPaymentNetworkManager.createOrder(orderRequest, new ApiCommunicator<CreateOrderResponse>() {
                @Override
                public void onSuccess(CreateOrderResponse response) {

                    hotelPaymentView.hideProgress();
                    // Success needs an order number that parses to a long above zero and a
                    // non-null next step; otherwise a non-empty message is reported as the
                    // failure. A response that fails both tests, such as order number 0 with no
                    // message, only hides progress.
                    if (response != null && isPositiveNumber(response.getOrderNumber()) && response.getNext() != null) {
                        hotelPaymentView.onOrderCreated(response);
                    } else if (response != null && response.message != null && !response.message.isEmpty()) {
                        hotelPaymentView.onOrderCreationFailed(response.message);
                    }
                }

                @Override
                public void onError(@NotNull NetworkErrorType error) {
                    hotelPaymentView.hideProgress();
                    hotelPaymentView.onOrderCreationFailed(error);
                }

                @Override
                public void onInternetFailure() {
                    // Unlike the success and error paths, this one does not hide progress.
                    hotelPaymentView.onOrderCreationFailed();
                }

            });
        }

    }


    /**
     * Returns an empty string when there is no post data or encoding fails. The token and the
     * customer's values are URL-encoded. The amount gets two decimals, so 1499.5 becomes 1499.50. merchantSuffix is
     * appended as is, so it must bring its own leading ampersand.
     */
    public String getPaymentsFormPostUrl(String merchantSuffix, double amountInLocalCurrency, CreateOrderResponse orderResponse) {

        String queryString = "";
        // custData is read only inside the branch below, so it must be non-null whenever the order
        // has post data.
        CustData custData = HotelDataStore.getInstance().getCustData();
        if (orderResponse != null && orderResponse.getNext() != null && orderResponse.getNext().getPostData() != null && !orderResponse.getNext().getPostData().isEmpty()) {
            try {
                // String.valueOf turns a null name, email or phone into the text null before it is
                // encoded. Locale.US keeps a dot as the decimal separator whatever the device
                // locale.
                queryString = "order_id=" + orderResponse.getOrderNumber() + "&token=" + URLEncoder.encode(orderResponse.getNext().getPostData(), "UTF-8") + "&amount=" + String.format(Locale.US, "%.2f", amountInLocalCurrency) + "&currency=" + App.getAppCurrencyName() + "&first_name=" + URLEncoder.encode(String.valueOf(custData.getUsrFirstName()), "UTF-8") + "&last_name=" + URLEncoder.encode(String.valueOf(custData.getUsrLastName()), "UTF-8") + "&email=" + URLEncoder.encode(String.valueOf(custData.getUsrEml()), "UTF-8") + "&phone=" + URLEncoder.encode(String.valueOf(custData.getUsrPh()), "UTF-8") + merchantSuffix;
            } catch (UnsupportedEncodingException e) {
                // The assignment never completed, so queryString keeps its empty value.
                e.printStackTrace();
            }
        }
        return queryString;
    }

    /**
     * Null, non-numeric or out-of-range text makes parseLong throw, which counts as false. For
     * example, "12" gives true, while "0" or "-5" gives false.
     */
    private static boolean isPositiveNumber(String value) {
        try {
            return Long.parseLong(value) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
