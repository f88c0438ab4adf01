/*
 * Retrofit interface for the two GFT refund endpoints, each returning an RxJava Single that wraps
 * the full HTTP Response.
 */
package in.redbus.android.payment.bus.buspaymentfailure;

import in.redbus.android.data.objects.buspaymentfailure.CreditRefund;
import in.redbus.android.data.objects.buspaymentfailure.GFTRefundResponse;
import in.redbus.android.data.objects.buspaymentfailure.RefundModeResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GFTRebookingService {
    /**
     * The order id is placed into the URL path. The Response wrapper also exposes the HTTP status.
     */
    @GET("v1/getrefundmodes/{orderid}")
    Single<Response<RefundModeResponse>> getRefundModes(@Path("orderid") String orderid);

    /**
     * The CreditRefund body carries the refund reason and refund mode.
     */
    @POST("v1/refundfailedOrder/{orderid}")
    Single<Response<GFTRefundResponse>> creditMoneyToUsersWallet(@Path("orderid") String orderid, @Body CreditRefund refundRequest);
}
