/*
 * Callbacks a hotel payment screen implements: showing and hiding progress, success carrying the
 * CreateOrderResponse, and failure reported with no detail, a network error type or a message.
 */
package in.redbus.android.payment.hotel;

import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.payment.hotel.booking.CreateOrderResponse;

public interface HotelPaymentView {

    void showProgress(int indicatorRes);

    void hideProgress();

    void onOrderCreationFailed();

    void onOrderCreationFailed(NetworkErrorType networkErrorType);

    void onOrderCreationFailed(String message);

    void onOrderCreated(CreateOrderResponse createOrderResponse);

}
