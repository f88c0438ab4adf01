package in.redbus.android.referral;

import in.redbus.android.data.objects.referral.ReferralData;
import in.redbus.android.referral.latam.RbReferrerDetails;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service of refer and earn: the referrer's details, the referral history (business
 * unit, page, filter in the body) and the referral config. The country goes as a header, the
 * Retrofit instance adds none.
 */
public interface ReferNEarnService {

    @GET("Referral/v1/ReferrerDetails")
    Single<RbReferrerDetails> getReferNEarnDetails(@Header("Country") String country, @Query("bookingType") String bookingType);

    @POST("Referral/v1/ReferralDetails")
    Single<ReferralData> getReferralDetails(@Header("Country") String country, @Body HashMap<String, Object> body);

    @GET("Config/v1/ConfigAsKeyValue")
    Single<Response<ConfigAsKeyValue>> getReferralConfig(@Query("project") String project, @Query("client") String client, @Query("formFactor") String formFactor);
}
