/*
 * Lets Dagger obtain a CancellationPresenterImpl by calling provideCancellationPresenterImpl on
 * the AppModule held in the module field. Each get() makes a fresh call to that method, and
 * checkNotNullFromProvides turns a null return into a NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.mvp.presenter.CancellationPresenterImpl;

@DaggerGenerated
@SuppressWarnings("deprecation")
public final class AppModule_ProvidesCancellationPresenterImplFactory implements Factory<CancellationPresenterImpl> {
  public final AppModule module;

  public AppModule_ProvidesCancellationPresenterImplFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CancellationPresenterImpl get() {
    return providesCancellationPresenterImpl(module);
  }

  public static AppModule_ProvidesCancellationPresenterImplFactory create(AppModule module) {
    return new AppModule_ProvidesCancellationPresenterImplFactory(module);
  }

  /**
   * Same path as get(), for callers that already hold a module instance.
   */
  public static CancellationPresenterImpl providesCancellationPresenterImpl(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCancellationPresenterImpl());
  }
}
