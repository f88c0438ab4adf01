package in.redbus.android.hotel.model.voucherdetail;

import java.util.ArrayList;
import java.util.List;

/**
 * A hotel booking's voucher (order details by order id or by voucher id/TIN): its line items.
 */
public class HotelVoucherDetail {
    private List<LineItem> lineItems = new ArrayList<>();

    public List<LineItem> getLineItems() {
        return lineItems;
    }
}
