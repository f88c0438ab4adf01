/*
 * Declares the data source the interactor calls. Each of its three fetch methods takes query
 * values plus a callback that receives either a result entity or a PackageException. cancelRequest
 * comes from the extended Repository interface and is called by
 * PackageDetailInteractor.cancelRequest. Implementations decide how and when each callback fires.
 */
package in.redbus.android.busBooking.search.packages.interactor;

import in.redbus.android.busBooking.ratingAndReview.interactor_RatingReview.Repository;
import in.redbus.android.busBooking.search.packages.entity.BusDetails;
import in.redbus.android.busBooking.search.packages.entity.CancellationPolicy;
import in.redbus.android.busBooking.search.packages.entity.ItineraryDetail;

public interface PackageDetailRepository extends Repository {

    /**
     * Each callback pairs a failure method with a success method. The interactor's adapters relay
     * whichever is invoked and do not check that only one fires.
     */
    public interface BusDetailCallback {
        void busDetailFailure(PackageException packageException);

        void busDetailSuccess(BusDetails busDetails);
    }

    public interface CancellationPolicyCallback {
        void cancellationPolicyFailure(PackageException packageException);

        void cancellationPolicySuccess(CancellationPolicy cancellationPolicy);
    }

    public interface ItineraryDetailCallback {
        void packageDetailFailure(PackageException packageException);

        void packageDetailSuccess(ItineraryDetail itineraryDetail);
    }

    /**
     * routeId is a boxed Long that may be passed as null, and the date travels as a String.
     */
    void fetchBusDetail(int operatorId, int sourceId, int destinationId, String dateOfJourney, Long routeId, BusDetailCallback busDetailCallback);

    void fetchCancellationPolicy(int operatorId, String cancellationPolicy, int boardingPointTime, String dateOfJourney, double maxFare, String serviceStartTime, int zeroCancellationFeeTime, CancellationPolicyCallback cancellationPolicyCallback);

    void fetchItineraryDetail(String dateOfJourney, int sourceId, int destinationId, Long routeId, int itineraryId, ItineraryDetailCallback itineraryDetailCallback);
}
