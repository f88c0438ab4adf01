/*
 * Gson-bound block record: a temporary booking id, a block key creation time and a duration in
 * minutes, an id, and create and modify dates. @Expose on each field keeps it when Gson excludes
 * fields without that annotation.
 */
package in.redbus.android.data.objects.cars_booking_confirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoCarsTentBlockInfo {

    @Expose
    @SerializedName("TemporaryBookingId")
    private String temporaryBookingId;

    /**
     * Raw string; this class neither parses it nor combines it with BlockKeyDurationInMins.
     */
    @Expose
    @SerializedName("BlockKeyCreateTime")
    private String blockKeyCreateTime;

    /**
     * Boxed Integer, so it is null when the key is absent; unboxing it needs a null check first.
     */
    @Expose
    @SerializedName("Id")
    private Integer id;

    /**
     * Also boxed, so a missing duration gives null rather than 0.
     */
    @Expose
    @SerializedName("BlockKeyDurationInMins")
    private Integer blockKeyDurationInMins;

    @Expose
    @SerializedName("ModifyDate")
    private String modifyDate;

    @Expose
    @SerializedName("CreateDate")
    private String createDate;

    public String getBlockKeyCreateTime() {
        return blockKeyCreateTime;
    }

    public Integer getBlockKeyDurationInMins() {
        return blockKeyDurationInMins;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Integer getId() {
        return id;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public String getTemporaryBookingId() {
        return temporaryBookingId;
    }

    public void setBlockKeyCreateTime(String blockKeyCreateTime) {
        this.blockKeyCreateTime = blockKeyCreateTime;
    }

    public void setBlockKeyDurationInMins(Integer blockKeyDurationInMins) {
        this.blockKeyDurationInMins = blockKeyDurationInMins;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setTemporaryBookingId(String temporaryBookingId) {
        this.temporaryBookingId = temporaryBookingId;
    }

}
