/*
 * Builds a HotelBookingConfirmationApiService by passing the Retrofit from retrofitProvider to
 * HotelSubModule.provideHotelBookingConfirmationApiService. get() forwards to the instance a(),
 * and the static a(...) constructs the factory. Each of the three first asks
 * EvdezoCrashReporter.getPatch for a replacement, and runs its own body only when there is no
 * patch or the patch's callSuper() is true.
 */
package in.redbus.android.hotel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.hotel.bookingconfirmation.HotelBookingConfirmationApiService;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

import retrofit2.Retrofit;

@EvdezoInclude
public final class HotelSubModule_ProvideHotelBookingConfirmationApiServiceFactory implements Factory {
  private final HotelSubModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HotelSubModule_ProvideHotelBookingConfirmationApiServiceFactory(
      HotelSubModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null argument is stored and
    // surfaces as a NullPointerException on the first a() call.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public HotelBookingConfirmationApiService a() {
	//Evdezo
	Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "a", null);
	// A patch that does not call super replaces the whole body. Its result is cast to the service
	// type, so a patch returning any other type throws ClassCastException.
	if (patch != null &&  !patch.callSuper()) {
		return  (HotelBookingConfirmationApiService) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {
	}).toPatchJoinPoint());
	}
    // Nothing is cached, so every call asks retrofitProvider and the module again. A null from the
    // module throws with this message, but a patched result above skips the check.
    return Preconditions.checkNotNull(
        module.provideHotelBookingConfirmationApiService(retrofitProvider.get()),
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
    return a();
  }

  public static Factory<HotelBookingConfirmationApiService> a(
      HotelSubModule module, Provider<Retrofit> retrofitProvider) {
    //Evdezo
    Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelBookingConfirmationApiServiceFactory.class, "a", new Class[]{HotelSubModule.class, Provider.class});
    // This lookup passes the parameter types {HotelSubModule, Provider}, while the no-argument a()
    // passes null; that array is the only difference between the two lookups.
    if (patch != null && !patch.callSuper()) {
        return (Factory) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelSubModule_ProvideHotelBookingConfirmationApiServiceFactory.class).setArguments(new Object[] {module, retrofitProvider}).toPatchJoinPoint());
    }
    return new HotelSubModule_ProvideHotelBookingConfirmationApiServiceFactory(module, retrofitProvider);
  }
}
