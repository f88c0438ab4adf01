/*
 * Builds a HotelHomeNetworkManager by handing the HotelHomeService from homeServiceProvider to
 * HotelSubModule.provideHotelHomeNetworkManager. get() forwards to the instance a(), and the
 * static a(...) constructs the factory. EvdezoCrashReporter.getPatch is consulted at the start of
 * each method, so each one can be overridden by a patch unless that patch's callSuper() is true.
 */
package in.redbus.android.hotel.di;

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
public final class HotelSubModule_ProvideHotelHomeNetworkManagerFactory implements Factory {
  private final HotelSubModule module;

  /**
   * Any Provider of HotelHomeService fits, for example a Dagger Factory that builds the service
   * from Retrofit.
   */
  private final Provider<HotelHomeService> homeServiceProvider;

  public HotelSubModule_ProvideHotelHomeNetworkManagerFactory(
      HotelSubModule module, Provider<HotelHomeService> homeServiceProvider) {
    // These asserts are skipped when assertions are disabled, so a null here only fails when a()
    // first uses the field.
    assert module != null;
    this.module = module;
    assert homeServiceProvider != null;
    this.homeServiceProvider = homeServiceProvider;
  }

  public HotelHomeNetworkManager a() {
	//Evdezo
	Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "a", null);
	// A patched result is cast to HotelHomeNetworkManager and returned without the null check
	// below.
	if (patch != null &&  !patch.callSuper()) {
		return  (HotelHomeNetworkManager) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {
	}).toPatchJoinPoint());
	}
    // With no patch, or one whose callSuper() is true, the service is fetched and the module
    // called on every invocation. A null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideHotelHomeNetworkManager(homeServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
	//Evdezo
	Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "get", null);
	if (patch != null &&  !patch.callSuper()) {
		return  patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {
	}).toPatchJoinPoint());
	}
    // Because this call passes through a(), the patch check in a() also applies to values obtained
    // via get().
    return a();
  }

  public static Factory<HotelHomeNetworkManager> a(
      HotelSubModule module, Provider<HotelHomeService> homeServiceProvider) {
    //Evdezo
    Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelHomeNetworkManagerFactory.class, "a", new Class[]{HotelSubModule.class, Provider.class});
    // The lookup passes the parameter types {HotelSubModule, Provider}, while the instance a()
    // passes null; that array is the only difference between the two lookups for "a".
    if (patch != null && !patch.callSuper()) {
        return (Factory) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelSubModule_ProvideHotelHomeNetworkManagerFactory.class).setArguments(new Object[] {module, homeServiceProvider}).toPatchJoinPoint());
    }
    return new HotelSubModule_ProvideHotelHomeNetworkManagerFactory(module, homeServiceProvider);
  }
}
