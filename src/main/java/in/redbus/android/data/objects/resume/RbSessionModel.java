/*
 * Holds a session record that Gson maps between JSON and Java. It combines scalar ids, names and
 * strings under short keys such as "sId" and "DOJ", nested PInfo and RInfo objects, two
 * SessionUserDetails values and a TripRoute list. Accessors read or replace one field each with no
 * checks, except getTimeRemaining, which turns null or 0 into -1. Callers reach the nested service
 * record through getRInfo, which returns the stored RInfo reference.
 */
package in.redbus.android.data.objects.resume;

import com.lorralin.core.entities.common.resume.ResumeSessionModelInterface;
import com.lorralin.core.entities.common.resume.PInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.srp.searchV3.TripRoute;

import com.lorralin.core.entities.common.PackageInfo;
import in.redbus.android.session.SessionUserDetails;

import java.util.List;

/**
 * Gson creates instances through the implicit no-argument constructor. Keys absent from the JSON
 * leave boxed fields null and the two int fields 0.
 */
public class RbSessionModel implements ResumeSessionModelInterface {

    @SerializedName("pInfo")
    @Expose
    private PInfo pInfo;
    @SerializedName("rInfo")
    @Expose
    private RInfo rInfo;
    @SerializedName("sId")
    @Expose
    private Integer sId;
    @SerializedName("sName")
    @Expose
    private String sName;
    @SerializedName("dId")
    @Expose
    private Integer dId;
    /**
     * sBpId and sDpId are primitive ints, so a missing "sBpId" or "sDpId" reads as 0 and cannot be
     * told apart from a real 0.
     */
    @SerializedName("sBpId")
    @Expose
    private int sBpId;
    @SerializedName("sDpId")
    @Expose
    private int sDpId;
    @SerializedName("dName")
    @Expose
    private String dName;
    /**
     * rtId and routeId come from separate keys, "rtId" and "routeId". Setting one never changes
     * the other.
     */
    @SerializedName("rtId")
    @Expose
    private Integer rtId;
    /**
     * Typed as Object, so Gson fills it with a String, Double, Map or List depending on the JSON
     * value; a numeric 12 arrives as 12.0.
     */
    @SerializedName("rTin")
    @Expose
    private Object rTin;
    @SerializedName("DOJ")
    @Expose
    private String dOJ;
    @SerializedName("RDOJ")
    @Expose
    private Object rDOJ;
    @SerializedName("tin")
    @Expose
    private String tin;
    @SerializedName("opId")
    @Expose
    private String opId;
    @SerializedName("sSNo")
    @Expose
    private String sSNo;
    @SerializedName("sBpName")
    @Expose
    private String sBpName;
    @SerializedName("sDpName")
    @Expose
    private String sDpName;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("seatSelectedFare")
    @Expose
    private String seatSelectedFare;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Unlike timeRemaining, lastTime has no substitute value, and getLastTime returns null when
     * the key was missing.
     */
    @SerializedName("lastTime")
    @Expose
    private Long lastTime;
    @SerializedName("timeRemaining")
    @Expose
    private Long timeRemaining;
    @SerializedName("sessState")
    @Expose
    private Integer sessState;
    /**
     * Two separate SessionUserDetails fields. This one comes from "sessionUserDetails" and
     * userIdentification comes from "userDetails"; they are read and written independently.
     */
    @SerializedName("sessionUserDetails")
    @Expose
    private SessionUserDetails sessionUserDetails;
    @SerializedName("userDetails")
    @Expose
    private SessionUserDetails userIdentification;
    @SerializedName("channel")
    @Expose
    private String channel;
    @SerializedName("sessionID")
    @Expose
    private Object sessionID;
    @Expose
    @SerializedName("routeId")
    private Integer routeId;
    @SerializedName("tripRoute")
    private List<TripRoute> tripRoute = null;
    @SerializedName("packageInfo")
    private PackageInfo packageInfo;
    @SerializedName("isBpDpRequired")
    @Expose
    private Boolean isBpDpRequired;
    /**
     * Kept apart from dOJ under its own key "DOJNew"; nothing in this class copies one into the
     * other.
     */
    @SerializedName("DOJNew")
    @Expose
    private String dOJNew;

    public String getChannel() {
        return channel;
    }
    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getDId() {
        return dId;
    }

    public String getDName() {
        return dName;
    }

    public String getDOJ() {
        return dOJ;
    }

    public String getDOJNew() {
        return dOJNew;
    }

    public Boolean getIsBpDpRequired() {
        return isBpDpRequired;
    }

    public String getLanguage() {
        return language;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public String getOpId() {
        return opId;
    }

    public String getOrderId() {
        return orderId;
    }

    public PInfo getPInfo() {
        return pInfo;
    }

    public Object getRDOJ() {
        return rDOJ;
    }

    /**
     * Returns the nested RInfo reference itself, so changes made through it alter this session
     * object too.
     */
    public RInfo getRInfo() {
        return rInfo;
    }

    public Object getRTin() {
        return rTin;
    }

    public Integer getRouteId() {
        return routeId;
    }

    public Integer getRtId() {
        return rtId;
    }

    public int getSBpId() {
        return sBpId;
    }

    public String getSBpName() {
        return sBpName;
    }

    public int getSDpId() {
        return sDpId;
    }

    public String getSDpName() {
        return sDpName;
    }

    public Integer getSId() {
        return sId;
    }

    public String getSName() {
        return sName;
    }

    public String getSSNo() {
        return sSNo;
    }

    public String getSeatSelectedFare() {
        return seatSelectedFare;
    }

    public Integer getSessState() {
        return sessState;
    }

    public Object getSessionID() {
        return sessionID;
    }

    public SessionUserDetails getSessionUserDetails() {
        return sessionUserDetails;
    }

    public Boolean getStatus() {
        return status;
    }

    /**
     * Maps both null and 0 to -1 and returns any other value unchanged: 0 gives -1, 300 gives 300,
     * and -7 gives -7. The null test must come first, because the == 0 comparison unboxes the Long
     * and would throw NullPointerException on null. The ternary widens -1 to long and boxes the
     * result back to Long.
     */
    public Long getTimeRemaining() {
        return ( timeRemaining == null || timeRemaining == 0 ) ? -1 : timeRemaining;
    }

    public String getTin() {
        return tin;
    }

    public List<TripRoute> getTripRoute() {
        return tripRoute;
    }

    public SessionUserDetails getUserIdentification() {
        return userIdentification;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDId(Integer dId) {
        this.dId = dId;
    }

    public void setDName(String dName) {
        this.dName = dName;
    }

    public void setDOJ(String dOJ) {
        this.dOJ = dOJ;
    }

    public void setDOJNew(String dOJNew) {
        this.dOJNew = dOJNew;
    }

    public void setIsBpDpRequired(Boolean isBpDpRequired) {
        this.isBpDpRequired = isBpDpRequired;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPInfo(PInfo pInfo) {
        this.pInfo = pInfo;
    }

    public void setRDOJ(Object rDOJ) {
        this.rDOJ = rDOJ;
    }

    public void setRInfo(RInfo rInfo) {
        this.rInfo = rInfo;
    }

    public void setRTin(Object rTin) {
        this.rTin = rTin;
    }

    public void setRouteId(Integer routeId) {
        this.routeId = routeId;
    }

    public void setRtId(Integer rtId) {
        this.rtId = rtId;
    }

    public void setSBpId(int sBpId) {
        this.sBpId = sBpId;
    }

    public void setSBpName(String sBpName) {
        this.sBpName = sBpName;
    }

    public void setSDpId(int sDpId) {
        this.sDpId = sDpId;
    }

    public void setSDpName(String sDpName) {
        this.sDpName = sDpName;
    }

    public void setSId(Integer sId) {
        this.sId = sId;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public void setSSNo(String sSNo) {
        this.sSNo = sSNo;
    }

    public void setSeatSelectedFare(String seatSelectedFare) {
        this.seatSelectedFare = seatSelectedFare;
    }

    public void setSessState(Integer sessState) {
        this.sessState = sessState;
    }

    public void setSessionID(RbSessionModel sessionID) {
        this.sessionID = sessionID;
    }

    public void setSessionUserDetails(SessionUserDetails sessionUserDetails) {
        this.sessionUserDetails = sessionUserDetails;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Stores the value as given, including null or 0. The -1 substitution happens only when
     * reading through getTimeRemaining, and Gson serializes the raw field value.
     */
    public void setTimeRemaining(Long timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    public void setTin(String tin) {
        this.tin = tin;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getTripRoute.
     */
    public void setTripRoute(List<TripRoute> tripRoute) {
        this.tripRoute = tripRoute;
    }

    public void setUserIdentification(SessionUserDetails userIdentification) {
        this.userIdentification = userIdentification;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }
}
