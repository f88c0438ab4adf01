/*
 * Forwards the open-ticket educate response to a SeatDataCallback. A non-null response goes to
 * success, and a null body goes to failure with an empty message and code 6.
 */
package in.redbus.android.busBooking.seatlayout;

import in.redbus.android.data.objects.seat.OpenTktEducateResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;

class OpenTktEducateObserver extends RBNetworkCallSingleObserver<OpenTktEducateResponse> {

    final SeatSelectionNetworkManager.SeatDataCallback seatDataCallback;

    OpenTktEducateObserver(SeatSelectionNetworkManager.SeatDataCallback seatDataCallback) {
        super();
        this.seatDataCallback = seatDataCallback;
    }

    @Override
    public void onCallSuccess(OpenTktEducateResponse data) {
        // BusDetailsObserver also reports code 6, so a callback shared by both requests cannot
        // tell them apart by code.
        if (data == null) {
            seatDataCallback.failure("", 6);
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
