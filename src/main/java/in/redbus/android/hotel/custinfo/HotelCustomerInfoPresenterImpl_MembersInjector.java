/*
 * Dagger members injector that sets the two network-manager fields of
 * HotelCustomerInfoPresenterImpl from providers. create builds an injector, injectMembers accepts
 * any object and casts it to the presenter, and injectFields does the assignments. Each of these
 * three methods first asks the crash reporter for a patch. If a patch is found and does not ask
 * for the normal body, the patch runs with the same arguments and the normal body is skipped.
 */
package in.redbus.android.hotel.custinfo;

import dagger.MembersInjector;

import in.redbus.android.hotel.network.manager.HotelHomeNetworkManager;
import in.redbus.android.hotel.offers.network.HotelOffersNetworkManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelCustomerInfoPresenterImpl_MembersInjector
        implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelCustomerInfoPresenterImpl_MembersInjector.class, "injectMembers", Object.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
        } else {
            // The cast throws ClassCastException when instance is not a
            // HotelCustomerInfoPresenterImpl.
            injectFields((HotelCustomerInfoPresenterImpl) instance);
        }
    }

    private final Provider<HotelOffersNetworkManager> offersManagerProvider;
    private final Provider<HotelHomeNetworkManager> homeManagerProvider;

    public HotelCustomerInfoPresenterImpl_MembersInjector(Provider<HotelOffersNetworkManager> offersManagerProvider, Provider<HotelHomeNetworkManager> homeManagerProvider) {
        // These asserts run only when Java assertions are enabled; otherwise null providers are
        // stored and fail later, when get() is called.
        assert offersManagerProvider != null;
        this.offersManagerProvider = offersManagerProvider;
        assert homeManagerProvider != null;
        this.homeManagerProvider = homeManagerProvider;
    }

    public static MembersInjector<HotelCustomerInfoPresenterImpl> create(
            Provider<HotelOffersNetworkManager> offersManagerProvider, Provider<HotelHomeNetworkManager> homeManagerProvider) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelCustomerInfoPresenterImpl_MembersInjector.class, "a", Provider.class, Provider.class);
        if (patch != null && !patch.callSuper()) {
            // The patch's return value is cast to the injector type and returned in place of a
            // newly built injector.
            return (MembersInjector<HotelCustomerInfoPresenterImpl>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelCustomerInfoPresenterImpl_MembersInjector.class).setArguments(new Object[]{offersManagerProvider, homeManagerProvider}).toPatchJoinPoint());
        } else {
            return new HotelCustomerInfoPresenterImpl_MembersInjector(offersManagerProvider, homeManagerProvider);
        }
    }

    public void injectFields(HotelCustomerInfoPresenterImpl instance) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelCustomerInfoPresenterImpl_MembersInjector.class, "a", HotelCustomerInfoPresenterImpl.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
        } else {
            // A null target is rejected before either provider is asked for a value.
            if (instance == null) {
                throw new NullPointerException("Cannot inject members into a null reference");
            }
            // get() is called again on every injection, so whether presenters share manager
            // instances depends on the providers' scope.
            instance.offersNetworkManager = offersManagerProvider.get();
            instance.homeNetworkManager = homeManagerProvider.get();
        }
    }

}
