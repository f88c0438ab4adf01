/*
 * Stands between callers and a PackageDetailRepository. Each get method forwards its arguments
 * unchanged to the matching fetch method and wraps the caller's callback in an adapter that
 * implements the repository's callback interface. The adapters only relay success or failure, so
 * callers depend on the interactor's interfaces rather than the repository's. cancelRequest is
 * passed straight through. The only state here is the repository reference, so threading, timing
 * and what cancel covers are left to the repository.
 */
package in.redbus.android.busBooking.search.packages.interactor;

import in.redbus.android.busBooking.ratingAndReview.interactor_RatingReview.Interactor;
import in.redbus.android.busBooking.search.packages.entity.BusDetails;
import in.redbus.android.busBooking.search.packages.entity.CancellationPolicy;
import in.redbus.android.busBooking.search.packages.entity.ItineraryDetail;

public class PackageDetailInteractor implements Interactor {
    /**
     * Public and final, so outsiders can read it but not replace it. A null repository is not
     * rejected and fails on the first call.
     */
    public final PackageDetailRepository repository;

    /**
     * Relays bus results from the repository's callback type to the caller's; the BusDetails and
     * exception pass through without being inspected.
     */
    public static class BusCallback implements PackageDetailRepository.BusDetailCallback {
        public final BusDetailCallback busDetailCallback;

        /**
         * The wrapped callback is not checked for null, so a null one fails only when the
         * repository reports a result.
         */
        public BusCallback(BusDetailCallback busDetailCallback) {
            this.busDetailCallback = busDetailCallback;
        }

        public void busDetailSuccess(BusDetails busDetails) {
            this.busDetailCallback.busDetailSuccess(busDetails);
        }

        public void busDetailFailure(PackageException packageException) {
            this.busDetailCallback.busDetailFailure(packageException);
        }
    }

    /**
     * Mirrors PackageDetailRepository.BusDetailCallback method for method but is a separate type,
     * so one object works for both layers only if it implements both.
     */
    public interface BusDetailCallback {
        void busDetailFailure(PackageException packageException);

        void busDetailSuccess(BusDetails busDetails);
    }

    /**
     * Same relay pattern for cancellation policy results.
     */
    public static class CancellationCallback implements PackageDetailRepository.CancellationPolicyCallback {
        public final CancellationPolicyCallback cancellationPolicyCallback;

        public CancellationCallback(CancellationPolicyCallback cancellationPolicyCallback) {
            this.cancellationPolicyCallback = cancellationPolicyCallback;
        }

        public void cancellationPolicySuccess(CancellationPolicy cancellationPolicy) {
            this.cancellationPolicyCallback.cancellationPolicySuccess(cancellationPolicy);
        }

        public void cancellationPolicyFailure(PackageException packageException) {
            this.cancellationPolicyCallback.cancellationPolicyFailure(packageException);
        }
    }

    public interface CancellationPolicyCallback {
        void cancellationPolicyFailure(PackageException packageException);

        void cancellationPolicySuccess(CancellationPolicy cancellationPolicy);
    }

    /**
     * Same relay pattern for itinerary results; method names match ItineraryDetailCallback on both
     * layers.
     */
    public static class ItineraryCallback implements PackageDetailRepository.ItineraryDetailCallback {
        public final ItineraryDetailCallback itineraryDetailCallback;

        public ItineraryCallback(ItineraryDetailCallback itineraryDetailCallback) {
            this.itineraryDetailCallback = itineraryDetailCallback;
        }

        public void packageDetailSuccess(ItineraryDetail itineraryDetail) {
            this.itineraryDetailCallback.packageDetailSuccess(itineraryDetail);
        }

        public void packageDetailFailure(PackageException packageException) {
            this.itineraryDetailCallback.packageDetailFailure(packageException);
        }
    }

    public interface ItineraryDetailCallback {
        void packageDetailFailure(PackageException packageException);

        void packageDetailSuccess(ItineraryDetail itineraryDetail);
    }

    public PackageDetailInteractor(PackageDetailRepository packageDetailRepository) {
        this.repository = packageDetailRepository;
    }

    /**
     * Example: getBusDetails(5, 10, 20, d, 7L, cb) calls repository.fetchBusDetail(5, 10, 20, d,
     * 7L, new BusCallback(cb)). Each call makes a fresh adapter, so overlapping requests each keep
     * their own callback.
     */
    public void getBusDetails(int operatorId, int sourceId, int destinationId, String dateOfJourney, Long routeId, BusDetailCallback busDetailCallback) {
        this.repository.fetchBusDetail(operatorId, sourceId, destinationId, dateOfJourney, routeId, new BusCallback(busDetailCallback));
    }

    /**
     * All seven values pass through in the same order, with no checks or conversion here, so their
     * units are whatever the repository expects.
     */
    public void getCancellationPolicy(int operatorId, String cancellationPolicy, int boardingPointTime, String dateOfJourney, double maxFare, String serviceStartTime, int zeroCancellationFeeTime, CancellationPolicyCallback cancellationPolicyCallback) {
        this.repository.fetchCancellationPolicy(operatorId, cancellationPolicy, boardingPointTime, dateOfJourney, maxFare, serviceStartTime, zeroCancellationFeeTime, new CancellationCallback(cancellationPolicyCallback));
    }

    /**
     * dateOfJourney comes first here and there is no operatorId. sourceId and destinationId are
     * both int, so passing them in swapped order compiles silently.
     */
    public void getItineraryDetails(String dateOfJourney, int sourceId, int destinationId, Long routeId, int itineraryId, ItineraryDetailCallback itineraryDetailCallback) {
        this.repository.fetchItineraryDetail(dateOfJourney, sourceId, destinationId, routeId, itineraryId, new ItineraryCallback(itineraryDetailCallback));
    }

    /**
     * Forwards to cancelRequest, inherited by the repository from Repository; callbacks held by
     * earlier adapters are not cleared here.
     */
    public void cancelRequest() {
        this.repository.cancelRequest();
    }
}
