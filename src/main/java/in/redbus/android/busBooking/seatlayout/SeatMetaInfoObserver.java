/*
 * Receives the seat layout meta details as a list of SeatMetaInfo and hands a copy of that list to
 * the SeatDataCallback. Network errors go to failure with code 7 and a message resolved against
 * the context from getSeatLayoutMetaInfo.
 */
package in.redbus.android.busBooking.seatlayout;

import android.content.Context;

import com.lorralin.core.entities.seat.SeatMetaInfo;

import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;

import java.util.ArrayList;
import java.util.List;

class SeatMetaInfoObserver extends RBNetworkCallSingleObserver<List<SeatMetaInfo>> {

    final SeatSelectionNetworkManager.SeatDataCallback seatDataCallback;
    final Context context;

    SeatMetaInfoObserver(SeatSelectionNetworkManager.SeatDataCallback seatDataCallback, Context context) {
        super();
        this.seatDataCallback = seatDataCallback;
        this.context = context;
    }

    @Override
    public void onCallSuccess(List<SeatMetaInfo> data) {
        if (data != null) {
            // The callback gets a new ArrayList with the same elements in the same order. Adding
            // or removing entries on it leaves the response's list untouched, but the elements
            // themselves are shared.
            List<SeatMetaInfo> seatMetaInfoList = new ArrayList<>();
            for (SeatMetaInfo metaInfo : data) {
                seatMetaInfoList.add(metaInfo);
            }
            seatDataCallback.success(seatMetaInfoList);
        }
    }

    @Override
    public void onNetworkError(NetworkErrorType error) {
        String message = error.getErrorMessageOrDeafult(context);
        seatDataCallback.failure(message, 7);
    }

    @Override
    public void onNoInternet() {

    }
}
