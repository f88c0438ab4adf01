/*
 * Sets the network field of an already built PaasNetworkModel: the constructor or create keeps a
 * provider, and each injectMembers call takes one PaasNetworkService from it and assigns it
 * through injectNetwork.
 */
package in.redbus.android.payment.common;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector that fills PaasNetworkModel.network.
 */
@DaggerGenerated
public final class PaasNetworkModel_MembersInjector implements MembersInjector<PaasNetworkModel> {
  public final Provider<PaasNetworkService> networkProvider;

  public PaasNetworkModel_MembersInjector(Provider<PaasNetworkService> networkProvider) {
    this.networkProvider = networkProvider;
  }

  public static MembersInjector<PaasNetworkModel> create(Provider<PaasNetworkService> networkProvider) {
    return new PaasNetworkModel_MembersInjector(networkProvider);
  }

  @Override
  public void injectMembers(PaasNetworkModel instance) {
    // The provider is asked on every call, so whether two models get the same service depends on
    // the scope of its binding.
    injectNetwork(instance, networkProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.common.PaasNetworkModel.network")
  public static void injectNetwork(PaasNetworkModel instance, PaasNetworkService network) {
    // A direct field write, so the field cannot be private.
    instance.network = network;
  }
}
