/*
 * Supplies a HotelHomeNetworkManager to Dagger by asking HotelHomeSubModule to build one from the
 * HotelHomeService its provider yields. The static a(module, provider) creates the factory, get()
 * delegates to the instance a(), and that method calls serviceProvider.get() and then
 * module.provideHotelHomeNetworkManager on every call, keeping no instance itself. A null result
 * from the module makes checkNotNull throw a NullPointerException with the shown message. Each
 * method but the constructor runs a registered EvdezoCrashReporter patch instead of its body when
 * callSuper() is false.
 */
package in.redbus.android.hotel.home.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.hotel.network.HotelHomeService;
import in.redbus.android.hotel.network.manager.HotelHomeNetworkManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelHomeSubModule_ProvideHotelHomeNetworkManagerFactory implements Factory {
    private final HotelHomeSubModule module;
    /**
     * Queried afresh on each a() call; whether it hands back a shared service depends on that
     * provider's binding.
     */
    private final Provider<HotelHomeService> serviceProvider;

    @Override
    public Object get() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelHomeSubModule_ProvideHotelHomeNetworkManagerFactory.class, "get", null);
        if (patch != null && !patch.callSuper()) {
            return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return a();
    }

    public HotelHomeSubModule_ProvideHotelHomeNetworkManagerFactory(HotelHomeSubModule module, Provider<HotelHomeService> serviceProvider) {
        // These asserts run only with assertions enabled; otherwise null arguments are stored and
        // surface later in a().
        assert module != null;
        this.module = module;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public HotelHomeNetworkManager a() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelHomeSubModule_ProvideHotelHomeNetworkManagerFactory.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            return (HotelHomeNetworkManager) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return Preconditions.checkNotNull(
                module.provideHotelHomeNetworkManager(serviceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This static overload shares the name a with the instance method; its patch lookup includes
     * the two parameter types, which keeps it apart from the no-argument a().
     */
    public static Factory<HotelHomeNetworkManager> a(HotelHomeSubModule module, Provider<HotelHomeService> serviceProvider) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelHomeSubModule_ProvideHotelHomeNetworkManagerFactory.class, "a", HotelHomeSubModule.class, Provider.class);
        if (patch != null && !patch.callSuper()) {
            // The patch target is the class object, since no instance exists yet.
            return (Factory) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(HotelHomeSubModule_ProvideHotelHomeNetworkManagerFactory.class)
                    .setArguments(new Object[]{module, serviceProvider}).toPatchJoinPoint());
        }
        return new HotelHomeSubModule_ProvideHotelHomeNetworkManagerFactory(module, serviceProvider);
    }
}
