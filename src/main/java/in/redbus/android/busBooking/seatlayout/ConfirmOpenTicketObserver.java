/*
 * Reports the result of the open-ticket seat confirmation, whose response is a plain String. Only
 * a non-null, non-empty string counts as success and is passed through unchanged. Anything else,
 * including network errors and no connection, goes to failure with code 5.
 */
package in.redbus.android.busBooking.seatlayout;

import in.redbus.android.App;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;

class ConfirmOpenTicketObserver extends RBNetworkCallSingleObserver<String> {

    final SeatSelectionNetworkManager.SeatDataCallback seatDataCallback;

    ConfirmOpenTicketObserver(SeatSelectionNetworkManager.SeatDataCallback seatDataCallback) {
        super();
        this.seatDataCallback = seatDataCallback;
    }

    @Override
    public void onCallSuccess(String data) {
        // A single space is non-empty and still counts as success; only null and "" fail.
        if (null != data && !data.isEmpty()) {
            seatDataCallback.success(data);
        } else {
            seatDataCallback.failure("", 5);
        }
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
