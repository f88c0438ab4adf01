/*
 * Holds one bus entry from a search result and moves it between Android components. Gson fills the
 * annotated fields from JSON keys. The setUpAmenities, setupBpList and setupDpList methods then
 * resolve raw codes and boarding or dropping entries against lookup maps passed in by the caller,
 * producing display lists that are stored on the object. A few getters derive values rather than
 * returning fields as stored: the discounted fare, the seat count with its fallback, the minimum
 * fare with its 0 default, and the route id, which can switch to newRouteId. writeToParcel, the
 * Parcel constructor and readFromParcel must read and write every parcelled field in exactly the
 * same order and with the same Parcel calls, or later fields are decoded from the wrong bytes.
 */
package in.redbus.android.data.objects.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.common.Amenities;
import com.lorralin.core.entities.common.BaseBusModel;
import com.lorralin.core.entities.common.BoardingPointData;
import com.lorralin.core.entities.common.BusCategory;
import com.lorralin.core.entities.common.BusRating;
import com.lorralin.core.entities.common.ConnectingServicesData;
import com.lorralin.core.entities.common.PackageInfo;
import com.lorralin.core.entities.common.BpDpWithTimeString;
import com.lorralin.core.entities.seat.BpDpCleanUpRule;
import com.lorralin.core.entities.srp.search.BusCLMMetaInfo;
import com.lorralin.core.entities.srp.search.OperatorBusRatings;
import com.lorralin.core.entities.srp.search.P42;
import com.lorralin.core.entities.srp.search.RBPCampaign;
import com.lorralin.core.entities.srp.search.VendorDiscountCmpgDetails;
import com.lorralin.core.entities.srp.searchV3.BPGOffer;
import com.lorralin.core.entities.srp.searchV3.RFInfo;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;
import com.lorralin.core.entities.srp.searchV3.TripRoute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Implements Parcelable so instances can travel in Bundles and Intents, and BaseBusModel, whose
 * getType and getObject below tag this model with the constant "bus_data" and return the instance
 * itself.
 */
public class BusData implements Parcelable, BaseBusModel{

    /**
     * Android finds this static field by its exact name CREATOR when it unparcels a BusData, so
     * the field must stay public, static and named as it is; createFromParcel hands the whole
     * Parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<BusData> CREATOR = new Parcelable.Creator<BusData>() {
        public BusData createFromParcel(Parcel source) {
            return new BusData(source);
        }

        // Used when a BusData array is read from a Parcel; it only allocates an array of the
        // requested length filled with nulls.
        public BusData[] newArray(int size) {
            return new BusData[size];
        }
    };


    @Expose
    @SerializedName("Bc")
    private BusCategory BusCategory;
    @Expose
    @SerializedName("sid")
    private int sourceId;
    @Expose
    @SerializedName("did")
    private int destinationId;
    @Expose
    @SerializedName("src")
    private String src;
    @Expose
    @SerializedName("dst")
    private String dst;
    @Expose
    @SerializedName("bt")
    private String busTravel;
    @Expose
    @SerializedName("sn")
    private String serviceName;
    @Expose
    @SerializedName("rt")
    private BusRating busRating;
    @Expose
    @SerializedName("rbPrefIsNew")
    private boolean isNewBusOperator;
    @Expose
    @SerializedName("oprt")
    private OperatorBusRatings operatorBusRating;
    @Expose
    @SerializedName("dt")
    private String departureTime;
    /**
     * Boxed Integer, so it is null when the JSON key is absent; the parcel code uses writeValue
     * and readValue to keep that null across a round trip.
     */
    @Expose
    @SerializedName("dm")
    private Integer dm;
    @Expose
    @SerializedName("at")
    private String arrivalTime;
    /**
     * Primitive float, so a missing JSON key leaves it at 0.0f rather than null.
     */
    @Expose
    @SerializedName("am")
    private float am;
    @Expose
    @SerializedName("dur")
    private int duration;
    @Expose
    @SerializedName("BPLst")
    @Deprecated
    private List<Integer> BPLst;
    @Expose
    @SerializedName("DPLst")
    @Deprecated
    private List<Integer> DPLst;
    @Expose
    @SerializedName("Issa")
    private boolean isSeatAvailable;
    @Expose
    @SerializedName("Iscs")
    private boolean isCabService;
    @Expose
    @SerializedName("Islt")
    private boolean isLiveTracking;
    @Expose
    @SerializedName("Isob")
    private boolean isOfferBus;
    /**
     * Input to setUpAmenities: each integer is looked up as a key in the caller's amenity map, and
     * the order of this list sets the order of amenitiesList.
     */
    @Expose
    @SerializedName("amnt")
    private List<Integer> amenityCodeList;
    @Expose @SerializedName("isbd")
    private boolean isBpDpRequired;
    @Expose @SerializedName("isRtc")
    private boolean isRtc;
    @Expose
    @SerializedName("si")
    private String serviceId;
    @Expose
    @SerializedName("vt")
    private String vt;
    /**
     * The default constructor starts this list empty and the Parcel readers always rebuild it as a
     * new ArrayList, so it is null only if JSON or a setter puts null here.
     */
    @Expose
    @SerializedName("FrLst")
    private List<Double> fareList;
    @Expose
    @SerializedName("dfrLst")
    private List<Double> dfrLst;
    /**
     * Boxed so that a missing fare stays null in the field; getMinfr turns that null into 0.0, and
     * getDiscountedFare builds on getMinfr.
     */
    @Expose
    @SerializedName("minfr")
    private Double minfr;
    @Expose
    @SerializedName("oid")
    private Integer operatorId;
    /**
     * Raw route id as received; getRouteId returns newRouteId instead when the merge conditions
     * hold, so callers that need the effective id should use the getter.
     */
    @Expose
    @SerializedName("rid")
    private Integer routeId;
    /**
     * Stored exactly as received, including null or 0; only getNoOfSeatsAvailable substitutes 6,
     * and the Parcel carries the raw value.
     */
    @Expose
    @SerializedName("nsa")
    private Integer noOfSeatsAvailable;
    @Expose
    @SerializedName("nusa")
    private Integer nusa;
    @Expose
    @SerializedName("ismt")
    private boolean ismt;
    @Expose
    @SerializedName("IsSO")
    private boolean IsSO;
    @Expose
    @SerializedName("IsSpF")
    private boolean IsSpF;
    @Expose
    @SerializedName("Tvs")
    private String travelsName;
    @Expose
    @SerializedName("sort")
    private String sort;
    @Expose
    @SerializedName("p42")
    private P42 p42;
    @Expose
    @SerializedName("RFInfo")
    private RFInfo previoulyBookedData;
    @Expose
    @SerializedName("WnSt")
    private Integer WnSt;
    @Expose
    @SerializedName("bs")
    private double busScore;
    @Expose
    @SerializedName("cur")
    private String cur;
    @Expose
    @SerializedName("cp")
    private String cancellationPolicy;
    /**
     * getDiscountedFare uses only the first entry of this campaign's list, and only when isValid()
     * returns true.
     */
    @Expose
    @SerializedName("Cmpg")
    private RBPCampaign rbpCampaign;
    @Expose
    @SerializedName("BPGOffer")
    private BPGOffer bestPrice;
    /**
     * Raw boarding entries exposed by getRTCBpData; setupBpList turns each entry into a
     * BoardingPointData and derives zCafeFirstBpTime from their times.
     */
    @Expose
    @SerializedName("BPLt")
    private List<BpDpWithTimeString> boardingListRTCDataList;
    /**
     * Raw dropping entries exposed by getRTCDpData; setupDpList turns them into droppingPointsList
     * in the same order.
     */
    @Expose
    @SerializedName("DPLt")
    private List<BpDpWithTimeString> droppingListRTCDataList;
    @Expose
    @SerializedName("isGroupedElement")
    private boolean isGroupedElement;
    @Expose
    @SerializedName("lp")
    private String logoPath;
    @Expose
    @SerializedName("src_dest")
    private String sourceDest;
    @Expose
    @SerializedName("IsPC")
    private boolean isPartialCancellation;
    /**
     * Primitive int that getGalleryId boxes to Integer; setGalleryId unboxes its Integer argument,
     * so passing null there throws a NullPointerException.
     */
    @Expose
    @SerializedName("IGId")
    private int galleryId;
    @Expose
    @SerializedName("BSI")
    private int bsi;

    @SerializedName("busTypeId")
    private long busTypeId;

    /**
     * Boxed, so it can be null after JSON parsing, but setTotalSeatCount takes an int and cannot
     * put null back.
     */
    @SerializedName("tns")
    private Integer totalSeatCount;

    /**
     * No Gson annotations: a default Gson maps these by field name, and otherwise they are filled
     * only through setters or the Parcel.
     */
    private boolean isReschedulable;
    private boolean isOOSeatFareBrkUp;
    private int rescheduleTime;
    private String rescheduleCharge;
    private String isOfflineReschedule;

    /**
     * Returns the firstBpTime string received from JSON; it is separate from zCafeFirstBpTime,
     * which setupBpList computes from the BPLt entries.
     */
    public String getFirstBpTime() {
        return firstBpTime;
    }

    @SerializedName("firstBpTime")
    private String firstBpTime;

    public double getRoundTrpAdultFare() {
        return roundTrpAdultFare;
    }

    @SerializedName("roundTrpAdultFare")
    private double roundTrpAdultFare;

    public double getRoundTrpChildFare() {
        return roundTrpChildFare;
    }

    @SerializedName("roundTrpChildFare")
    private double roundTrpChildFare;

    public double getChildFare() {
        return childFare;
    }

    @SerializedName("childFare")
    private double childFare;

    /**
     * Primitive double, so an absent maxfr reads as 0.0, whereas the boxed minfr can be null and
     * is defaulted by getMinfr.
     */
    public double getMaxfr() {return maxfr;}

    @SerializedName("maxfr")
    private double maxfr;

    /**
     * Stored under the JSON key spt and returned unchanged by getSeatsPerTransaction.
     */
    @SerializedName("spt")
    private int seatsPerTransaction;
    /**
     * Plain flags with no annotations; they are set only through their setters or restored from
     * the Parcel.
     */
    private boolean isExactMatch;
    private boolean isSafetyPlusBus;
    private boolean isOTService;

    public String getEligibleNudges() {
        return eligibleNudges;
    }

    @SerializedName("eligibleNudges")
    private String eligibleNudges;

    public boolean getIsLmbFlow(){
        return isLmbFlow;
    }

    @Expose
    @SerializedName("isLmbFlow")
    private boolean isLmbFlow;
    /**
     * The explicit null matches Java's default; writeTypedList and createTypedArrayList carry a
     * null list through the Parcel as null.
     */
    @SerializedName("tripRoute")
    private List<TripRoute> tripRoute = null;

    @SerializedName("eligibleOffer")
    private List<SearchResponse.EligibleOffer> eligibleOffer;

    @SerializedName("StdBpFullTime")
    private String stdBpFullTime;

    public String getStdBpFullTime() {
        return stdBpFullTime;
    }

    public String getStdDpFullTime() {
        return stdDpFullTime;
    }

    @SerializedName("StdDpFullTime")
    private String stdDpFullTime;

    /**
     * Not mapped from JSON by name; filled through setInTransitBusSourceCityName or from the
     * Parcel.
     */
    private String inTransitBusSourceCityName;

    public String getPromoHeaderText() {
        return promoHeaderText;
    }
    @SerializedName("promoHeaderText")
    private String promoHeaderText;

    @Nullable
    public String getTuplePos() {
        return tuplePos;
    }

    @SerializedName("tuplePos")
    private String tuplePos;

    @Nullable
    public PackageInfo getNullablePackageInfo(){
        return packageInfo;
    }
    @SerializedName("packageInfo")
    private PackageInfo packageInfo;

    /**
     * Filled by Gson or by setSourceBp; it is parcelled as a plain string next to destinationDp.
     */
    @Expose
    @SerializedName("sourceBp")
    private String sourceBp;

    @Expose
    @SerializedName("destinationDp")
    private String destinationDp;

    public VendorDiscountCmpgDetails getVendorDiscountCmpg() {
        return vendorDiscountCmpg;
    }

    @SerializedName("vCmpgList")
    private VendorDiscountCmpgDetails vendorDiscountCmpg;

    public String getBusImageBaseUrl() {
        return busImageBaseUrl;
    }

    @SerializedName("busImageBaseUrl")
    private String busImageBaseUrl;

    /**
     * Returns the flag as parsed; the Parcel writes isRedDealOfferApplied before this flag, so the
     * order of declarations here does not show the parcel order.
     */
    public boolean getIsRedDealPresent() {
        return isRedDealPresent;
    }

    @SerializedName("isRedDealPresent")
    private boolean isRedDealPresent;

    /**
     * Declared after isRedDealPresent but parcelled before it; what must agree is the Parcel
     * order, not the order of declarations.
     */
    @SerializedName("isRedDealOfferApplied")
    private boolean isRedDealOfferApplied;

    public boolean getIsRedDealOfferApplied() {
        return isRedDealOfferApplied;
    }

    public ConnectingServicesData getConnectingServiceData() {
        return connectingServiceData;
    }

    @SerializedName("connectingServiceData")
    private ConnectingServicesData connectingServiceData;

    public String getRfmAffinity() {
        return rfmAffinity;
    }

    @SerializedName("rfmAffinity")
    private String rfmAffinity;

    public String getRedDealAbStatus() {
        return redDealAbStatus;
    }

    @SerializedName("redDealAbStatus")
    private String redDealAbStatus;

    public List<String> getExpTypeList() {
        return expTypeList;
    }

    @SerializedName("expType")
    private List<String> expTypeList;

    public boolean isPerzGridPresent() {
        return isPerzGridPresent;
    }

    @SerializedName("isPerzGridPresent")
    private boolean isPerzGridPresent;

    /**
     * Read by getRouteId, which only considers newRouteId when this flag is true.
     */
    public boolean isMerge() {
        return isMerge;
    }

    @SerializedName("isMerge")
    private boolean isMerge;

    /**
     * Boxed so that getRouteId can tell a missing value (null) apart from a present one; it is
     * also ignored when it is 0 or negative.
     */
    @SerializedName("newRouteId")
    private Integer newRouteId;

    public Integer getNewRouteId() {
        return newRouteId;
    }

    /**
     * Returns the live map, not a copy; it travels through the Parcel by Java serialization.
     */
    public HashMap<String, String> getRsrtcParams() {
        return rsrtcParams;
    }

    @SerializedName("jprm")
    private HashMap<String, String> rsrtcParams;
    private String groupId;
    private String logoFullPath;
    @Expose
    private boolean isPreviouslyBooked;

    /**
     * 0 until setupBpList runs; after that it holds the smallest BPLt time, or Integer.MAX_VALUE
     * if there were no entries.
     */
    public int getzCafeFirstBpTime() {
        return zCafeFirstBpTime;
    }

    public void setzCafeFirstBpTime(int zCafeFirstBpTime) {
        this.zCafeFirstBpTime = zCafeFirstBpTime;
    }

    /**
     * Written only by setupBpList, setzCafeFirstBpTime and the Parcel readers.
     */
    private int zCafeFirstBpTime;
    /**
     * Null until setupBpList or setBoardingPointsList assigns it, or until it is restored from a
     * Parcel.
     */
    private List<BoardingPointData> boardingPointsList;
    private List<BoardingPointData> droppingPointsList;

    public List<BoardingPointData> getBoardingPointsList() {
        return boardingPointsList;
    }

    public List<BoardingPointData> getDroppingPointsList() {
        return droppingPointsList;
    }

    /**
     * Built by setUpAmenities from amenityCodeList and the caller's map; null until then unless it
     * is set directly or restored from a Parcel.
     */
    private List<Amenities> amenitiesList;

    /**
     * Exposes the raw BPLt entries that setupBpList reads; getRTCDpData does the same for DPLt.
     */
    public List<BpDpWithTimeString> getRTCBpData() {
        return boardingListRTCDataList;
    }

    public List<BpDpWithTimeString> getRTCDpData() {
        return droppingListRTCDataList;
    }

    // Minimum fare less the first campaign discount when a valid campaign is present
    public double getDiscountedFare() {
        // getRBPCampaign is called again for each check, so the campaign must not change between
        // calls. The first discount is converted to float before it is subtracted from the double
        // base. Example: minfr 500.0 and a discount of 50 give 450.0; with minfr null the base is
        // 0.0.
        if (getRBPCampaign() != null && getRBPCampaign().isValid()) {
            return getMinfr() - getRBPCampaign().getCmpgList().get(0).getDiscount().floatValue();
        }
        // With no campaign, or one whose isValid() is false, the result is the plain minimum fare,
        // which is 0.0 when minfr is null.
        return getMinfr();
    }

    /**
     * Boxes the primitive galleryId, so the result is never null.
     */
    public Integer getGalleryId() {
        return galleryId;
    }

    /**
     * Returns the same busTravel field as getBusTravel; setBt and setBusTravel likewise write one
     * shared field.
     */
    public String getBt() {
        return busTravel;
    }

    /**
     * am is never null because it is a primitive float; 0.0f means the key was absent or zero.
     */
    public float getAm() {
        return am;
    }

    public int getDuration() {
        return duration;
    }

    public Integer getDm() {
        return dm;
    }

    /**
     * Not mapped from JSON; set only through setNitroFlow or restored from the Parcel.
     */
    public boolean isNitroFlow() {
        return isNitroFlow;
    }

    public void setNitroFlow(boolean nitroFlow) {
        isNitroFlow = nitroFlow;
    }

    /**
     * These initializers run before the body of either constructor; in the Parcel constructor the
     * parcelled values then overwrite them.
     */
    private boolean isNitroFlow =false;
    private int programFeature = 0;

    public int getProgramFeature() {
        return programFeature;
    }

    public void setProgramFeature(int programFeature) {
        this.programFeature = programFeature;
    }

    public boolean isFlexiOp() {
        return isFlexiOp;
    }

    public void setFlexiOp(boolean flexiOp) {
        isFlexiOp = flexiOp;
    }

    /**
     * Mapped from JSON but also settable through setFlexiOp; it is the first value written to and
     * read from the Parcel.
     */
    @SerializedName("isFlexiOp")
    private boolean isFlexiOp;

    public int getNitroType() {
        return nitroType;
    }

    public void setNitroType(int nitroType) {
        this.nitroType = nitroType;
    }

    /**
     * Not mapped from JSON; set through setNitroType or restored from the Parcel.
     */
    private int nitroType;

    public long getPerzFilterId() {
        return perzFilterId;
    }

    public void setPerzFilterId(long perzFilterId) {
        this.perzFilterId = perzFilterId;
    }

    /**
     * Parcelled with writeLong and readLong, so its width must stay long on both sides.
     */
    private long perzFilterId;

    public String getPerzType() {
        return perzType;
    }

    public void setPerzType(String perzType) {
        this.perzType = perzType;
    }

    private String perzType;

    /**
     * Not mapped from JSON; only setBpDpCleanUpRule or the Parcel fill it, so it is null
     * otherwise.
     */
    public BpDpCleanUpRule getBpDpCleanUpRule() {
        return bpDpCleanUpRule;
    }

    public void setBpDpCleanUpRule(BpDpCleanUpRule bpDpCleanUpRule) {
        this.bpDpCleanUpRule = bpDpCleanUpRule;
    }

    private BpDpCleanUpRule bpDpCleanUpRule;

    /**
     * Gson uses a no-argument constructor when one exists, so these six lists stay empty rather
     * than null whenever their JSON keys are missing.
     */
    public BusData() {
        BPLst = new ArrayList<>();
        DPLst = new ArrayList<>();
        fareList = new ArrayList<>();
        dfrLst = new ArrayList<>();
        amenityCodeList = new ArrayList<>();
        eligibleOffer = new ArrayList<>();
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, reading each field in the same
     * order and with the matching call; a mismatch shifts every later field. Lists that this
     * constructor does not create itself come back null when null was written.
     */
    public BusData(Parcel in) {
        // The first byte is isFlexiOp because writeToParcel writes it first; any value other than
        // 0 reads as true.
        isFlexiOp = in.readByte() != 0;
        packageInfo = in.readParcelable(PackageInfo.class.getClassLoader());
        BusCategory = in.readParcelable(BusCategory.class.getClassLoader());
        sourceId = in.readInt();
        destinationId = in.readInt();
        src = in.readString();
        dst = in.readString();
        busTravel = in.readString();
        serviceName = in.readString();
        busRating = in.readParcelable(BusRating.class.getClassLoader());
        isNewBusOperator = in.readByte() != 0;
        operatorBusRating = in.readParcelable(com.lorralin.core.entities.srp.search.OperatorBusRatings.class.getClassLoader());
        departureTime = in.readString();
        // readValue pairs with writeValue so a null boxed Integer survives the round trip, which
        // readInt could not do.
        dm = (Integer) in.readValue(Integer.class.getClassLoader());
        arrivalTime = in.readString();
        am = in.readFloat();
        duration = in.readInt();
        // A fresh list is created before readList fills it, so after unparceling these lists are
        // never null, even if null was written.
        BPLst = new ArrayList<>();
        in.readList(BPLst, Integer.class.getClassLoader());
        DPLst = new ArrayList<>();
        in.readList(DPLst, Integer.class.getClassLoader());
        isSeatAvailable = in.readByte() != 0;
        isCabService = in.readByte() != 0;
        isLiveTracking = in.readByte() != 0;
        isOfferBus = in.readByte() != 0;
        amenityCodeList = new ArrayList<>();
        in.readList(amenityCodeList, Integer.class.getClassLoader());
        isBpDpRequired = in.readByte() != 0;
        isRtc = in.readByte() != 0;
        serviceId = in.readString();
        vt = in.readString();
        fareList = new ArrayList<>();
        in.readList(fareList, Double.class.getClassLoader());
        dfrLst = new ArrayList<>();
        in.readList(dfrLst, Double.class.getClassLoader());
        minfr = (Double) in.readValue(Double.class.getClassLoader());
        operatorId = (Integer) in.readValue(Integer.class.getClassLoader());
        routeId = (Integer) in.readValue(Integer.class.getClassLoader());
        noOfSeatsAvailable = (Integer) in.readValue(Integer.class.getClassLoader());
        nusa = (Integer) in.readValue(Integer.class.getClassLoader());
        ismt = in.readByte() != 0;
        IsSO = in.readByte() != 0;
        IsSpF = in.readByte() != 0;
        travelsName = in.readString();
        sort = in.readString();
        p42 = in.readParcelable(P42.class.getClassLoader());
        previoulyBookedData = in.readParcelable(com.lorralin.core.entities.srp.searchV3.RFInfo.class.getClassLoader());
        WnSt = (Integer) in.readValue(Integer.class.getClassLoader());
        busScore = in.readDouble();
        cur = in.readString();
        cancellationPolicy = in.readString();
        rbpCampaign = in.readParcelable(com.lorralin.core.entities.srp.search.RBPCampaign.class.getClassLoader());
        bestPrice = in.readParcelable(com.lorralin.core.entities.srp.searchV3.BPGOffer.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList and returns null when a null list was
        // written.
        boardingListRTCDataList = in.createTypedArrayList(BpDpWithTimeString.CREATOR);
        droppingListRTCDataList = in.createTypedArrayList(BpDpWithTimeString.CREATOR);
        isGroupedElement = in.readByte() != 0;
        logoPath = in.readString();
        sourceDest = in.readString();
        isPartialCancellation = in.readByte() != 0;
        galleryId = in.readInt();
        bsi = in.readInt();
        busTypeId = in.readLong();
        totalSeatCount = (Integer) in.readValue(Integer.class.getClassLoader());
        isReschedulable = in.readByte() != 0;
        isOOSeatFareBrkUp = in.readByte() != 0;
        rescheduleTime = in.readInt();
        rescheduleCharge = in.readString();
        isOfflineReschedule = in.readString();
        tripRoute = in.createTypedArrayList(TripRoute.CREATOR);
        firstBpTime = in.readString();
        roundTrpAdultFare = in.readDouble();
        roundTrpChildFare = in.readDouble();
        childFare = in.readDouble();
        maxfr = in.readDouble();
        seatsPerTransaction = in.readInt();
        isExactMatch = in.readByte() != 0;
        isSafetyPlusBus = in.readByte() != 0;
        isOTService = in.readByte() != 0;
        eligibleNudges = in.readString();
        isLmbFlow = in.readByte() != 0;
        stdBpFullTime = in.readString();
        stdDpFullTime = in.readString();
        inTransitBusSourceCityName = in.readString();
        promoHeaderText = in.readString();
        tuplePos = in.readString();
        sourceBp = in.readString();
        destinationDp = in.readString();
        vendorDiscountCmpg = in.readParcelable(com.lorralin.core.entities.srp.search.VendorDiscountCmpgDetails.class.getClassLoader());
        busImageBaseUrl = in.readString();
        isRedDealOfferApplied = in.readByte() != 0;
        isRedDealPresent = in.readByte() != 0;
        connectingServiceData = in.readParcelable(com.lorralin.core.entities.common.ConnectingServicesData.class.getClassLoader());
        rfmAffinity = in.readString();
        redDealAbStatus = in.readString();
        expTypeList = in.createStringArrayList();
        isPerzGridPresent = in.readByte() != 0;
        isMerge = in.readByte() != 0;
        newRouteId = (Integer) in.readValue(Integer.class.getClassLoader());
        // The Serializable result is cast to a raw HashMap; the key and value types are not
        // checked at runtime.
        rsrtcParams = (HashMap) in.readSerializable();
        groupId = in.readString();
        logoFullPath = in.readString();
        isPreviouslyBooked = in.readByte() != 0;
        zCafeFirstBpTime = in.readInt();
        boardingPointsList = in.createTypedArrayList(BoardingPointData.CREATOR);
        droppingPointsList = in.createTypedArrayList(BoardingPointData.CREATOR);
        amenitiesList = in.createTypedArrayList(Amenities.CREATOR);
        eligibleOffer = in.createTypedArrayList(SearchResponse.EligibleOffer.CREATOR);
        nitroType = in.readInt();
        isNitroFlow = in.readByte() != 0;
        programFeature = in.readInt();
        // isPerzRecommendedBus is declared much further down the class, but its Parcel position is
        // here, matching writeToParcel.
        isPerzRecommendedBus = in.readByte() != 0;
        perzFilterId = in.readLong();
        perzType = in.readString();
        bpDpCleanUpRule = in.readParcelable(BpDpCleanUpRule.class.getClassLoader());
        previousBusSort = in.readInt();
        busCLMMetaInfo = in.readParcelable(BusCLMMetaInfo.class.getClassLoader());
        // The last value read; new parcelled fields must be added at the same position in
        // writeToParcel, this constructor and readFromParcel.
        freeCancellationFilterEnabled = in.readByte() != 0;
    }

    public void setAmenitiesList(List<Amenities> amenities) {
        this.amenitiesList = amenities;
    }

    public List<Amenities> getAmenitiesList() {
        return amenitiesList;
    }

    public List<Integer> getBPLst() {
        return BPLst;
    }

    public List<Integer> getDPLst() {
        return DPLst;
    }

    public List<Integer> getAmenityCodeList() {
        return amenityCodeList;
    }

    /**
     * Returns the live list; its name keeps the lower-case prefix, and setdfrLst follows the same
     * spelling.
     */
    public List<Double> getdfrLst() {
        return dfrLst;
    }

    public void setdfrLst(List<Double> dfrLst) {
        this.dfrLst = dfrLst;
    }

    public Integer getNoOfSeatsAvailable() {
        // Null and 0 both map to 6, so callers never see either value: null gives 6, 0 gives 6, 4
        // gives 4.
        return (noOfSeatsAvailable == null || noOfSeatsAvailable == 0) ? 6 : noOfSeatsAvailable;
    }

    public String getSort() {
        return sort;
    }

    public BusCategory getBusCategory() {
        return BusCategory;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getDestinationId() {
        return destinationId;
    }

    public String getSrc() {
        return src;
    }

    public String getDst() {
        return dst;
    }

    public String getBusTravel() {
        return busTravel;
    }

    public String getServiceName() {
        return serviceName;
    }

    public BusRating getBusRating() {
        return busRating;
    }

    public OperatorBusRatings getOperatorBusRating() {
        return operatorBusRating;
    }

    public String getDepartureTime() {
        return departureTime;
    }


    public String getArrivalTime() {
        return arrivalTime;
    }


    public boolean getIsSeatAvailable() {
        return isSeatAvailable;
    }

    public boolean getIsCabService() {
        return isCabService;
    }

    public boolean getIsLiveTracking() {
        return isLiveTracking;
    }

    public boolean getIsOfferBus() {
        return isOfferBus;
    }

    public boolean getIsBpDpRequired() {
        return isBpDpRequired;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getVt() {
        return vt;
    }

    public List<Double> getFareList() {
        return fareList;
    }

    public Double getMinfr() {
        // The conditional mixes an int with a Double, so the result is numerically promoted: a
        // null minfr yields 0.0, and the method never returns null.
        return minfr == null ? 0 : minfr;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public Integer getRouteId() {
        // Example: with isMerge true and newRouteId 42 the result is 42; with newRouteId 0 or
        // null, or with isMerge false, the stored routeId is returned, which may itself be null.
        if (isMerge && newRouteId!=null && newRouteId>0) {
            return newRouteId;
        } else {
            return routeId;
        }
    }

    public boolean getIsmt() {
        return ismt;
    }

    public boolean getIsSO() {return IsSO;}

    public boolean getIsSpF(){return IsSpF;}

    public P42 getP42() {
        return p42;
    }

    public double getBusScore() {
        return busScore;
    }

    public String getCur() {
        return cur;
    }

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }


    @Nullable
    public RBPCampaign getRBPCampaign() {
        return rbpCampaign;
    }

    public BPGOffer getBPOffer() {
        return bestPrice;
    }

    public boolean isGroupedElement() {
        return isGroupedElement;
    }

    public String getLogoPath() {
        return logoPath;
    }

    /**
     * logoFullPath never comes from JSON; it stays null until setLogoFullPath is called or a
     * Parcel restores it.
     */
    public String getLogoFullPath() {
        return logoFullPath;
    }

    public void setLogoFullPath(String logoFullPath) {
        this.logoFullPath = logoFullPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getSourceDest() {
        return sourceDest;
    }

    public void setSourceDest(String sourceDest) {
        this.sourceDest = sourceDest;
    }

    public RFInfo getPrevioulyBookedData() {
        return previoulyBookedData;
    }

    public boolean isPartialCancellation() {
        return isPartialCancellation;
    }

    public long getBusTypeId() {
        return busTypeId;
    }

    /**
     * May be null when the tns key was absent, because the field is boxed.
     */
    public Integer getTotalSeatCount(){
        return totalSeatCount;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isReschedulable() {
        return isReschedulable;
    }

    public boolean isOOSeatFareBrkUp() {
        return isOOSeatFareBrkUp;
    }

    public int getRescheduleTime() {
        return rescheduleTime;
    }

    public String getRescheduleCharge() {
        return rescheduleCharge;
    }

    public String getIsOfflineReschedule() {
        return isOfflineReschedule;
    }

    public boolean isPreviouslyBooked() {
        return isPreviouslyBooked;
    }

    public void setPreviouslyBooked(boolean previouslyBooked) {
        isPreviouslyBooked = previouslyBooked;
    }

@Override
public String getType() {
    // A fixed type tag required by BaseBusModel; it is the same for every instance.
    return "bus_data";
}

    @Override
    public Object getObject() {
        // Returns this instance itself.
        return this;
    }

    public List<TripRoute> getTripRoute() {
        return tripRoute;
    }

    public String getSourceBp() {
        return sourceBp;
    }

    public String getDestinationDp() {
        return destinationDp;
    }

    public boolean isNewBusOperator() {
        return isNewBusOperator;
    }

    public boolean isSafetyPlusBus() {
        return isSafetyPlusBus;
    }

    public boolean isOTService() {
        return isOTService;
    }

    public boolean isExactMatch() {
        return isExactMatch;
    }

    public int getSeatsPerTransaction() {
        return seatsPerTransaction;
    }

    public String getInTransitBusSourceCityName() {
        return inTransitBusSourceCityName;
    }

    /**
     * busCLMMetaInfo has no Gson annotation; it is set through setCLMMetaInfo or read from the
     * Parcel.
     */
    public BusCLMMetaInfo getCLMMetaInfo() {return busCLMMetaInfo;}

    public void setCLMMetaInfo(BusCLMMetaInfo seatMeta) {this.busCLMMetaInfo = seatMeta;}

    private BusCLMMetaInfo busCLMMetaInfo;

    public boolean isPerzRecommendedBus() {
        return isPerzRecommendedBus;
    }

    public void setPerzRecommendedBus(boolean perzRecommendedBus) {
        isPerzRecommendedBus = perzRecommendedBus;
    }

    private boolean isPerzRecommendedBus;

    /**Convenience method to retrieve All possible amenities data**/
    public void setUpAmenities(LinkedHashMap<Integer, Amenities> allAmenitiesMap) {
        if (getAmenityCodeList() != null) {
            List<Amenities> newBusAmenitiesList = new ArrayList<>();
            // Iterating the code list, not the map, keeps the server's code order whatever order
            // the LinkedHashMap has.
            for (Integer code : getAmenityCodeList()) {
                Amenities amenity = allAmenitiesMap.get(code);
                if (amenity != null) {
                    newBusAmenitiesList.add(amenity);
                }
            }
            // Assigned even when no code matched, so a non-null code list always ends with a
            // non-null, possibly empty, amenitiesList.
            setAmenitiesList(newBusAmenitiesList);
        }
    }

    public void setupBpList(LinkedHashMap<Integer, BoardingPointData> allBpMap) {
        // Always starts a new list, so a second call replaces the earlier boarding points instead
        // of adding to them.
        List<BoardingPointData> local_boardingPointsList = new ArrayList<>();
        // Integer.MAX_VALUE serves as the starting value so that the first real time always
        // becomes the minimum.
        int minBpTime = Integer.MAX_VALUE;
        if (getRTCBpData() != null) {
            for (BpDpWithTimeString busbpdpdata : getRTCBpData()) {
                // Each entry's id is looked up in the caller's map, and the result is passed to a
                // new BoardingPointData whose time string is then set from the entry.
                BoardingPointData bp = new BoardingPointData(allBpMap.get(busbpdpdata.getBpId()));
                bp.setTimeInString(busbpdpdata.getBpTimeStr());
                // Tracks the smallest integer time among the entries: times 40, 25 and 60 leave
                // minBpTime at 25.
                if (minBpTime > busbpdpdata.getBpTime()) {
                    minBpTime = busbpdpdata.getBpTime();
                }
                local_boardingPointsList.add(bp);
            }
        }
        // Assigned even when getRTCBpData is null or empty, in which case zCafeFirstBpTime becomes
        // Integer.MAX_VALUE.
        zCafeFirstBpTime = minBpTime;
        setBoardingPointsList(local_boardingPointsList);
    }

    public void setupDpList(LinkedHashMap<Integer, BoardingPointData> allDpMap) {
        // Mirrors setupBpList but computes no minimum time; it reads getBpId and getBpTimeStr from
        // the dropping entries, which use the same BpDpWithTimeString type.
        List<BoardingPointData> local_droppingPointsList = new ArrayList<>();
        if (getRTCDpData() != null) {
            for (BpDpWithTimeString busbpdpdata : getRTCDpData()) {
                BoardingPointData dp = new BoardingPointData(allDpMap.get(busbpdpdata.getBpId()));
                dp.setTimeInString(busbpdpdata.getBpTimeStr());
                local_droppingPointsList.add(dp);
            }
        }
        // Always replaces droppingPointsList, with an empty list when DPLt is null or empty.
        setDroppingPointsList(local_droppingPointsList);
    }

    public void setBoardingPointsList(List<BoardingPointData> localBoardingPoints) {
        this.boardingPointsList = localBoardingPoints;
    }

    public void setDroppingPointsList(List<BoardingPointData> localDroppingPointsList) {
        this.droppingPointsList = localDroppingPointsList;
    }

     public void setBt(String bt) {
        this.busTravel = bt;
    }

    public void setBusRating(BusRating busRating) {
        this.busRating = busRating;
    }

    public void setDm(Integer dm) {
        this.dm = dm;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }


    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIsSeatAvailable(boolean isSeatAvailable) {
        this.isSeatAvailable = isSeatAvailable;
    }

    public void setIsCabService(boolean isCabService) {
        this.isCabService = isCabService;
    }

    public void setIsLiveTracking(boolean isLiveTracking) {
        this.isLiveTracking = isLiveTracking;
    }

    public void setIsOfferBus(boolean isOfferBus) {
        this.isOfferBus = isOfferBus;
    }

    public void setIsBpDpRequired(boolean isBpDpRequired) {
        this.isBpDpRequired = isBpDpRequired;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    public void setOperatorBusRating(OperatorBusRatings busRating) {
        this.operatorBusRating = busRating;
    }

    public void setTripRoute(List<TripRoute> tripRoute) {
        this.tripRoute = tripRoute;
    }

    public void setPerzGridPresent(boolean perzGridPresent) {
        isPerzGridPresent = perzGridPresent;
    }

    public int getBsi() {
        return bsi;
    }

    public Integer getNusa() {
        return nusa;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public String getTravelsName() {
        return travelsName;
    }

    public Integer getWnSt() {
        return WnSt;
    }

    /**
     * Writes roundTrpAdultFare, which getRoundTrpAdultFare reads, although the setter's name
     * differs.
     */
    public void setAdultRoundTripFare(double roundTrpAdultFare) {
        this.roundTrpAdultFare = roundTrpAdultFare;
    }

    public void setAmenityCodeList(List<Integer> amenityCodeList) {
        this.amenityCodeList = amenityCodeList;
    }

    public void setBPLst(List<Integer> list) {
        BPLst = list;
    }

    public void setBPOffer(BPGOffer bestPrice) {
        this.bestPrice = bestPrice;
    }

    public void setBsi(int bsi) {
        this.bsi = bsi;
    }

    public void setBusCategory(BusCategory category) {
        BusCategory = category;
    }

    public void setBusImageBaseUrl(String busImageBaseUrl) {
        this.busImageBaseUrl = busImageBaseUrl;
    }

    public void setBusScore(double busScore) {
        this.busScore = busScore;
    }

    public void setBusTravel(String busTravel) {
        this.busTravel = busTravel;
    }

    public void setBusTypeId(long busTypeId) {
        this.busTypeId = busTypeId;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
    }

    public void setChildFare(double childFare) {
        this.childFare = childFare;
    }

    public void setConnectingServiceData(ConnectingServicesData connectingServiceData) {
        this.connectingServiceData = connectingServiceData;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public void setDPLst(List<Integer> list) {
        DPLst = list;
    }

    public void setDestinationId(int destinationId) {
        this.destinationId = destinationId;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public void setEligibleNudges(String eligibleNudges) {
        this.eligibleNudges = eligibleNudges;
    }

    public void setExactMatch(boolean isExactMatch) {
        this.isExactMatch = isExactMatch;
    }

    public void setExpTypeList(List<String> expTypeList) {
        this.expTypeList = expTypeList;
    }

    public void setFareList(List<Double> fareList) {
        this.fareList = fareList;
    }

    public void setFirstBpTime(String firstBpTime) {
        this.firstBpTime = firstBpTime;
    }

    /**
     * The Integer argument is auto-unboxed into an int field, so passing null throws a
     * NullPointerException.
     */
    public void setGalleryId(Integer galleryId) {
        this.galleryId = galleryId;
    }

    public void setGroupedElement(boolean isGroupedElement) {
        this.isGroupedElement = isGroupedElement;
    }

    public void setInTransitBusSourceCityName(String inTransitBusSourceCityName) {
        this.inTransitBusSourceCityName = inTransitBusSourceCityName;
    }

    public void setIsLmbFlow(boolean isLmbFlow) {
        this.isLmbFlow = isLmbFlow;
    }

    public void setIsOfflineReschedule(String isOfflineReschedule) {
        this.isOfflineReschedule = isOfflineReschedule;
    }

    public void setIsRedDealOfferApplied(boolean isRedDealOfferApplied) {
        this.isRedDealOfferApplied = isRedDealOfferApplied;
    }

    public void setIsRedDealPresent(boolean isRedDealPresent) {
        this.isRedDealPresent = isRedDealPresent;
    }

    public void setIsSO(boolean isSO) {
        IsSO = isSO;
    }

    public void setIsSpF(boolean isSpF) {
        IsSpF = isSpF;
    }

    public void setIsmt(boolean ismt) {
        this.ismt = ismt;
    }

    public void setMaxfr(double maxfr) {
        this.maxfr = maxfr;
    }

    public void setMerge(boolean isMerge) {
        this.isMerge = isMerge;
    }

    /**
     * The double is boxed into the Double field, so this setter cannot put minfr back to null.
     */
    public void setMinfr(double minfr) {
        this.minfr = minfr;
    }

    public void setNewBusOperator(boolean isNewBusOperator) {
        this.isNewBusOperator = isNewBusOperator;
    }

    public void setNewRouteId(Integer newRouteId) {
        this.newRouteId = newRouteId;
    }

    /**
     * Accepts null or 0, but getNoOfSeatsAvailable will report either one as 6.
     */
    public void setNoOfSeatsAvailable(Integer noOfSeatsAvailable) {
        this.noOfSeatsAvailable = noOfSeatsAvailable;
    }

    public void setNusa(Integer nusa) {
        this.nusa = nusa;
    }

    public void setOTService(boolean isOTService) {
        this.isOTService = isOTService;
    }

    public void setOperatorId(Integer operatorId) {
        this.operatorId = operatorId;
    }

    public void setP42(P42 p42) {
        this.p42 = p42;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setPartialCancellation(boolean isPartialCancellation) {
        this.isPartialCancellation = isPartialCancellation;
    }

    public void setPrevioulyBookedData(RFInfo previoulyBookedData) {
        this.previoulyBookedData = previoulyBookedData;
    }

    public void setPromoHeaderText(String promoHeaderText) {
        this.promoHeaderText = promoHeaderText;
    }

    public void setRBPCampaign(RBPCampaign rbpCampaign) {
        this.rbpCampaign = rbpCampaign;
    }

    public void setRTCBpData(List<BpDpWithTimeString> boardingListRTCDataList) {
        this.boardingListRTCDataList = boardingListRTCDataList;
    }

    public void setRTCDpData(List<BpDpWithTimeString> droppingListRTCDataList) {
        this.droppingListRTCDataList = droppingListRTCDataList;
    }

    public void setRedDealAbStatus(String redDealAbStatus) {
        this.redDealAbStatus = redDealAbStatus;
    }

    public void setReschedulable(boolean isReschedulable) {
        this.isReschedulable = isReschedulable;
    }

    public void setRescheduleCharge(String rescheduleCharge) {
        this.rescheduleCharge = rescheduleCharge;
    }

    public void setRescheduleTime(int rescheduleTime) {
        this.rescheduleTime = rescheduleTime;
    }

    public void setRfmAffinity(String rfmAffinity) {
        this.rfmAffinity = rfmAffinity;
    }

    public void setRoundTrpChildFare(double roundTrpChildFare) {
        this.roundTrpChildFare = roundTrpChildFare;
    }

    public void setRouteId(Integer routeId) {
        this.routeId = routeId;
    }

    public void setRsrtcParams(HashMap<String, String> rsrtcParams) {
        this.rsrtcParams = rsrtcParams;
    }

    public void setRtc(boolean isRtc) {
        this.isRtc = isRtc;
    }

    public void setSafetyPlusBus(boolean isSafetyPlusBus) {
        this.isSafetyPlusBus = isSafetyPlusBus;
    }

    public void setSeatsPerTransaction(int seatsPerTransaction) {
        this.seatsPerTransaction = seatsPerTransaction;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setStdBpFullTime(String stdBpFullTime) {
        this.stdBpFullTime = stdBpFullTime;
    }

    public void setStdDpFullTime(String stdDpFullTime) {
        this.stdDpFullTime = stdDpFullTime;
    }

    /**
     * Takes an int, so totalSeatCount can only become null again through JSON or the Parcel.
     */
    public void setTotalSeatCount(int totalSeatCount) {
        this.totalSeatCount = totalSeatCount;
    }

    public void setTravelsName(String travelsName) {
        this.travelsName = travelsName;
    }

    public void setTuplePos(String tuplePos) {
        this.tuplePos = tuplePos;
    }

    public void setVendorDiscountCmpg(VendorDiscountCmpgDetails vendorDiscountCmpg) {
        this.vendorDiscountCmpg = vendorDiscountCmpg;
    }

    public void setWnSt(Integer wnSt) {
        WnSt = wnSt;
    }

    public boolean getFreeCancellationFilterEnabled() {
        return freeCancellationFilterEnabled;
    }

    public void setFreeCancellationFilterEnabled(boolean freeCancellationFilterEnabled) {
        this.freeCancellationFilterEnabled = freeCancellationFilterEnabled;
    }

    /**
     * Mapped from JSON and also the last value in the Parcel.
     */
    @SerializedName("freeCancellationFilterEnabled")
    private boolean freeCancellationFilterEnabled;

    public int getPreviousBusSort() {
        return previousBusSort;
    }

    public void setPreviousBusSort(int previousBusSort) {
        this.previousBusSort = previousBusSort;
    }

    /**
     * Not mapped from JSON; set through setPreviousBusSort or restored from the Parcel.
     */
    private int previousBusSort;


    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as a single byte, 1 or 0, which the readers turn back into a
        // boolean by testing it against 0.
        dest.writeByte(this.isFlexiOp ? (byte) 1 : (byte) 0);
        // writeParcelable accepts null and records it, so the matching readParcelable returns
        // null.
        dest.writeParcelable(this.packageInfo, flags);
        dest.writeParcelable(this.BusCategory, flags);
        dest.writeInt(this.sourceId);
        dest.writeInt(this.destinationId);
        dest.writeString(this.src);
        dest.writeString(this.dst);
        dest.writeString(this.busTravel);
        dest.writeString(this.serviceName);
        dest.writeParcelable(this.busRating, flags);
        dest.writeByte(this.isNewBusOperator ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.operatorBusRating, flags);
        dest.writeString(this.departureTime);
        // writeValue is used for boxed Integer and Double fields so that null is kept; writeInt or
        // writeDouble would fail on null during unboxing.
        dest.writeValue(this.dm);
        dest.writeString(this.arrivalTime);
        dest.writeFloat(this.am);
        dest.writeInt(this.duration);
        // Unlike the boxed values, a null list written here comes back as an empty list, because
        // the readers always pass a new ArrayList to readList.
        dest.writeList(this.BPLst);
        dest.writeList(this.DPLst);
        dest.writeByte(this.isSeatAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCabService ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLiveTracking ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOfferBus ? (byte) 1 : (byte) 0);
        dest.writeList(this.amenityCodeList);
        dest.writeByte(this.isBpDpRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRtc ? (byte) 1 : (byte) 0);
        dest.writeString(this.serviceId);
        dest.writeString(this.vt);
        dest.writeList(this.fareList);
        dest.writeList(this.dfrLst);
        dest.writeValue(this.minfr);
        dest.writeValue(this.operatorId);
        dest.writeValue(this.routeId);
        dest.writeValue(this.noOfSeatsAvailable);
        dest.writeValue(this.nusa);
        dest.writeByte(this.ismt ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsSO ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsSpF ? (byte) 1 : (byte) 0);
        dest.writeString(this.travelsName);
        dest.writeString(this.sort);
        dest.writeParcelable(this.p42, flags);
        dest.writeParcelable(this.previoulyBookedData, flags);
        dest.writeValue(this.WnSt);
        dest.writeDouble(this.busScore);
        dest.writeString(this.cur);
        dest.writeString(this.cancellationPolicy);
        dest.writeParcelable(this.rbpCampaign, flags);
        dest.writeParcelable(this.bestPrice, flags);
        // writeTypedList writes each element through its own writeToParcel, and the readers
        // rebuild the elements with the element type's CREATOR.
        dest.writeTypedList(this.boardingListRTCDataList);
        dest.writeTypedList(this.droppingListRTCDataList);
        dest.writeByte(this.isGroupedElement ? (byte) 1 : (byte) 0);
        dest.writeString(this.logoPath);
        dest.writeString(this.sourceDest);
        dest.writeByte(this.isPartialCancellation ? (byte) 1 : (byte) 0);
        dest.writeInt(this.galleryId);
        dest.writeInt(this.bsi);
        dest.writeLong(this.busTypeId);
        dest.writeValue(this.totalSeatCount);
        dest.writeByte(this.isReschedulable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOOSeatFareBrkUp ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rescheduleTime);
        dest.writeString(this.rescheduleCharge);
        dest.writeString(this.isOfflineReschedule);
        dest.writeTypedList(this.tripRoute);
        dest.writeString(this.firstBpTime);
        dest.writeDouble(this.roundTrpAdultFare);
        dest.writeDouble(this.roundTrpChildFare);
        dest.writeDouble(this.childFare);
        dest.writeDouble(this.maxfr);
        dest.writeInt(this.seatsPerTransaction);
        dest.writeByte(this.isExactMatch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSafetyPlusBus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOTService ? (byte) 1 : (byte) 0);
        dest.writeString(this.eligibleNudges);
        dest.writeByte(this.isLmbFlow ? (byte) 1 : (byte) 0);
        dest.writeString(this.stdBpFullTime);
        dest.writeString(this.stdDpFullTime);
        dest.writeString(this.inTransitBusSourceCityName);
        dest.writeString(this.promoHeaderText);
        dest.writeString(this.tuplePos);
        dest.writeString(this.sourceBp);
        dest.writeString(this.destinationDp);
        dest.writeParcelable(this.vendorDiscountCmpg, flags);
        dest.writeString(this.busImageBaseUrl);
        // isRedDealOfferApplied goes before isRedDealPresent here, and both readers keep that
        // order.
        dest.writeByte(this.isRedDealOfferApplied ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRedDealPresent ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.connectingServiceData, flags);
        dest.writeString(this.rfmAffinity);
        dest.writeString(this.redDealAbStatus);
        dest.writeStringList(this.expTypeList);
        dest.writeByte(this.isPerzGridPresent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMerge ? (byte) 1 : (byte) 0);
        dest.writeValue(this.newRouteId);
        // The map is stored by Java serialization, so its keys and values must be serializable.
        dest.writeSerializable(this.rsrtcParams);
        dest.writeString(this.groupId);
        dest.writeString(this.logoFullPath);
        dest.writeByte(this.isPreviouslyBooked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.zCafeFirstBpTime);
        dest.writeTypedList(this.boardingPointsList);
        dest.writeTypedList(this.droppingPointsList);
        dest.writeTypedList(this.amenitiesList);
        dest.writeTypedList(this.eligibleOffer);
        dest.writeInt(this.nitroType);
        dest.writeByte(this.isNitroFlow ? (byte) 1 : (byte) 0);
        dest.writeInt(this.programFeature);
        dest.writeByte(this.isPerzRecommendedBus ? (byte) 1 : (byte) 0);
        dest.writeLong(this.perzFilterId);
        dest.writeString(this.perzType);
        dest.writeParcelable(this.bpDpCleanUpRule, flags);
        dest.writeInt(this.previousBusSort);
        dest.writeParcelable(this.busCLMMetaInfo, flags);
        // Last write; the readers end on the same field.
        dest.writeByte(this.freeCancellationFilterEnabled ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance from a Parcel in the same order as the Parcel constructor.
     * CREATOR does not call this method, so it runs only when a caller invokes it directly, and it
     * overwrites every parcelled field.
     */
    public void readFromParcel(Parcel source) {
        this.isFlexiOp = source.readByte() != 0;
        this.packageInfo = source.readParcelable(com.lorralin.core.entities.common.PackageInfo.class.getClassLoader());
        this.BusCategory = source.readParcelable(BusCategory.class.getClassLoader());
        this.sourceId = source.readInt();
        this.destinationId = source.readInt();
        this.src = source.readString();
        this.dst = source.readString();
        this.busTravel = source.readString();
        this.serviceName = source.readString();
        this.busRating = source.readParcelable(BusRating.class.getClassLoader());
        this.isNewBusOperator = source.readByte() != 0;
        this.operatorBusRating = source.readParcelable(OperatorBusRatings.class.getClassLoader());
        this.departureTime = source.readString();
        this.dm = (Integer) source.readValue(Integer.class.getClassLoader());
        this.arrivalTime = source.readString();
        this.am = source.readFloat();
        this.duration = source.readInt();

        // Creates new lists before reading, just as the constructor does, so any earlier list
        // objects on this instance are replaced rather than appended to.
        this.BPLst = new ArrayList<>();
        source.readList(this.BPLst, Integer.class.getClassLoader());
        this.DPLst = new ArrayList<>();
        source.readList(this.DPLst, Integer.class.getClassLoader());
        this.isSeatAvailable = source.readByte() != 0;
        this.isCabService = source.readByte() != 0;
        this.isLiveTracking = source.readByte() != 0;
        this.isOfferBus = source.readByte() != 0;
        this.amenityCodeList = new ArrayList<>();
        source.readList(this.amenityCodeList, Integer.class.getClassLoader());
        this.isBpDpRequired = source.readByte() != 0;
        this.isRtc = source.readByte() != 0;
        this.serviceId = source.readString();
        this.vt = source.readString();
        this.fareList = new ArrayList<>();
        source.readList(this.fareList, Double.class.getClassLoader());
        this.dfrLst = new ArrayList<>();
        source.readList(this.dfrLst, Double.class.getClassLoader());
        this.minfr = (Double) source.readValue(Double.class.getClassLoader());
        this.operatorId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.routeId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.noOfSeatsAvailable = (Integer) source.readValue(Integer.class.getClassLoader());
        this.nusa = (Integer) source.readValue(Integer.class.getClassLoader());
        this.ismt = source.readByte() != 0;
        this.IsSO = source.readByte() != 0;
        this.IsSpF = source.readByte() != 0;
        this.travelsName = source.readString();
        this.sort = source.readString();
        this.p42 = source.readParcelable(P42.class.getClassLoader());
        this.previoulyBookedData = source.readParcelable(RFInfo.class.getClassLoader());
        this.WnSt = (Integer) source.readValue(Integer.class.getClassLoader());
        this.busScore = source.readDouble();
        this.cur = source.readString();
        this.cancellationPolicy = source.readString();
        this.rbpCampaign = source.readParcelable(RBPCampaign.class.getClassLoader());
        this.bestPrice = source.readParcelable(BPGOffer.class.getClassLoader());
        this.boardingListRTCDataList = source.createTypedArrayList(BpDpWithTimeString.CREATOR);
        this.droppingListRTCDataList = source.createTypedArrayList(BpDpWithTimeString.CREATOR);
        this.isGroupedElement = source.readByte() != 0;
        this.logoPath = source.readString();
        this.sourceDest = source.readString();
        this.isPartialCancellation = source.readByte() != 0;
        this.galleryId = source.readInt();
        this.bsi = source.readInt();
        this.busTypeId = source.readLong();
        this.totalSeatCount = (Integer) source.readValue(Integer.class.getClassLoader());
        this.isReschedulable = source.readByte() != 0;
        this.isOOSeatFareBrkUp = source.readByte() != 0;
        this.rescheduleTime = source.readInt();
        this.rescheduleCharge = source.readString();
        this.isOfflineReschedule = source.readString();
        this.tripRoute = source.createTypedArrayList(TripRoute.CREATOR);
        this.firstBpTime = source.readString();
        this.roundTrpAdultFare = source.readDouble();
        this.roundTrpChildFare = source.readDouble();
        this.childFare = source.readDouble();
        this.maxfr = source.readDouble();
        this.seatsPerTransaction = source.readInt();
        this.isExactMatch = source.readByte() != 0;
        this.isSafetyPlusBus = source.readByte() != 0;
        this.isOTService = source.readByte() != 0;
        this.eligibleNudges = source.readString();
        this.isLmbFlow = source.readByte() != 0;
        this.stdBpFullTime = source.readString();
        this.stdDpFullTime = source.readString();
        this.inTransitBusSourceCityName = source.readString();
        this.promoHeaderText = source.readString();
        this.tuplePos = source.readString();
        this.sourceBp = source.readString();
        this.destinationDp =  source.readString();
        this.vendorDiscountCmpg = source.readParcelable(VendorDiscountCmpgDetails.class.getClassLoader());
        this.busImageBaseUrl = source.readString();
        this.isRedDealOfferApplied = source.readByte() != 0;
        this.isRedDealPresent = source.readByte() != 0;
        this.connectingServiceData = source.readParcelable(ConnectingServicesData.class.getClassLoader());
        this.rfmAffinity = source.readString();
        this.redDealAbStatus = source.readString();
        this.expTypeList = source.createStringArrayList();
        this.isPerzGridPresent = source.readByte() != 0;
        this.isMerge = source.readByte() != 0;
        this.newRouteId = (Integer) source.readValue(Integer.class.getClassLoader());
        // Unchecked cast of the deserialized object; a map with other element types would only
        // fail later when its entries are used.
        this.rsrtcParams = (HashMap<String, String>) source.readSerializable();
        this.groupId = source.readString();
        this.logoFullPath = source.readString();
        this.isPreviouslyBooked = source.readByte() != 0;
        this.zCafeFirstBpTime = source.readInt();
        this.boardingPointsList = source.createTypedArrayList(BoardingPointData.CREATOR);
        this.droppingPointsList = source.createTypedArrayList(BoardingPointData.CREATOR);
        this.amenitiesList = source.createTypedArrayList(Amenities.CREATOR);
        this.eligibleOffer = source.createTypedArrayList(SearchResponse.EligibleOffer.CREATOR);
        this.nitroType = source.readInt();
        this.isNitroFlow = source.readByte() != 0;
        this.programFeature = source.readInt();
        this.isPerzRecommendedBus = source.readByte() != 0;
        this.perzFilterId = source.readLong();
        this.perzType = source.readString();
        this.bpDpCleanUpRule = source.readParcelable(BpDpCleanUpRule.class.getClassLoader());
        this.previousBusSort = source.readInt();
        this.busCLMMetaInfo = source.readParcelable(BusCLMMetaInfo.class.getClassLoader());
        this.freeCancellationFilterEnabled = source.readByte() != 0;
    }

    public boolean isRtc() {
        return isRtc;
    }

    public void setSourceBp(String sourceBordingPoint) {
        this.sourceBp = sourceBordingPoint;
    }

    public void setDestinationDp(String destinationDroppingPoint) {
        this.destinationDp = destinationDroppingPoint;
    }

    @Nullable
    public List<SearchResponse.EligibleOffer> getEligibleOffer() {
        return eligibleOffer;
    }

    public void setEligibleOffer(List<SearchResponse.EligibleOffer> eligibleOffer) {
        this.eligibleOffer = eligibleOffer;
    }


    /**
     * Builds a debug string by concatenation, with string fields in single quotes and nested
     * objects through their own toString; busCLMMetaInfo is printed under the label seatMeta.
     */
    public String toString() {
        return "BusData{" +
                "isFlexiOp=" + isFlexiOp +
                ", packageInfo=" + packageInfo +
                ", BusCategory=" + BusCategory +
                ", sourceId=" + sourceId +
                ", destinationId=" + destinationId +
                ", src='" + src + '\'' +
                ", dst='" + dst + '\'' +
                ", busTravel='" + busTravel + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", busRating=" + busRating +
                ", isNewBusOperator=" + isNewBusOperator +
                ", operatorBusRating=" + operatorBusRating +
                ", departureTime='" + departureTime + '\'' +
                ", dm=" + dm +
                ", arrivalTime='" + arrivalTime + '\'' +
                ", am=" + am +
                ", duration=" + duration +
                ", BPLst=" + BPLst +
                ", DPLst=" + DPLst +
                ", isSeatAvailable=" + isSeatAvailable +
                ", isCabService=" + isCabService +
                ", isLiveTracking=" + isLiveTracking +
                ", isOfferBus=" + isOfferBus +
                ", amenityCodeList=" + amenityCodeList +
                ", isBpDpRequired=" + isBpDpRequired +
                ", serviceId='" + serviceId + '\'' +
                ", vt='" + vt + '\'' +
                ", fareList=" + fareList +
                ", minfr=" + minfr +
                ", operatorId=" + operatorId +
                ", routeId=" + routeId +
                ", noOfSeatsAvailable=" + noOfSeatsAvailable +
                ", nusa=" + nusa +
                ", ismt=" + ismt +
                ", IsSO=" + IsSO +
                ", IsSpF=" + IsSpF +
                ", travelsName='" + travelsName + '\'' +
                ", sort='" + sort + '\'' +
                ", p42=" + p42 +
                ", previoulyBookedData=" + previoulyBookedData +
                ", WnSt=" + WnSt +
                ", busScore=" + busScore +
                ", cur='" + cur + '\'' +
                ", cancellationPolicy='" + cancellationPolicy + '\'' +
                ", rbpCampaign=" + rbpCampaign +
                ", boardingListRTCDataList=" + boardingListRTCDataList +
                ", droppingListRTCDataList=" + droppingListRTCDataList +
                ", isGroupedElement=" + isGroupedElement +
                ", logoPath='" + logoPath + '\'' +
                ", sourceDest='" + sourceDest + '\'' +
                ", isPartialCancellation=" + isPartialCancellation +
                ", galleryId=" + galleryId +
                ", bsi=" + bsi +
                ", busTypeId=" + busTypeId +
                ", totalSeatCount=" + totalSeatCount +
                ", isReschedulable=" + isReschedulable +
                ", isOOSeatFareBrkUp=" + isOOSeatFareBrkUp +
                ", rescheduleTime=" + rescheduleTime +
                ", rescheduleCharge='" + rescheduleCharge + '\'' +
                ", isOfflineReschedule='" + isOfflineReschedule + '\'' +
                ", tripRoute=" + tripRoute +
                ", firstBpTime='" + firstBpTime + '\'' +
                ", roundTrpAdultFare=" + roundTrpAdultFare +
                ", roundTrpChildFare=" + roundTrpChildFare +
                ", childFare=" + childFare +
                ", maxfr=" + maxfr +
                ", seatsPerTransaction=" + seatsPerTransaction +
                ", isExactMatch=" + isExactMatch +
                ", isSafetyPlusBus=" + isSafetyPlusBus +
                ", isOTService=" + isOTService +
                ", eligibleNudges='" + eligibleNudges + '\'' +
                ", groupId='" + groupId + '\'' +
                ", logoFullPath='" + logoFullPath + '\'' +
                ", isPreviouslyBooked=" + isPreviouslyBooked +
                ", zCafeFirstBpTime=" + zCafeFirstBpTime +
                ", boardingPointsList=" + boardingPointsList +
                ", droppingPointsList=" + droppingPointsList +
                ", amenitiesList=" + amenitiesList +
                ", eligibleOffer=" + eligibleOffer +
                ", nitroType=" + nitroType +
                ", isNitroFlow=" + isNitroFlow +
                ", isPerzRecommendedBus=" + isPerzRecommendedBus +
                ", perzFilterId=" + perzFilterId +
                ", perzType='" + perzType + '\'' +
                ", bpDpCleanUpRule=" + bpDpCleanUpRule +
                ", previousBusSort=" + previousBusSort +
                ", isRtc=" + isRtc +
                ", isLmbFlow=" + isLmbFlow +
                ", seatMeta=" + busCLMMetaInfo +
                '}';
    }
}
