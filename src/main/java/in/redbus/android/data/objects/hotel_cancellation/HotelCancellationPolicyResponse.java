/*
 * Describes a hotel cancellation response that arrives as JSON through Gson and is passed between
 * Android components as a Parcel. The top-level object holds booking details, status and error
 * flags, and three nested money objects: the refundable amount, the cancellation charges, and
 * refund distributions. The distributions split refunds into back-to-source and back-to-wallet
 * entries, each wrapping a RefundAmount. Each Parcelable class here writes its fields in
 * writeToParcel and reads them back in its Parcel constructor in the same order and with matching
 * types, which is what keeps a round trip intact.
 */
package in.redbus.android.data.objects.hotel_cancellation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belvalix.rubi.common.gems.bottomsheet.apprating.AppRatingUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class HotelCancellationPolicyResponse implements Parcelable {

    @SerializedName("VoucherID")
    private String VoucherID;

    @SerializedName("refundableAmount")
    public RefundableAmount refundableAmount;

    @SerializedName("cancellationCharges")
    public CancellationCharges cancellationCharges;
    /**
     * Status comes from the JSON key "Status" and defaults to false when the key is absent.
     */
    @SerializedName("Status")
    public boolean Status;
    @SerializedName("Name")
    private List<String> Name;
    @SerializedName("Hotel_Name")
    private String Hotel_Name;
    @SerializedName("City")
    private String City;
    @SerializedName("No_of_Rooms")
    private int No_of_Rooms;
    @SerializedName("CheckIn")
    private String CheckIn;
    @SerializedName("CheckOut")
    private String CheckOut;
    @SerializedName("nop")
    private String nop;
    @SerializedName("tin")
    private String tin;
    @SerializedName("cancellation_policy")
    private List<String> cancellation_policy;
    @SerializedName("email")
    private String email;
    /**
     * total_fare is a primitive int, so a missing key leaves it at 0.
     */
    @SerializedName("total_fare")
    public int total_fare;


    @SerializedName("emailId_wrong")
    private boolean emailId_wrong;

    @SerializedName("voucherId_incorrect")
    private boolean voucherId_incorrect;

    @SerializedName("edata")
    private String edata;

    @SerializedName("errorCode")
    public String errorCode;


    /**
     * Holds the per-destination refund lists. The whole object travels inside the parcel as a
     * nested Parcelable.
     */
    @SerializedName("refundDistributions")
    public RefundDistributions refundDistributions;


    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Rebuilds the object from a Parcel written by writeToParcel. Each read must line up by
     * position and type with its write, so a new field has to be added at the same place in both
     * methods.
     */
    public HotelCancellationPolicyResponse(Parcel in) {
        VoucherID = in.readString();
        // readParcelable needs the nested class's loader to find its CREATOR. A null written by
        // writeParcelable reads back as null.
        refundableAmount = in.readParcelable(RefundableAmount.class.getClassLoader());
        cancellationCharges = in.readParcelable(CancellationCharges.class.getClassLoader());
        // createStringArrayList pairs with writeStringList, and a null list written there comes
        // back as null, not as an empty list.
        Name = in.createStringArrayList();
        Hotel_Name = in.readString();
        City = in.readString();
        No_of_Rooms = in.readInt();
        CheckIn = in.readString();
        CheckOut = in.readString();
        nop = in.readString();
        tin = in.readString();
        cancellation_policy = in.createStringArrayList();
        email = in.readString();
        total_fare = in.readInt();
        // Each boolean travels as one byte, and any nonzero byte reads as true. For example,
        // Status=true and emailId_wrong=false are written as bytes 1 and 0 and read back as true
        // and false.
        Status = in.readByte() != 0;
        emailId_wrong = in.readByte() != 0;
        voucherId_incorrect = in.readByte() != 0;
        edata = in.readString();
        errorCode = in.readString();
        refundDistributions = in.readParcelable(RefundDistributions.class.getClassLoader());
    }
    /**
     * Gson can create the object through this no-arg constructor before filling fields from JSON.
     * Fields missing from the JSON keep Java defaults: null, 0 or false.
     */
    public HotelCancellationPolicyResponse() { }

    /**
     * Android looks up this public static CREATOR by name to unparcel the class. newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<HotelCancellationPolicyResponse> CREATOR = new Creator<HotelCancellationPolicyResponse>() {
        @Override
        public HotelCancellationPolicyResponse createFromParcel(Parcel in) {
            return new HotelCancellationPolicyResponse(in);
        }

        @Override
        public HotelCancellationPolicyResponse[] newArray(int size) {
            return new HotelCancellationPolicyResponse[size];
        }
    };

    public CancellationCharges getCancellationCharges() {
        return cancellationCharges;
    }

    public List<String> getCancellation_policy() {
        return cancellation_policy;
    }

    public String getCheckIn() {
        return CheckIn;
    }

    public String getCheckOut() {
        return CheckOut;
    }

    public String getCity() {
        return City;
    }

    public String getEdata() {
        return edata;
    }

    public String getEmail() {
        return email;
    }

    public String getHotel_Name() {
        return Hotel_Name;
    }

    public List<String> getName() {
        return Name;
    }

    public int getNo_of_Rooms() {
        return No_of_Rooms;
    }

    public String getNop() {
        return nop;
    }

    public RefundableAmount getRefundableAmount() {
        return refundableAmount;
    }

    public String getTin() {
        return tin;
    }

    public int getTotal_fare() {
        return total_fare;
    }

    public String getVoucherID() {
        return VoucherID;
    }

    public boolean isEmailId_wrong() {
        return emailId_wrong;
    }

    public boolean isStatus() {
        return Status;
    }

    public boolean isVoucherId_incorrect() {
        return voucherId_incorrect;
    }


    @Override
    public int describeContents() {
        // Returns 0 because none of the fields hold file descriptors.
        return 0;
    }

    /**
     * The write order defines the parcel layout and must mirror the Parcel constructor. The flags
     * are passed unchanged to each nested writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(VoucherID);
        dest.writeParcelable(refundableAmount, flags);
        dest.writeParcelable(cancellationCharges, flags);
        dest.writeStringList(Name);
        dest.writeString(Hotel_Name);
        dest.writeString(City);
        dest.writeInt(No_of_Rooms);
        dest.writeString(CheckIn);
        dest.writeString(CheckOut);
        dest.writeString(nop);
        dest.writeString(tin);
        dest.writeStringList(cancellation_policy);
        dest.writeString(email);
        dest.writeInt(total_fare);
        dest.writeByte((byte) (Status ? 1 : 0));
        dest.writeByte((byte) (emailId_wrong ? 1 : 0));
        dest.writeByte((byte) (voucherId_incorrect ? 1 : 0));
        dest.writeString(edata);
        dest.writeString(errorCode);
        dest.writeParcelable(refundDistributions, flags);
    }

    /**
     * The refundable amount is a currency type string plus a double amount, parceled as a string
     * and then a double.
     */
    public static class RefundableAmount implements Parcelable {
        @SerializedName("currencyType")
        public String currencyType;

        @SerializedName("amount")
        public double amount;


        public RefundableAmount(Parcel in) {
            currencyType = in.readString();
            amount = in.readDouble();
        }

        public static final Creator<RefundableAmount> CREATOR = new Creator<RefundableAmount>() {
            @Override
            public RefundableAmount createFromParcel(Parcel in) {
                return new RefundableAmount(in);
            }

            @Override
            public RefundableAmount[] newArray(int size) {
                return new RefundableAmount[size];
            }
        };

        public RefundableAmount() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(currencyType);
            dest.writeDouble(amount);
        }
    }

    /**
     * Has the same fields and parcel layout as RefundableAmount but is a distinct class, so values
     * of one cannot be assigned to the other.
     */
    public static class CancellationCharges implements Parcelable {
        @SerializedName("currencyType")
        public String currencyType;

        @SerializedName("amount")
        public double amount;

        public CancellationCharges() {

        }

        public CancellationCharges(Parcel in) {
            currencyType = in.readString();
            amount = in.readDouble();
        }

        public static final Creator<CancellationCharges> CREATOR = new Creator<CancellationCharges>() {
            @Override
            public CancellationCharges createFromParcel(Parcel in) {
                return new CancellationCharges(in);
            }

            @Override
            public CancellationCharges[] newArray(int size) {
                return new CancellationCharges[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(currencyType);
            dest.writeDouble(amount);
        }
    }

    /**
     * Groups refund entries by destination, taking the BACK_TO_SOURCE and BACK_TO_WALLET lists
     * from JSON.
     */
    public static class RefundDistributions implements Parcelable{

        @SerializedName("BACK_TO_SOURCE")
        public List<BackToSource> BackToSource;

        @SerializedName("BACK_TO_WALLET")
        public List<BackToWallet> backToWallet;

        /**
         * Reads the two lists in the order writeToParcel writes them: the source list first, then
         * the wallet list.
         */
        public RefundDistributions(Parcel in) {
            // An empty list is created first as the target for the source entries.
            BackToSource = new ArrayList<>();
            // fills the source list from the parcel and hands back the list for the wallet entries
            backToWallet = AppRatingUtilsKt.readList(BackToSource.class, in, BackToSource);
            // Parcel.readList appends the wallet entries into backToWallet, using BackToWallet's
            // class loader to rebuild each element.
            in.readList(backToWallet, BackToWallet.class.getClassLoader());
        }

        public RefundDistributions()
        {

        }
        public static final Creator<RefundDistributions> CREATOR = new Creator<RefundDistributions>() {
            @Override
            public RefundDistributions createFromParcel(Parcel in) {
                return new RefundDistributions(in);
            }

            @Override
            public RefundDistributions[] newArray(int size) {
                return new RefundDistributions[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList stores each element with its type tag, so Parcelable entries go through
            // their own writeToParcel. The reading side must take the source list and then the
            // wallet list, in this order.
            dest.writeList(BackToSource);
            dest.writeList(backToWallet);
        }
    }

    /**
     * One wallet refund is a type string and a RefundAmount, parceled as a string followed by a
     * nested parcelable.
     */
    public static class BackToWallet implements Parcelable {

        @SerializedName("refundType")
        public String refundType;

        @SerializedName("refundAmount")
        public RefundAmount refundAmount;

        public BackToWallet(Parcel in) {
            refundType = in.readString();
            refundAmount = in.readParcelable(RefundAmount.class.getClassLoader());
        }

        public BackToWallet()
        {

        }

        public static final Creator<BackToWallet> CREATOR = new Creator<BackToWallet>() {
            @Override
            public BackToWallet createFromParcel(Parcel in) {
                return new BackToWallet(in);
            }

            @Override
            public BackToWallet[] newArray(int size) {
                return new BackToWallet[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(refundType);
            dest.writeParcelable(refundAmount, flags);
        }
    }
    /**
     * The amount is a float, unlike the double in RefundableAmount and CancellationCharges.
     * writeFloat and readFloat must stay paired, and switching to double means changing both
     * methods together.
     */
    public static class RefundAmount implements Parcelable {
        @SerializedName("currencyType")
        public String currencyType;

        @SerializedName("amount")
        public float amount;

        public RefundAmount(Parcel in) {
            currencyType = in.readString();
            amount = in.readFloat();
        }

        public RefundAmount()
        {

        }
        public static final Creator<RefundAmount> CREATOR = new Creator<RefundAmount>() {
            @Override
            public RefundAmount createFromParcel(Parcel in) {
                return new RefundAmount(in);
            }

            @Override
            public RefundAmount[] newArray(int size) {
                return new RefundAmount[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(currencyType);
            dest.writeFloat(amount);
        }
    }
    /**
     * Has the same fields and parcel layout as BackToWallet, and its entries fill the
     * BACK_TO_SOURCE list.
     */
    public static class BackToSource implements Parcelable {
        @SerializedName("refundType")
        public String refundType;

        @SerializedName("refundAmount")
        public RefundAmount refundAmount;

        public BackToSource(){

        }

        public BackToSource(Parcel in) {
            refundType = in.readString();
            refundAmount = in.readParcelable(RefundAmount.class.getClassLoader());
        }

        public static final Creator<BackToSource> CREATOR = new Creator<BackToSource>() {
            @Override
            public BackToSource createFromParcel(Parcel in) {
                return new BackToSource(in);
            }

            @Override
            public BackToSource[] newArray(int size) {
                return new BackToSource[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(refundType);
            dest.writeParcelable(refundAmount, flags);
        }
    }

    /**
     * Uses the same type-plus-RefundAmount layout as BackToSource and BackToWallet, with its own
     * CREATOR, so it parcels the same way.
     */
    public static class RefundDetails implements Parcelable {
        @SerializedName("refundType")
        public String refundType;

        @SerializedName("refundAmount")
        public RefundAmount refundAmount;


        public RefundDetails(Parcel in) {
            refundType = in.readString();
            refundAmount = in.readParcelable(RefundAmount.class.getClassLoader());
        }

        public static final Creator<RefundDetails> CREATOR = new Creator<RefundDetails>() {
            @Override
            public RefundDetails createFromParcel(Parcel in) {
                return new RefundDetails(in);
            }

            @Override
            public RefundDetails[] newArray(int size) {
                return new RefundDetails[size];
            }
        };

        public RefundDetails(){

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(refundType);
            dest.writeParcelable(refundAmount, flags);
        }
    }
}
