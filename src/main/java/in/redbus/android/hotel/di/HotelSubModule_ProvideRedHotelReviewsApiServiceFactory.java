/*
 * Yields the RedHotelReviewsApiService that the module builds from a Retrofit instance, so it can
 * feed the reviews network manager's factory, which takes a Provider of that service. The static
 * a(...) makes a factory holding the module and the provider. get() then forwards to a(), which
 * does the build anew each time. Every entry point first queries for a runtime patch, and hands
 * the call over when that patch is present and does not request the original path.
 */
package in.redbus.android.hotel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.hotel.details.RedHotelReviewsApiService;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

import retrofit2.Retrofit;

@EvdezoInclude
public final class HotelSubModule_ProvideRedHotelReviewsApiServiceFactory
    implements Factory {
  private final HotelSubModule module;

  /**
   * Its get() is called every time a() runs. A provider that returns a new Retrofit each time
   * therefore yields services built on different instances.
   */
  private final Provider<Retrofit> retrofitProvider;

  public HotelSubModule_ProvideRedHotelReviewsApiServiceFactory(
      HotelSubModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideRedHotelReviewsApiServiceFactory.class, "get", null );
// A registered runtime patch replaces this method's body
if(patch != null && !patch.callSuper()){
    // Targeting this, with an empty argument list, tells the patch which factory instance was
    // called.
    return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
}
    return a();
  }

  public RedHotelReviewsApiService a() {
    Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideRedHotelReviewsApiServiceFactory.class, "a", null );
      // A registered runtime patch replaces this method's body
      if(patch != null && !patch.callSuper()){
          return (RedHotelReviewsApiService)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
      }
    // A module that returns null makes this throw NullPointerException with the message below,
    // rather than passing null to the caller.
    return Preconditions.checkNotNull(
        module.provideRedHotelReviewsApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RedHotelReviewsApiService> a(
      HotelSubModule module, Provider<Retrofit> retrofitProvider) {
      Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideRedHotelReviewsApiServiceFactory.class, "a", HotelSubModule.class , Provider.class );
      // A registered runtime patch replaces this method's body
      if(patch != null && !patch.callSuper()){
          return (Factory<RedHotelReviewsApiService>)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelSubModule_ProvideRedHotelReviewsApiServiceFactory.class).setArguments(new Object[]{module,retrofitProvider}).toPatchJoinPoint());
      }
    // Reached when no patch applies. The assertions in the constructor are the only checks on the
    // two arguments.
    return new HotelSubModule_ProvideRedHotelReviewsApiServiceFactory(module, retrofitProvider);
  }
}
