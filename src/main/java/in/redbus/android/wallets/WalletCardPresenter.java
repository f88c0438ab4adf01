/*
 * Presenter for the saved-card list: it loads the user's saved cards through WalletCardListManager
 * and deletes one card by its card token, reporting progress, results and errors to the view given
 * to setUpView. setUpView must run before either request, because every callback calls the view
 * directly and would throw on a null view. Both requests add their subscription to one
 * CompositeDisposable, and cancelRequest clears it so callbacks of calls still pending stop
 * reaching the view.
 */
package in.redbus.android.wallets;

import com.lorralin.core.entities.common.savedCards.SavedCard;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.network.WalletCardListManager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class WalletCardPresenter implements WalletCardInterface.Presenter {

    @Inject
    WalletCardListManager cardListManager;

    private WalletCardInterface.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public WalletCardPresenter() {
        // The app component fills the injected field here, so cardListManager is set by the time
        // the constructor returns.
        App.getAppComponent().inject(this);
    }

    @Override
    public void setUpView(WalletCardInterface.View v) {
        view = v;
    }

    @Override
    public void fetchSavedCards() {
        view.showProgressBar();
        disposables.add(cardListManager.getSavedCardList().subscribeWith(new NetworkCallSingleObserver<List<SavedCard>>() {
            @Override
            public void onCallSuccess(List<SavedCard> response) {
                view.hideProgressBar();
                // A null list and an empty list both go to onNoSavedCardFound; only a list with at
                // least one card reaches onSavedCardsFound.
                if (response == null || response.isEmpty()) {
                    view.onNoSavedCardFound();
                } else {
                    view.onSavedCardsFound(response);
                }
            }

            @Override
            public void onNetworkError(NetworkErrorType networkErrorType) {
                view.hideProgressBar();
                view.showErrorFromNetwork(networkErrorType);
            }

            @Override
            public void onNoInternet() {
                view.hideProgressBar();
                view.showSnackMessage(R.string.no_internet_connection);
            }
        }));
    }

    @Override
    public void deleteSavedCards(SavedCard saveCard) {
        view.showProgressBar();
        // Interaction stays blocked for the whole delete call and each of the three callbacks
        // below releases it; if cancelRequest disposes the call first, none of them runs and the
        // block stays on.
        view.stopInteraction(true);
        disposables.add(cardListManager.deleteSavedCard(saveCard.getCardToken()).subscribeWith(new NetworkCallSingleObserver<Void>() {
            @Override
            public void onCallSuccess(Void response) {
                view.hideProgressBar();
                view.stopInteraction(false);
                view.deleteCardSuccess();
            }

            @Override
            public void onNetworkError(NetworkErrorType networkErrorType) {
                view.hideProgressBar();
                view.stopInteraction(false);
                view.showErrorFromNetwork(networkErrorType);
            }

            @Override
            public void onNoInternet() {
                view.hideProgressBar();
                view.stopInteraction(false);
                view.showSnackMessage(R.string.no_internet_connection);
            }
        }));
    }

    @Override
    public void cancelRequest() {
        // clear disposes pending calls but keeps the container usable, so later fetches and
        // deletes still subscribe normally.
        disposables.clear();
    }
}
