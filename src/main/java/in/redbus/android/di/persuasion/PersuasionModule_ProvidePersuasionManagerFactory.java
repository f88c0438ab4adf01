/*
 * Supplies a PersuasionManager by passing the Retrofit from its provider to
 * PersuasionModule.providePersuasionManager, which builds a new manager over a freshly created
 * PersuasionService. A null result is turned into a NullPointerException.
 */
package in.redbus.android.di.persuasion;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.busBooking.searchv3.persuasion.PersuasionManager;
import javax.inject.Provider;
import retrofit2.Retrofit;

@DaggerGenerated
public final class PersuasionModule_ProvidePersuasionManagerFactory implements Factory<PersuasionManager> {
  public final PersuasionModule module;

  /**
   * Typed as plain Retrofit, so which named instance arrives (the module asks for BUS_RETROFIT) is
   * settled by whoever passes it to create.
   */
  public final Provider<Retrofit> retrofitProvider;

  public PersuasionModule_ProvidePersuasionManagerFactory(PersuasionModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PersuasionManager get() {
    return providePersuasionManager(module, retrofitProvider.get());
  }

  public static PersuasionModule_ProvidePersuasionManagerFactory create(PersuasionModule module, Provider<Retrofit> retrofitProvider) {
    return new PersuasionModule_ProvidePersuasionManagerFactory(module, retrofitProvider);
  }

  public static PersuasionManager providePersuasionManager(PersuasionModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providePersuasionManager(retrofit));
  }
}
