/*
 * Delivers the seat layout fetched with an OpenTktSeatLayoutReq to a SeatDataCallback. A non-null
 * SeatLayoutData goes to success, while a null body, a network error or no connection all go to
 * failure with code 5. Error text is resolved against the application context rather than one
 * passed in. The other layout observers use code 1 for failures of the same SeatLayoutData type.
 */
package in.redbus.android.busBooking.seatlayout;

import com.lorralin.core.entities.seat.SeatLayoutData;

import in.redbus.android.App;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;

class SeatLayoutDataObserver extends
        RBNetworkCallSingleObserver<SeatLayoutData> {

    final SeatSelectionNetworkManager.SeatDataCallback seatDataCallback;

    SeatLayoutDataObserver(SeatSelectionNetworkManager.SeatDataCallback seatDataCallback) {
        super();
        this.seatDataCallback = seatDataCallback;
    }

    @Override
    public void onCallSuccess(SeatLayoutData data) {
        if (data == null) {
            seatDataCallback.failure("", 5);
            return;
        }
        seatDataCallback.success(data);
    }

    @Override
    public void onNetworkError(NetworkErrorType error) {
        String message = error.getErrorMessageOrDeafult(App.getContext());
        seatDataCallback.failure(message, 5);
    }

    @Override
    public void onNoInternet() {
        String message = NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(App.getContext());
        seatDataCallback.failure(message, 5);
    }
}
