/*
 * Injects a network manager into a PoliciesDialogFragment through Dagger's MembersInjector
 * contract. The static a(Provider) builds an injector around one provider, injectMembers casts its
 * argument and hands it to a(PoliciesDialogFragment), and that method writes provider.get() into
 * the fragment's networkManager field. Each of the three methods first asks the crash reporter for
 * a patch registered under its name and parameter types. When a patch exists and its callSuper()
 * is false, the patch's result replaces the method body. The provider is fixed at construction and
 * serves every injection made through the same injector.
 */
package in.redbus.android.hotel.fragment;

import dagger.MembersInjector;

import in.redbus.android.hotel.details.RedHotelDetailNetworkManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class PoliciesDialogFragment_MembersInjector
        implements MembersInjector {
    private final Provider<RedHotelDetailNetworkManager> redHotelDetailNetworkManagerProvider;

    public PoliciesDialogFragment_MembersInjector(
            Provider<RedHotelDetailNetworkManager> redHotelDetailNetworkManagerProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider is stored
        // and the failure shows up later at get().
        assert redHotelDetailNetworkManagerProvider != null;
        this.redHotelDetailNetworkManagerProvider = redHotelDetailNetworkManagerProvider;
    }

    public static MembersInjector<PoliciesDialogFragment> a(
            Provider<RedHotelDetailNetworkManager> redHotelDetailNetworkManagerProvider) {
        Patch patch = EvdezoCrashReporter.getPatch(PoliciesDialogFragment_MembersInjector.class,
                "a", new Class[]{Provider.class});
        if (patch != null && !patch.callSuper()) {
            // The patch's return value is cast, so a patch that returns anything other than a
            // MembersInjector makes this line throw ClassCastException.
            return (MembersInjector) patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(PoliciesDialogFragment_MembersInjector.class)
                            .setArguments(new Object[]{redHotelDetailNetworkManagerProvider})
                            .toPatchJoinPoint());
        }
        return new PoliciesDialogFragment_MembersInjector(redHotelDetailNetworkManagerProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        Patch patch = EvdezoCrashReporter.getPatch(PoliciesDialogFragment_MembersInjector.class,
                "injectMembers", new Class[]{Object.class});
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch
                            .getMethodForPatch())
                    .setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
        } else {
            // A non-fragment argument throws ClassCastException here, while null passes the cast
            // and reaches the explicit null check in a.
            a((PoliciesDialogFragment) instance);
        }
    }

    public void a(PoliciesDialogFragment instance) {
        Patch patch = EvdezoCrashReporter.getPatch(PoliciesDialogFragment_MembersInjector.class,
                "a", new Class[]{PoliciesDialogFragment.class});
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch
                            ()).setTarget(this).setArguments(new Object[]{instance})
                    .toPatchJoinPoint());
        } else if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get() is called on every injection, so whether two fragments share one manager
            // depends on how the provider is scoped.
            instance.networkManager = this.redHotelDetailNetworkManagerProvider.get();
        }
    }
}
