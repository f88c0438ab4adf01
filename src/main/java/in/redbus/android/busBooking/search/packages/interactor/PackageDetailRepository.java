package in.redbus.android.busBooking.search.packages.interactor;

import in.redbus.android.busBooking.ratingAndReview.interactor_RatingReview.Repository;
import in.redbus.android.busBooking.search.packages.entity.BusDetails;
import in.redbus.android.busBooking.search.packages.entity.CancellationPolicy;
import in.redbus.android.busBooking.search.packages.entity.ItineraryDetail;

/**
 * Each fetch takes its own callback type, and each type has one success and one failure method.
 */
public interface PackageDetailRepository extends Repository {

    public interface BusDetailCallback {
        void busDetailFailure(PackageException packageException);

        void busDetailSuccess(BusDetails busDetails);
    }

    public interface CancellationPolicyCallback {
        void cancellationPolicyFailure(PackageException packageException);

        void cancellationPolicySuccess(CancellationPolicy cancellationPolicy);
    }

    /**
     * Itinerary results use packageDetail method names, matching the interactor's
     * ItineraryDetailCallback.
     */
    public interface ItineraryDetailCallback {
        void packageDetailFailure(PackageException packageException);

        void packageDetailSuccess(ItineraryDetail itineraryDetail);
    }

    /**
     * The interactor forwards its arguments here in the same order, so the two parameter lists
     * must stay aligned.
     */
    void fetchBusDetail(int i, int i2, int i3, String str, Long l, BusDetailCallback busDetailCallback);

    void fetchCancellationPolicy(int i, String str, int i2, String str2, double d, String str3, int i3, CancellationPolicyCallback cancellationPolicyCallback);

    void fetchItineraryDetail(String str, int i, int i2, Long l, int i3, ItineraryDetailCallback itineraryDetailCallback);
}
