package in.redbus.android.hotel.model;

/**
 * The hotel's reply to a review (rse).
 */
public class Hly {
    private String rse;

    public String getRse() {
        return rse;
    }
}
