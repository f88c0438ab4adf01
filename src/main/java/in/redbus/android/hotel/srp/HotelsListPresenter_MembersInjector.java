/*
 * Fills the hotelsListNetworkManager field of a HotelsListPresenter from a Dagger provider.
 * create() builds the injector from the provider, and injectMembers casts the instance and passes
 * it to injectPresenter, which calls get() on the provider at injection time. Each method first
 * asks EvdezoCrashReporter for a patch that can replace its body.
 */
package in.redbus.android.hotel.srp;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelsListPresenter_MembersInjector implements MembersInjector {

    /**
     * Asked for a value once per injected presenter, not when the injector is built.
     */
    private final javax.inject.Provider<HotelsListNetworkManager> hotelsListNetworkManagerProvider;

    public HotelsListPresenter_MembersInjector(Provider<HotelsListNetworkManager> hotelsListNetworkManagerProvider) {
        // Java assertions run only when they are enabled, so otherwise a null provider is not
        // caught here and fails later, in injectPresenter.
        assert hotelsListNetworkManagerProvider != null;
        this.hotelsListNetworkManagerProvider = hotelsListNetworkManagerProvider;
    }

    /**
     * When a patch replaces this method, its return value is cast to the injector type, and no
     * injector is built here.
     */
    public static MembersInjector<HotelsListPresenter> create(Provider<HotelsListNetworkManager> hotelsListNetworkManagerProvider) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsListPresenter_MembersInjector.class, "a", Provider.class);
        if (patch != null && !patch.callSuper()) {
            return (MembersInjector<HotelsListPresenter>)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelsListPresenter_MembersInjector.class).setArguments(new Object[]{hotelsListNetworkManagerProvider}).toPatchJoinPoint());
        } else return new HotelsListPresenter_MembersInjector(hotelsListNetworkManagerProvider);
    }

    @Override
    public void injectMembers(Object instance) {
      // The cast to HotelsListPresenter throws ClassCastException if the instance is of another
      // type.
      Patch patch = EvdezoCrashReporter.getPatch(HotelsListPresenter_MembersInjector.class, "injectMembers", Object.class);
      if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
      } else injectPresenter((HotelsListPresenter) instance);
    }

    public void injectPresenter(HotelsListPresenter presenter) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsListPresenter_MembersInjector.class, "a", HotelsListPresenter.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{presenter}).toPatchJoinPoint());
        } else {
            // Checked before the provider is asked, so a null presenter fails without calling
            // get().
            if (presenter == null) {
                throw new NullPointerException("Cannot inject members into a null reference");
            }
            // Whatever the provider returns, including null, is assigned directly to the
            // presenter's field.
            presenter.hotelsListNetworkManager = hotelsListNetworkManagerProvider.get();
        }
    }
}
