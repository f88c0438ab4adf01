/*
 * Builds a HotelHomeService by giving the Retrofit from retrofitProvider to
 * HotelSubModule.provideHotelHomeService. get() delegates to the instance a(), and the static
 * a(...) constructs the factory. Each of the three first asks EvdezoCrashReporter.getPatch for a
 * patch, and falls through to its own body when none is found or the patch's callSuper() is true.
 */
package in.redbus.android.hotel.di;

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
public final class HotelSubModule_ProvideHotelHomeServiceFactory implements Factory {
  /**
   * The module reference is kept for the factory's lifetime and called once per a() call, since no
   * result is cached.
   */
  private final HotelSubModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HotelSubModule_ProvideHotelHomeServiceFactory(
      HotelSubModule module, Provider<Retrofit> retrofitProvider) {
    // Null checks here rely on Java asserts, which do nothing unless assertions are enabled.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public HotelHomeService a() {
	//Evdezo
	Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "a", null);
	// The cast to HotelHomeService throws ClassCastException if a patch returns any other type.
	if (patch != null &&  !patch.callSuper()) {
		return  (HotelHomeService) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {
	}).toPatchJoinPoint());
	}
    // Retrofit is requested from the provider on each call. A null service from the module causes
    // a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideHotelHomeService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
	//Evdezo
	Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "get", null);
	if (patch != null &&  !patch.callSuper()) {
		// Any value the "get" patch returns goes straight to the caller.
		return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {
	}).toPatchJoinPoint());
	}
    return a();
  }

  public static Factory<HotelHomeService> a(
      HotelSubModule module, Provider<Retrofit> retrofitProvider) {
    //Evdezo
    Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelHomeServiceFactory.class, "a", new Class[]{HotelSubModule.class, Provider.class});
    if (patch != null && !patch.callSuper()) {
        return (Factory) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelSubModule_ProvideHotelHomeServiceFactory.class).setArguments(new Object[] {module, retrofitProvider}).toPatchJoinPoint());
    }
    // This path runs only when no patch exists or the patch's callSuper() is true.
    return new HotelSubModule_ProvideHotelHomeServiceFactory(module, retrofitProvider);
  }
}
