/*
 * Maps a JSON order record onto Java objects through Gson, which fills each field from the key
 * named in its SerializedName annotation, and lets part of that record travel between Android
 * components as a Parcelable. The outer object holds the order header, a list of trips, a payment
 * session, redemption, seat selection and pass data, and most of these are nested classes declared
 * here. Parceling runs top-down: the outer writeToParcel hands each nested Parcelable to its own
 * writeToParcel, and each Parcel constructor reads the same values back. Every writer and its
 * matching constructor must keep the same field order and the same primitive widths, because a
 * Parcel holds no field names. The nested classes that are not Parcelable are filled by Gson
 * alone.
 */
package in.redbus.android.data.objects.orderdetails;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.redbus.android.payment.bus.booking.createOrder.BusCreateOrderResponse;
import com.lorralin.core.entities.common.PackageInfo;
import com.lorralin.core.entities.orderdetails.ItineraryData;

import java.util.HashMap;
import java.util.List;

/**
 * Gson creates this class through the public no-arg constructor and then sets fields by
 * reflection, so a JSON key that is absent leaves the field at its Java default: null for objects,
 * 0 for numbers, false for booleans. The parcel constructor is a separate entry point and sets
 * only the fields that writeToParcel emits.
 */
public class OrderDetails implements Parcelable {
    /**
     * The nested type Orderdetails differs from this outer class OrderDetails only by letter case,
     * so check which one an import or a cast refers to before changing either.
     */
    @SerializedName("Orderdetails")
    private Orderdetails orderdetails;
    /**
     * Gson builds this list from the JSON array, with each element a Trips; the parcel form
     * carries it as a typed list, so each element goes through Trips.writeToParcel.
     */
    @SerializedName("Trips")
    private List<Trips> trips;
    /**
     * A plain int, so a missing JSON key and an explicit 0 give the same value here, and callers
     * cannot tell them apart.
     */
    @SerializedName("OfflineBlockDurationTime")
    private int offlineblockdurationtime;
    @SerializedName("salesChannel")
    private String saleschannel;
    @SerializedName("businessUnit")
    private String businessunit;
    @SerializedName("SelectedLanguage")
    private String selectedlanguage;
    @SerializedName("Country")
    private String country;
    @SerializedName("ItineraryData")
    private ItineraryData itineraryData;

    /**
     * Held as a double, unlike the float amounts in the nested fare classes, and parceled with
     * writeDouble, which takes eight bytes where writeFloat takes four.
     */
    @SerializedName("UserPaid_OT")
    private double userPaidFare;
    @SerializedName("cancellationInitiatedTime")
    private String cancellationInitiatedTime;
    @SerializedName("paymentSession")
    private Paymentsession paymentsession;
    /**
     * The type comes from the create-order response classes rather than this file, and this field
     * has no setter, so only Gson sets it.
     */
    @SerializedName("FareBreakUp")
    private BusCreateOrderResponse.FareBreakUp farebreakup;

    /**
     * This flag and isRedeemOnlineEnable are read through getSelfRedemptionEnable and
     * getRedeemOnlineEnable, whose names drop the "is" prefix; search by field name when tracing
     * their use.
     */
    @SerializedName("isSelfRedemptionEnable")
    private boolean isSelfRedemptionEnable;

    @SerializedName("redemptionDetails")
    private RedemptionDetails redemptionDetails;
    @SerializedName("isRedeemOnlineEnable")
    private boolean isRedeemOnlineEnable;
    /**
     * Exposed as getSeatSelectionDetails, whose name differs from the field's, and it has no
     * setter, so its value comes only from JSON or a parcel.
     */
    @SerializedName("SeatSelection")
    private SeatSelection seatSelection;

    @SerializedName("passDetails")
    private PassDetails passDetails;

    /**
     * Gives Gson and Java callers an instance with every field at its default; it is needed
     * because the Parcel constructor below is declared, so Java no longer supplies an implicit
     * one.
     */
    public OrderDetails() {
    }

    public String getBusinessunit() {
        return businessunit;
    }

    public String getCancellationInitiatedTime() {
        return cancellationInitiatedTime;
    }

    public String getCountry() {
        return country;
    }

    public BusCreateOrderResponse.FareBreakUp getFarebreakup() {
        return farebreakup;
    }

    public ItineraryData getItineraryData() {
        return itineraryData;
    }

    public int getOfflineblockdurationtime() {
        return offlineblockdurationtime;
    }

    public Orderdetails getOrderdetails() {
        return orderdetails;
    }

    public PassDetails getPassDetails() {
        return passDetails;
    }

    public Paymentsession getPaymentsession() {
        return paymentsession;
    }

    /**
     * Returns isRedeemOnlineEnable; a JSON object without "isRedeemOnlineEnable" yields false.
     */
    public boolean getRedeemOnlineEnable() {
        return isRedeemOnlineEnable;
    }

    public RedemptionDetails getRedemptionDetails() {
        return redemptionDetails;
    }

    public String getSaleschannel() {
        return saleschannel;
    }

    public SeatSelection getSeatSelectionDetails() {
        return seatSelection;
    }

    public String getSelectedlanguage() {
        return selectedlanguage;
    }

    public boolean getSelfRedemptionEnable() {
        return isSelfRedemptionEnable;
    }

    /**
     * Returns the list object itself, not a copy, so adding or removing trips through the result
     * changes this order in place.
     */
    public List<Trips> getTrips() {
        return trips;
    }

    public double getUserPaidFare() {
        return userPaidFare;
    }

    /**
     * Setters exist for only some fields; userPaidFare, cancellationInitiatedTime, farebreakup,
     * the two redemption flags, redemptionDetails and seatSelection can be set only by Gson or by
     * the parcel constructor.
     */
    public void setBusinessunit(String businessunit) {
        this.businessunit = businessunit;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setItineraryData(ItineraryData itineraryData) {
        this.itineraryData = itineraryData;
    }

    public void setOfflineblockdurationtime(int offlineblockdurationtime) {
        this.offlineblockdurationtime = offlineblockdurationtime;
    }

    public void setOrderdetails(Orderdetails orderdetails) {
        this.orderdetails = orderdetails;
    }

    public void setPassDetails(PassDetails passDetails) {
        this.passDetails = passDetails;
    }

    public void setPaymentsession(Paymentsession paymentsession) {
        this.paymentsession = paymentsession;
    }

    public void setSaleschannel(String saleschannel) {
        this.saleschannel = saleschannel;
    }

    public void setSelectedlanguage(String selectedlanguage) {
        this.selectedlanguage = selectedlanguage;
    }

    public void setTrips(List<Trips> trips) {
        this.trips = trips;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name and then calls its writeToParcel; a null
        // field writes a null name, which readParcelable turns back into null.
        dest.writeParcelable(this.orderdetails, flags);
        // writeTypedList writes the element count, or -1 for a null list, then each element behind
        // a presence marker, without class names; the reader therefore has to supply Trips.CREATOR
        // itself.
        dest.writeTypedList(this.trips);
        dest.writeInt(this.offlineblockdurationtime);
        dest.writeString(this.saleschannel);
        dest.writeString(this.businessunit);
        dest.writeString(this.selectedlanguage);
        dest.writeString(this.country);
        dest.writeParcelable(this.itineraryData, flags);
        dest.writeParcelable(this.paymentsession, flags);
        dest.writeDouble(this.userPaidFare);
        dest.writeString(this.cancellationInitiatedTime);
        // Booleans are stored as a full int, 1 or 0; Trips stores its booleans as single bytes
        // instead, so keep the read width matched to the write width in each class.
        dest.writeInt(this.isSelfRedemptionEnable ? 1 : 0);
        dest.writeParcelable(this.redemptionDetails, flags);
        dest.writeInt(this.isRedeemOnlineEnable ? 1 : 0);
        dest.writeParcelable(this.seatSelection, flags);
        dest.writeParcelable(this.passDetails, flags);
    }

    /**
     * Reads in the same order writeToParcel wrote; reading one value out of place shifts every
     * later read, so strings, ints and nested objects would land in the wrong fields.
     */
    public OrderDetails(Parcel parcel) {
        // The class loader is used to find the class whose name writeParcelable stored; passing a
        // loader that cannot see the nested class makes the read fail.
        this.orderdetails = parcel.readParcelable(Orderdetails.class.getClassLoader());
        // A count of -1 gives back null rather than an empty list, so a null trips list stays null
        // after the round trip, and an empty list stays empty.
        this.trips = parcel.createTypedArrayList(Trips.CREATOR);
        this.offlineblockdurationtime = parcel.readInt();
        this.saleschannel = parcel.readString();
        this.businessunit = parcel.readString();
        this.selectedlanguage = parcel.readString();
        this.country = parcel.readString();
        this.itineraryData = parcel.readParcelable(ItineraryData.class.getClassLoader());
        this.paymentsession = parcel.readParcelable(Paymentsession.class.getClassLoader());
        this.userPaidFare = parcel.readDouble();
        this.cancellationInitiatedTime = parcel.readString();
        // Any non-zero int is read as true, so the 1 written for true and the 0 written for false
        // map back exactly.
        this.isSelfRedemptionEnable = parcel.readInt() != 0;
        this.redemptionDetails = parcel.readParcelable(RedemptionDetails.class.getClassLoader());
        this.isRedeemOnlineEnable = parcel.readInt() != 0;
        this.seatSelection = parcel.readParcelable(SeatSelection.class.getClassLoader());
        this.passDetails = parcel.readParcelable(PassDetails.class.getClassLoader());
    }

    /**
     * Android finds the creator by reflection through a public static final field named CREATOR;
     * createFromParcel hands the parcel to the Parcel constructor, and newArray returns an array
     * of the given size whose slots are all null.
     */
    public static final Creator<OrderDetails> CREATOR = new Creator<OrderDetails>() {
        @Override
        public OrderDetails createFromParcel(Parcel source) {
            return new OrderDetails(source);
        }

        @Override
        public OrderDetails[] newArray(int size) {
            return new OrderDetails[size];
        }
    };

    /**
     * A Gson-only holder for an amount and its currency; it does not implement Parcelable, which
     * is why Trips cannot pass it to writeParcelable.
     */
    public static class Fare {
        /**
         * A float keeps about seven significant digits, so a JSON amount of 1234567.89 is stored
         * as 1234567.875.
         */
        @SerializedName("amount")
        private float amount;
        @SerializedName("currencyType")
        private String currencytype;

        public float getAmount() {
            return amount;
        }

        public String getCurrencytype() {
            return currencytype;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setCurrencytype(String currencytype) {
            this.currencytype = currencytype;
        }
    }

    /**
     * The same two-field shape as Fare, kept as its own type, so the two are not interchangeable
     * in Java even though the JSON looks alike.
     */
    public static class Amountreceivable {
        @SerializedName("amount")
        private float amount;
        @SerializedName("currencyType")
        private String currencytype;

        public float getAmount() {
            return amount;
        }

        public String getCurrencytype() {
            return currencytype;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setCurrencytype(String currencytype) {
            this.currencytype = currencytype;
        }
    }

    /**
     * One passenger entry inside a trip, filled only by Gson; it is not Parcelable, so it cannot
     * be written through the Parcel calls used by the Parcelable classes here.
     */
    public static class Paxlist {
        @SerializedName("PNR")
        private String pnr;
        /**
         * An int, so a missing "Age" key reads as 0.
         */
        @SerializedName("Age")
        private int age;
        @SerializedName("MPaxList")
        private Mpaxlist mpaxlist;
        /**
         * A float per passenger, while the trip-level fare is a Fare object with its own currency
         * field.
         */
        @SerializedName("Fare")
        private float fare;
        @SerializedName("SeatNo")
        private String seatno;
        @SerializedName("Gender")
        private String gender;
        @SerializedName("Name")
        private String name;

        public int getAge() {
            return age;
        }

        public float getFare() {
            return fare;
        }

        public String getGender() {
            return gender;
        }

        public Mpaxlist getMpaxlist() {
            return mpaxlist;
        }

        public String getName() {
            return name;
        }

        public String getPnr() {
            return pnr;
        }

        public String getSeatno() {
            return seatno;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setFare(float fare) {
            this.fare = fare;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setMpaxlist(Mpaxlist mpaxlist) {
            this.mpaxlist = mpaxlist;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPnr(String pnr) {
            this.pnr = pnr;
        }

        public void setSeatno(String seatno) {
            this.seatno = seatno;
        }
    }

    /**
     * Its only declared constructor takes a Parcel, so there is no no-arg constructor; a Java
     * caller cannot create an empty instance, and the setters only change an existing one.
     */
    public static class Orderdetails implements Parcelable {
        /**
         * The field and its JSON key share the name QRCode_Status, and getQRCode_Status returns
         * it; no setter exists for it, QRImgName, QRCode or uuId.
         */
        @SerializedName("QRCode_Status")
        private String QRCode_Status;
        @SerializedName("OrderId")
        private String orderid;
        @SerializedName("FareDifference")
        private float faredifference;
        @SerializedName("OrderCreationTimeUTC")
        private String ordercreationtimeutc;
        /**
         * Returned by getUUId, whose capitalization differs from the field name uuId.
         */
        @SerializedName("uuid")
        private String uuId;
        @SerializedName("OrderCreationTime")
        private String ordercreationtime;
        @SerializedName("QRImgName")
        private String QRImgName;
        @SerializedName("QRCode")
        private String QRCode;

        @SerializedName("bankAccountNumber")
        private String bankAccountNumber;

        @SerializedName("accountHolderName")
        private String accountHolderName;

        @SerializedName("validTill")
        private String validTill;

        public String getAccountHolderName() {
            return accountHolderName;
        }

        public String getBankAccountNumber() {
            return bankAccountNumber;
        }

        public float getFaredifference() {
            return faredifference;
        }

        public String getOrdercreationtime() {
            return ordercreationtime;
        }

        public String getOrdercreationtimeutc() {
            return ordercreationtimeutc;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getQRCode() {
            return QRCode;
        }

        public String getQRCode_Status() {
            return QRCode_Status;
        }

        public String getQRImgName() {
            return QRImgName;
        }

        public String getUUId() {
            return uuId;
        }

        public String getValidTill() {
            return validTill;
        }

        public void setAccountHolderName(String accountHolderName) {
            this.accountHolderName = accountHolderName;
        }

        public void setBankAccountNumber(String bankAccountNumber) {
            this.bankAccountNumber = bankAccountNumber;
        }

        public void setFaredifference(float faredifference) {
            this.faredifference = faredifference;
        }

        public void setOrdercreationtime(String ordercreationtime) {
            this.ordercreationtime = ordercreationtime;
        }

        public void setOrdercreationtimeutc(String ordercreationtimeutc) {
            this.ordercreationtimeutc = ordercreationtimeutc;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setValidTill(String validTill) {
            this.validTill = validTill;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uuId);
            dest.writeString(this.orderid);
            dest.writeString(this.ordercreationtime);
            dest.writeString(this.ordercreationtimeutc);
            // The float sits between strings; the reader must call readFloat at exactly this
            // position, or it consumes part of a string.
            dest.writeFloat(this.faredifference);
            dest.writeString(this.bankAccountNumber);
            dest.writeString(this.accountHolderName);
            dest.writeString(this.validTill);
            dest.writeString(this.QRImgName);
            dest.writeString(this.QRCode);
            dest.writeString(this.QRCode_Status);
        }

        /**
         * Rebuilds an instance field by field in the writer's order; on a parcel written by some
         * other layout the strings would shift into the wrong fields.
         */
        public Orderdetails(Parcel parcel) {
            this.uuId = parcel.readString();
            this.orderid = parcel.readString();
            this.ordercreationtime = parcel.readString();
            this.ordercreationtimeutc = parcel.readString();
            this.faredifference = parcel.readFloat();
            this.bankAccountNumber = parcel.readString();
            this.accountHolderName = parcel.readString();
            this.validTill = parcel.readString();
            this.QRImgName = parcel.readString();
            this.QRCode = parcel.readString();
            this.QRCode_Status = parcel.readString();
        }

        public static final Creator<Orderdetails> CREATOR = new Creator<Orderdetails>() {
            @Override
            public Orderdetails createFromParcel(Parcel source) {
                return new Orderdetails(source);
            }

            @Override
            public Orderdetails[] newArray(int size) {
                return new Orderdetails[size];
            }
        };
    }

    /**
     * The amount-and-currency type held by Onward and SubstractionComponent; it is not Parcelable,
     * so neither of those classes can put it in a parcel.
     */
    public static class Value {
        @SerializedName("amount")
        private float amount;
        @SerializedName("currencyType")
        private String currencytype;

        public float getAmount() {
            return amount;
        }

        public String getCurrencytype() {
            return currencytype;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setCurrencytype(String currencytype) {
            this.currencytype = currencytype;
        }
    }

    /**
     * One trip of the order, parceled as an element of the outer trips list; it mixes strings,
     * booleans, two nested Parcelables, a string list, a map and a PackageInfo value.
     */
    public static class Trips implements Parcelable {
        /**
         * Holds a Fare, which is not Parcelable, so writeToParcel leaves it out, as it does
         * paxlist; both are null on a Trips rebuilt from a parcel.
         */
        @SerializedName("Fare")
        private Fare fare;
        @SerializedName("BusType")
        private String bustype;
        @SerializedName("SourceId")
        private String sourceid;
        @SerializedName("IsMticket")
        private boolean ismticket;
        @SerializedName("TravelsName")
        private String travelsname;
        @SerializedName("PaxList")
        private List<Paxlist> paxlist;
        @SerializedName("RouteId")
        private String routeid;
        @SerializedName("Tin")
        private String tin;
        @SerializedName("DestinationId")
        private String destinationid;
        @SerializedName("OperatorId")
        private String operatorid;
        @SerializedName("uuid")
        private String uuid;
        /**
         * Gson fills this from a JSON array of strings; the parcel form uses writeStringList and
         * createStringArrayList, which give back a new ArrayList, or null for a null list.
         */
        @SerializedName("SelectedSeats")
        private List<String> selectedseats;
        @SerializedName("filterBus_OT")
        private String filterBus_OT;
        @SerializedName("DestinationCity")
        private String destinationcity;
        @SerializedName("SourceCity")
        private String sourcecity;
        @SerializedName("DateOfJourney")
        private String dateofjourney;
        @SerializedName("id")
        private String id;

        @SerializedName("SeatLayoutImage")
        private String seatlayoutimage;
        @SerializedName("DateOfJourneyWithTime")
        private String dateofjourneywithtime;

        @SerializedName("cancellationReason")
        private String cancellationReason;

        @SerializedName("BPDetails")
        private Bpdetails bpdetails;
        @SerializedName("DPDetails")
        private Dpdetails dpdetails;
        @SerializedName("IsOptInForSubscription")
        private boolean isoptinforsubscription;
        @SerializedName("PrimaryBoardingTime")
        private String primaryboardingtime;
        @SerializedName("MobileNo")
        private String mobileno;
        @SerializedName("IsReturn")
        private boolean isreturn;
        @SerializedName("EmailId")
        private String emailid;
        /**
         * PackageInfo is declared outside this file and goes through writeValue and readValue
         * rather than writeParcelable, so the Parcel type tag decides how it is stored.
         */
        @SerializedName("packageInfo")
        private PackageInfo packageInfo;
        @SerializedName("OrderItemUUID")
        private String orderItemUUID;
        @SerializedName("status")
        private String status;
        /**
         * Declared as HashMap rather than Map so that the HashMap returned by readHashMap can be
         * assigned without a cast.
         */
        @SerializedName("OperatorNameLogoMap")
        private HashMap<String, String> operatorNameLogoMap;

        public Bpdetails getBpdetails() {
            return bpdetails;
        }

        public String getBustype() {
            return bustype;
        }

        public String getCancellationReason() {
            return cancellationReason;
        }

        public String getDateofjourney() {
            return dateofjourney;
        }

        public String getDateofjourneywithtime() {
            return dateofjourneywithtime;
        }

        public String getDestinationcity() {
            return destinationcity;
        }

        public String getDestinationid() {
            return destinationid;
        }

        public Dpdetails getDpdetails() {
            return dpdetails;
        }

        public String getEmailid() {
            return emailid;
        }

        public Fare getFare() {
            return fare;
        }

        public String getFilterBus_OT() {
            return filterBus_OT;
        }

        public String getId() {
            return id;
        }

        public boolean getIsmticket() {
            return ismticket;
        }

        public boolean getIsoptinforsubscription() {
            return isoptinforsubscription;
        }

        public boolean getIsreturn() {
            return isreturn;
        }

        public String getMobileno() {
            return mobileno;
        }

        /**
         * Returns the map object itself, so callers that change it change this trip.
         */
        public HashMap<String, String> getOperatorNameLogoMap() {
            return operatorNameLogoMap;
        }

        public String getOperatorid() {
            return operatorid;
        }

        public String getOrderItemUUID() {
            return orderItemUUID;
        }

        public PackageInfo getPackageInfo() {
            return packageInfo;
        }

        public List<Paxlist> getPaxlist() {
            return paxlist;
        }

        public String getPrimaryboardingtime() {
            return primaryboardingtime;
        }

        public String getRouteid() {
            return routeid;
        }

        public String getSeatlayoutimage() {
            return seatlayoutimage;
        }

        /**
         * Returns the stored list directly; changing it changes what a later writeToParcel writes.
         */
        public List<String> getSelectedseats() {
            return selectedseats;
        }

        public String getSourcecity() {
            return sourcecity;
        }

        public String getSourceid() {
            return sourceid;
        }

        public String getStatus() {
            return status;
        }

        public String getTin() {
            return tin;
        }

        public String getTravelsname() {
            return travelsname;
        }

        public String getUuid() {
            return uuid;
        }

        public void setBpdetails(Bpdetails bpdetails) {
            this.bpdetails = bpdetails;
        }

        public void setBustype(String bustype) {
            this.bustype = bustype;
        }

        public void setDateofjourney(String dateofjourney) {
            this.dateofjourney = dateofjourney;
        }

        public void setDateofjourneywithtime(String dateofjourneywithtime) {
            this.dateofjourneywithtime = dateofjourneywithtime;
        }

        public void setDestinationcity(String destinationcity) {
            this.destinationcity = destinationcity;
        }

        public void setDestinationid(String destinationid) {
            this.destinationid = destinationid;
        }

        public void setDpdetails(Dpdetails dpdetails) {
            this.dpdetails = dpdetails;
        }

        public void setEmailid(String emailid) {
            this.emailid = emailid;
        }

        public void setFare(Fare fare) {
            this.fare = fare;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsmticket(boolean ismticket) {
            this.ismticket = ismticket;
        }

        public void setIsoptinforsubscription(boolean isoptinforsubscription) {
            this.isoptinforsubscription = isoptinforsubscription;
        }

        public void setIsreturn(boolean isreturn) {
            this.isreturn = isreturn;
        }

        public void setMobileno(String mobileno) {
            this.mobileno = mobileno;
        }

        public void setOperatorid(String operatorid) {
            this.operatorid = operatorid;
        }

        public void setOrderItemUUID(String orderItemUUID) {
            this.orderItemUUID = orderItemUUID;
        }

        public void setPackageInfo(PackageInfo packageInfo) {
            this.packageInfo = packageInfo;
        }

        public void setPaxlist(List<Paxlist> paxlist) {
            this.paxlist = paxlist;
        }

        public void setPrimaryboardingtime(String primaryboardingtime) {
            this.primaryboardingtime = primaryboardingtime;
        }

        public void setRouteid(String routeid) {
            this.routeid = routeid;
        }

        public void setSeatlayoutimage(String seatlayoutimage) {
            this.seatlayoutimage = seatlayoutimage;
        }

        public void setSelectedseats(List<String> selectedseats) {
            this.selectedseats = selectedseats;
        }

        public void setSourcecity(String sourcecity) {
            this.sourcecity = sourcecity;
        }

        public void setSourceid(String sourceid) {
            this.sourceid = sourceid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTin(String tin) {
            this.tin = tin;
        }

        public void setTravelsname(String travelsname) {
            this.travelsname = travelsname;
        }

        /**
         * Lets Gson and callers build an empty trip; it is needed because declaring Trips(Parcel)
         * removes Java's implicit no-arg constructor.
         */
        public Trips() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sourceid);
            dest.writeString(this.destinationid);
            dest.writeString(this.sourcecity);
            dest.writeString(this.destinationcity);
            dest.writeString(this.dateofjourney);
            dest.writeString(this.routeid);
            // Writes the list size, or -1 for null, then each string; createStringArrayList in the
            // reader consumes exactly that.
            dest.writeStringList(this.selectedseats);
            dest.writeString(this.bustype);
            dest.writeString(this.seatlayoutimage);
            dest.writeString(this.travelsname);
            dest.writeString(this.operatorid);

            // Booleans take one byte each here; the reader uses readByte and compares against 0,
            // so true becomes 1 and comes back true.
            dest.writeByte(this.isreturn ? (byte) 1 : (byte) 0);
            // Boarding and dropping point objects go through writeParcelable, which records their
            // class names; a null details object comes back as null.
            dest.writeParcelable(this.bpdetails, flags);
            dest.writeParcelable(this.dpdetails, flags);
            dest.writeString(this.tin);
            dest.writeByte(this.ismticket ? (byte) 1 : (byte) 0);
            dest.writeString(this.emailid);
            dest.writeString(this.mobileno);
            dest.writeString(this.primaryboardingtime);
            dest.writeByte(this.isoptinforsubscription ? (byte) 1 : (byte) 0);
            dest.writeString(this.dateofjourneywithtime);
            dest.writeString(this.orderItemUUID);
            // writeValue first writes a type tag chosen from the value's runtime type and then the
            // value, and readValue uses that tag to rebuild it, so null is also carried.
            dest.writeValue(this.packageInfo);
            dest.writeString(this.status);
            // writeMap writes the entry count and then each key and value as tagged values, and
            // readHashMap rebuilds a new HashMap from them.
            dest.writeMap(this.operatorNameLogoMap);
            dest.writeString(this.cancellationReason);
            dest.writeString(this.id);
            dest.writeString(this.filterBus_OT);
            dest.writeString(this.uuid);
        }

        /**
         * Must read in the writer's order; the cast on the PackageInfo line and the boolean reads
         * depend on each earlier value having been consumed at the right width.
         */
        public Trips(Parcel in) {
            this.sourceid = in.readString();
            this.destinationid = in.readString();
            this.sourcecity = in.readString();
            this.destinationcity = in.readString();
            this.dateofjourney = in.readString();
            this.routeid = in.readString();
            this.selectedseats = in.createStringArrayList();
            this.bustype = in.readString();
            this.seatlayoutimage = in.readString();
            this.travelsname = in.readString();
            this.operatorid = in.readString();
            this.isreturn = in.readByte() != 0;
            // Bpdetails.class.getClassLoader() lets readParcelable find the class name that
            // writeParcelable stored for this field.
            this.bpdetails = in.readParcelable(Bpdetails.class.getClassLoader());
            this.dpdetails = in.readParcelable(Dpdetails.class.getClassLoader());
            this.tin = in.readString();
            this.ismticket = in.readByte() != 0;
            this.emailid = in.readString();
            this.mobileno = in.readString();
            this.primaryboardingtime = in.readString();
            this.isoptinforsubscription = in.readByte() != 0;
            this.dateofjourneywithtime = in.readString();
            this.orderItemUUID = in.readString();
            this.packageInfo = (PackageInfo) in.readValue(PackageInfo.class.getClassLoader());
            this.status = in.readString();
            // The String class loader is passed because the map's keys and values are strings;
            // other value types would need a loader that can see their classes.
            this.operatorNameLogoMap = in.readHashMap(String.class.getClassLoader());
            this.cancellationReason = in.readString();
            this.id = in.readString();
            this.filterBus_OT = in.readString();
            this.uuid = in.readString();
        }

        public static final Creator<Trips> CREATOR = new Creator<Trips>() {
            @Override
            public Trips createFromParcel(Parcel source) {
                return new Trips(source);
            }

            @Override
            public Trips[] newArray(int size) {
                return new Trips[size];
            }
        };
    }

    /**
     * A labelled component with a type, a display name and a Value; it has no no-arg constructor,
     * so Gson allocates it without running a constructor.
     */
    public static class Onward implements Parcelable {
        @SerializedName("Type")
        private String type;
        @SerializedName("DisplayName")
        private String displayname;
        @SerializedName("Value")
        private Value value;

        public String getDisplayname() {
            return displayname;
        }

        public String getType() {
            return type;
        }

        public Value getValue() {
            return value;
        }

        public void setDisplayname(String displayname) {
            this.displayname = displayname;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(Value value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.displayname);
        }

        public Onward(Parcel in) {
            this.type = in.readString();
            this.displayname = in.readString();
        }

        public static final Creator<Onward> CREATOR = new Creator<Onward>() {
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
     * Unlike the static nested classes in this file, this is an inner class, so Java code can
     * create it only through an enclosing OrderDetails instance, for example outer.new
     * SubstractionComponent(parcel).
     */
    public class SubstractionComponent implements Parcelable {
        /**
         * Expose matters only when the Gson instance is built to ignore fields without it; a
         * default Gson reads all three fields either way.
         */
        @SerializedName("Type")
        @Expose
        private String type;
        @SerializedName("DisplayName")
        @Expose
        private String displayName;
        @SerializedName("Value")
        @Expose
        private Value value;

        public String getDisplayName() {
            return displayName;
        }

        public String getType() {
            return type;
        }

        public Value getValue() {
            return value;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(Value value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.displayName);
        }

        public SubstractionComponent(Parcel in) {
            this.type = in.readString();
            this.displayName = in.readString();
        }

        public final Parcelable.Creator<SubstractionComponent> CREATOR = new Parcelable.Creator<SubstractionComponent>() {
            @Override
            public SubstractionComponent createFromParcel(Parcel source) {
                return new SubstractionComponent(source);
            }

            @Override
            public SubstractionComponent[] newArray(int size) {
                return new SubstractionComponent[size];
            }
        };
    }

    /**
     * A Parcelable amount-and-currency pair; unlike the field order, the parcel form puts
     * currencytype before amount.
     */
    public static class Totaltripfare implements Parcelable {
        @SerializedName("amount")
        private float amount;
        @SerializedName("currencyType")
        private String currencytype;

        public float getAmount() {
            return amount;
        }

        public String getCurrencytype() {
            return currencytype;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setCurrencytype(String currencytype) {
            this.currencytype = currencytype;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.currencytype);
            dest.writeFloat(this.amount);
        }

        public Totaltripfare(Parcel in) {
            this.currencytype = in.readString();
            this.amount = in.readFloat();
        }

        public static final Creator<Totaltripfare> CREATOR = new Creator<Totaltripfare>() {
            @Override
            public Totaltripfare createFromParcel(Parcel source) {
                return new Totaltripfare(source);
            }

            @Override
            public Totaltripfare[] newArray(int size) {
                return new Totaltripfare[size];
            }
        };
    }

    /**
     * Same layout and parcel order as Totaltripfare: currency string first, then the float amount.
     */
    public static class Amountpaid implements Parcelable {
        @SerializedName("amount")
        private float amount;
        @SerializedName("currencyType")
        private String currencytype;

        public float getAmount() {
            return amount;
        }

        public String getCurrencytype() {
            return currencytype;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setCurrencytype(String currencytype) {
            this.currencytype = currencytype;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.currencytype);
            dest.writeFloat(this.amount);
        }

        public Amountpaid(Parcel in) {
            this.currencytype = in.readString();
            this.amount = in.readFloat();
        }

        public static final Creator<Amountpaid> CREATOR = new Creator<Amountpaid>() {
            @Override
            public Amountpaid createFromParcel(Parcel source) {
                return new Amountpaid(source);
            }

            @Override
            public Amountpaid[] newArray(int size) {
                return new Amountpaid[size];
            }
        };
    }

    /**
     * Dropping-point details held as eight strings; the parcel form writes them in the same order
     * as Bpdetails writes its first eight, but the two classes stay separate types.
     */
    public static class Dpdetails implements Parcelable {
        @SerializedName("Id")
        private String id;
        @SerializedName("Location")
        private String location;
        @SerializedName("Address")
        private String address;
        @SerializedName("Landmark")
        private String landmark;
        @SerializedName("ContactNo")
        private String contactno;
        @SerializedName("Time")
        private String time;
        @SerializedName("ReportingTime")
        private String reportingtime;
        @SerializedName("name")
        private String name;

        public String getAddress() {
            return address;
        }

        public String getContactno() {
            return contactno;
        }

        public String getId() {
            return id;
        }

        public String getLandmark() {
            return landmark;
        }

        public String getLocation() {
            return location;
        }

        public String getName() {
            return name;
        }

        public String getReportingtime() {
            return reportingtime;
        }

        public String getTime() {
            return time;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setContactno(String contactno) {
            this.contactno = contactno;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLandmark(String landmark) {
            this.landmark = landmark;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReportingtime(String reportingtime) {
            this.reportingtime = reportingtime;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.location);
            dest.writeString(this.address);
            dest.writeString(this.landmark);
            dest.writeString(this.contactno);
            dest.writeString(this.time);
            dest.writeString(this.reportingtime);
            dest.writeString(this.name);
        }

        public Dpdetails(Parcel in) {
            this.id = in.readString();
            this.location = in.readString();
            this.address = in.readString();
            this.landmark = in.readString();
            this.contactno = in.readString();
            this.time = in.readString();
            this.reportingtime = in.readString();
            this.name = in.readString();
        }

        public static final Creator<Dpdetails> CREATOR = new Creator<Dpdetails>() {
            @Override
            public Dpdetails createFromParcel(Parcel source) {
                return new Dpdetails(source);
            }

            @Override
            public Dpdetails[] newArray(int size) {
                return new Dpdetails[size];
            }
        };
    }

    /**
     * One payment entry inside the payment session, filled only by Gson; it is not Parcelable,
     * which is why Paymentsession does not write its list to a parcel.
     */
    public static class Paymentitemlist {
        @SerializedName("paymentSystem")
        private String paymentsystem;
        @SerializedName("paymentSystemRefNo")
        private String paymentsystemrefno;
        @SerializedName("paymentItemValue")
        private Paymentitemvalue paymentitemvalue;
        @SerializedName("businessUnitValue")
        private Businessunitvalue businessunitvalue;
        /**
         * Read through getUserAddress, whose name differs from the field's, and no setter exists
         * for it.
         */
        @SerializedName("address")
        private Address address;
        @SerializedName("pgName")
        private String pgname;
        @SerializedName("orderId")
        private String orderid;
        @SerializedName("paymentStatus")
        private String paymentstatus;
        @SerializedName("id")
        private String id;
        @SerializedName("uuid")
        private String uuid;
        @SerializedName("paymentSessionId")
        private String paymentsessionid;
        @SerializedName("pgType")
        private String pgtype;

        public Businessunitvalue getBusinessunitvalue() {
            return businessunitvalue;
        }

        public String getId() {
            return id;
        }

        public String getOrderid() {
            return orderid;
        }

        public Paymentitemvalue getPaymentitemvalue() {
            return paymentitemvalue;
        }

        public String getPaymentsessionid() {
            return paymentsessionid;
        }

        public String getPaymentstatus() {
            return paymentstatus;
        }

        public String getPaymentsystem() {
            return paymentsystem;
        }

        public String getPaymentsystemrefno() {
            return paymentsystemrefno;
        }

        public String getPgname() {
            return pgname;
        }

        public String getPgtype() {
            return pgtype;
        }

        public Address getUserAddress() {
            return address;
        }

        public String getUuid() {
            return uuid;
        }

        public void setBusinessunitvalue(Businessunitvalue businessunitvalue) {
            this.businessunitvalue = businessunitvalue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setPaymentitemvalue(Paymentitemvalue paymentitemvalue) {
            this.paymentitemvalue = paymentitemvalue;
        }

        public void setPaymentsessionid(String paymentsessionid) {
            this.paymentsessionid = paymentsessionid;
        }

        public void setPaymentstatus(String paymentstatus) {
            this.paymentstatus = paymentstatus;
        }

        public void setPaymentsystem(String paymentsystem) {
            this.paymentsystem = paymentsystem;
        }

        public void setPaymentsystemrefno(String paymentsystemrefno) {
            this.paymentsystemrefno = paymentsystemrefno;
        }

        public void setPgname(String pgname) {
            this.pgname = pgname;
        }

        public void setPgtype(String pgtype) {
            this.pgtype = pgtype;
        }
    }

    /**
     * A static nested class, so it needs no enclosing OrderDetails instance to be constructed
     * from Java. There are no setters; its values come only from JSON or a parcel.
     */
    public static class RedemptionDetails implements Parcelable {
        /**
         * All three values are strings exactly as the JSON gives them; nothing here parses the
         * start and end times.
         */
        @SerializedName("vehicle")
        private String vehicle;

        @SerializedName("serviceStartTime")
        private String serviceStartTime;

        @SerializedName("serviceEndTime")
        private String serviceEndTime;

        public String getServiceEndTime() {
            return serviceEndTime;
        }

        public String getServiceStartTime() {
            return serviceStartTime;
        }

        public String getVehicle() {
            return vehicle;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.vehicle);
            dest.writeString(this.serviceStartTime);
            dest.writeString(this.serviceEndTime);
        }

        public RedemptionDetails(Parcel parcel) {
            this.vehicle = parcel.readString();
            this.serviceStartTime = parcel.readString();
            this.serviceEndTime = parcel.readString();
        }

        public static final Parcelable.Creator<RedemptionDetails> CREATOR = new Parcelable.Creator<RedemptionDetails>() {
            @Override
            public RedemptionDetails createFromParcel(Parcel source) {
                return new RedemptionDetails(source);
            }

            @Override
            public RedemptionDetails[] newArray(int size) {
                return new RedemptionDetails[size];
            }
        };
    }

    /**
     * A static nested class, so creating it from Java needs no enclosing OrderDetails instance.
     */
    public static class PassDetails implements Parcelable {
        /**
         * Expose affects only a Gson instance built to read annotated fields alone; supportedBP
         * and supportedDP carry no Expose, so such a Gson would skip them.
         */
        @Expose
        @SerializedName("expiryDate")
        private String expiryDate;

        @Expose
        @SerializedName("availedCount")
        private int availedCount;

        @Expose
        @SerializedName("expiryDays")
        private int expiryDays;

        @Expose
        @SerializedName("noOfTransactions")
        private int noOfTransactions;

        @Expose
        @SerializedName("ridesLeft")
        private int ridesLeft;

        @Expose
        @SerializedName("validationRule")
        private int validationRule;

        /**
         * Read through getBusPassType, whose name differs from this field's.
         */
        @Expose
        @SerializedName("passType")
        private String passType;

        /**
         * A boxed Boolean, so it can be null when JSON omits the key, and getIsBpDpCoupon then
         * returns null; unboxing that result into a boolean throws NullPointerException.
         */
        @Expose
        @SerializedName("isBpDpCoupon")
        private Boolean isBpDpCoupon;

        /**
         * Initialized here so that the Parcel constructor has a map to read into: parcel.readMap
         * adds entries to an existing map rather than creating one.
         */
        @SerializedName("supportedBP")
        private HashMap<String, String> supportedBP = new HashMap<>();

        @SerializedName("supportedDP")
        private HashMap<String, String> supportedDP = new HashMap<>();

        public int getAvailedCount() {
            return availedCount;
        }

        public String getBusPassType() {
            return passType;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public int getExpiryDays() {
            return expiryDays;
        }

        public Boolean getIsBpDpCoupon() {
            return isBpDpCoupon;
        }

        public int getNoOfTransactions() {
            return noOfTransactions;
        }

        public int getRidesLeft() {
            return ridesLeft;
        }

        public HashMap<String, String> getSupportedBP() {
            return supportedBP;
        }

        public HashMap<String, String> getSupportedDP() {
            return supportedDP;
        }

        public int getValidationRule() {
            return validationRule;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.availedCount);
            dest.writeInt(this.expiryDays);
            dest.writeInt(this.noOfTransactions);
            dest.writeInt(this.ridesLeft);
            dest.writeInt(this.validationRule);
            dest.writeString(this.expiryDate);
            dest.writeString(this.passType);
            // Boolean.TRUE.equals avoids unboxing a null: true writes 1, while false and null both
            // write 0.
            dest.writeByte(Boolean.TRUE.equals(isBpDpCoupon) ? (byte) 1 : (byte) 0);
            dest.writeMap(this.supportedBP);
            dest.writeMap(this.supportedDP);
        }

        public PassDetails(Parcel parcel) {
            this.availedCount = parcel.readInt();
            this.expiryDays = parcel.readInt();
            this.noOfTransactions = parcel.readInt();
            this.ridesLeft = parcel.readInt();
            this.validationRule = parcel.readInt();
            this.expiryDate = parcel.readString();
            this.passType = parcel.readString();
            // The byte comes back as false for a written 0, so a null before parceling becomes
            // Boolean.FALSE afterwards rather than null.
            this.isBpDpCoupon = parcel.readByte() != 0;
            // Fills the map created by the field initializer; String's class loader fits because
            // both keys and values are strings.
            parcel.readMap(this.supportedBP, String.class.getClassLoader());
            parcel.readMap(this.supportedDP, String.class.getClassLoader());
        }

        public static final Parcelable.Creator<PassDetails> CREATOR = new Parcelable.Creator<PassDetails>() {
            @Override
            public PassDetails createFromParcel(Parcel source) {
                return new PassDetails(source);
            }

            @Override
            public PassDetails[] newArray(int size) {
                return new PassDetails[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * A static nested class. Its parcel form holds only seatSelected.
     */
    public static class SeatSelection implements Parcelable {
        @SerializedName("SeatSelected")
        private String seatSelected;

        /**
         * Filled only by Gson and not written by writeToParcel, so a SeatSelection rebuilt from a
         * parcel has this list null.
         */
        @SerializedName("SeatTypeList")
        private List<String> seatTypeList;

        public String getSeatSelected() {
            return seatSelected;
        }

        public List<String> getSeatTypeList() {
            return seatTypeList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.seatSelected);
        }

        public SeatSelection(Parcel parcel) {
            this.seatSelected = parcel.readString();
        }

        public static final Parcelable.Creator<SeatSelection> CREATOR = new Parcelable.Creator<SeatSelection>() {
            @Override
            public SeatSelection createFromParcel(Parcel source) {
                return new SeatSelection(source);
            }

            @Override
            public SeatSelection[] newArray(int size) {
                return new SeatSelection[size];
            }
        };
    }

    /**
     * A Gson-only amount-and-currency holder, used for the amount of a single payment entry.
     */
    public static class Paymentitemvalue {
        @SerializedName("amount")
        private float amount;
        @SerializedName("currencyType")
        private String currencytype;

        public float getAmount() {
            return amount;
        }

        public String getCurrencytype() {
            return currencytype;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setCurrencytype(String currencytype) {
            this.currencytype = currencytype;
        }
    }

    /**
     * Same shape as Paymentitemvalue, used by a payment entry for the business-unit side of its
     * amount.
     */
    public static class Businessunitvalue {
        @SerializedName("amount")
        private float amount;
        @SerializedName("currencyType")
        private String currencytype;

        public float getAmount() {
            return amount;
        }

        public String getCurrencytype() {
            return currencytype;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setCurrencytype(String currencytype) {
            this.currencytype = currencytype;
        }
    }

    /**
     * Each field maps to a JSON key that is a numeric string; the fields take those keys as their
     * suffixes and the code gives them no other meaning.
     */
    public static class Mpaxlist implements Parcelable {
        @SerializedName("1")
        private String m1;
        @SerializedName("4")
        private String m4;
        @SerializedName("5")
        private String m5;
        @SerializedName("6")
        private String m6;
        @SerializedName("23")
        private String m23;
        @SerializedName("22")
        private String m22;
        @SerializedName("28")
        private String m28;
        @SerializedName("27")
        private String m27;
        @SerializedName("1000")
        private String m1000;
        @SerializedName("12")
        private String m12;

        public String getM1() {
            return m1;
        }

        public String getM1000() {
            return m1000;
        }

        public String getM12() {
            return m12;
        }

        public String getM23() {
            return m23;
        }

        public String getM27() {
            return m27;
        }

        public String getM28() {
            return m28;
        }

        public String getM4() {
            return m4;
        }

        public String getM5() {
            return m5;
        }

        public String getM6() {
            return m6;
        }

        public void setM1(String m1) {
            this.m1 = m1;
        }

        public void setM1000(String m1000) {
            this.m1000 = m1000;
        }

        public void setM12(String m12) {
            this.m12 = m12;
        }

        public void setM23(String m23) {
            this.m23 = m23;
        }

        public void setM27(String m27) {
            this.m27 = m27;
        }

        public void setM28(String m28) {
            this.m28 = m28;
        }

        public void setM4(String m4) {
            this.m4 = m4;
        }

        public void setM5(String m5) {
            this.m5 = m5;
        }

        public void setM6(String m6) {
            this.m6 = m6;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.m1);
            dest.writeString(this.m4);
            dest.writeString(this.m5);
            dest.writeString(this.m6);
            dest.writeString(this.m12);
            dest.writeString(this.m23);
            dest.writeString(this.m22);
            dest.writeString(this.m27);
            dest.writeString(this.m28);
            dest.writeString(this.m1000);
        }

        /**
         * Reads the same ten-string sequence the writer emits; since every value is a string, a
         * wrong order would not fail, and values would land silently in the wrong fields.
         */
        public Mpaxlist(Parcel in) {
            this.m1 = in.readString();
            this.m4 = in.readString();
            this.m5 = in.readString();
            this.m6 = in.readString();
            this.m12 = in.readString();
            this.m23 = in.readString();
            this.m22 = in.readString();
            this.m27 = in.readString();
            this.m28 = in.readString();
            this.m1000 = in.readString();
        }

        public static final Creator<Mpaxlist> CREATOR = new Creator<Mpaxlist>() {
            @Override
            public Mpaxlist createFromParcel(Parcel source) {
                return new Mpaxlist(source);
            }

            @Override
            public Mpaxlist[] newArray(int size) {
                return new Mpaxlist[size];
            }
        };
    }

    /**
     * The payment part of the order; Gson fills all seven fields, but only the four strings are
     * parceled.
     */
    public static class Paymentsession implements Parcelable {
        @SerializedName("amountPaid")
        private Amountpaid amountpaid;
        @SerializedName("amountReceivable")
        private Amountreceivable amountreceivable;
        /**
         * The discount is a string as received, with no number parsing here.
         */
        @SerializedName("discount")
        private String discount;
        @SerializedName("paymentItemList")
        private List<Paymentitemlist> paymentitemlist;
        @SerializedName("orderId")
        private String orderid;
        @SerializedName("id")
        private String id;
        @SerializedName("businessUnit")
        private String businessunit;

        public Amountpaid getAmountpaid() {
            return amountpaid;
        }

        public Amountreceivable getAmountreceivable() {
            return amountreceivable;
        }

        public String getBusinessunit() {
            return businessunit;
        }

        public String getDiscount() {
            return discount;
        }

        public String getId() {
            return id;
        }

        public String getOrderid() {
            return orderid;
        }

        public List<Paymentitemlist> getPaymentitemlist() {
            return paymentitemlist;
        }

        public void setAmountpaid(Amountpaid amountpaid) {
            this.amountpaid = amountpaid;
        }

        public void setAmountreceivable(Amountreceivable amountreceivable) {
            this.amountreceivable = amountreceivable;
        }

        public void setBusinessunit(String businessunit) {
            this.businessunit = businessunit;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setPaymentitemlist(List<Paymentitemlist> paymentitemlist) {
            this.paymentitemlist = paymentitemlist;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.discount);
            dest.writeString(this.orderid);
            dest.writeString(this.businessunit);
        }

        public Paymentsession(Parcel in) {
            this.id = in.readString();
            this.discount = in.readString();
            this.orderid = in.readString();
            this.businessunit = in.readString();
        }

        public static final Creator<Paymentsession> CREATOR = new Creator<Paymentsession>() {
            @Override
            public Paymentsession createFromParcel(Parcel source) {
                return new Paymentsession(source);
            }

            @Override
            public Paymentsession[] newArray(int size) {
                return new Paymentsession[size];
            }
        };
    }

    /**
     * A read-only pair of address lines with no setters, filled only by Gson.
     */
    public static class Address {
        @SerializedName("addressLine1")
        private String addressLine1;
        @SerializedName("addressLine2")
        private String addressLine2;

        public String getAddressLine1() {
            return addressLine1;
        }

        public String getAddressLine2() {
            return addressLine2;
        }
    }

    /**
     * Boarding-point details; three fields carry Nullable to mark that JSON may leave them out,
     * and getters return null in that case.
     */
    public static class Bpdetails implements Parcelable {
        @SerializedName("operatorName")
        @Nullable
        private String operatorName;
        @SerializedName("Id")
        private String id;
        @SerializedName("Location")
        private String location;
        @SerializedName("Time")
        private String time;
        /**
         * The latitude and longitude stay together in one string as received; nothing here splits
         * or parses it.
         */
        @SerializedName("LatLang")
        private String latLang;
        @SerializedName("Address")
        private String address;
        @SerializedName("Landmark")
        private String landmark;
        @SerializedName("name")
        private String name;
        @SerializedName("ContactNo")
        private String contactno;

        @SerializedName("ReportingTime")
        private String reportingtime;

        @SerializedName("operatorImage")
        @Nullable
        private String operatorImage;

        @SerializedName("operatorContact")
        @Nullable
        private String operatorContact;

        public String getAddress() {
            return address;
        }

        public String getContactno() {
            return contactno;
        }

        public String getId() {
            return id;
        }

        public String getLandmark() {
            return landmark;
        }

        public String getLatLang() {
            return latLang;
        }

        public String getLocation() {
            return location;
        }

        public String getName() {
            return name;
        }

        public String getOperatorContact() {
            return operatorContact;
        }

        public String getOperatorImage() {
            return operatorImage;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getReportingtime() {
            return reportingtime;
        }

        public String getTime() {
            return time;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setContactno(String contactno) {
            this.contactno = contactno;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLandmark(String landmark) {
            this.landmark = landmark;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReportingtime(String reportingtime) {
            this.reportingtime = reportingtime;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.location);
            dest.writeString(this.address);
            dest.writeString(this.landmark);
            dest.writeString(this.contactno);
            dest.writeString(this.time);
            dest.writeString(this.reportingtime);
            dest.writeString(this.name);
            dest.writeString(this.latLang);
            dest.writeString(this.operatorName);
            dest.writeString(this.operatorImage);
            dest.writeString(this.operatorContact);
        }

        /**
         * Reads the twelve strings in the writer's order; writeString and readString carry null,
         * so the Nullable operator fields keep a null through the round trip.
         */
        public Bpdetails(Parcel in) {
            this.id = in.readString();
            this.location = in.readString();
            this.address = in.readString();
            this.landmark = in.readString();
            this.contactno = in.readString();
            this.time = in.readString();
            this.reportingtime = in.readString();
            this.name = in.readString();
            this.latLang = in.readString();
            this.operatorName = in.readString();
            this.operatorImage = in.readString();
            this.operatorContact = in.readString();
        }

        public static final Creator<Bpdetails> CREATOR = new Creator<Bpdetails>() {
            @Override
            public Bpdetails createFromParcel(Parcel source) {
                return new Bpdetails(source);
            }

            @Override
            public Bpdetails[] newArray(int size) {
                return new Bpdetails[size];
            }
        };
    }
}
