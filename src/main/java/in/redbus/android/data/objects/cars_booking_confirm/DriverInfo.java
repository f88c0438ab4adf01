/*
 * Holds a driver's id, name, mobile number, image URL, and create and modify dates as read by
 * Gson, with a plain getter and setter for every field.
 */
package in.redbus.android.data.objects.cars_booking_confirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverInfo {

    /**
     * As a boxed Integer the id is null when absent. A JSON number beyond the int range, such as
     * 3000000000, makes Gson throw instead of storing it.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * The key is spelled "MobileNUmber" with a capital U. Gson matches it exactly, so the
     * annotation must keep that spelling even if the field is renamed.
     */
    @SerializedName("MobileNUmber")
    @Expose
    private String mobileNUmber;
    @SerializedName("ImageURL")
    @Expose
    private String imageURL;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("ModifyDate")
    @Expose
    private String modifyDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNUmber() {
        return mobileNUmber;
    }

    public void setMobileNUmber(String mobileNUmber) {
        this.mobileNUmber = mobileNUmber;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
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
}
