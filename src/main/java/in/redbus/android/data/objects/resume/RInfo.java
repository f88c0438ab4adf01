/*
 * Holds one service record that Gson maps between JSON and Java. Each field carries the JSON key
 * it is bound to, and that key, not the Java name, decides what gets read and written. The
 * accessors read or replace one field each with no checks, except getMinfr, which turns a missing
 * value into 0. Gson fills the object by reflection, so the order of the declarations does not
 * matter, including the fields declared after methods. When a key is absent, primitive fields fall
 * back to 0 or false and boxed fields stay null.
 */
package in.redbus.android.data.objects.resume;

import com.lorralin.core.entities.common.resume.DpList;
import com.lorralin.core.entities.common.resume.BpList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.srp.search.P42;
import com.lorralin.core.entities.srp.search.RBPCampaign;

import java.util.List;

/**
 * Gson builds instances through the implicit no-argument constructor, so the field initializers
 * run before any key is read. A key that is missing from the JSON leaves that initial value in
 * place.
 */
public class RInfo {

    @SerializedName("vendorId")
    @Expose
    private Integer vendorId;
    @SerializedName("vendorAutoSeatLayout")
    @Expose
    private Boolean vendorAutoSeatLayout;
    @SerializedName("serviceId")
    @Expose
    private String serviceId;
    @SerializedName("sourceId")
    @Expose
    private Integer sourceId;
    @SerializedName("sourceName")
    @Expose
    private String sourceName;
    @SerializedName("destinationId")
    @Expose
    private Integer destinationId;
    @SerializedName("destinationName")
    @Expose
    private String destinationName;
    @SerializedName("depTime")
    @Expose
    private String depTime;
    @SerializedName("arrTime")
    @Expose
    private String arrTime;
    /**
     * Object-typed fields like this one receive whatever Gson's default Object mapping yields: a
     * String, Boolean, Double, List or Map, depending on the JSON value. An integer 5 therefore
     * arrives as the Double 5.0, so callers must check the runtime type before casting.
     */
    @SerializedName("commission")
    @Expose
    private Object commission;
    @SerializedName("vehicleType")
    @Expose
    private Integer vehicleType;
    @SerializedName("totalSeats")
    @Expose
    private Integer totalSeats;
    @SerializedName("isMtktEnabled")
    @Expose
    private Boolean isMtktEnabled;
    @SerializedName("isMpaxEnabled")
    @Expose
    private Boolean isMpaxEnabled;
    @SerializedName("error")
    @Expose
    private Object error;
    /**
     * Kept as text. Gson's String adapter also accepts a JSON number, so 450 is stored as "450".
     * Any arithmetic needs parsing by the caller, and a bad or null value only shows up there, not
     * during mapping.
     */
    @SerializedName("busBaseFare")
    @Expose
    private String busBaseFare;
    @SerializedName("discount")
    @Expose
    private Object discount;
    @SerializedName("busType")
    @Expose
    private String busType;
    @SerializedName("busTypeId")
    @Expose
    private Integer busTypeId;
    @SerializedName("mealType")
    @Expose
    private Boolean mealType;
    @SerializedName("busTag")
    @Expose
    private Object busTag;
    @Expose
    @SerializedName("maxSeatsPerTransaction")
    private Integer maxSeatsPerTransaction;
    @Expose
    @SerializedName("isAc")
    private Boolean isAc;
    @Expose
    @SerializedName("isSleeper")
    private Boolean isSleeper;
    @Expose
    @SerializedName("isSeater")
    private Boolean isSeater;
    @Expose
    @SerializedName("isNonAc")
    private Boolean isNonAc;
    /**
     * The JSON key is the exact string "amenties". The Java field can be renamed freely, but the
     * annotation string must stay as it is to keep matching the JSON.
     */
    @Expose
    @SerializedName("amenties")
    private String amenties;
    @Expose
    @SerializedName("serviceName")
    private String serviceName;
    @Expose
    @SerializedName("isSoldout")
    private Boolean isSoldout;
    @Expose
    @SerializedName("inventoryType")
    private Object inventoryType;
    @Expose
    @SerializedName("journeyDuration")
    private Integer journeyDuration;
    @Expose
    @SerializedName("travelsName")
    private String travelsName;
    @Expose
    @SerializedName("avSeats")
    private Integer avSeats;
    @Expose
    @SerializedName("avWindowSeats")
    private Integer avWindowSeats;
    @Expose
    @SerializedName("vendorAvailableSeats")
    private Integer vendorAvailableSeats;
    @Expose
    @SerializedName("cancellationPolicy")
    private String cancellationPolicy;
    @Expose
    @SerializedName("timeZone")
    private String timeZone;
    @Expose
    @SerializedName("depTimeZone")
    private String depTimeZone;
    @Expose
    @SerializedName("arrTimeZone")
    private String arrTimeZone;
    /**
     * The JSON key "dm" maps to this primitive int, which reads 0 when the key is absent. It is
     * read back through isDepartureTimeInMins.
     */
    @Expose
    @SerializedName("dm")
    private int departureTimeInMins;
    /**
     * Gson matches keys case-sensitively, so only "Cmpg" fills this field; a key such as "cmpg"
     * would be ignored.
     */
    @Expose
    @SerializedName("Cmpg")
    private RBPCampaign rbpCampaign;
    /**
     * Boxed, so the field itself can tell an absent key (null) from zero. getMinfr hides that
     * difference from callers.
     */
    @Expose
    @SerializedName("minfr")
    private Double minfr;
    /**
     * All three list fields start as null. When the JSON has no "bpList", "dpList" or "fareList"
     * key, the getter returns null rather than an empty list, so callers must test for null before
     * iterating.
     */
    @Expose
    @SerializedName("bpList")
    private List<BpList> bpList = null;
    @Expose
    @SerializedName("dpList")
    private List<DpList> dpList = null;
    @Expose
    @SerializedName("fareList")
    private List<Double> fareList = null;
    /**
     * Bound to the key "Issa". Being a primitive boolean, it reads false both when the key is
     * absent and when the JSON value is false; the two cases cannot be told apart.
     */
    @SerializedName("Issa")
    @Expose
    private boolean isSeatLayoutAvailable;
    /**
     * A primitive int that reads 0 when the key is missing. The related rescheduleCharge below is
     * kept as a String, so any arithmetic on it needs parsing.
     */
    @Expose
    @SerializedName("rescheduleTime")
    private int rescheduleTime;
    @Expose
    @SerializedName("rescheduleCharge")
    private String rescheduleCharge;
    @Expose
    @SerializedName("firstBpTime")
    private String firstBpTime;
    @Expose
    @SerializedName("routeId")
    private Integer routeId;
    @SerializedName("notes")
    @Expose
    private Object notes;
    /**
     * A primitive boolean that is false when "isReschedulable" is absent, unlike the boxed flags
     * around it, which stay null.
     */
    @SerializedName("isReschedulable")
    @Expose
    private boolean isReschedulable;
    @SerializedName("isDelayedPaymentAllowed")
    @Expose
    private Boolean isDelayedPaymentAllowed;

    @SerializedName("isBpDpSeatLayout")
    @Expose
    private Boolean isBpDpSeatLayout;

    @SerializedName("mPaxAttributes")
    @Expose
    private Object mPaxAttributes;

    /**
     * Returns the Object that Gson built for "mPaxAttributes", typically a Map for a JSON object,
     * so callers cast after checking its type.
     */
    public Object getMPaxAttributes() {
        return mPaxAttributes;
    }

    public void setMPaxAttributes(Object mPaxAttributes) {
        this.mPaxAttributes = mPaxAttributes;
    }

    public Boolean getIsBpDpSeatLayout() {
        return isBpDpSeatLayout;
    }

    public void setIsBpDpSeatLayout(Boolean isBpDpSeatLayout) {
        this.isBpDpSeatLayout = isBpDpSeatLayout;
    }

    public Boolean getVendorAutoSeatLayout() {
        return vendorAutoSeatLayout;
    }

    public void setVendorAutoSeatLayout(Boolean vendorAutoSeatLayout) {
        this.vendorAutoSeatLayout = vendorAutoSeatLayout;
    }

    /**
     * These accessors sit above the rbPrefCode declaration. Java allows methods to refer to fields
     * declared later in the class, and Gson still maps the field.
     */
    public Object getRbPrefCode() {
        return rbPrefCode;
    }

    public void setRbPrefCode(Object rbPrefCode) {
        this.rbPrefCode = rbPrefCode;
    }

    @SerializedName("rbPrefCode")
    @Expose
    private Object rbPrefCode;
    @Expose
    @SerializedName("partialCancellationEnabled")
    private Boolean partialCancellationEnabled;
    @SerializedName("isOfferBus")
    @Expose
    private Boolean isOfferBus;
    @Expose
    @SerializedName("isVendorAutoEnaled")
    private Boolean isVendorAutoEnaled;

    /**
     * The value is kept as a String, not a Boolean. Any yes/no test on it depends on how the
     * caller compares the text.
     */
    public void setIsOfflineReschedule(String offlineReschedule) {
        isOfflineReschedule = offlineReschedule;
    }

    public String getIsOfflineReschedule() {
        return isOfflineReschedule;
    }
    @Expose
    @SerializedName("isOfflineReschedule")
    private String isOfflineReschedule;

    @Expose
    @SerializedName("param42")
    private P42 param42;

    public P42 getParam42() {
        return param42;
    }

    public void setParam42(P42 param42) {
        this.param42 = param42;
    }

    public String getArrTimeZone() {
        return arrTimeZone;
    }

    public void setArrTimeZone(String arrTimeZone) {
        this.arrTimeZone = arrTimeZone;
    }

    public String getDepTimeZone() {
        return depTimeZone;
    }

    public void setDepTimeZone(String depTimeZone) {
        this.depTimeZone = depTimeZone;
    }

    /**
     * Returns the stored "dm" int unchanged, or 0 when the key was missing, so a real 0 and an
     * absent value look the same to callers.
     */
    public int isDepartureTimeInMins() {
        return departureTimeInMins;
    }

    public void setDepartureTimeInMins(int departureTimeInMins) {
        this.departureTimeInMins = departureTimeInMins;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getAmenties() {
        return amenties;
    }

    public String getArrTime() {
        return arrTime;
    }

    public Integer getAvSeats() {
        return avSeats;
    }

    public Integer getAvWindowSeats() {
        return avWindowSeats;
    }

    /**
     * Returns the stored list itself, not a copy. Changes a caller makes to it are seen by every
     * later reader of this object. getDpList and getFareList behave the same way, and the matching
     * setters keep the caller's list reference rather than copying it.
     */
    public List<BpList> getBpList() {
        return bpList;
    }

    public String getBusBaseFare() {
        return busBaseFare;
    }

    public Object getBusTag() {
        return busTag;
    }

    public String getBusType() {
        return busType;
    }

    public Integer getBusTypeId() {
        return busTypeId;
    }

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    /**
     * Returns what Gson's default Object mapping produced, for example a Double or a Map, so the
     * result needs a type check before use.
     */
    public Object getCommission() {
        return commission;
    }

    public String getDepTime() {
        return depTime;
    }

    public Integer getDestinationId() {
        return destinationId;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public Object getDiscount() {
        return discount;
    }

    public List<DpList> getDpList() {
        return dpList;
    }

    public Object getError() {
        return error;
    }

    public List<Double> getFareList() {
        return fareList;
    }

    public String getFirstBpTime() {
        return firstBpTime;
    }

    public Object getInventoryType() {
        return inventoryType;
    }

    public Boolean getIsAc() {
        return isAc;
    }

    public Boolean getIsDelayedPaymentAllowed() {
        return isDelayedPaymentAllowed;
    }

    public Boolean getIsMtktEnabled() {
        return isMtktEnabled;
    }

    public Boolean getIsMpaxEnabled() {
        return isMpaxEnabled;
    }

    public Boolean getIsNonAc() {
        return isNonAc;
    }

    public Boolean getIsOfferBus() {
        return isOfferBus;
    }

    public Boolean getIsSeater() {
        return isSeater;
    }

    public Boolean getIsSleeper() {
        return isSleeper;
    }

    public Boolean getIsSoldout() {
        return isSoldout;
    }

    public Boolean getIsVendorAutoEnaled() {
        return isVendorAutoEnaled;
    }

    public Integer getJourneyDuration() {
        return journeyDuration;
    }

    /**
     * Returns the Object mapped from "lastUpdated", whose field is declared at the very end of the
     * class.
     */
    public Object getLastUpdated() {
        return lastUpdated;
    }

    public Integer getMaxSeatsPerTransaction() {
        return maxSeatsPerTransaction;
    }

    public Boolean getMealType() {
        return mealType;
    }

    /**
     * Never returns null: a missing or JSON-null "minfr" yields 0.0. For example, no key gives 0.0
     * and 249.5 gives 249.5. The field itself still holds null, and Gson serializes that field
     * rather than this getter, so the 0.0 is never written back.
     */
    public Double getMinfr() {
        if (minfr == null) {
            return 0d;
        } else {
            return minfr;
        }
    }

    public Object getNotes() {
        return notes;
    }

    public Boolean getPartialCancellationEnabled() {
        return partialCancellationEnabled;
    }

    public RBPCampaign getRbpCampaign() {
        return rbpCampaign;
    }

    public int getRescheduleTime() {
        return rescheduleTime;
    }

    public String getRescheduleCharge() {
        return rescheduleCharge;
    }

    public Integer getRouteId() {
        return routeId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public Integer getTotalSeats() {
        return totalSeats;
    }

    public String getTravelsName() {
        return travelsName;
    }

    public Integer getVehicleType() {
        return vehicleType;
    }

    public void setAmenties(String amenties) {
        this.amenties = amenties;
    }

    public void setArrTime(String arrTime) {
        this.arrTime = arrTime;
    }

    public void setAvSeats(Integer avSeats) {
        this.avSeats = avSeats;
    }

    public void setAvWindowSeats(Integer avWindowSeats) {
        this.avWindowSeats = avWindowSeats;
    }

    public void setBpList(List<BpList> bpList) {
        this.bpList = bpList;
    }

    public void setBusBaseFare(String busBaseFare) {
        this.busBaseFare = busBaseFare;
    }

    public void setBusTag(Object busTag) {
        this.busTag = busTag;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setBusTypeId(Integer busTypeId) {
        this.busTypeId = busTypeId;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
    }

    public void setCommission(Object commission) {
        this.commission = commission;
    }



    public void setDepTime(String depTime) {
        this.depTime = depTime;
    }

    public void setDestinationId(Integer destinationId) {
        this.destinationId = destinationId;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setDiscount(Object discount) {
        this.discount = discount;
    }

    public void setDpList(List<DpList> dpList) {
        this.dpList = dpList;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setFareList(List<Double> fareList) {
        this.fareList = fareList;
    }

    public void setFirstBpTime(String firstBpTime) {
        this.firstBpTime = firstBpTime;
    }

    public void setInventoryType(Object inventoryType) {
        this.inventoryType = inventoryType;
    }

    public void setIsAc(Boolean isAc) {
        this.isAc = isAc;
    }

    public void setIsDelayedPaymentAllowed(Boolean isDelayedPaymentAllowed) {
        this.isDelayedPaymentAllowed = isDelayedPaymentAllowed;
    }

    public void setIsMtktEnabled(Boolean mtktEnabled) {
        isMtktEnabled = mtktEnabled;
    }

    public void setIsMpaxEnabled(Boolean mpaxEnabled) {
        isMpaxEnabled = mpaxEnabled;
    }

    public void setIsNonAc(Boolean isNonAc) {
        this.isNonAc = isNonAc;
    }

    public void setIsOfferBus(Boolean isOfferBus) {
        this.isOfferBus = isOfferBus;
    }

    public void setIsSeater(Boolean isSeater) {
        this.isSeater = isSeater;
    }

    public void setIsSleeper(Boolean isSleeper) {
        this.isSleeper = isSleeper;
    }

    public void setIsSoldout(Boolean isSoldout) {
        this.isSoldout = isSoldout;
    }

    public void setIsVendorAutoEnaled(Boolean isVendorAutoEnaled) {
        this.isVendorAutoEnaled = isVendorAutoEnaled;
    }

    public void setJourneyDuration(Integer journeyDuration) {
        this.journeyDuration = journeyDuration;
    }

    /**
     * Accepts any Object. When the object is written out, Gson serializes the value according to
     * its runtime type.
     */
    public void setLastUpdated(Object lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setMaxSeatsPerTransaction(Integer maxSeatsPerTransaction) {
        this.maxSeatsPerTransaction = maxSeatsPerTransaction;
    }

    public void setMealType(Boolean mealType) {
        this.mealType = mealType;
    }

    public void setMinfr(Double minfr) {
        this.minfr = minfr;
    }

    public void setNotes(Object notes) {
        this.notes = notes;
    }

    public void setPartialCancellationEnabled(Boolean partialCancellationEnabled) {
        this.partialCancellationEnabled = partialCancellationEnabled;
    }

    public void setRbpCampaign(RBPCampaign rbpCampaign) {
        this.rbpCampaign = rbpCampaign;
    }

    public void setRescheduleTime(int rescheduletime) {
        this.rescheduleTime = rescheduletime;
    }

    public void setRescheduleCharge(String rescheduleCharge) {
        this.rescheduleCharge = rescheduleCharge;
    }

    public void setRouteId(Integer routeId) {
        this.routeId = routeId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setTotalSeats(Integer totalSeats) {
        this.totalSeats = totalSeats;
    }

    public void setTravelsName(String travelsName) {
        this.travelsName = travelsName;
    }

    public void setVehicleType(Integer vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Returns false when "Issa" was missing, because the primitive field keeps its default.
     */
    public boolean isSeatLayoutAvailable() {
        return isSeatLayoutAvailable;
    }

    public void setSeatLayoutAvailable(boolean seatLayoutAvailable) {
        isSeatLayoutAvailable = seatLayoutAvailable;
    }

    /**
     * Returns false when "isReschedulable" was missing, for the same reason.
     */
    public boolean isReschedulable() {
        return isReschedulable;
    }

    public void setReschedulable(boolean reschedulable) {
        isReschedulable = reschedulable;
    }

    public Integer getVendorAvailableSeats() {
        return vendorAvailableSeats;
    }

    public Integer getVendorId() {
        return vendorId;
    }

    public void setVendorAvailableSeats(Integer vendorAvailableSeat) {
        vendorAvailableSeats = vendorAvailableSeat;
    }

    public void setVendorId(Integer vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * Declared after every accessor, yet mapped like any other field, because Gson discovers
     * fields by reflection rather than by their position in the class.
     */
    @Expose
    @SerializedName("lastUpdated")
    private Object lastUpdated;


}
