/*
 * Injects the OfferListManager into an OfferListPresenter after the presenter is built. create
 * wraps a provider in an injector; each injectMembers call takes one manager from the provider and
 * passes it to the static injectOfferListManager, which assigns the presenter's offerListManager
 * field directly.
 */
package in.redbus.android.mvp.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.home.OfferListManager;

import javax.inject.Provider;

@DaggerGenerated
public final class OfferListPresenter_MembersInjector implements MembersInjector<OfferListPresenter> {
    public final Provider<OfferListManager> offerListManagerProvider;

    public OfferListPresenter_MembersInjector(Provider<OfferListManager> offerListManagerProvider) {
        this.offerListManagerProvider = offerListManagerProvider;
    }

    public static MembersInjector<OfferListPresenter> create(
            Provider<OfferListManager> offerListManagerProvider) {
        return new OfferListPresenter_MembersInjector(offerListManagerProvider);
    }

    @Override
    public void injectMembers(OfferListPresenter instance) {
        injectOfferListManager(instance, offerListManagerProvider.get());
    }

    @InjectedFieldSignature("in.redbus.android.mvp.presenter.OfferListPresenter.offerListManager")
    public static void injectOfferListManager(OfferListPresenter instance,
            OfferListManager offerListManager) {
        // Plain field write with no checks; the field must stay accessible from this package.
        instance.offerListManager = offerListManager;
    }
}
