/*
 * Wraps the injected wallet card service so that its Singles deliver results on the Android main
 * thread. The constructor injects the service, so both methods rely on the app component having
 * done that. Fetching the list also overwrites the saved-card entry in MemCache with whatever came
 * back.
 */
package in.redbus.android.network;

import com.lorralin.core.entities.common.savedCards.SavedCard;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.wallets.WalletCardListService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class WalletCardListManager {


    @Inject
    WalletCardListService walletCardListService;

    public WalletCardListManager(){
        App.getAppComponent().inject(this);
    }

    /**
     * Only the delivery thread changes; the argument goes to deleteCard as given.
     */
    public Single<Response<Void>> deleteSavedCard(String cvv){
           return walletCardListService.deleteCard(cvv).observeOn(AndroidSchedulers.mainThread());
    }

    public  Single<Response<List<SavedCard>>> getSavedCardList(){
        return walletCardListService.getCardList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent(new BiConsumer<Response<List<SavedCard>>, Throwable>() {
                    @Override
                    public void accept(Response<List<SavedCard>> listResponse, Throwable throwable) throws Exception {
                        // On error the response is null and only the throwable is set
                        List<SavedCard> savedCardList = listResponse != null ? listResponse.body() : null;
                         if (savedCardList==null && throwable != null){
                            L.d(throwable.getMessage());
                           }
                           // A failure or an empty body stores null, replacing any cards cached
                           // earlier.
                           MemCache.putSavedCards(savedCardList);
                    }
                });
    }

}
