/*
 * Hands Dagger a LiveTrackingInfoFetcherInterface made by the held AppModule's
 * provideLiveTrackingMininalService from a Retrofit taken out of retrofitProvider. get() forwards
 * to a(), which calls the module each time without caching, and the static a(AppModule, Provider)
 * is where new factories come from. Each of these three methods checks for its own patch before
 * running, and the module and provider fields stay fixed once the constructor sets them.
 */
package in.redbus.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.myBookings.busBooking.LiveTrackingInfoFetcherInterface;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for LiveTrackingInfoFetcherInterface, built by the AppModule instance from a
 * Retrofit. Each method hands over to a Evdezo patch when one exists whose callSuper() is false.
 */
@EvdezoInclude
public final class AppModule_ProvideLiveTrackingMininalServiceFactory
    implements Factory {
  private final AppModule appModule;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideLiveTrackingMininalServiceFactory(
      AppModule appModule, Provider<Retrofit> retrofitProvider) {
    // These asserts only fire when assertions are enabled. Otherwise nulls are stored, and a()
    // fails later when it dereferences them.
    assert appModule != null;
    this.appModule = appModule;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    // Finding a patch is not enough to skip the body: callSuper() must also be false.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideLiveTrackingMininalServiceFactory.class, "get" , null );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint();
      return patch.apply( patchJoinPoint);
    } else {
      // A patch for a() is also reached through this call, so patching a() alone changes both
      // entry points.
      return a();
    }
  }

  public  LiveTrackingInfoFetcherInterface a() {
    // Null parameter types select this overload rather than the static a(AppModule, Provider),
    // which shares the name.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideLiveTrackingMininalServiceFactory.class, "a" , null );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint();
      // A patch result of another type makes this cast throw ClassCastException.
      return (LiveTrackingInfoFetcherInterface) patch.apply( patchJoinPoint);
    } else {
      // A fresh Retrofit is requested on every call. If the module returns null, checkNotNull
      // throws NullPointerException with this message, a check the patch branch above does not
      // get.
      return Preconditions.checkNotNull(
          appModule.provideLiveTrackingMininalService(retrofitProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }
  }

  public static Factory<LiveTrackingInfoFetcherInterface> a(
      AppModule appModule, Provider<Retrofit> retrofitProvider) {
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideLiveTrackingMininalServiceFactory.class, "a" , AppModule.class, Provider.class  );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(AppModule_ProvideLiveTrackingMininalServiceFactory.class)
                    .setArguments(new Object[]{appModule , retrofitProvider })
                    .toPatchJoinPoint();
      return (Factory<LiveTrackingInfoFetcherInterface>) patch.apply( patchJoinPoint);
    } else {
      // Each unpatched call yields a new factory holding the given module and provider.
      return new AppModule_ProvideLiveTrackingMininalServiceFactory(appModule, retrofitProvider);
    }
  }
}
