/*
 * Dagger members injector. injectMembers asks the provider for one DownloadTicketInHTMLApiService
 * on each call and writes it straight into the apiService field of the given DownloadTicketHTML;
 * create and the constructor only wrap the provider.
 */
package in.redbus.android.printer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector that fills DownloadTicketHTML.apiService.
 */
@DaggerGenerated
public final class DownloadTicketHTML_MembersInjector implements MembersInjector<DownloadTicketHTML> {
  public final Provider<DownloadTicketInHTMLApiService> apiServiceProvider;

  public DownloadTicketHTML_MembersInjector(Provider<DownloadTicketInHTMLApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<DownloadTicketHTML> create(Provider<DownloadTicketInHTMLApiService> apiServiceProvider) {
    return new DownloadTicketHTML_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(DownloadTicketHTML instance) {
    // The provider is asked on each injection, so whether two screens share a service depends on
    // how the provider is bound.
    injectDownloadTicketInHTMLApiService(instance, apiServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.printer.DownloadTicketHTML.apiService")
  public static void injectDownloadTicketInHTMLApiService(DownloadTicketHTML instance, DownloadTicketInHTMLApiService apiService) {
    // A direct field write from this package, so apiService cannot be private.
    instance.apiService = apiService;
  }
}
