/*
 * Produces the hotels list network manager for injection, feeding the module a HotelsListService
 * from hotelsListServiceProvider. A caller obtains a factory from the static a(...) or the
 * constructor, then calls get(), which returns whatever a() returns. a() draws a service and has
 * the module build the manager. Patches registered at run time can take over any of get(), a() or
 * the static a(...), keyed by method name and parameter types.
 */
package in.redbus.android.hotel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.hotel.srp.HotelsListNetworkManager;
import in.redbus.android.hotel.srp.HotelsListService;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelSubModule_ProvideHotelsListNetworkManagerFactory
    implements Factory {
  private final HotelSubModule module;

  /**
   * Consulted on each a() call, so one HotelsListService is requested per manager built unless the
   * provider itself caches.
   */
  private final Provider<HotelsListService> hotelsListServiceProvider;

  public HotelSubModule_ProvideHotelsListNetworkManagerFactory(
      HotelSubModule module, Provider<HotelsListService> hotelsListServiceProvider) {
    assert module != null;
    this.module = module;
    assert hotelsListServiceProvider != null;
    this.hotelsListServiceProvider = hotelsListServiceProvider;
  }

  @Override
  public Object get() {
Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelsListNetworkManagerFactory.class, "get", null );
// A registered runtime patch replaces this method's body
if(patch != null && !patch.callSuper()){
    // get() returns the patch's value directly. So patching only a() also changes get(), while
    // patching get() leaves direct callers of a() untouched.
    return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
}
    return a();
  }

  public HotelsListNetworkManager a() {
    Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelsListNetworkManagerFactory.class, "a", null );
      // A registered runtime patch replaces this method's body
      if(patch != null && !patch.callSuper()){
          return (HotelsListNetworkManager)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
      }
    // Throws NullPointerException with this message if the module returns null, so the declared
    // return type holds on the unpatched path.
    return Preconditions.checkNotNull(
        module.provideHotelsListNetworkManager(hotelsListServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotelsListNetworkManager> a(
      HotelSubModule module, Provider<HotelsListService> hotelsListServiceProvider) {
      // Looking up with HotelSubModule.class and Provider.class selects the static overload; the
      // same name with null selects the instance a().
      Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelsListNetworkManagerFactory.class, "a", HotelSubModule.class , Provider.class );
      // A registered runtime patch replaces this method's body
      if(patch != null && !patch.callSuper()){
          return (Factory<HotelsListNetworkManager>)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelSubModule_ProvideHotelsListNetworkManagerFactory.class).setArguments(new Object[]{module,hotelsListServiceProvider}).toPatchJoinPoint());
      }
    return new HotelSubModule_ProvideHotelsListNetworkManagerFactory(module, hotelsListServiceProvider);
  }
}
