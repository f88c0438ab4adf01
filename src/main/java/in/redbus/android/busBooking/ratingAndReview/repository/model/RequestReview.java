package in.redbus.android.busBooking.ratingAndReview.repository.model;

/**
 * Holds the ids shared by both request types, and subclasses supply the accessors.
 */
public abstract class RequestReview {
    protected int busOperatorId;
    protected int userId;
    public abstract void setBusOperatorId(int busOperatorId);
    public abstract void setUserId(int userId);
    public abstract int getBusOperatorId();
    public abstract int getUserId();
}
