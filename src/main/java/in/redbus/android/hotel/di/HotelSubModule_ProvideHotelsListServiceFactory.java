/*
 * Creates the HotelsListService through the module's provideHotelsListService, fed by the Retrofit
 * instance from retrofitProvider. It is the producer side for the hotels list network manager,
 * whose factory takes a Provider of this same service type. get() forwards to a(), and the static
 * a(...) just wraps a module and a provider in a new factory. Each method gives way to a
 * registered runtime patch unless that patch asks for the original body through callSuper().
 */
package in.redbus.android.hotel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.hotel.srp.HotelsListService;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

import retrofit2.Retrofit;

@EvdezoInclude
public final class HotelSubModule_ProvideHotelsListServiceFactory
    implements Factory {
  private final HotelSubModule module;

  /**
   * Read once per a() call; the Retrofit instance is not stored here.
   */
  private final Provider<Retrofit> retrofitProvider;

  public HotelSubModule_ProvideHotelsListServiceFactory(
      HotelSubModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelsListServiceFactory.class, "get", null );
// A registered runtime patch replaces this method's body
if(patch != null && !patch.callSuper()){
    return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
}
    return a();
  }

  public HotelsListService a() {
    Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelsListServiceFactory.class, "a", null );
      // A registered runtime patch replaces this method's body
      if(patch != null && !patch.callSuper()){
          // The cast to HotelsListService throws ClassCastException if a patch returns another
          // type.
          return (HotelsListService)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
      }
    // Order of work: fetch Retrofit, call the module, then reject a null result with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideHotelsListService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotelsListService> a(
      HotelSubModule module, Provider<Retrofit> retrofitProvider) {
      Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelsListServiceFactory.class, "a", HotelSubModule.class , Provider.class );
      // A registered runtime patch replaces this method's body
      if(patch != null && !patch.callSuper()){
          return (Factory<HotelsListService>)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelSubModule_ProvideHotelsListServiceFactory.class).setArguments(new Object[]{module,retrofitProvider}).toPatchJoinPoint());
      }
    // Reached only when no patch is found for the static overload, or the patch found asks for
    // callSuper().
    return new HotelSubModule_ProvideHotelsListServiceFactory(module, retrofitProvider);
  }
}
