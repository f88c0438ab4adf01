/*
 * Concrete Parcelable form of the payment selection that adds codCompleteAddress,
 * codAddressDescryption and parentInstrumentName. writeToParcel and the private Parcel constructor
 * move fourteen values in one fixed order, and CREATOR is the only path back from a Parcel. Values
 * outside those fourteen are not written, among them parentInstrumentName and the base-class
 * clientId, sectionId, cardId and the fraud and pub-sub flags, so a restored copy holds their
 * defaults.
 */
package in.redbus.android.payment.common;

import android.os.Parcel;

public class SelectedPaymentItemData extends GenericPaymentData {

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to allocate a typed
     * array, which holds nulls of the requested size.
     */
    public static final Creator<SelectedPaymentItemData> CREATOR = new Creator<SelectedPaymentItemData>() {
        @Override
        public SelectedPaymentItemData createFromParcel(Parcel in) {
            return new SelectedPaymentItemData(in);
        }

        @Override
        public SelectedPaymentItemData[] newArray(int size) {
            return new SelectedPaymentItemData[size];
        }
    };
    private String codCompleteAddress;
    private String codAddressDescryption;
    private String parentInstrumentName;

    /**
     * Builds a selection in code; autoReadOtp still starts true from the base-class initializer.
     */
    public SelectedPaymentItemData() {

    }

    /**
     * Reads must match writeToParcel one to one in type and order. Adding, removing or reordering
     * a value on one side only shifts every later read, so, for example, the boolean bytes would
     * be taken as strings.
     */
    private SelectedPaymentItemData(Parcel in) {
        pgType = in.readString();
        pgTypeId = in.readInt();
        isOffline = in.readByte() != 0;
        isPaymentWithSubType = in.readByte() != 0;
        paymentInstrumentName = in.readString();
        instrumentImageUrl = in.readString();
        message = in.readString();
        // Goes through the setter, unlike its neighbours, but sets the same protected field that
        // writeToParcel writes.
        setIsSignInRequired(in.readByte() != 0);
        autoReadOtp = in.readByte() != 0;
        autoSelectOtp = in.readByte() != 0;
        codCompleteAddress=in.readString();
        codAddressDescryption=in.readString();
        instrumentId=in.readInt();
        offerCode=in.readString();
    }

    /**
     * 0 declares that the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCodAddressDescryption() {
        return codAddressDescryption;
    }

    public String getCodCompleteAddress() {
        return codCompleteAddress;
    }

    public String getParentInstrumentName() {
        return parentInstrumentName;
    }

    public void setCodAddressDescryption(String codAddressDescryption) {
        this.codAddressDescryption = codAddressDescryption;
    }

    public void setCodCompleteAddress(String codCompleteAddress) {
        this.codCompleteAddress = codCompleteAddress;
    }

    public void setParentInstrumentName(String parentInstrumentName) {
        this.parentInstrumentName = parentInstrumentName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pgType);
        dest.writeInt(pgTypeId);
        // Each boolean takes one byte, 1 for true and 0 for false, and the constructor reads it
        // back with != 0.
        dest.writeByte((byte) (isOffline ? 1 : 0));
        dest.writeByte((byte) (isPaymentWithSubType ? 1 : 0));
        dest.writeString(paymentInstrumentName);
        dest.writeString(instrumentImageUrl);
        dest.writeString(message);
        dest.writeByte((byte) (isSignInRequired ? 1 : 0));
        // Reads through the getters, which return the same fields the constructor assigns
        // directly.
        dest.writeByte((byte) (isAutoReadOtp() ? 1 : 0));
        dest.writeByte((byte) (isAutoSelectOtp() ? 1 : 0));
        dest.writeString(codCompleteAddress);
        dest.writeString(codAddressDescryption);
        dest.writeInt(instrumentId);
        dest.writeString(offerCode);

    }
}
