/*
 * Fetches the referral config through an injected ReferNEarnService. The constructor fills the
 * service field from the app's Dagger component, and a(...) then wraps the service call in a
 * Single with fixed threading.
 */
package in.redbus.android.referral;

import in.redbus.android.App;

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
public class ReferNEarnNetworkManager {

    /**
     * Package-private so that ReferNEarnNetworkManager_MembersInjector, in the same package, can
     * assign it directly. It stays null until the constructor's inject call.
     */
    @Inject
    ReferNEarnService referNEarnService;

    public ReferNEarnNetworkManager(){
        App.getAppComponent().inject(this);
    }

    /**
     * When a patch replaces this method, its result is cast to the Single, and the scheduler setup
     * below is not applied to it.
     */
    public Single<Response<ConfigAsKeyValue>> a(String project, String client, String formFactor){
        Patch patch = EvdezoCrashReporter.getPatch(ReferNEarnNetworkManager.class, "a", String.class, String.class, String.class);
        if (patch != null && !patch.callSuper()) {
            return (Single<Response<ConfigAsKeyValue>>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{project, client, formFactor}).toPatchJoinPoint());
        }
        // The request is subscribed on Schedulers.io() and results are delivered on the main
        // thread, so subscribers may update views directly.
        return referNEarnService
                .getReferralConfig(project, client, formFactor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
