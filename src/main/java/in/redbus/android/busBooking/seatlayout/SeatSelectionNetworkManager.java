/*
 * Starts the seat selection network calls and routes each result to a SeatDataCallback supplied by
 * the caller. Each method builds a request with SeatLayoutRequestBuilder, wraps it as a Single
 * through RbNetworkRxAdapter and delivers on the Android main thread. It then subscribes a package
 * observer that maps the outcome to success or failure with that observer's own code. All
 * subscriptions go into one CompositeDisposable, which keeps every observer, with its callback and
 * context, until dispose() clears it.
 */
package in.redbus.android.busBooking.seatlayout;

import android.content.Context;

import com.lorralin.core.utils.AppUtils;

import in.redbus.android.busBooking.openTicket.OpenTktSeatConfirmationReq;
import in.redbus.android.buspass.data.AutoSelectSeatRequest;
import in.redbus.android.data.objects.OpenTktSeatLayoutReq;
import in.redbus.android.data.objects.TryAndApplyApiRequest;
import in.redbus.android.data.objects.seat.SeatStatusBody;
import in.redbus.android.login.network.RbNetworkRxAdapter;
import in.redbus.android.mvp.network.SeatLayoutRequestBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SeatSelectionNetworkManager {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final SeatLayoutRequestBuilder requestBuilder;
    public SeatSelectionService seatSelectionService;

    public SeatSelectionNetworkManager() {
        this.requestBuilder = new SeatLayoutRequestBuilder();
    }

    public SeatSelectionNetworkManager(SeatSelectionService seatSelectionService) {
        this.seatSelectionService = seatSelectionService;
        this.requestBuilder = new SeatLayoutRequestBuilder();
    }

    /**
     * Delegates to getSeatData with isRtc and isCached false and null source and destination ids.
     * For example, (101, doj, 7, cb, ctx, true, "P1", 3, 9) becomes getSeatData(101, doj, 7, cb,
     * ctx, false, false, null, null, true, "P1", 3, 9).
     */
    public void getSeatLayoutData(int busID, String dateOfJourney, int routeID, SeatDataCallback callback, Context mContext, boolean staleInv, String pickupCode, int fromStopId, int toStopId) {
        getSeatData(busID, dateOfJourney, routeID, callback, mContext, false, false, null, null, staleInv, pickupCode, fromStopId, toStopId);
    }

    /**
     * This is the open-ticket layout call; its observer fails with code 5 rather than the code 1
     * used by the other layout paths.
     */
    public void getSeatLayoutData(OpenTktSeatLayoutReq body, SeatDataCallback callback) {
        // subscribeOn(io) runs the request off the caller's thread, and observeOn(mainThread)
        // delivers the observer's callbacks on the main thread.
        Disposable disposable = RbNetworkRxAdapter.getResponseAsSingle(requestBuilder.getSeatLayoutData(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SeatLayoutDataObserver(callback));
        // subscribeWith returns the observer itself, which is kept here so dispose() can cancel
        // it.
        disposables.add(disposable);
    }

    @Deprecated
    public void confirmOpenTicketSeats(OpenTktSeatConfirmationReq request, SeatDataCallback callback) {
        Disposable disposable = RbNetworkRxAdapter.getResponseAsSingle(requestBuilder.confirmOpenTicketSeat(request))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ConfirmOpenTicketObserver(callback));
        disposables.add(disposable);
    }

    /**
     * clear() disposes and drops the pending subscriptions without marking the composite as
     * disposed. The check therefore stays false, and the manager can start new requests
     * afterwards.
     */
    public void dispose() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    /**
     * Every failure here, including a null body, uses code 5.
     */
    public void getAutoSelectData(AutoSelectSeatRequest request, SeatDataCallback callback) {
        Disposable disposable = RbNetworkRxAdapter.getResponseAsSingle(requestBuilder.autoSelectSeat(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new AutoSelectObserver(callback));
        disposables.add(disposable);
    }

    /**
     * The builder takes doj before busId, so the two are swapped when passed on.
     */
    public void getBusDetailsData(int fromId, int toId, int routeId, int busId, String doj, SeatDataCallback seatDataCallback, Context mContext, String bookingType, long perzFilterId, String perzType, String eligibleNudges) {
        Disposable disposable = RbNetworkRxAdapter.getResponseAsSingle(requestBuilder.getBusDetailsInfo(fromId, toId, routeId, doj, busId, bookingType, perzFilterId, perzType, eligibleNudges))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BusDetailsObserver(seatDataCallback, mContext));
        disposables.add(disposable);
    }

    public void getMMRUserImages(int userId, SeatDataCallback seatDataCallback, Context mContext) {
        Disposable disposable = RbNetworkRxAdapter.getResponseAsSingle(requestBuilder.getMMRUserImages(userId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MmrUserImagesObserver(seatDataCallback, mContext));
        disposables.add(disposable);
    }

    public void getOfferValidity(SeatDataCallback seatDataCallback, TryAndApplyApiRequest tryAndApplyRequest) {
        Disposable disposable = RbNetworkRxAdapter.getResponseAsSingle(requestBuilder.getOfferValidity(tryAndApplyRequest))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OfferValidityObserver(seatDataCallback));
        disposables.add(disposable);
    }

    public void getOpenTktEducateDetails(SeatDataCallback seatDataCallback, String tripId, String boardingId, String destinationId) {
        Disposable disposable = RbNetworkRxAdapter.getResponseAsSingle(requestBuilder.getOpenTktDetails(tripId, boardingId, destinationId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OpenTktEducateObserver(seatDataCallback));
        disposables.add(disposable);
    }

    /**
     * The arguments reach the builder in the same order, with the app currency name placed where
     * mContext sits. Failures come back with code 1.
     */
    public void getRTCSeatLayoutData(SeatDataCallback seatDataCallback, int busId, String dateOfJourney, int routeId, int
            srcId, int destId, String providerId, boolean isCached, boolean isRetry, Context mContext, String pickupCode, int recommendTotalSeat, int recommendMaxSeatCount, boolean showInternal, boolean showPublic) {
        Disposable disposable = RbNetworkRxAdapter.getResponseAsSingle(requestBuilder.getRTCSeatLayoutData(busId, dateOfJourney, routeId, srcId, destId, providerId, isCached, isRetry, AppUtils.INSTANCE.getAppCurrencyName(), pickupCode, recommendTotalSeat, recommendMaxSeatCount, showInternal, showPublic))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RtcSeatLayoutObserver(seatDataCallback, mContext));
        disposables.add(disposable);
    }

    /**
     * The currency name is read from AppUtils on every call. The Integer ids may be null, as
     * getSeatLayoutData passes for srcId and destId.
     */
    public void getSeatData(int busId, String dateOfJourney, int routeId, SeatDataCallback seatDataCallback, Context mContext, boolean isRtc, boolean isCached, Integer srcId, Integer destId, boolean staleInv, String pickupCode, Integer fromStopId, Integer toStopId) {
        Disposable disposable = RbNetworkRxAdapter.getResponseAsSingle(requestBuilder.getSeatLayoutData(busId, dateOfJourney, routeId, AppUtils.INSTANCE.getAppCurrencyName(), isRtc, isCached, srcId, destId, staleInv, pickupCode, fromStopId, toStopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new StaleSeatLayoutObserver(seatDataCallback, mContext));
        disposables.add(disposable);
    }

    /**
     * Uses the same fixed flags and null ids as getSeatLayoutData, but sends boardingCode and no
     * stop ids.
     */
    public void getSeatLayoutMetaInfo(int busId, String dateOfJourney, int routeId, SeatDataCallback seatDataCallback, final Context mContext, boolean staleInv, String boardingCode) {
        Disposable disposable = RbNetworkRxAdapter.getResponseAsSingle(requestBuilder.getSeatLayoutMetaDetail(busId, dateOfJourney, routeId, AppUtils.INSTANCE.getAppCurrencyName(), false, false, null, null, staleInv, boardingCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SeatMetaInfoObserver(seatDataCallback, mContext));
        disposables.add(disposable);
    }

    /**
     * Every failure from SeatStatusObserver carries code 2.
     */
    public void getSeatStatus(SeatStatusBody seatStatusBody, SeatDataCallback seatDataCallback, Context mContext) {
        Disposable disposable = RbNetworkRxAdapter.getResponseAsSingle(requestBuilder.getSeatStatus(seatStatusBody))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SeatStatusObserver(seatDataCallback, mContext));
        disposables.add(disposable);

    }

    /**
     * success receives each observer's response as an Object, so the caller casts it to the type
     * its request returns, for example SeatLayoutData, SeatStatus or List<SeatMetaInfo>. failure
     * gets a message, which is empty for a null body, and a code fixed per observer: 1 for layouts
     * from getSeatData and getRTCSeatLayoutData, 2 for status, 4 for user images, 5 for auto
     * select, confirmation and open-ticket layout, 6 for bus details and educate, 7 for meta info
     * and 8 for offer validity.
     */
    public interface SeatDataCallback {
        void success(Object data);

        void failure(String message, int code);
    }


}
