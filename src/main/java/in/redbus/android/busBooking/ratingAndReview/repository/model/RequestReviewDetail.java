package in.redbus.android.busBooking.ratingAndReview.repository.model;

/**
 * Adds sort and filter to the inherited ids. Gson writes all four under their Java field names.
 */
public class RequestReviewDetail extends RequestReview {

    /**
     * With Gson's default settings, a null sort or filter is left out of the JSON.
     */
    public RequestSort requestSort;
    public RequestFilter requestFilter;
    @Override
    public int getBusOperatorId() {
        return busOperatorId;
    }


    public RequestFilter getRequestFilter() {
        return requestFilter;
    }

    public RequestSort getRequestSort() {
        return requestSort;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public void setBusOperatorId(int busOperatorId) {
        this.busOperatorId = busOperatorId;
    }


    public void setRequestFilter(RequestFilter requestFilter) {
        this.requestFilter = requestFilter;
    }

    public void setRequestSort(RequestSort requestSort) {
        this.requestSort = requestSort;
    }

    @Override
    public void setUserId(int userId) {
        this.userId = userId;
    }

}
