package in.redbus.android.hotel.model.voucherdetail;

/**
 * One booked item of a voucher.
 */
public class LineItem {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
