/*
 * Describes one car order item as Gson reads it: source and destination city names with their ids,
 * dates and times, notes, and an external reference. Four nested objects, VechileInfo, BpDpInfo,
 * DriverInfo and GoCarsTentBlockInfo, are each stored next to an Integer id field of their own.
 * The class keeps each id apart from its object and never checks that the two agree. A list of
 * SeatInfo and an untyped CancellationInfo value complete it, and every accessor just returns or
 * replaces one field.
 */
package in.redbus.android.data.objects.cars_booking_confirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoCarOrderItemDetails {

    /**
     * All numeric ids here are boxed Integer, so an absent key gives null. A value outside the int
     * range, such as 3000000000, or a fraction such as 1.5, makes Gson throw a JsonSyntaxException
     * that fails the whole parse.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("SrcCity")
    @Expose
    private String srcCity;
    @SerializedName("SrcId")
    @Expose
    private Integer srcId;
    @SerializedName("DestCity")
    @Expose
    private String destCity;
    @SerializedName("DestId")
    @Expose
    private Integer destId;
    /**
     * Dates and times are raw Strings with no parsing; their format is whatever the JSON carries.
     */
    @SerializedName("DOJ")
    @Expose
    private String dOJ;
    @SerializedName("DepTime")
    @Expose
    private String depTime;
    @SerializedName("ArrivalTime")
    @Expose
    private String arrivalTime;
    @SerializedName("Notes")
    @Expose
    private String notes;
    @SerializedName("ExternalServiceRefId")
    @Expose
    private String externalServiceRefId;
    /**
     * The key keeps the spelling "VechileInfoId", and the field and type names follow it. Renaming
     * the Java side is safe only while the annotation still says this.
     */
    @SerializedName("VechileInfoId")
    @Expose
    private Integer vechileInfoId;
    /**
     * Nested objects stay null when their key is missing or JSON null, so callers reaching into
     * vehicle, driver or block details must check each level.
     */
    @SerializedName("VechileInfo")
    @Expose
    private VechileInfo vechileInfo;
    @SerializedName("BpDpInfoId")
    @Expose
    private Integer bpDpInfoId;
    @SerializedName("BpDpInfo")
    @Expose
    private BpDpInfo bpDpInfo;
    @SerializedName("DriverInfoId")
    @Expose
    private Integer driverInfoId;
    @SerializedName("DriverInfo")
    @Expose
    private DriverInfo driverInfo;
    @SerializedName("GoCarsTentBlockInfoId")
    @Expose
    private Integer goCarsTentBlockInfoId;
    @SerializedName("GoCarsTentBlockInfo")
    @Expose
    private GoCarsTentBlockInfo goCarsTentBlockInfo;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("ModifyDate")
    @Expose
    private String modifyDate;
    @SerializedName("DOI")
    @Expose
    private String dOI;
    /**
     * Typed as Object, so Gson fills it with a generic value: a map for a JSON object, a list for
     * an array, or a Double for a number. Callers must cast by shape.
     */
    @SerializedName("CancellationInfo")
    @Expose
    private Object cancellationInfo;
    /**
     * Set explicitly to null, so getSeatInfo returns null, not an empty list, when the response
     * omits the key. Iterate only after a null check.
     */
    @SerializedName("SeatInfo")
    @Expose
    private List<SeatInfo> seatInfo = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSrcCity() {
        return srcCity;
    }

    public void setSrcCity(String srcCity) {
        this.srcCity = srcCity;
    }

    public Integer getSrcId() {
        return srcId;
    }

    public void setSrcId(Integer srcId) {
        this.srcId = srcId;
    }

    public String getDestCity() {
        return destCity;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public Integer getDestId() {
        return destId;
    }

    public void setDestId(Integer destId) {
        this.destId = destId;
    }

    public String getDOJ() {
        return dOJ;
    }

    public void setDOJ(String dOJ) {
        this.dOJ = dOJ;
    }

    public String getDepTime() {
        return depTime;
    }

    public void setDepTime(String depTime) {
        this.depTime = depTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getExternalServiceRefId() {
        return externalServiceRefId;
    }

    public void setExternalServiceRefId(String externalServiceRefId) {
        this.externalServiceRefId = externalServiceRefId;
    }

    public Integer getVechileInfoId() {
        return vechileInfoId;
    }

    public void setVechileInfoId(Integer vechileInfoId) {
        this.vechileInfoId = vechileInfoId;
    }

    public VechileInfo getVechileInfo() {
        return vechileInfo;
    }

    public void setVechileInfo(VechileInfo vechileInfo) {
        this.vechileInfo = vechileInfo;
    }

    public Integer getBpDpInfoId() {
        return bpDpInfoId;
    }

    public void setBpDpInfoId(Integer bpDpInfoId) {
        this.bpDpInfoId = bpDpInfoId;
    }

    public BpDpInfo getBpDpInfo() {
        return bpDpInfo;
    }

    public void setBpDpInfo(BpDpInfo bpDpInfo) {
        this.bpDpInfo = bpDpInfo;
    }

    public Integer getDriverInfoId() {
        return driverInfoId;
    }

    public void setDriverInfoId(Integer driverInfoId) {
        this.driverInfoId = driverInfoId;
    }

    public DriverInfo getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    public Integer getGoCarsTentBlockInfoId() {
        return goCarsTentBlockInfoId;
    }

    public void setGoCarsTentBlockInfoId(Integer goCarsTentBlockInfoId) {
        this.goCarsTentBlockInfoId = goCarsTentBlockInfoId;
    }

    public GoCarsTentBlockInfo getGoCarsTentBlockInfo() {
        return goCarsTentBlockInfo;
    }

    public void setGoCarsTentBlockInfo(GoCarsTentBlockInfo goCarsTentBlockInfo) {
        this.goCarsTentBlockInfo = goCarsTentBlockInfo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getDOI() {
        return dOI;
    }

    public void setDOI(String dOI) {
        this.dOI = dOI;
    }

    public Object getCancellationInfo() {
        return cancellationInfo;
    }

    public void setCancellationInfo(Object cancellationInfo) {
        this.cancellationInfo = cancellationInfo;
    }

    public List<SeatInfo> getSeatInfo() {
        return seatInfo;
    }

    /**
     * Stores the given list itself, not a copy, so the caller's later changes to it show through
     * getSeatInfo.
     */
    public void setSeatInfo(List<SeatInfo> seatInfo) {
        this.seatInfo = seatInfo;
    }
}
