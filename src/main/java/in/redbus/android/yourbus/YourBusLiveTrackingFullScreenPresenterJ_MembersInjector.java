/*
 * Members injector that sets a presenter's ybRouteNetworkManager from
 * ybRouteNetworkManagerProvider. injectMembers casts its argument to
 * YourBusLiveTrackingFullScreenPresenterJ and delegates to injectPresenter. Both methods check for
 * a crash-reporter patch before running their own body.
 */
package in.redbus.android.yourbus;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class YourBusLiveTrackingFullScreenPresenterJ_MembersInjector implements MembersInjector {
    private Provider<YbRouteNetworkManager> ybRouteNetworkManagerProvider;

    @Override
    public void injectMembers(Object instance) {
        Patch patch = EvdezoCrashReporter.getPatch(YourBusLiveTrackingFullScreenPresenterJ_MembersInjector.class,
                "injectMembers", Object.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance})
                    .toPatchJoinPoint());
        } else {
            // An argument of any other type fails here with a ClassCastException.
            this.injectPresenter((YourBusLiveTrackingFullScreenPresenterJ) instance);
        }
    }

    public void injectPresenter(YourBusLiveTrackingFullScreenPresenterJ instance) {
        Patch patch = EvdezoCrashReporter.getPatch(YourBusLiveTrackingFullScreenPresenterJ_MembersInjector.class, "a",
                YourBusLiveTrackingFullScreenPresenterJ.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance})
                    .toPatchJoinPoint());
        } else if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked for a manager on each injection, and the presenter's field is
            // overwritten with the result.
            instance.ybRouteNetworkManager = this.ybRouteNetworkManagerProvider.get();
        }
    }
}
