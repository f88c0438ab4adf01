package in.redbus.android.payment.common.OfferCode.presenter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An offer code the user applied: its code, message and fare cut, whether the user signed in to
 * apply it, and whether the code was typed in (rather than picked from the list).
 */
public class OfferData implements Parcelable {

    private final String offerCode;
    private final String offerMessage;
    private final double offerValue;
    private final boolean isLoggedInFromOffer;
    private final boolean isCodeEdited;

    public static final Creator<OfferData> CREATOR = new Creator<OfferData>() {
        @Override
        public OfferData createFromParcel(Parcel in) {
            return new OfferData(in);
        }

        @Override
        public OfferData[] newArray(int size) {
            return new OfferData[size];
        }
    };

    public OfferData(String offerCode, String offerMessage, double offerValue, boolean isLoggedInFromOffer, boolean isCodeEdited) {
        this.offerCode = offerCode;
        this.offerMessage = offerMessage;
        this.offerValue = offerValue;
        this.isLoggedInFromOffer = isLoggedInFromOffer;
        this.isCodeEdited = isCodeEdited;
    }

    protected OfferData(Parcel in) {
        offerCode = in.readString();
        offerMessage = in.readString();
        offerValue = in.readDouble();
        isLoggedInFromOffer = in.readByte() != 0;
        isCodeEdited = in.readByte() != 0;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public String getOfferMessage() {
        return offerMessage;
    }

    public double getOfferValue() {
        return offerValue;
    }

    public boolean isLoggedInFromOffer() {
        return isLoggedInFromOffer;
    }

    public boolean isCodeEdited() {
        return isCodeEdited;
    }

    /** No constructor carries a cashback flag: every offer handed over here is a fare discount. */
    public boolean isCashBackOffer() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(offerCode);
        dest.writeString(offerMessage);
        dest.writeDouble(offerValue);
        dest.writeByte((byte) (isLoggedInFromOffer ? 1 : 0));
        dest.writeByte((byte) (isCodeEdited ? 1 : 0));
    }
}
