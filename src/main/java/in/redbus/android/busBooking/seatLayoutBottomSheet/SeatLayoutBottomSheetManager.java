/*
 * Wraps the bottom-sheet service so callers get the same three requests with results delivered on
 * the Android main thread. The constructor fills bottomSheetService through the app component.
 * Each method forwards its argument unchanged to the matching service method and adds
 * observeOn(mainThread), so subscriber callbacks may touch views. observeOn moves only where
 * results are handled, not where the request itself runs.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import com.lorralin.core.entities.seat.CancelPolicyV2;

import in.redbus.android.App;
import in.redbus.android.data.objects.capi_mmr.mmrforroute.MMRForRoute;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

public class SeatLayoutBottomSheetManager {
    @Inject
    SeatLayoutBottomSheetService bottomSheetService;

    public SeatLayoutBottomSheetManager(){
        App.getAppComponent().inject(this);
    };

    public Single<Response<List<String>>> getRbGuranteeNotes(Map rbGuranteeNotesReqDataMap) {
        return bottomSheetService.getRbGuaranteeNotes(rbGuranteeNotesReqDataMap).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Response<CancelPolicyV2>> getCancellationPolicyData(Map cancellationPolicyReqDataMap) {
        return bottomSheetService.getCancellationPolicyData(cancellationPolicyReqDataMap).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Response<MMRForRoute>> getReviewsForRoute(String url) {
        return bottomSheetService.getReviewsForFollowingRoute(url).observeOn(AndroidSchedulers.mainThread());
    }
}
