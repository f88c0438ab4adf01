/*
 * Holds four float fare sums that are set through setters and carried between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor move the fields in one fixed order.
 */
package in.redbus.android.data.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fare sums of the seats picked for the booking: total, base fare, service charge and service tax.
 */
public class TransactionFare implements Parcelable {
    /**
     * Each sum is set on its own; no relation between the four is enforced here.
     */
    private float totalFare;
    private float baseFareValue;
    private float serviceCharge;
    private float serviceTaxValue;

    /**
     * Leaves all four sums at 0 until the setters are called.
     */
    public TransactionFare() {
    }

    /**
     * Reads totalFare, baseFareValue, serviceCharge and serviceTaxValue in the order writeToParcel
     * writes them. The two methods must change together, or the values land in the wrong fields.
     */
    protected TransactionFare(Parcel in) {
        totalFare = in.readFloat();
        baseFareValue = in.readFloat();
        serviceCharge = in.readFloat();
        serviceTaxValue = in.readFloat();
    }

    public static final Creator<TransactionFare> CREATOR = new Creator<TransactionFare>() {
        @Override
        public TransactionFare createFromParcel(Parcel in) {
            return new TransactionFare(in);
        }

        @Override
        public TransactionFare[] newArray(int size) {
            return new TransactionFare[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(totalFare);
        dest.writeFloat(baseFareValue);
        dest.writeFloat(serviceCharge);
        dest.writeFloat(serviceTaxValue);
    }

    public float getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(float totalFare) {
        this.totalFare = totalFare;
    }

    public float getBaseFareValue() {
        return baseFareValue;
    }

    public void setBaseFareValue(float baseFareValue) {
        this.baseFareValue = baseFareValue;
    }

    public float getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(float serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public float getServiceTaxValue() {
        return serviceTaxValue;
    }

    public void setServiceTaxValue(float serviceTaxValue) {
        this.serviceTaxValue = serviceTaxValue;
    }
}
