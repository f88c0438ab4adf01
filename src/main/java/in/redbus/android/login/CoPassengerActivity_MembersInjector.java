/*
 * Dagger members injector that fills the presenter field of CoPassengerActivity. create wraps a
 * presenter provider, and injectMembers asks that provider for an instance on each call and hands
 * it to injectPresenter. injectPresenter writes it straight into the activity's field, so the
 * activity must already exist, and every call overwrites the field.
 */
package in.redbus.android.login;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoPassengerActivity_MembersInjector implements MembersInjector<CoPassengerActivity> {
  public final Provider<CoPassengerPresenter> presenterProvider;

  public CoPassengerActivity_MembersInjector(Provider<CoPassengerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CoPassengerActivity> create(
      Provider<CoPassengerPresenter> presenterProvider) {
    return new CoPassengerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CoPassengerActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.login.CoPassengerActivity.presenter")
  public static void injectPresenter(CoPassengerActivity instance, CoPassengerPresenter presenter) {
    instance.presenter = presenter;
  }
}
