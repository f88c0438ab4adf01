/*
 * Builds an OkHttpClient by passing a context, a cache and two interceptors, each taken from a
 * provider, to the static AppModule.provideRechargeHttpClient, and throws if the result is null.
 * The static create builds the factory from the four providers, and get() forwards to
 * provideRechargeHttpClient. Before doing its own work, each of these three methods looks up an
 * EvdezoCrashReporter patch by class, name and parameter types. When the patch's callSuper() is
 * false, it returns the patch's result instead. The factory keeps no result, so repeated get()
 * calls repeat the whole build.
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
public final class AppModule_ProvideRechargeHttpClientFactory implements Factory {
  private final Provider<Context> context;

  private final Provider<Cache> cache;

  private final Provider<Interceptor> firstInterceptor;

  private final Provider<Interceptor> secondInterceptor;

  @Override
  public Object get() {
    // A patch under "get" skips provideRechargeHttpClient and its own lookup. Without one, both
    // lookups run in turn.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideRechargeHttpClientFactory.class, "get", null );
    // A Evdezo patch, if present, replaces this method's body.
    if (patch != null && !patch.callSuper()) {
      return (Object) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {  }).toPatchJoinPoint());
    }
    return provideRechargeHttpClient();
  }

  public AppModule_ProvideRechargeHttpClientFactory(
      Provider<Context> context,
      Provider<Cache> cache,
      Provider<Interceptor> firstInterceptor,
      Provider<Interceptor> secondInterceptor) {
    // Assertions are often disabled at run time, in which case nulls pass through here and surface
    // only when get() dereferences the provider.
    assert context != null;
    this.context = context;
    assert cache != null;
    this.cache = cache;
    assert firstInterceptor != null;
    this.firstInterceptor = firstInterceptor;
    assert secondInterceptor != null;
    this.secondInterceptor = secondInterceptor;
  }

  public OkHttpClient provideRechargeHttpClient() {
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideRechargeHttpClientFactory.class, "a", null );
    if (patch != null && !patch.callSuper()) {
      // The join point carries an empty argument array because this method takes no parameters. A
      // patch returning anything but an OkHttpClient fails the cast with a ClassCastException.
      return (OkHttpClient) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {  }).toPatchJoinPoint());
    }
    return Preconditions.checkNotNull(
        AppModule.provideRechargeHttpClient(
            context.get(), cache.get(), firstInterceptor.get(), secondInterceptor.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      Provider<Context> context,
      Provider<Cache> cache,
      Provider<Interceptor> firstInterceptor,
      Provider<Interceptor> secondInterceptor) {
    // The Provider parameter types keep this lookup apart from the parameterless "a" used by
    // provideRechargeHttpClient.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideRechargeHttpClientFactory.class, "a", Provider.class, Provider.class, Provider.class, Provider.class );
    if (patch != null && !patch.callSuper()) {
      return (Factory<OkHttpClient>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(AppModule_ProvideRechargeHttpClientFactory.class).setArguments(new Object[] { context, cache, firstInterceptor, secondInterceptor }).toPatchJoinPoint());
    }
    return new AppModule_ProvideRechargeHttpClientFactory(context, cache, firstInterceptor, secondInterceptor);
  }
}
