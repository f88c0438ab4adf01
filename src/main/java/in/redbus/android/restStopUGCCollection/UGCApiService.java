/*
 * Retrofit interface for three customer-feedback calls: one posts a batch of rest-stop location
 * data, and two GET checks keyed by a reference number return rated-check objects for amenities or
 * for one rest stop.
 */
package in.redbus.android.restStopUGCCollection;

import com.lorralin.core.entities.velrenia.AmenitiesRatedCheckPoko;
import com.lorralin.core.entities.velrenia.RestStopRatedCheckPoko;

import in.redbus.android.data.objects.reststops.RestStopLocationCollection;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UGCApiService {
    /**
     * With Void as the body type the response content is discarded, so the caller only learns
     * success or failure.
     */
    @POST("CustomerFeedback/v1/RestStop/RespCoordinates")
    Call<Void>postRestStopLocationData(@Body RestStopLocationCollection locationCollection);

    @GET("CustomerFeedback/v1/Amenities/RatedCheck")
    Call<AmenitiesRatedCheckPoko>getIfUserHasGivenFeedbackForAmenities(@Query("referenceno") String referenceNumber);

    /**
     * Both values become query parameters, so reference ABC and stop 12 give
     * RestStop/RatedCheck?referenceno=ABC&rsid=12.
     */
    @GET("CustomerFeedback/v1/RestStop/RatedCheck")
    Call<RestStopRatedCheckPoko>getIfUserHasGivenFeedbackForARestStop(@Query("referenceno") String referenceNumber,
                                                                       @Query("rsid") int restStopId);

}
