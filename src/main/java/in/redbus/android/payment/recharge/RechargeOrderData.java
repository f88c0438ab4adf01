/*
 * Models a recharge order that Gson parses through the SerializedName keys and that Android passes
 * between components as a Parcelable. RechargeOrderData holds an order id and a FareBreakUp.
 * FareBreakUp holds a list of RechargeComponent entries and a TotalRechargeAmount, and each
 * RechargeComponent carries a Value. Every class writes its fields to a Parcel in a fixed order,
 * and its Parcel constructor, reached through its CREATOR, reads them back in that same order,
 * nesting the child objects' own writeToParcel and CREATOR calls. Changing the order of writes in
 * one class without the matching reads shifts every later field.
 */
package in.redbus.android.payment.recharge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargeOrderData implements Parcelable{

    /**
     * Gson fills these fields from the JSON keys named in the annotations, not from the Java field
     * names.
     */
    @SerializedName("OrderId")
    private Long OrderId;
    @SerializedName("FareBreakUp")
    private FareBreakUp FareBreakUp;

    public  FareBreakUp getFareBreakUp(){
        return FareBreakUp;
    }

    public Long getOrderId(){
        return OrderId;
    }

    public void setFareBreakUp(FareBreakUp FareBreakUp){
        this.FareBreakUp =FareBreakUp;
    }

    public void setOrderId(Long orderID){
        this.OrderId =orderID;
    }

    public  RechargeOrderData(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A leading presence byte lets a null id survive the round trip: an id of 42 is written as
        // byte 1 then long 42, while null writes only byte 0 and no long.
        if (OrderId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(OrderId);
        }
        // A missing FareBreakUp is written as null, and readParcelable gives null back on the
        // reading side.
        dest.writeParcelable(this.FareBreakUp, flags);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; on byte 0 readLong is skipped, so the
     * next read starts at the FareBreakUp entry.
     */
    RechargeOrderData(Parcel in) {
        OrderId = in.readByte() == 0 ? null : in.readLong();
        // The class loader of FareBreakUp lets the Parcel find the nested class's CREATOR.
        this.FareBreakUp = in.readParcelable(FareBreakUp.class.getClassLoader());
    }

    /**
     * Android uses this CREATOR to rebuild the object from a Parcel, for example when it is read
     * back out of a Bundle or an Intent extra.
     */
    public static final Parcelable.Creator<RechargeOrderData> CREATOR = new Parcelable.Creator<RechargeOrderData>() {
        @Override
        public RechargeOrderData createFromParcel(Parcel source) {
            return new RechargeOrderData(source);
        }

        @Override
        public RechargeOrderData[] newArray(int size) {
            return new RechargeOrderData[size];
        }
    };

    public static class FareBreakUp implements Parcelable{

        /**
         * The JSON key TotalTripFare is mapped to this field of type TotalRechargeAmount.
         */
        @SerializedName("TotalTripFare")
        private TotalRechargeAmount TotalRechargeAmount;
        @SerializedName("RechargeComponent")
        private List<RechargeComponent> rechargeComponent;

        public List<RechargeComponent> getRechargeComponent() {
            return rechargeComponent;
        }

        public TotalRechargeAmount getTotalRechargeAmount() {
            return TotalRechargeAmount;
        }

        public void setRechargeComponent(List<RechargeComponent> rechargeComponent) {
            this.rechargeComponent = rechargeComponent;
        }

        public void setTotalRechargeAmount(TotalRechargeAmount TotalRechargeAmount) {
            this.TotalRechargeAmount = TotalRechargeAmount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The list is written before the total, and the Parcel constructor reads them in that
            // order; writeTypedList stores each element's fields through that element's own
            // writeToParcel.
            dest.writeTypedList(this.rechargeComponent);
            dest.writeParcelable(this.TotalRechargeAmount, flags);
        }

        public FareBreakUp() {

        }

        FareBreakUp(Parcel in) {
            // createTypedArrayList rebuilds each element with RechargeComponent.CREATOR, so the
            // list comes back as an ArrayList of new objects.
            this.rechargeComponent = in.createTypedArrayList(RechargeComponent.CREATOR);
            this.TotalRechargeAmount = in.readParcelable(TotalRechargeAmount.class.getClassLoader());
        }

        public static final Creator<FareBreakUp> CREATOR = new Creator<FareBreakUp>() {
            @Override
            public FareBreakUp createFromParcel(Parcel source) {
                return new FareBreakUp(source);
            }

            @Override
            public FareBreakUp[] newArray(int size) {
                return new FareBreakUp[size];
            }
        };
    }

    public static class RechargeComponent implements Parcelable{

        @SerializedName("Type")
        private String Type;
        @SerializedName("DisplayName")
        private String DisplayName;
        @SerializedName("Value")
        private Value Value;

        public String getDisplayName() {
            return DisplayName;
        }

        public String getType() {
            return Type;
        }

        public Value getValue() {
            return Value;
        }

        public void setDisplayName(String DisplayName) {
            this.DisplayName =DisplayName;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public void setValue(Value Value) {
            this.Value =Value;
        }

        public RechargeComponent() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Two strings are written and then the nested Value, so readers must take them as
            // Type, DisplayName, Value.
            dest.writeString(this.Type);
            dest.writeString(this.DisplayName);
            dest.writeParcelable(this.Value, flags);
        }

        RechargeComponent(Parcel in) {
            this.Type = in.readString();
            this.DisplayName = in.readString();
            this.Value = in.readParcelable(Value.class.getClassLoader());
        }

        public static final Creator<RechargeComponent> CREATOR = new Creator<RechargeComponent>() {
            @Override
            public RechargeComponent createFromParcel(Parcel source) {
                return new RechargeComponent(source);
            }

            @Override
            public RechargeComponent[] newArray(int size) {
                return new RechargeComponent[size];
            }
        };
    }

    public static class TotalRechargeAmount implements Parcelable{

        /**
         * Gson maps the lower-case keys amount and currencyType here, unlike the capitalised keys
         * of the enclosing classes.
         */
        @SerializedName("amount")
        private double amount;
        @SerializedName("currencyType")
        private String currencyType;

        public double getAmount() {
            return amount;
        }

        public String getCurrencyType() {
            return currencyType;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCurrencyType(String currencyType) {
            this.currencyType = currencyType;
        }

        public TotalRechargeAmount(){}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Currency is written first, then the amount as a double, and the Parcel constructor
            // mirrors that order.
            dest.writeString(this.currencyType);
            dest.writeDouble(this.amount);
        }

        TotalRechargeAmount(Parcel in) {
            this.currencyType = in.readString();
            this.amount = in.readDouble();
        }

        public static final Creator<TotalRechargeAmount> CREATOR = new Creator<TotalRechargeAmount>() {
            @Override
            public TotalRechargeAmount createFromParcel(Parcel source) {
                return new TotalRechargeAmount(source);
            }

            @Override
            public TotalRechargeAmount[] newArray(int size) {
                return new TotalRechargeAmount[size];
            }
        };
    }

    /**
     * Value has the same JSON keys as TotalRechargeAmount but stores the amount as a float, so it
     * keeps about seven significant digits where TotalRechargeAmount keeps a double.
     */
    public static class Value implements Parcelable{

        @SerializedName("amount")
        private float amount;
        @SerializedName("currencyType")
        private String currencyType;

        public float getAmount() {
            return amount;
        }

        public String getCurrencyType() {
            return currencyType;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setCurrencyType(String currencyType) {
            this.currencyType = currencyType;
        }

        public Value() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The amount is written with writeFloat, so the reader must use readFloat to consume
            // the same width.
            dest.writeString(this.currencyType);
            dest.writeFloat(this.amount);
        }

        Value(Parcel in) {
            this.currencyType = in.readString();
            this.amount = in.readFloat();
        }

        public static final Creator<Value> CREATOR = new Creator<Value>() {
            @Override
            public Value createFromParcel(Parcel source) {
                return new Value(source);
            }

            @Override
            public Value[] newArray(int size) {
                return new Value[size];
            }
        };
    }
}
