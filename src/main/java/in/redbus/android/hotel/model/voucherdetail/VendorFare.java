package in.redbus.android.hotel.model.voucherdetail;

/**
 * The fare of a hotel booking: basic fare, taxes, total charges, discount and wallet amount.
 */
public class VendorFare {
    private double basicFare;
    private double taxes;
    private double totalCharges;
    private double totalDiscount;
    private double walletAmount;

    public double getBasicFare() {
        return basicFare;
    }

    public double getTaxes() {
        return taxes;
    }

    public double getTotalCharges() {
        return totalCharges;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public double getWalletAmount() {
        return walletAmount;
    }
}
