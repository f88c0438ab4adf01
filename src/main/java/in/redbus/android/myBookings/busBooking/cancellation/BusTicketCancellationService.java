/*
 * Retrofit interface with three POST calls. Each one sends its request object as the body and
 * returns a Single that emits the full HTTP Response, so callers can check the status code and not
 * only the parsed body.
 */
package in.redbus.android.myBookings.busBooking.cancellation;

import in.redbus.android.data.objects.OTCancellationResponse;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationData;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationPolicyRequestData;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationRequestData;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationResponseData;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BusTicketCancellationService {
    @POST("Ticket/v1/Cancel")
    Single<Response<CancellationResponseData>> cancelTicket(@Body CancellationRequestData cancellationRequestData);


    /**
     * Same path as cancelTicket; only the response type the body is parsed into differs.
     */
    @POST("Ticket/v1/Cancel")
    Single<Response<OTCancellationResponse>> cancelOpenTicket(@Body CancellationRequestData cancellationRequestData);

    /**
     * Sends a policy request instead of a cancel request, and the reply body is parsed as
     * CancellationData.
     */
    @POST("Ticket/v1/IsCancellable")
    Single<Response<CancellationData>> isTicketCancellable(@Body CancellationPolicyRequestData cancellationPolicyRequestData);
}
