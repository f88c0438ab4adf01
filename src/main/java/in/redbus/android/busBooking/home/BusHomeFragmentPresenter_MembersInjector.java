/*
 * Fills three fields of a BusHomeFragmentPresenter from Providers held by this injector: its API
 * manager, its resume-session controller and its banners manager. The static factory a(...)
 * creates the injector from the three providers. injectMembers casts its Object argument and hands
 * it to a(BusHomeFragmentPresenter), which throws on null and then assigns the fields. Each method
 * first checks EvdezoCrashReporter for a Patch; when one exists with callSuper() false,
 * patch.apply runs with the same arguments instead of the body.
 */
package in.redbus.android.busBooking.home;

import dagger.MembersInjector;

import in.redbus.android.busBooking.resume.BusResumeSessionController;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class BusHomeFragmentPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {

        Patch patch = EvdezoCrashReporter.getPatch(BusHomeFragmentPresenter_MembersInjector.class, "injectMembers",
                Object.class);

        if (patch != null && !patch.callSuper()) {
            PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{instance})
                    .toPatchJoinPoint();
            patch.apply(patchJoinPoint);
        } else {

            // An argument that is not a presenter fails here with ClassCastException.
            a((BusHomeFragmentPresenter) instance);

        }
    }

    private final Provider<BusHomeApiManager> busHomeApiManagerProvider;
    private final Provider<BusResumeSessionController> busResumeSessionControllerProvider;
    private final Provider<FetchAllBannersManager> fetchAllBannersManagerProvider;

    /**
     * The argument order matches the factory's parameter order. Swapping two arguments would not
     * compile, because the Provider type arguments differ.
     */
    public BusHomeFragmentPresenter_MembersInjector(Provider<BusHomeApiManager> busHomeApiManagerProvider,
        Provider<BusResumeSessionController> busResumeSessionControllerProvider,
        Provider<FetchAllBannersManager> fetchAllBannersManagerProvider) {
        // Asserts run only with assertions enabled. Without them, null providers are stored and
        // fail later at get().
        assert busHomeApiManagerProvider != null;
        this.busHomeApiManagerProvider = busHomeApiManagerProvider;
        assert busResumeSessionControllerProvider != null;
        this.busResumeSessionControllerProvider = busResumeSessionControllerProvider;
        assert fetchAllBannersManagerProvider != null;
        this.fetchAllBannersManagerProvider = fetchAllBannersManagerProvider;
    }

    public static MembersInjector<BusHomeFragmentPresenter> a(
        Provider<BusHomeApiManager> busHomeApiManagerProvider,
        Provider<BusResumeSessionController> busResumeSessionControllerProvider,
        Provider<FetchAllBannersManager> fetchAllBannersManagerProvider) {

        // The three Provider.class entries match the three parameters, and they are all that
        // separates this lookup from the instance overload's.
        Patch patch = EvdezoCrashReporter.getPatch(BusHomeFragmentPresenter_MembersInjector.class, "a", Provider.class,
                Provider.class, Provider.class);

        if (patch != null && !patch.callSuper()) {
            PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(BusHomeFragmentPresenter_MembersInjector.class)
                    .setArguments(new Object[]{busHomeApiManagerProvider,busResumeSessionControllerProvider,fetchAllBannersManagerProvider})
                    .toPatchJoinPoint();
            return (MembersInjector) patch.apply(patchJoinPoint);

        } else {

            return new BusHomeFragmentPresenter_MembersInjector(busHomeApiManagerProvider,
                    busResumeSessionControllerProvider, fetchAllBannersManagerProvider);
        }
    }

    public void a(BusHomeFragmentPresenter instance) {

        Patch patch = EvdezoCrashReporter.getPatch(BusHomeFragmentPresenter_MembersInjector.class, "a",
                BusHomeFragmentPresenter.class);

        if (patch != null && !patch.callSuper()) {
            PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{instance})
                    .toPatchJoinPoint();
            patch.apply(patchJoinPoint);
        } else {

            // The check comes before any provider is called, so a null target leaves every
            // provider untouched.
            if (instance == null) {
                throw new NullPointerException("Cannot inject members into a null reference");
            }
            // Each injection calls get() on every provider in this order. Repeated injection
            // therefore replaces all three fields with whatever the providers return next.
            instance.busHomeApiManager = busHomeApiManagerProvider.get();
            instance.busResumeSessionController = busResumeSessionControllerProvider.get();
            instance.fetchAllBannersManager = fetchAllBannersManagerProvider.get();

        }
    }
}
