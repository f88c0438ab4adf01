/*
 * Dagger injector that sets the cancellationPresenter field of an existing NewCancellationScreen.
 * injectMembers pulls a CancellationPresenterImpl from the provider passed to the constructor or
 * to create, then hands it to the static injectCancellationPresenter, which writes the field. The
 * static method can be used on its own when a presenter is already available.
 */
package in.redbus.android.myBookings.busBooking;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.mvp.presenter.CancellationPresenterImpl;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NewCancellationScreen_MembersInjector implements MembersInjector<NewCancellationScreen> {
  public final Provider<CancellationPresenterImpl> cancellationPresenterProvider;

  public NewCancellationScreen_MembersInjector(
      Provider<CancellationPresenterImpl> cancellationPresenterProvider) {
    this.cancellationPresenterProvider = cancellationPresenterProvider;
  }

  public static MembersInjector<NewCancellationScreen> create(
      Provider<CancellationPresenterImpl> cancellationPresenterProvider) {
    return new NewCancellationScreen_MembersInjector(cancellationPresenterProvider);
  }

  @Override
  public void injectMembers(NewCancellationScreen instance) {
    // A provider lookup on each call; one injectMembers call sets the presenter once, replacing
    // any earlier value.
    injectCancellationPresenter(instance, cancellationPresenterProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.myBookings.busBooking.NewCancellationScreen.cancellationPresenter")
  public static void injectCancellationPresenter(NewCancellationScreen instance,
      CancellationPresenterImpl cancellationPresenter) {
    // Direct field write, so the field must be non-private and visible from this package.
    instance.cancellationPresenter = cancellationPresenter;
  }
}
