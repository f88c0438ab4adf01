/*
 * Builds a HotelOffersNetworkManager from the HotelOffersService that offersServiceProvider
 * yields, through HotelSubModule.provideHotelOffersNetworkManager. Control flows from get() to the
 * instance a(), then to the provider and the module. The static a(...) constructs the factory.
 * Before doing its work, each method checks EvdezoCrashReporter.getPatch, and a patch whose
 * callSuper() is false supplies the result instead.
 */
package in.redbus.android.hotel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.hotel.offers.network.HotelOffersNetworkManager;
import in.redbus.android.hotel.offers.network.HotelOffersService;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelSubModule_ProvideHotelOffersNetworkManagerFactory implements Factory {
  private final HotelSubModule module;

  /**
   * The provider is only stored here and read on each a() call, so the offers service is resolved
   * lazily, per request.
   */
  private final Provider<HotelOffersService> offersServiceProvider;

  public HotelSubModule_ProvideHotelOffersNetworkManagerFactory(
      HotelSubModule module, Provider<HotelOffersService> offersServiceProvider) {
    // This check only runs with assertions enabled. Otherwise a null provider fails at
    // offersServiceProvider.get() inside a().
    assert module != null;
    this.module = module;
    assert offersServiceProvider != null;
    this.offersServiceProvider = offersServiceProvider;
  }

  public HotelOffersNetworkManager a() {
	//Evdezo
	Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "a", null);
	// In this branch the module is never called, and the patch's value is cast to
	// HotelOffersNetworkManager.
	if (patch != null &&  !patch.callSuper()) {
		return  (HotelOffersNetworkManager) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {
	}).toPatchJoinPoint());
	}
    // The service is fetched first and then handed to the module. A null manager throws
    // NullPointerException with this message, while a patched value skips the check.
    return Preconditions.checkNotNull(
        module.provideHotelOffersNetworkManager(offersServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
	//Evdezo
	Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "get", null);
	if (patch != null &&  !patch.callSuper()) {
		return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {
	}).toPatchJoinPoint());
	}
    // get() has its own patch lookup under "get". Without one, the value comes from a() and is
    // subject to a()'s patch check.
    return a();
  }

  public static Factory<HotelOffersNetworkManager> a(
      HotelSubModule module, Provider<HotelOffersService> offersServiceProvider) {
    //Evdezo
    Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelOffersNetworkManagerFactory.class, "a", new Class[]{HotelSubModule.class, Provider.class});
    if (patch != null && !patch.callSuper()) {
        return (Factory) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelSubModule_ProvideHotelOffersNetworkManagerFactory.class).setArguments(new Object[] {module, offersServiceProvider}).toPatchJoinPoint());
    }
    // This is reached only when no patch exists or the patch's callSuper() is true. The result is
    // a fresh factory on every call.
    return new HotelSubModule_ProvideHotelOffersNetworkManagerFactory(
        module, offersServiceProvider);
  }
}
