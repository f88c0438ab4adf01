/*
 * Supplies the banner list as an RxJava Single whose request runs off the main thread. The
 * constructor gets fetchBannersService from the app component, and a() depends on that injection
 * having set the field. A Patch from EvdezoCrashReporter with callSuper() false can replace a()'s
 * result.
 */
package in.redbus.android.busBooking.home;

import in.redbus.android.App;
import in.redbus.android.data.objects.Banner;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

@EvdezoInclude
public class FetchAllBannersManager {
    @Inject
    FetchBannersService fetchBannersService;

    public FetchAllBannersManager() {
        App.getAppComponent().inject(this);
    }

    public Single<Response<List<Banner>>> a() {

        Patch patch = EvdezoCrashReporter.getPatch(FetchAllBannersManager.class, "a", null);

        if (patch != null && !patch.callSuper()) {
            PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{})
                    .toPatchJoinPoint();
            return (Single<Response<List<Banner>>>) patch.apply(patchJoinPoint);

        } else {

            // subscribeOn(io) moves the subscription, and with it the service call, to a
            // background thread. observeOn(mainThread) then delivers the Response on the Android
            // main thread.
            return fetchBannersService.getAllBanners().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        }
    }
}
