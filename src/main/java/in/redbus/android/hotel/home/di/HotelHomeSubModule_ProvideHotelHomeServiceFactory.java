/*
 * Supplies a HotelHomeService to Dagger by passing the Retrofit instance from its provider to
 * HotelHomeSubModule.provideHotelHomeService. The static a(module, provider) builds the factory,
 * and get() returns the result of the instance a(). That method asks the provider and the module
 * again on each call and caches nothing here. A null from the module fails at checkNotNull with
 * the shown message. Each method but the constructor runs a registered EvdezoCrashReporter patch
 * instead of its body when callSuper() is false.
 */
package in.redbus.android.hotel.home.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.hotel.network.HotelHomeService;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

import retrofit2.Retrofit;

@EvdezoInclude
public final class HotelHomeSubModule_ProvideHotelHomeServiceFactory implements Factory {
    private final HotelHomeSubModule module;
    /**
     * Read on every a() call; this factory never holds the Retrofit instance itself.
     */
    private final Provider<Retrofit> retrofitProvider;

    @Override
    public Object get() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelHomeSubModule_ProvideHotelHomeServiceFactory.class, "get", null);
        if (patch != null && !patch.callSuper()) {
            return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return a();
    }

    public HotelHomeSubModule_ProvideHotelHomeServiceFactory(HotelHomeSubModule module, Provider<Retrofit> retrofitProvider) {
        // These asserts run only with assertions enabled; otherwise null arguments are stored and
        // fail later in a().
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    public HotelHomeService a() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelHomeSubModule_ProvideHotelHomeServiceFactory.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            return (HotelHomeService) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return Preconditions.checkNotNull(
                module.provideHotelHomeService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator whose patch lookup lists both parameter types, which separates it from the
     * no-argument instance a().
     */
    public static Factory<HotelHomeService> a(HotelHomeSubModule module, Provider<Retrofit> retrofitProvider) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelHomeSubModule_ProvideHotelHomeServiceFactory.class, "a", HotelHomeSubModule.class, Provider.class);
        if (patch != null && !patch.callSuper()) {
            // The patch target is the class object, because this method runs before any instance
            // exists.
            return (Factory) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(HotelHomeSubModule_ProvideHotelHomeServiceFactory.class)
                    .setArguments(new Object[]{module, retrofitProvider}).toPatchJoinPoint());
        }
        return new HotelHomeSubModule_ProvideHotelHomeServiceFactory(module, retrofitProvider);
    }
}
