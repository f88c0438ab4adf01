package in.redbus.android.feedback.network;

import com.lorralin.core.entities.common.TripRateCheckModel;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for the trip rating endpoints, returning RxJava2 singles.
 */
public interface TripRatingService {
  /*
   * This method is used to get the data of a particular order details! @parama referenceNumber is
   * the reference number of the trip taken by the user.
   */
  @GET("CustomerFeedback/v1/LandingPage") @Headers("HasCustomHeader: true")
  Single<Response<TripRatingModel>> getTripDetailsForRating(@Header("Country") String country,
      @Header("Country_Name") String countryName, @Header("Currency") String currency,
      @Header("SelectedCurrency") String selectedCurrency, @Header("Language") String language,
      @Query("referenceno") String referenceNumber, @Query("rating") int rating,
      @Query("source") String source, @Query("utm_medium") String utm_medium,
      @Query("ga_id") String ga_id);

  /*
   * This method is used to get the ticket details for rating! @param identifier identifies the
   * ticket.
   */
  @GET("CustomerFeedback/v1/Ticket") @Headers("HasCustomHeader: true")
  Single<Response<TicketDetailsForOrder>> getTicketDetailsForRating(
      @Header("Country") String country, @Header("Country_Name") String countryName,
      @Header("Currency") String currency, @Header("SelectedCurrency") String selectedCurrency,
      @Header("Language") String language, @Query("identifier") String identifier);

  /*
   * This method is used to post the rating details of the trip taken by the user!
   */
  @POST("CustomerFeedback/v1/Submit") @Headers("HasCustomHeader: true")
  Single<Response<ReviewResponse>> postReviewDetails(@Header("Country") String country,
      @Header("Country_Name") String countryName, @Header("Currency") String currency,
      @Header("SelectedCurrency") String selectedCurrency, @Header("Language") String language,
      @Body PostTripRatingModel postTripRatingModel);

  /**
   * This method checks the rating status of the trip for the given order id
   */
  @GET("CustomerFeedback/v1/Rated") @Headers("HasCustomHeader: true")
  Single<Response<TripRateCheckModel>> checkTripRating(@Header("Country") String country,
      @Header("Country_Name") String countryName, @Header("Currency") String currency,
      @Header("SelectedCurrency") String selectedCurrency, @Header("Language") String language,
      @Query("oid") String oid);
}
