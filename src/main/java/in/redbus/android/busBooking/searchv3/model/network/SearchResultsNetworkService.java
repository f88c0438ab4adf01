/*
 * Declares Retrofit calls that each take their full URL per call: a GET for interstitial and
 * overlay content and two POSTs whose bodies are the search filters or log data.
 */
package in.redbus.android.busBooking.searchv3.model.network;

import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse;
import com.lorralin.core.entities.srp.searchV3.SearchRequest;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;

import in.redbus.android.data.objects.searchv3model.CassandraData;

import io.reactivex.Maybe;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SearchResultsNetworkService {

    @GET
    Call<SearchInterstitialAndOverlayResponse> getSearchInterstitialAndOverlay(@Url String url);

    @POST
    Call<SearchResponse> getSearchResponse(@Url String url, @Body SearchRequest.Filters filters);

    /**
     * Wrapped in an RxJava Maybe with a Void body, so only status and headers come back.
     */
    @POST
    Maybe<Response<Void>> sendSearchLogsToCassandra(@Url String url, @Body CassandraData obj);
}
