/*
 * Models the create-order reply for a bus booking. Gson fills the order id, the onward and return
 * trip ids, and a fare breakup made of onward and return fare lines, a total trip fare and
 * subtraction components. The nested Parcelable types let the response travel between Android
 * components: the outer writeToParcel writes the order id and then the fare breakup, which writes
 * its two line lists and the total, and each line writes its own Value. Every Parcel constructor
 * must read fields in exactly the order its writeToParcel wrote them. The class also inherits the
 * booking fields of ResumeBookingTempData.
 */
package in.redbus.android.payment.bus.booking.createOrder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.redbus.android.data.objects.orderdetails.OrderDetails;

import java.util.List;

public class BusCreateOrderResponse extends ResumeBookingTempData implements Parcelable {

    @SerializedName("OrderId")
    private String OrderId;

    /**
     * Set only by Gson from the OrderItemDetails key, since there is no setter; the parcel methods
     * skip it, so a copy rebuilt from a Parcel has it null.
     */
    @SerializedName("OrderItemDetails")
    private OrderItemDetails mOrderItemDetails;

    @SerializedName("FareBreakUp")
    private FareBreakUp FareBreakUp;

    /**
     * Groups the fare lines of one order. Only Onward, Return and TotalTripFare are parcelled.
     * SubractionComponent is not written, and its element type does not implement Parcelable, so
     * the list is null after a Parcel round trip.
     */
    public static class FareBreakUp implements Parcelable {

        @SerializedName("Onward")
        private List<Onward> Onward;

        /**
         * Return lines reuse the Onward element type, so both lists share one shape and one
         * CREATOR.
         */
        @SerializedName("Return")
        private List<Onward> Return;

        @SerializedName("TotalTripFare")
        private TotalTripFare TotalTripFare;

        /**
         * Gson matches this key string exactly, so changing it changes which JSON field fills the
         * list.
         */
        @SerializedName("SubractionComponent")
        private List<SubstractionComponent> SubractionComponent;

        public FareBreakUp() {}

        /**
         * @return The Onward
         */
        public List<Onward> getOnward() {
            return Onward;
        }

        /**
         * @return The Return
         */
        public List<Onward> getReturnData() {
            return Return;
        }

        public List<SubstractionComponent> getSubractionComponent() {
            return SubractionComponent;
        }

        /**
         * @return The TotalTripFare
         */
        public TotalTripFare getTotalTripFare() {
            return TotalTripFare;
        }

        /**
         * @param Onward The Onward
         */
        public void setOnward(List<Onward> Onward) {
            this.Onward = Onward;
        }

        /**
         * @param Return The Return
         */
        public void setReturn(List<Onward> Return) {
            this.Return = Return;
        }

        public void setSubstractionComponent(List<SubstractionComponent> substractionComponent) {
            SubractionComponent = substractionComponent;
        }

        /**
         * @param TotalTripFare The TotalTripFare
         */
        public void setTotalTripFare(TotalTripFare TotalTripFare) {
            this.TotalTripFare = TotalTripFare;
        }

        @Override
        public int describeContents() {
            // 0 declares that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes a count and then each element; a null list is written as -1
            // and comes back as null from createTypedArrayList.
            dest.writeTypedList(Onward);
            dest.writeTypedList(Return);
            dest.writeParcelable(TotalTripFare, flags);
        }

        public FareBreakUp(Parcel source) {
            // The type is qualified because inside this class the bare name Onward means the List
            // field, which obscures the nested type. Reads follow the write order Onward, Return,
            // TotalTripFare.
            Onward = source.createTypedArrayList(BusCreateOrderResponse.Onward.CREATOR);
            Return = source.createTypedArrayList(BusCreateOrderResponse.Onward.CREATOR);
            // The class loader of TotalTripFare lets readParcelable resolve the stored class; a
            // null written by writeParcelable comes back as null.
            TotalTripFare = source.readParcelable(TotalTripFare.class.getClassLoader());
        }

        /**
         * Android uses CREATOR to rebuild FareBreakUp instances and arrays from a Parcel.
         */
        public static final Parcelable.Creator<FareBreakUp> CREATOR = new Parcelable.Creator<FareBreakUp>() {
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

    /**
     * Filled by Gson only. It has no Parcel methods, so FareBreakUp's parcel code does not carry
     * it.
     */
    public static class SubstractionComponent {

        @Expose
        @SerializedName("DisplayName")
        private String displayName;

        @Expose
        @SerializedName("Type")
        private String type;

        /**
         * This is OrderDetails.Value, not the nested Value declared below.
         */
        @Expose
        @SerializedName("Value")
        private OrderDetails.Value value;

        public String getDisplayName() {
            return displayName;
        }

        public String getType() {
            return type;
        }

        public OrderDetails.Value getValue() {
            return value;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(OrderDetails.Value value) {
            this.value = value;
        }
    }

    /**
     * One fare line with a display name, a type string and a Value amount, used for both the
     * onward and the return lists.
     */
    public static class Onward implements Parcelable {

        @SerializedName("DisplayName")
        private String DisplayName;

        @SerializedName("Type")
        private String Type;

        @SerializedName("Value")
        private Value Value;

        public Onward() {}

        /**
         * @return The DisplayName
         */
        public String getDisplayName() {
            return DisplayName;
        }

        /**
         * @return The Type
         */
        public String getType() {
            return Type;
        }

        /**
         * @return The Value
         */
        public Value getValue() {
            return Value;
        }

        /**
         * @param DisplayName The DisplayName
         */
        public void setDisplayName(String DisplayName) {
            this.DisplayName = DisplayName;
        }

        /**
         * @param Type The Type
         */
        public void setType(String Type) {
            this.Type = Type;
        }

        /**
         * @param Value The Value
         */
        public void setValue(Value Value) {
            this.Value = Value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Type goes before DisplayName, and the Parcel constructor reads in that same order;
            // swapping either side alone would put the display name into Type.
            dest.writeString(Type);
            dest.writeString(DisplayName);
            dest.writeParcelable(Value, flags);
        }

        public Onward(Parcel source) {
            Type = source.readString();
            DisplayName = source.readString();
            // Returns null when writeParcelable was given a null Value.
            Value = source.readParcelable(Value.class.getClassLoader());
        }

        public static final Parcelable.Creator<Onward> CREATOR = new Parcelable.Creator<Onward>() {
            @Override
            public Onward createFromParcel(Parcel source) {
                return new Onward(source);
            }

            @Override
            public Onward[] newArray(int size) {
                return new Onward[size];
            }
        };
    }

    /**
     * An amount with its currency type for one fare line. amount is a float and holds about seven
     * significant digits, so 1234567.89 would be stored as 1234567.875, while TotalTripFare keeps
     * a double.
     */
    public static class Value implements Parcelable {

        @SerializedName("currencyType")
        private String currencyType;

        /**
         * Being a primitive, amount stays 0 when the JSON has no amount key.
         */
        @SerializedName("amount")
        private float amount;

        public Value() {}

        public float getAmount() {
            return amount;
        }

        public String getCurrencyType() {
            return currencyType;
        }

        public void setAmount(float currencyType) {
            this.amount = currencyType;
        }

        public void setCurrencyType(String amount) {
            this.currencyType = amount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Currency first, then amount; the Parcel constructor must read them in this order.
            dest.writeString(currencyType);
            dest.writeFloat(amount);
        }

        public Value(Parcel source) {
            currencyType = source.readString();
            amount = source.readFloat();
        }

        public static final Parcelable.Creator<Value> CREATOR = new Parcelable.Creator<Value>() {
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


    /**
     * The order total. amount reads as 0.0 both when the total is zero and when the key is absent.
     */
    public static class TotalTripFare implements Parcelable {

        @SerializedName("currencyType")
        private String currencyType;

        @SerializedName("amount")
        private double amount;

        public double getAmount() {
            return amount;
        }

        public String getCurrencyType() {
            return currencyType;
        }

        public void setAmount(double currencyType) {
            this.amount = currencyType;
        }

        public void setCurrencyType(String amount) {
            this.currencyType = amount;
        }

        public TotalTripFare() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Currency then amount, matching the reads in the Parcel constructor below.
            dest.writeString(currencyType);
            dest.writeDouble(amount);
        }

        public TotalTripFare(Parcel source) {
            currencyType = source.readString();
            amount = source.readDouble();
        }

        public static final Parcelable.Creator<TotalTripFare> CREATOR = new Parcelable.Creator<TotalTripFare>() {
            @Override
            public TotalTripFare createFromParcel(Parcel source) {
                return new TotalTripFare(source);
            }

            @Override
            public TotalTripFare[] newArray(int size) {
                return new TotalTripFare[size];
            }
        };
    }

    /**
     * Trip ids of the order, taken from the ONWARD and RETURN keys; either is null when its key is
     * absent. With only a Parcel constructor and no setters, it is filled only by Gson or from a
     * Parcel.
     */
    public static class OrderItemDetails implements Parcelable {

        @SerializedName("ONWARD")
        private String onwardTripId;

        @SerializedName("RETURN")
        private String returnTripId;

        /**
         * Reads the onward id and then the return id, matching writeToParcel.
         */
        public OrderItemDetails(Parcel source){
            onwardTripId = source.readString();
            returnTripId = source.readString();
        }

        public String getOnwardTripId() {
            return onwardTripId;
        }

        public String getReturnTripId() {
            return returnTripId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(onwardTripId);
            dest.writeString(returnTripId);
        }

        public static final Parcelable.Creator<OrderItemDetails> CREATOR = new Parcelable.Creator<OrderItemDetails>() {
            @Override
            public OrderItemDetails createFromParcel(Parcel source) {
                return new OrderItemDetails(source);
            }

            @Override
            public OrderItemDetails[] newArray(int size) {
                return new OrderItemDetails[size];
            }
        };
    }

    /**
     * Gson builds responses through this no-argument constructor, and fields stay null until set.
     */
    public BusCreateOrderResponse() {}

    /**
     * @return FareBreakUp
     */
    public FareBreakUp getFareBreakUp() {
        return FareBreakUp;
    }

    /**
     * @return The OrderId
     */
    public String getOrderId() {
        return OrderId;
    }

    public OrderItemDetails getOrderItemDetails(){
        return mOrderItemDetails;
    }

    /**
     * @param FareBreakUp The FareBreakUp
     */
    public void setFareBreakUp(FareBreakUp FareBreakUp) {
        this.FareBreakUp = FareBreakUp;
    }

    /**
     * @param OrderId The OrderId
     */
    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only OrderId and FareBreakUp go into the parcel. mOrderItemDetails and the inherited
        // ResumeBookingTempData fields are left out, so they are null or 0 in a rebuilt copy.
        dest.writeString(OrderId);
        dest.writeParcelable(FareBreakUp,flags);
    }

    public BusCreateOrderResponse(Parcel source) {
        OrderId = source.readString();
        // Reads in write order, order id then fare breakup; the class loader of FareBreakUp lets
        // readParcelable find the stored class.
        FareBreakUp = source.readParcelable(FareBreakUp.class.getClassLoader());
    }

    /**
     * Android calls this to rebuild responses and response arrays from a Parcel, such as one
     * carried in Intent extras.
     */
    public static final Parcelable.Creator<BusCreateOrderResponse> CREATOR = new Parcelable.Creator<BusCreateOrderResponse>() {
        @Override
        public BusCreateOrderResponse createFromParcel(Parcel source) {
            return new BusCreateOrderResponse(source);
        }

        @Override
        public BusCreateOrderResponse[] newArray(int size) {
            return new BusCreateOrderResponse[size];
        }
    };
}
