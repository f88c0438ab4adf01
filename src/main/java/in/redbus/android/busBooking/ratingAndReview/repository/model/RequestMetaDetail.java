package in.redbus.android.busBooking.ratingAndReview.repository.model;

/**
 * Carries only the inherited operator and user ids, which Gson writes into the JSON from the
 * superclass fields.
 */
public class RequestMetaDetail extends RequestReview {
    @Override
    public int getBusOperatorId() {
        return busOperatorId;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public void setBusOperatorId(int busOperatorId) {
        this.busOperatorId = busOperatorId;
    }

    @Override
    public void setUserId(int userId) {
        this.userId = userId;
    }
}
