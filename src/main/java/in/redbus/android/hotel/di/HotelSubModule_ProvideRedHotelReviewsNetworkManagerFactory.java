/*
 * Builds the RedHotelReviewsNetworkManager from a RedHotelReviewsApiService supplied by
 * apiServiceProvider, which may be the reviews API-service factory, since Dagger's Factory extends
 * Provider. Construction happens through the static a(...) or the constructor. After that, get()
 * returns a(), and a() pulls a service and has the module make a new manager on each call. All
 * three public methods check for a registered runtime patch, and return only its result when
 * callSuper() is false.
 */
package in.redbus.android.hotel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.hotel.details.RedHotelReviewsApiService;
import in.redbus.android.hotel.details.RedHotelReviewsNetworkManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelSubModule_ProvideRedHotelReviewsNetworkManagerFactory
    implements Factory {
  private final HotelSubModule module;

  /**
   * Not called at construction. The API service is requested only when a() runs, so building the
   * factory never creates one.
   */
  private final Provider<RedHotelReviewsApiService> apiServiceProvider;

  public HotelSubModule_ProvideRedHotelReviewsNetworkManagerFactory(
      HotelSubModule module, Provider<RedHotelReviewsApiService> apiServiceProvider) {
    assert module != null;
    this.module = module;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public Object get() {
Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideRedHotelReviewsNetworkManagerFactory.class, "get", null );
// A registered runtime patch replaces this method's body
if(patch != null && !patch.callSuper()){
    return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
}
    return a();
  }

  public RedHotelReviewsNetworkManager a() {
    Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideRedHotelReviewsNetworkManagerFactory.class, "a", null );
      // A registered runtime patch replaces this method's body
      if(patch != null && !patch.callSuper()){
          // Patching a() also reroutes get(), since an unpatched get() returns a(). The cast
          // throws ClassCastException on a result of another type.
          return (RedHotelReviewsNetworkManager)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
      }
    // A null from provideRedHotelReviewsNetworkManager becomes a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        module.provideRedHotelReviewsNetworkManager(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RedHotelReviewsNetworkManager> a(
      HotelSubModule module, Provider<RedHotelReviewsApiService> apiServiceProvider) {
      Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideRedHotelReviewsNetworkManagerFactory.class, "a", HotelSubModule.class , Provider.class );
      // A registered runtime patch replaces this method's body
      if(patch != null && !patch.callSuper()){
          // With no instance to target, the class object stands in, and the arguments array holds
          // module and apiServiceProvider in that order.
          return (Factory<RedHotelReviewsNetworkManager>)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelSubModule_ProvideRedHotelReviewsNetworkManagerFactory.class).setArguments(new Object[]{module,apiServiceProvider}).toPatchJoinPoint());
      }
    return new HotelSubModule_ProvideRedHotelReviewsNetworkManagerFactory(module, apiServiceProvider);
  }
}
