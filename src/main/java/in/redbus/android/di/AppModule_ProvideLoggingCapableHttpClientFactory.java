/*
 * Provides Dagger with an OkHttpClient from the static AppModule.provideLoggingCapableHttpClient,
 * which takes a Context, a Cache and two Interceptors drawn from the four held providers. get()
 * delegates to a(), which reads every provider once per call and builds nothing itself beyond
 * calling the module method. The static a(...) constructs factories, and each method can be
 * replaced by a patch looked up under this class, its name and its parameter types.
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
 * Dagger factory for the OkHttpClient from the static AppModule.provideLoggingCapableHttpClient,
 * so no module instance is held. Each method returns a Evdezo patch result instead of running its
 * body when a patch exists and callSuper() is false.
 */
@EvdezoInclude
public final class AppModule_ProvideLoggingCapableHttpClientFactory
    implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<Interceptor> firstInterceptorProvider;

  private final Provider<Interceptor> secondInterceptorProvider;

  public AppModule_ProvideLoggingCapableHttpClientFactory(
      Provider<Context> contextProvider,
      Provider<Cache> cacheProvider,
      Provider<Interceptor> firstInterceptorProvider,
      Provider<Interceptor> secondInterceptorProvider) {
    // Assertions are off by default in the JVM, so these lines may not run. A null provider then
    // reaches a() and fails at its get() call.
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
    // A patch with callSuper() true does not replace get(), and control continues to a() as if no
    // patch existed.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideLoggingCapableHttpClientFactory.class, "get" , null );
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
    // The no-argument lookup passes null for parameter types, which keeps it apart from the static
    // a taking four Providers.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideLoggingCapableHttpClientFactory.class, "a" , null );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint();
      return (OkHttpClient) patch.apply( patchJoinPoint);
    } else {
      // The providers are read in argument order: context, cache, first interceptor, then second
      // interceptor. Swapping the two interceptor providers at construction swaps their parameter
      // positions in provideLoggingCapableHttpClient. A null client from the module triggers
      // NullPointerException with this message, while a patched client is returned without the
      // check.
      return Preconditions.checkNotNull(
          AppModule.provideLoggingCapableHttpClient(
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
    // Erasure leaves four identical Provider.class entries; the count of parameters is what makes
    // this key differ.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideLoggingCapableHttpClientFactory.class, "a" , Provider.class, Provider.class, Provider.class, Provider.class  );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(AppModule_ProvideLoggingCapableHttpClientFactory.class)
                    .setArguments(new Object[]{contextProvider , cacheProvider , firstInterceptorProvider , secondInterceptorProvider })
                    .toPatchJoinPoint();
      // This cast is unchecked for OkHttpClient, so a mismatched patch Factory fails only when its
      // product is used.
      return (Factory<OkHttpClient>) patch.apply( patchJoinPoint);
    } else {
      return new AppModule_ProvideLoggingCapableHttpClientFactory(
      contextProvider, cacheProvider, firstInterceptorProvider, secondInterceptorProvider);
    }
  }
}
