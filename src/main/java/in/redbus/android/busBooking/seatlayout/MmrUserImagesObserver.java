/*
 * Passes the MMRUserResponse to a SeatDataCallback only when it holds image data, and otherwise
 * reports failure with code 4. Network errors and the no-internet case also use code 4, with
 * messages resolved against the context given by getMMRUserImages.
 */
package in.redbus.android.busBooking.seatlayout;

import android.content.Context;

import in.redbus.android.data.objects.MMRUserResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;

class MmrUserImagesObserver extends RBNetworkCallSingleObserver<MMRUserResponse> {

    final SeatSelectionNetworkManager.SeatDataCallback seatDataCallback;
    final Context context;

    MmrUserImagesObserver(SeatSelectionNetworkManager.SeatDataCallback seatDataCallback, Context context) {
        super();
        this.seatDataCallback = seatDataCallback;
        this.context = context;
    }

    @Override
    public void onCallSuccess(MMRUserResponse data) {
        // The checks short-circuit from left to right, so getImageData() is called only on a
        // non-null response and isEmpty() only on non-null image data. An empty image collection
        // fails just like a missing one.
        if (data == null || data.getImageData() == null || data.getImageData().isEmpty()) {
            seatDataCallback.failure("", 4);
        } else {
            seatDataCallback.success(data);
        }
    }

    @Override
    public void onNetworkError(NetworkErrorType error) {
        String message = error.getErrorMessageOrDeafult(context);
        seatDataCallback.failure(message, 4);
    }


    @Override
    public void onNoInternet() {
        String message = NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(context);
        seatDataCallback.failure(message, 4);
    }
}
