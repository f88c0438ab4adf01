/*
 * A Dagger MembersInjector that fills the fragment's mobileRechargeNetworkManager field. The
 * component supplies a Provider, and injectMembers takes an instance from it on each call and
 * assigns the field directly, which is why that field cannot be private.
 */
package in.redbus.android.payment.recharge;

import dagger.MembersInjector;

import in.redbus.android.mobileRecharge.network.MobileRechargeNetworkManager;

import javax.inject.Provider;

public final class RechargePaymentFragment_MembersInjector implements MembersInjector<RechargePaymentFragment> {
  private final Provider<MobileRechargeNetworkManager> mobileRechargeNetworkManagerProvider;

  public RechargePaymentFragment_MembersInjector(
      Provider<MobileRechargeNetworkManager> mobileRechargeNetworkManagerProvider) {
    this.mobileRechargeNetworkManagerProvider = mobileRechargeNetworkManagerProvider;
  }

  public static MembersInjector<RechargePaymentFragment> create(
      Provider<MobileRechargeNetworkManager> mobileRechargeNetworkManagerProvider) {
    return new RechargePaymentFragment_MembersInjector(mobileRechargeNetworkManagerProvider);
  }

  @Override
  public void injectMembers(RechargePaymentFragment instance) {
    // get() is called on every injection, so the provider's scoping decides whether fragments
    // share one network manager.
    injectMobileRechargeNetworkManager(instance, mobileRechargeNetworkManagerProvider.get());
  }

  public static void injectMobileRechargeNetworkManager(RechargePaymentFragment instance,
      MobileRechargeNetworkManager mobileRechargeNetworkManager) {
    instance.mobileRechargeNetworkManager = mobileRechargeNetworkManager;
  }
}
