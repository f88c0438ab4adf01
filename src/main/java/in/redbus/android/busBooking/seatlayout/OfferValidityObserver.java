/*
 * Forwards the try-and-apply offer response to a SeatDataCallback. A non-null response goes to
 * success, and a null body goes to failure with code 8 and an empty message.
 */
package in.redbus.android.busBooking.seatlayout;

import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;
import in.redbus.android.payment.bus.offer.model.dto.TryAndApplyOfferResponse;

class OfferValidityObserver extends RBNetworkCallSingleObserver<TryAndApplyOfferResponse> {

    final SeatSelectionNetworkManager.SeatDataCallback seatDataCallback;

    OfferValidityObserver(SeatSelectionNetworkManager.SeatDataCallback seatDataCallback) {
        super();
        this.seatDataCallback = seatDataCallback;
    }

    @Override
    public void onCallSuccess(TryAndApplyOfferResponse data) {
        // No other observer uses code 8, so it identifies this request to a shared callback.
        if (data == null) {
            seatDataCallback.failure("", 8);
            return;
        }
        seatDataCallback.success(data);
    }

    @Override
    public void onNetworkError(NetworkErrorType error) {

    }


    @Override
    public void onNoInternet() {

    }
}
