/*
 * Builds an OSRM driving-route URL from a start point to an end point, optionally through one
 * middle point, and fetches it through the injected YBRouteService. The constructor injects
 * mYBRouteService through the app component, so the service is set before getRouteBetweenPoints
 * can run. The returned Single makes the network call on the io scheduler and delivers the result
 * on the main thread.
 */
package in.redbus.android.yourbus;

import com.google.android.gms.maps.model.LatLng;

import in.redbus.android.App;
import in.redbus.android.data.objects.yourbus.OSRMResponse;
import com.lorralin.core.utils.data.MemCache;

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
public class YbRouteNetworkManager {

    @Inject
    public YBRouteService mYBRouteService;

    public YbRouteNetworkManager() {
        App.getAppComponent().inject(this);
    }

    public Single<Response<OSRMResponse>> getRouteBetweenPoints(LatLng startPoint, LatLng endPoint, LatLng markPoint, boolean isOverviewFull) {
        Patch patch = EvdezoCrashReporter.getPatch(YbRouteNetworkManager.class, "getRouteBetweenPoints", LatLng.class,
                LatLng.class, LatLng.class, boolean.class);
        if (patch != null && !patch.callSuper()) {
            return (Single) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{startPoint, endPoint, markPoint, new Boolean(isOverviewFull)})
                    .toPatchJoinPoint());
        } else {
            // Coordinates are written longitude first, and points are separated by ";". Example:
            // start at lat 12.9, lng 77.6 and end at lat 13.0, lng 77.7 with no mark point give
            // "/route/v1/driving/77.6,12.9;77.7,13.0".
            String osrmURL = MemCache.getURLConfig().getOsrmRoutingURL() + "/route/v1/driving/" + startPoint.longitude + ","
                    + startPoint.latitude + ";";
            // A mark point with either coordinate exactly 0 counts as absent and is skipped.
            if (markPoint.latitude != 0 && markPoint.longitude != 0) {
                osrmURL += markPoint.longitude + "," + markPoint.latitude + ";";
            }
            osrmURL += endPoint.longitude + "," + endPoint.latitude;

            // isOverviewFull only switches the route geometry between simplified and full; both
            // forms ask for encoded polyline geometry and turn steps.
            if (!isOverviewFull) {
                osrmURL += "?overview=simplified&geometries=polyline&steps=true";
            } else {
                osrmURL += "?overview=full&geometries=polyline&steps=true";
            }

            return mYBRouteService.getRouteFromUrl(osrmURL).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }

}
