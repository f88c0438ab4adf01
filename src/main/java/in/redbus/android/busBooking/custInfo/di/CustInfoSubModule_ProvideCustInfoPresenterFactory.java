/*
 * Supplies the customer-info screen's Presenter for Dagger from a View and a CoPassengerDataModel,
 * both obtained through providers. get resolves the view, then the model, and passes both with the
 * held module to the static proxy. The proxy calls CustInfoSubModule.provideCustInfoPresenter and
 * checks its result.
 */
package in.redbus.android.busBooking.custInfo.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.custInfo.CoPassengerDataModel;
import in.redbus.android.busBooking.custInfo.CustomerInfoScreenInterface;

import javax.inject.Provider;

@DaggerGenerated
public final class CustInfoSubModule_ProvideCustInfoPresenterFactory
    implements Factory<CustomerInfoScreenInterface.Presenter> {
  public final CustInfoSubModule module;

  public final Provider<CustomerInfoScreenInterface.View> viewProvider;

  public final Provider<CoPassengerDataModel> modelProvider;

  public CustInfoSubModule_ProvideCustInfoPresenterFactory(
      final CustInfoSubModule module,
      final Provider<CustomerInfoScreenInterface.View> viewProvider,
      final Provider<CoPassengerDataModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public CustomerInfoScreenInterface.Presenter get() {
    // Java evaluates arguments left to right, so the view provider always runs before the model
    // provider in each get.
    return provideCustInfoPresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static CustInfoSubModule_ProvideCustInfoPresenterFactory create(
      final CustInfoSubModule module,
      final Provider<CustomerInfoScreenInterface.View> viewProvider,
      final Provider<CoPassengerDataModel> modelProvider) {
    return new CustInfoSubModule_ProvideCustInfoPresenterFactory(module, viewProvider, modelProvider);
  }

  /**
   * Proxies {@link CustInfoSubModule#provideCustInfoPresenter(CustomerInfoScreenInterface.View, CoPassengerDataModel)}.
   */
  public static CustomerInfoScreenInterface.Presenter provideCustInfoPresenter(
      final CustInfoSubModule instance, final CustomerInfoScreenInterface.View view, final CoPassengerDataModel
      dataModel) {
    // A null presenter from the module method is rejected here with a NullPointerException,
    // failing the injection that requested it.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCustInfoPresenter(view, dataModel));
  }
}
