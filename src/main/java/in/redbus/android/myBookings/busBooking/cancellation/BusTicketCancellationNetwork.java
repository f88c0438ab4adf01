/*
 * Wraps the cancellation HTTP service so callers get each response on the Android main thread, and
 * sums per-seat fare summaries into one total per fare key. The constructor fills the service
 * field through the app's Dagger component, so the field is set before any request method can run.
 * The three request methods pass their request object straight to the service and only change the
 * thread that delivers the result. calculateFare is static and uses only the CancellationData it
 * is given, so it needs no injected state.
 */
package in.redbus.android.myBookings.busBooking.cancellation;

import in.redbus.android.App;
import in.redbus.android.data.objects.OTCancellationResponse;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationData;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationPolicyRequestData;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationRequestData;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationResponseData;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class BusTicketCancellationNetwork {

    /**
     * Null until the constructor's inject(this) call assigns it.
     */
    @Inject
    BusTicketCancellationService busTicketCancellationService;

    public BusTicketCancellationNetwork() {
        // Depends on the app-wide component already existing when this object is built.
        App.getAppComponent().inject(this);
    }

    /**
     * Keys keep the order in which they first appear across seats. Seats with a null or empty
     * summary list are skipped, and no seats gives an empty map. The fare object and its seat list
     * are read without null checks. Example: seat A has key "k" with value 100 and refundable 80,
     * and seat B has "k" with 50 and 40. The result is one "k" entry of 150 and 120.
     */
    public static LinkedHashMap<String, CancellationData.Value> calculateFare(CancellationData cancellationData){
        List<CancellationData.FareWithSeat> fareWithSeat = cancellationData.getFareObject().getFareWithSeat();
        LinkedHashMap<String,CancellationData.Value> fareTotal = new LinkedHashMap<>();
        for(CancellationData.FareWithSeat fareWithSeats : fareWithSeat){
            if(fareWithSeats.getFareSummary()!=null && fareWithSeats.getFareSummary().size()>0 ) {
                for (CancellationData.FareSummary fareSummary : fareWithSeats.getFareSummary()) {
                    // A key whose stored Value is null also counts as unseen, so the next seat
                    // with that key replaces the null entry instead of adding to it.
                    if(fareTotal.get(fareSummary.getKey())==null){
                        CancellationData.Value firstV = fareSummary.getValue();
                        if (firstV != null) {
                            // A fresh Value is built here so that the sums written later go into
                            // this map's own object and leave the response's Value untouched.
                            CancellationData.Value copyV = cancellationData.new Value();
                            copyV.setValue(firstV.getValue());
                            copyV.setRefundableValue(firstV.getRefundableValue());
                            firstV = copyV;
                        }
                        fareTotal.put(fareSummary.getKey(),firstV);
                    }else {
                        // The stored Value is a copy of the first seat's amounts, so later seats'
                        // amounts are added into that copy in place.
                        CancellationData.Value previousV = fareTotal.get(fareSummary.getKey());
                        previousV.setValue(fareSummary.getValue().getValue()+previousV.getValue());
                        previousV.setRefundableValue(fareSummary.getValue().getRefundableValue()+previousV.getRefundableValue());
                        fareTotal.put(fareSummary.getKey(),previousV);
                    }
                }
            }
        }

        return fareTotal;
    }

    public Single<Response<CancellationResponseData>> cancelTicket(CancellationRequestData cancellationRequestData) {
        // observeOn moves only the delivery of the result to the main thread. The thread that runs
        // the request is not set here.
        return busTicketCancellationService.cancelTicket(cancellationRequestData).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Response<OTCancellationResponse>> cancelOpenTicket(CancellationRequestData cancellationRequestData) {
        // Sends the same request type to the same endpoint as cancelTicket, but the body is read
        // as an OTCancellationResponse.
        return busTicketCancellationService.cancelOpenTicket(cancellationRequestData).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Response<CancellationData>> getIsTicketCancellable(CancellationPolicyRequestData cancellationPolicyRequestData) {
        // The response body, a CancellationData, is the kind of input calculateFare takes.
        return busTicketCancellationService.isTicketCancellable(cancellationPolicyRequestData).observeOn(AndroidSchedulers.mainThread());
    }
}
