/*
 * Supplies a FetchBannersService to Dagger by feeding a Retrofit from retrofitProvider into the
 * held AppModule's provideFetchBannerService. A call goes from get() to a() and then to the
 * module, and each step may be taken over by its own patch. The static a(AppModule, Provider)
 * creates factories over the same two inputs, which stay fixed after construction.
 */
package in.redbus.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.home.FetchBannersService;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for FetchBannersService. Each method looks up a Evdezo patch first; if one is
 * found and its callSuper() is false, the method returns the patch result instead of running its
 * own code.
 */
@EvdezoInclude
public final class AppModule_ProvideFetchBannerServiceFactory
    implements Factory {
  private final AppModule appModule;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideFetchBannerServiceFactory(
      AppModule appModule, Provider<Retrofit> retrofitProvider) {
    assert appModule != null;
    this.appModule = appModule;
    // This assert is skipped unless assertions are enabled. In that case a null provider is kept
    // and fails only when a() calls retrofitProvider.get().
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideFetchBannerServiceFactory.class, "get" , null );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint();
      return patch.apply( patchJoinPoint);
    } else {
      // The unpatched path delegates to a(), so get() and a() return the same kind of value unless
      // get() alone is patched.
      return a();
    }
  }

  public  FetchBannersService a() {
    // The name "a" is shared with the static factory method below, and passing null instead of
    // parameter types selects this no-argument overload.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideFetchBannerServiceFactory.class, "a" , null );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint();
      // If the patch returns something that is not a FetchBannersService, this cast throws
      // ClassCastException.
      return (FetchBannersService) patch.apply( patchJoinPoint);
    } else {
      // Each call asks the provider for a Retrofit and the module for a service, with no caching
      // in this class. A null from the module becomes a NullPointerException carrying the message
      // below.
      return Preconditions.checkNotNull(
          appModule.provideFetchBannerService(retrofitProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }
  }

  public static Factory<FetchBannersService> a(
      AppModule appModule, Provider<Retrofit> retrofitProvider) {
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideFetchBannerServiceFactory.class, "a" , AppModule.class, Provider.class  );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(AppModule_ProvideFetchBannerServiceFactory.class)
                    .setArguments(new Object[]{appModule , retrofitProvider })
                    .toPatchJoinPoint();
      return (Factory<FetchBannersService>) patch.apply( patchJoinPoint);
    } else {
      // With no patch, every call returns a new factory; the two inputs are not shared between
      // calls here.
      return new AppModule_ProvideFetchBannerServiceFactory(appModule, retrofitProvider);
    }
  }
}
