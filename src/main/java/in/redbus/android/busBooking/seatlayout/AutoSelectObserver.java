/*
 * Turns the auto seat selection response into calls on a SeatDataCallback. A non-null response
 * goes to success, while a null body, a network error or a lost connection all go to failure with
 * code 5. Error text comes from NetworkErrorType, resolved against the application context rather
 * than a context passed in.
 */
package in.redbus.android.busBooking.seatlayout;

import in.redbus.android.App;
import in.redbus.android.buspass.data.AutoSeatSelectionResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;

class AutoSelectObserver extends RBNetworkCallSingleObserver<AutoSeatSelectionResponse> {

    final SeatSelectionNetworkManager.SeatDataCallback seatDataCallback;

    AutoSelectObserver(SeatSelectionNetworkManager.SeatDataCallback seatDataCallback) {
        super();
        this.seatDataCallback = seatDataCallback;
    }

    @Override
    public void onCallSuccess(AutoSeatSelectionResponse data) {
        // A successful call can still carry no body, so it is reported as a failure with an empty
        // message.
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
