/*
 * Dagger-generated factory for ReferralConversionActivityPresenterImpl. Each call to get asks the
 * provider for a WalletTransactionHistoryNetworkManager and passes it to newInstance, which calls
 * the presenter's constructor, so every get builds a new presenter. create only wraps the provider
 * in a factory.
 */
package in.redbus.android.referral;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import in.redbus.android.network.WalletTransactionHistoryNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReferralConversionActivityPresenterImpl_Factory implements Factory<ReferralConversionActivityPresenterImpl> {
  private final Provider<WalletTransactionHistoryNetworkManager> managerProvider;

  public ReferralConversionActivityPresenterImpl_Factory(
      Provider<WalletTransactionHistoryNetworkManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public ReferralConversionActivityPresenterImpl get() {
    return newInstance(managerProvider.get());
  }

  public static ReferralConversionActivityPresenterImpl_Factory create(
      Provider<WalletTransactionHistoryNetworkManager> managerProvider) {
    return new ReferralConversionActivityPresenterImpl_Factory(managerProvider);
  }

  // Builds a presenter from a manager the caller already has, without going through a provider.
  public static ReferralConversionActivityPresenterImpl newInstance(
      WalletTransactionHistoryNetworkManager manager) {
    return new ReferralConversionActivityPresenterImpl(manager);
  }
}
