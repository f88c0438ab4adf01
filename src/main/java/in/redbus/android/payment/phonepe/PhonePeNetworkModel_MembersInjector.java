/*
 * Fills the network field of an existing PhonePeNetworkModel through Dagger's MembersInjector:
 * injectMembers asks the provider for a PhonePeNetworkService on every call and hands it to
 * injectNetwork, which assigns it directly. That assignment needs the field to stay non-private
 * and in this package; the provider's scope decides whether models share one service.
 */
package in.redbus.android.payment.phonepe;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PhonePeNetworkModel_MembersInjector implements MembersInjector<PhonePeNetworkModel> {
  private final Provider<PhonePeNetworkService> networkProvider;

  public PhonePeNetworkModel_MembersInjector(Provider<PhonePeNetworkService> networkProvider) {
    this.networkProvider = networkProvider;
  }

  public static MembersInjector<PhonePeNetworkModel> create(
      Provider<PhonePeNetworkService> networkProvider) {
    return new PhonePeNetworkModel_MembersInjector(networkProvider);
  }

  @Override
  public void injectMembers(PhonePeNetworkModel instance) {
    injectNetwork(instance, networkProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.phonepe.PhonePeNetworkModel.network")
  public static void injectNetwork(PhonePeNetworkModel instance, PhonePeNetworkService network) {
    instance.network = network;
  }
}
