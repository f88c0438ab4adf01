/*
 * Builds a RedHotelDetailApiService by handing the Retrofit from retrofitProvider to
 * HotelSubModule.provideHotelDetailApiService. get() returns the result of the instance a(), and
 * the static a(...) is a creation method for the factory. Each of the three can be replaced at run
 * time by a patch that EvdezoCrashReporter.getPatch returns, unless that patch's callSuper() is
 * true.
 */
package in.redbus.android.hotel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.hotel.details.RedHotelDetailApiService;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

import retrofit2.Retrofit;

@EvdezoInclude
public final class HotelSubModule_ProvideHotelDetailApiServiceFactory implements Factory {
  private final HotelSubModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HotelSubModule_ProvideHotelDetailApiServiceFactory(
      HotelSubModule module, Provider<Retrofit> retrofitProvider) {
    // These are plain Java asserts, so with assertions off a null module is accepted and only
    // fails when a() calls it.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public RedHotelDetailApiService a() {
	//Evdezo
	Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "a", null);
	// The lookup is keyed by this object's runtime class and the name "a" with null parameter
	// types. A non-null patch that does not call super supplies the result instead of the module.
	if (patch != null &&  !patch.callSuper()) {
		return  (RedHotelDetailApiService) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {
	}).toPatchJoinPoint());
	}
    // checkNotNull turns a null from the module into a NullPointerException carrying this message.
    // A new call is made each time, because the factory keeps no instance.
    return Preconditions.checkNotNull(
        module.provideHotelDetailApiService(retrofitProvider.get()),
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
    // get() returns Object because the class implements the raw Factory type, but on the unpatched
    // path the value is always the RedHotelDetailApiService from a().
    return a();
  }

  public static Factory<RedHotelDetailApiService> a(
      HotelSubModule module, Provider<Retrofit> retrofitProvider) {
    //Evdezo
    Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelDetailApiServiceFactory.class, "a", new Class[]{HotelSubModule.class, Provider.class});
    if (patch != null && !patch.callSuper()) {
        return (Factory) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelSubModule_ProvideHotelDetailApiServiceFactory.class).setArguments(new Object[] {module, retrofitProvider}).toPatchJoinPoint());
    }
    // This is reached only when no patch exists or the patch's callSuper() is true.
    return new HotelSubModule_ProvideHotelDetailApiServiceFactory(module, retrofitProvider);
  }
}
