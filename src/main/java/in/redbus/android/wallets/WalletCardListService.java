/*
 * Retrofit endpoints for listing and deleting saved cards, with paths resolved against the
 * configured base URL.
 */
package in.redbus.android.wallets;

import com.lorralin.core.entities.common.savedCards.SavedCard;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface WalletCardListService {
    @GET("User/v1/SavedCards")
    Single<Response<List<SavedCard>>> getCardList();

    /**
     * The card token fills the path segment; wrapping in Response lets callers read HTTP status
     * instead of receiving non-2xx replies as errors.
     */
    @POST("User/v1/DeleteSavedCard/{cardToken}")
    Single<Response<Void>> deleteCard(@Path("cardToken") String cardToken);
}
