/*
 * Builds the hotel payment API service for dependency injection: callers hold a Factory, and each
 * get() asks the module to build the service from the Retrofit instance the provider returns. Each
 * public method first looks up a runtime patch for itself, and runs that patch instead when one is
 * registered without callSuper. The static a(...) wraps a module and a provider into a new
 * factory, get() forwards to the instance a(), and no result is kept between calls.
 */
package in.redbus.android.hotel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.payment.common.Payments.HotelPaymentApiService;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

import retrofit2.Retrofit;

@EvdezoInclude
public final class HotelSubModule_ProvideHotelPaymentApiServiceFactory
    implements Factory {
  private final HotelSubModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HotelSubModule_ProvideHotelPaymentApiServiceFactory(
      HotelSubModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts check only when the JVM runs with assertions enabled. Otherwise a null module
    // or provider is stored as given and fails later, inside a().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
// The lookup key is the class, the method name and a null parameter list. When a patch is found
// but callSuper() is true, control falls through to the normal path.
Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelPaymentApiServiceFactory.class, "get", null );
// A registered runtime patch replaces this method's body
if(patch != null && !patch.callSuper()){
    return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
}
    return a();
  }

  public HotelPaymentApiService a() {
    Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelPaymentApiServiceFactory.class, "a", null );
      // A registered runtime patch replaces this method's body
      if(patch != null && !patch.callSuper()){
          return (HotelPaymentApiService)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
      }
    // Calls retrofitProvider.get() on every call, then the module's provide method. A null result
    // throws NullPointerException with this message instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideHotelPaymentApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotelPaymentApiService> a(
      HotelSubModule module, Provider<Retrofit> retrofitProvider) {
      // Passing the two parameter types keys this lookup apart from the no-argument instance a().
      // The join point targets the class object because there is no instance yet, and it carries
      // module and provider as its arguments.
      Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelPaymentApiServiceFactory.class, "a", HotelSubModule.class , Provider.class );
      // A registered runtime patch replaces this method's body
      if(patch != null && !patch.callSuper()){
          return (Factory<HotelPaymentApiService>)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelSubModule_ProvideHotelPaymentApiServiceFactory.class).setArguments(new Object[]{module,retrofitProvider}).toPatchJoinPoint());
      }
    return new HotelSubModule_ProvideHotelPaymentApiServiceFactory(module, retrofitProvider);
  }
}
