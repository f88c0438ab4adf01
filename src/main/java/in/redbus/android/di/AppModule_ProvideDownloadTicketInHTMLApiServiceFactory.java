/*
 * Builds a DownloadTicketInHTMLApiService on demand: get() resolves a Retrofit from its provider
 * and hands it to the AppModule instance's provideDownloadTicketInHTMLApiService. No result is
 * kept, so every get() call reaches the module again.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.printer.DownloadTicketInHTMLApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideDownloadTicketInHTMLApiServiceFactory implements Factory<DownloadTicketInHTMLApiService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideDownloadTicketInHTMLApiServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DownloadTicketInHTMLApiService get() {
    // The Retrofit is resolved first, as the method argument, so a failure in that provider stops
    // the call before the module is touched.
    return provideDownloadTicketInHTMLApiService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideDownloadTicketInHTMLApiServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideDownloadTicketInHTMLApiServiceFactory(module, retrofitProvider);
  }

  public static DownloadTicketInHTMLApiService provideDownloadTicketInHTMLApiService(
      AppModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadTicketInHTMLApiService(retrofit));
  }
}
