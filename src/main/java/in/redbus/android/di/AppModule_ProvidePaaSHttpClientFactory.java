/*
 * Builds an OkHttpClient through the static AppModule.providePaaSHttpClient. create stores four
 * providers, and each call reads a context, a cache and two interceptors from them and rejects a
 * null client. Every method, including the static create, first looks up an EvdezoCrashReporter
 * patch keyed by this class, a method name and parameter types. It returns the patch's result,
 * cast to its own return type, when the patch does not call through. Nothing is cached, so each
 * get() asks the providers and the module again.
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

@EvdezoInclude
public final class AppModule_ProvidePaaSHttpClientFactory implements Factory {
  private final Provider<Context> context;

  private final Provider<Cache> cache;

  private final Provider<Interceptor> firstInterceptor;

  private final Provider<Interceptor> secondInterceptor;

  @Override
  public Object get() {
    // get() makes its own lookup before delegating, so one get() can make two patch lookups.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvidePaaSHttpClientFactory.class, "get", null );
    // A Evdezo patch, if present, replaces this method's body.
    if (patch != null && !patch.callSuper()) {
      return (Object) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {  }).toPatchJoinPoint());
    }
    return providePaaSHttpClient();
  }

  public AppModule_ProvidePaaSHttpClientFactory(
      Provider<Context> context,
      Provider<Cache> cache,
      Provider<Interceptor> firstInterceptor,
      Provider<Interceptor> secondInterceptor) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later with a NullPointerException inside providePaaSHttpClient.
    assert context != null;
    this.context = context;
    assert cache != null;
    this.cache = cache;
    assert firstInterceptor != null;
    this.firstInterceptor = firstInterceptor;
    assert secondInterceptor != null;
    this.secondInterceptor = secondInterceptor;
  }

  public OkHttpClient providePaaSHttpClient() {
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvidePaaSHttpClientFactory.class, "a", null );
    if (patch != null && !patch.callSuper()) {
      return (OkHttpClient) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {  }).toPatchJoinPoint());
    }
    // Argument order is context, cache, first interceptor, second interceptor. The interceptors
    // share a type, so the compiler cannot catch a swap.
    return Preconditions.checkNotNull(
        AppModule.providePaaSHttpClient(
            context.get(), cache.get(), firstInterceptor.get(), secondInterceptor.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      Provider<Context> context,
      Provider<Cache> cache,
      Provider<Interceptor> firstInterceptor,
      Provider<Interceptor> secondInterceptor) {
    // This shares the name "a" with providePaaSHttpClient, but the four Provider parameter types
    // make it a separate key. The join point targets the class object because no instance exists
    // yet.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvidePaaSHttpClientFactory.class, "a", Provider.class, Provider.class, Provider.class, Provider.class );
    if (patch != null && !patch.callSuper()) {
      return (Factory<OkHttpClient>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(AppModule_ProvidePaaSHttpClientFactory.class).setArguments(new Object[] { context, cache, firstInterceptor, secondInterceptor }).toPatchJoinPoint());
    }
    return new AppModule_ProvidePaaSHttpClientFactory(context, cache, firstInterceptor, secondInterceptor);
  }
}
