/*
 * Dagger factory for the OkHttp Interceptor from AppModule.authInterceptor. Because that method is
 * static, the factory needs no module instance; each get calls it again and rejects null.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

@DaggerGenerated
public final class AppModule_AuthInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return authInterceptor();
  }

  public static AppModule_AuthInterceptorFactory create() {
    return new AppModule_AuthInterceptorFactory();
  }

  public static Interceptor authInterceptor() {
    return Preconditions.checkNotNullFromProvides(AppModule.authInterceptor());
  }
}
