/*
 * Carries the vehicle details of a car booking confirmation, mapped by Gson from the JSON keys in
 * each @SerializedName. Every field is a nullable String or Integer with a matching getter and
 * setter, so absent keys surface as null rather than defaults.
 */
package in.redbus.android.data.objects.cars_booking_confirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VechileInfo {

    @SerializedName("AdditionalInfo")
    @Expose
    private String additionalInfo;
    @SerializedName("Color")
    @Expose
    private String color;
    /**
     * CreateDate and ModifyDate stay as raw strings with no date parsing or format applied, so any
     * conversion is up to the caller.
     */
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("DisplayName")
    @Expose
    private String displayName;
    /**
     * Id is a boxed Integer, so it is null, not 0, when the payload omits it.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("ModifyDate")
    @Expose
    private String modifyDate;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("RegistrationNumber")
    @Expose
    private String registrationNumber;
    /**
     * Gson binds by the annotation value, so the field can be renamed, but the string
     * "VechileModel" must stay as it is for that key to keep filling it.
     */
    @SerializedName("VechileModel")
    @Expose
    private String vechileModel;

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getVechileModel() {
        return vechileModel;
    }

    public void setVechileModel(String vechileModel) {
        this.vechileModel = vechileModel;
    }

}
