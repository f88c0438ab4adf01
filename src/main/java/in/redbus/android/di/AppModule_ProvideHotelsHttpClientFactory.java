/*
 * Supplies Dagger with an OkHttpClient from the static AppModule.provideHotelsHttpClient, built
 * from a Context, a Cache and two Interceptors, each taken from its own provider. A request goes
 * from get() to a(), which reads all four providers on every call and passes them on in a fixed
 * order. The static a(...) creates the factory, and every method, including that one, first asks
 * for a patch that may replace its body.
 */
package in.redbus.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Dagger factory for the OkHttpClient from the static AppModule.provideHotelsHttpClient. Before
 * doing its own work, each method checks for a Evdezo patch and returns the patch result if one
 * exists and its callSuper() is false.
 */
@EvdezoInclude
public final class AppModule_ProvideHotelsHttpClientFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<Interceptor> firstInterceptorProvider;

  private final Provider<Interceptor> secondInterceptorProvider;

  public AppModule_ProvideHotelsHttpClientFactory(
      Provider<Context> contextProvider,
      Provider<Cache> cacheProvider,
      Provider<Interceptor> firstInterceptorProvider,
      Provider<Interceptor> secondInterceptorProvider) {
    // An assert is evaluated only when assertions are enabled. Without that, a null provider gets
    // stored and causes a NullPointerException on the first a() call.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert firstInterceptorProvider != null;
    this.firstInterceptorProvider = firstInterceptorProvider;
    assert secondInterceptorProvider != null;
    this.secondInterceptorProvider = secondInterceptorProvider;
  }

  @Override
  public Object get() {
    // A non-null patch still lets the body run if its callSuper() returns true; only a patch with
    // callSuper() false replaces it.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideHotelsHttpClientFactory.class, "get" , null );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint();
      return patch.apply( patchJoinPoint);
    } else {
      return a();
    }
  }

  public  OkHttpClient a() {
    // The static factory method is also named a, and it is told apart by its four Provider
    // parameter types, while this lookup passes null for none.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideHotelsHttpClientFactory.class, "a" , null );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint();
      return (OkHttpClient) patch.apply( patchJoinPoint);
    } else {
      // Arguments are evaluated left to right, so context, cache, first interceptor and second
      // interceptor are fetched in that order and land in those parameter positions. If the module
      // returns null, checkNotNull raises NullPointerException with this message; a result from
      // the patch above bypasses the check.
      return Preconditions.checkNotNull(
          AppModule.provideHotelsHttpClient(
              contextProvider.get(),
              cacheProvider.get(),
              firstInterceptorProvider.get(),
              secondInterceptorProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }
  }

  public static Factory<OkHttpClient> a(
      Provider<Context> contextProvider,
      Provider<Cache> cacheProvider,
      Provider<Interceptor> firstInterceptorProvider,
      Provider<Interceptor> secondInterceptorProvider) {
    // Because of type erasure, the four Provider.class entries are all the runtime information on
    // these parameters.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideHotelsHttpClientFactory.class, "a" , Provider.class, Provider.class, Provider.class, Provider.class  );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(AppModule_ProvideHotelsHttpClientFactory.class)
                    .setArguments(new Object[]{contextProvider , cacheProvider , firstInterceptorProvider , secondInterceptorProvider })
                    .toPatchJoinPoint();
      // Only the raw Factory is checked by this cast, so a patch's wrong element type goes
      // unnoticed here.
      return (Factory<OkHttpClient>) patch.apply( patchJoinPoint);
    } else {
      return new AppModule_ProvideHotelsHttpClientFactory(
      contextProvider, cacheProvider, firstInterceptorProvider, secondInterceptorProvider);
    }
  }
}
