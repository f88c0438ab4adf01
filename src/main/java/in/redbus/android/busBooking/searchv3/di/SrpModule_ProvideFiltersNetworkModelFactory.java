/*
 * Dagger factory that builds a FiltersNetworkModel by taking a FiltersNetworkService from its
 * provider and passing it to SrpModule.provideFiltersNetworkModel. The instance get() and the
 * static provideFiltersNetworkModel share that path, so code that already holds a service can call
 * the static method without a provider.
 */
package in.redbus.android.busBooking.searchv3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.searchv3.model.network.FiltersNetworkService;
import in.redbus.android.data.objects.searchv3model.FiltersNetworkModel;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SrpModule_ProvideFiltersNetworkModelFactory implements Factory<FiltersNetworkModel> {
  public final SrpModule module;

  public final Provider<FiltersNetworkService> filtersNetworkServiceProvider;

  public SrpModule_ProvideFiltersNetworkModelFactory(SrpModule module,
      Provider<FiltersNetworkService> filtersNetworkServiceProvider) {
    this.module = module;
    this.filtersNetworkServiceProvider = filtersNetworkServiceProvider;
  }

  @Override
  public FiltersNetworkModel get() {
    // The service is fetched from the provider on every call and the module method runs each time,
    // so this factory keeps no instance of its own.
    return provideFiltersNetworkModel(module, filtersNetworkServiceProvider.get());
  }

  public static SrpModule_ProvideFiltersNetworkModelFactory create(SrpModule module,
      Provider<FiltersNetworkService> filtersNetworkServiceProvider) {
    return new SrpModule_ProvideFiltersNetworkModelFactory(module, filtersNetworkServiceProvider);
  }

  public static FiltersNetworkModel provideFiltersNetworkModel(SrpModule instance,
      FiltersNetworkService filtersNetworkService) {
    return Preconditions.checkNotNullFromProvides(instance.provideFiltersNetworkModel(filtersNetworkService));
  }
}
