/*
 * Sets the network field of a UPIVerificationNetworkModel. The provider given to the constructor
 * or to create is kept, and each injectMembers call takes one UPINetworkService from it and passes
 * it to injectNetwork.
 */
package in.redbus.android.payment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector that fills UPIVerificationNetworkModel.network.
 */
@DaggerGenerated
public final class UPIVerificationNetworkModel_MembersInjector implements MembersInjector<UPIVerificationNetworkModel> {
  public final Provider<UPINetworkService> networkProvider;

  public UPIVerificationNetworkModel_MembersInjector(Provider<UPINetworkService> networkProvider) {
    this.networkProvider = networkProvider;
  }

  public static MembersInjector<UPIVerificationNetworkModel> create(Provider<UPINetworkService> networkProvider) {
    return new UPIVerificationNetworkModel_MembersInjector(networkProvider);
  }

  @Override
  public void injectMembers(UPIVerificationNetworkModel instance) {
    // Provider.get runs on every injection. Whether each call yields a new service depends on how
    // the provider is bound.
    injectNetwork(instance, networkProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.UPIVerificationNetworkModel.network")
  public static void injectNetwork(UPIVerificationNetworkModel instance, UPINetworkService network) {
    // Assigns the field directly, so network must not be private. The value is stored as given,
    // with no null check.
    instance.network = network;
  }
}
