/*
 * Contract between the saved-card presenter and its view: the presenter fetches and deletes cards,
 * and the view receives results, empty state and network errors.
 */
package in.redbus.android.wallets;

import com.lorralin.core.entities.common.savedCards.SavedCard;

import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

import java.util.List;

public interface WalletCardInterface {
    interface Presenter extends CommonPresenterActions {

        void deleteSavedCards(SavedCard saveCard);

        void setUpView(View v);

        void fetchSavedCards();
    }

    interface View extends CommonActions {

        /**
         * Takes the list position along with the card so the view can tell which row is being
         * removed.
         */
        void handleDeleteCards(SavedCard savedCard, int position);

        void deleteCardSuccess();

        void onSavedCardsFound(List<SavedCard> body);

        void showErrorFromNetwork(NetworkErrorType networkErrorType);

        void onNoSavedCardFound();
    }
}
