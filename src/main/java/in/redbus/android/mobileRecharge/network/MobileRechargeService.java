/*
 * Declares the recharge HTTP endpoints for Retrofit: four reads for operators, circles, plans and
 * plan details, plus placing and fetching an order. Each call returns a Single of Response, so an
 * HTTP error status arrives as a Response with its code rather than as an error signal.
 */
package in.redbus.android.mobileRecharge.network;

import in.redbus.android.data.objects.recharge.MobileOperatorCircle;
import in.redbus.android.data.objects.recharge.MobileOperators;
import in.redbus.android.data.objects.recharge.MobilePlanDetail;
import in.redbus.android.data.objects.recharge.MobilePlans;
import in.redbus.android.data.objects.recharge.MobileRechargeRequest;
import in.redbus.android.data.objects.recharge.MobileRechargeResponse;
import in.redbus.android.data.objects.recharge.RechargeOrderResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MobileRechargeService {
    /**
     * These two headers go with each of the four read requests; the two order endpoints below send
     * none.
     */
    @Headers(value = {"applyResponseCacheTime:60", "storeOfflineCache:true"})
    @GET(value = "Tel/v1/Operator")
    Single<Response<MobileOperators>> getOperators();

    @Headers(value = {"applyResponseCacheTime:60", "storeOfflineCache:true"})
    @GET(value = "Tel/v1/Operator/Circle")
    Single<Response<List<MobileOperatorCircle>>> getOperatorCircles();

    @Headers(value = {"applyResponseCacheTime:60", "storeOfflineCache:true"})
    @GET(value = "Tel/v1/Circle/Plan")
    Single<Response<MobilePlans>> getPlans();


    /**
     * The three values are added as query parameters, as in
     * Operator/Plan?operator=A&circle=B&plan=C, and Retrofit leaves out any parameter whose value
     * is null.
     */
    @Headers(value = {"applyResponseCacheTime:60", "storeOfflineCache:true"})
    @GET(value = "Tel/v1/Operator/Plan")
    Single<Response<List<MobilePlanDetail>>> getPlanDetails(
            @Query(value = "operator") String operator,
            @Query(value = "circle") String circle,
            @Query(value = "plan") String plan);

    /**
     * The request object is serialized into the body by the converter configured on Retrofit.
     */
    @POST(value = "Tel/v1/Order")
    Single<Response<MobileRechargeResponse>> submitRecharge(
            @Body MobileRechargeRequest mobileRechargeRequestRor);

    /**
     * This uses the same path as submitRecharge but as a GET, selecting the order through the Id
     * query parameter.
     */
    @GET(value = "Tel/v1/Order")
    Single<Response<RechargeOrderResponse>> getRechargeOrder(@Query(value = "Id") long orderId);
}
