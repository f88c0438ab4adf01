/*
 * Builds a HotelOffersService by passing the Retrofit from retrofitProvider to
 * HotelSubModule.provideHotelOffersService. get() returns what the instance a() produces, and the
 * static a(...) creates the factory. Each method looks up a patch through
 * EvdezoCrashReporter.getPatch first, and uses the patch's result whenever the patch exists and
 * its callSuper() is false.
 */
package in.redbus.android.hotel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.hotel.offers.network.HotelOffersService;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

import retrofit2.Retrofit;

@EvdezoInclude
public final class HotelSubModule_ProvideHotelOffersServiceFactory implements Factory {
  private final HotelSubModule module;

  /**
   * Retrofit is read from this provider on each a() call, so whether the same Retrofit is reused
   * depends on the provider's binding.
   */
  private final Provider<Retrofit> retrofitProvider;

  public HotelSubModule_ProvideHotelOffersServiceFactory(
      HotelSubModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts have no effect when assertions are disabled, so a null passes through to a().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public HotelOffersService a() {
	//Evdezo
	Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "a", null);
	// The lookup uses the runtime class, the name "a" and null parameter types. A patched result
	// is cast to HotelOffersService, and a wrong type throws ClassCastException.
	if (patch != null &&  !patch.callSuper()) {
		return  (HotelOffersService) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {
	}).toPatchJoinPoint());
	}
    // A null service from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideHotelOffersService(retrofitProvider.get()),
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
    // A patch on "a" also changes this result, because get() goes through a().
    return a();
  }

  public static Factory<HotelOffersService> a(
      HotelSubModule module, Provider<Retrofit> retrofitProvider) {
    //Evdezo
    Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelOffersServiceFactory.class, "a", new Class[]{HotelSubModule.class, Provider.class});
    if (patch != null && !patch.callSuper()) {
        // The patch gets the module and the provider as arguments and may return any Factory,
        // hence the raw cast.
        return (Factory) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelSubModule_ProvideHotelOffersServiceFactory.class).setArguments(new Object[] {module, retrofitProvider}).toPatchJoinPoint());
    }
    return new HotelSubModule_ProvideHotelOffersServiceFactory(module, retrofitProvider);
  }
}
