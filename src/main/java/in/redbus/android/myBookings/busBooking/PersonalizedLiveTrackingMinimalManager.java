/*
 * Builds a personalized live tracking request from booking and route identifiers and returns the
 * fetcher's Single of the HTTP response, with scheduling set for background work and main-thread
 * delivery. infoFetcher must be set before fetchLiveTracking runs, so the constructor asks the app
 * component to inject this object.
 */
package in.redbus.android.myBookings.busBooking;

import in.redbus.android.App;
import com.lorralin.core.entities.velrenia.LiveTrackingPoko;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

@EvdezoInclude
public class PersonalizedLiveTrackingMinimalManager {

  /**
   * Package-visible so field injection can reach it; the matching injector's injectManager assigns
   * it directly.
   */
  @Inject
  LiveTrackingInfoFetcherInterface infoFetcher;

  public PersonalizedLiveTrackingMinimalManager() {
    App.getAppComponent().inject(this);
  }

  public Single<Response<LiveTrackingPoko>> fetchLiveTracking(String pnr, String name, String busId, String srcId, String dstId) {

    Patch patch = EvdezoCrashReporter.getPatch(PersonalizedLiveTrackingMinimalManager.class, "a", String.class, String.class, String.class, String.class, String.class);
    //Apply updates using Evdezo
    if (patch != null && !patch.callSuper()) {
        // A patch with callSuper() false supplies the Single itself through an unchecked cast,
        // which skips the request model and the scheduler setup below.
        return (Single<Response<LiveTrackingPoko>>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
            .setClassOfMethod(patch.getClassForPatch())
            .setMethod(patch.getMethodForPatch())
            .setTarget(this)
            .setArguments(new Object[]{pnr, name, busId, srcId, dstId})
            .toPatchJoinPoint());
    }

    // Each parameter goes to the setter of the same name, so swapping two arguments at a call
    // site, such as srcId and dstId, swaps the route in the request.
    LiveTrackingRequestModel requestModel = new LiveTrackingRequestModel();
    requestModel.setDestinationId(dstId);
    requestModel.setBusId(busId);
    requestModel.setSourceId(srcId);
    requestModel.setPnr(pnr);
    requestModel.setName(name);
    // The request is subscribed on the scheduler from Schedulers.io(). Results and errors reach
    // subscribers on the Android main thread.
    return infoFetcher.getPersonalizedLiveTrackingInfo(requestModel)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
