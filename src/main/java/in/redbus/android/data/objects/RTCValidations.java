/*
 * Carries a set of passenger validation settings that Gson reads from JSON. Each key maps to one
 * field, with plain getters and setters and no logic of its own.
 */
package in.redbus.android.data.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a boxed Integer or Boolean, so a key missing from the JSON leaves it null.
 * Callers that unbox a getter result into int or boolean must check for null first, or they get a
 * NullPointerException.
 */
public class RTCValidations {

    @SerializedName("adultMinAge")
    @Expose
    private Integer adultMinAge;
    @SerializedName("isAdultRequired")
    @Expose
    private Boolean isAdultRequired;
    @SerializedName("isBackToCustDataAllowed")
    @Expose
    private Boolean isBackToCustDataAllowed;
    @SerializedName("isCashCouponAllowed")
    @Expose
    private Boolean isCashCouponAllowed;
    @SerializedName("isFirstPaxAdultRequired")
    @Expose
    private Boolean isFirstPaxAdultRequired;
    @SerializedName("isSmartCardRequired")
    @Expose
    private Boolean isSmartCardRequired;
    /**
     * This age is kept apart from adultMinAge and minSrCitizenAge. Nothing in this class relates
     * the three ages or checks their order.
     */
    @SerializedName("minAge")
    @Expose
    private Integer minAge;
    @SerializedName("minSrCitizenAge")
    @Expose
    private Integer minSrCitizenAge;
    @SerializedName("primaryPassengerAdultRequired")
    @Expose
    private Boolean primaryPassengerAdultRequired;
    @SerializedName("showSeniorCitizenFareAlert")
    @Expose
    private Boolean showSeniorCitizenFareAlert;

    public Integer getAdultMinAge() {
        return adultMinAge;
    }

    public void setAdultMinAge(Integer adultMinAge) {
        this.adultMinAge = adultMinAge;
    }

    public Boolean getIsAdultRequired() {
        return isAdultRequired;
    }

    public void setIsAdultRequired(Boolean isAdultRequired) {
        this.isAdultRequired = isAdultRequired;
    }

    public Boolean getIsBackToCustDataAllowed() {
        return isBackToCustDataAllowed;
    }

    public void setIsBackToCustDataAllowed(Boolean isBackToCustDataAllowed) {
        this.isBackToCustDataAllowed = isBackToCustDataAllowed;
    }

    public Boolean getIsCashCouponAllowed() {
        return isCashCouponAllowed;
    }

    public void setIsCashCouponAllowed(Boolean isCashCouponAllowed) {
        this.isCashCouponAllowed = isCashCouponAllowed;
    }

    public Boolean getIsFirstPaxAdultRequired() {
        return isFirstPaxAdultRequired;
    }

    public void setIsFirstPaxAdultRequired(Boolean isFirstPaxAdultRequired) {
        this.isFirstPaxAdultRequired = isFirstPaxAdultRequired;
    }

    public Boolean getIsSmartCardRequired() {
        return isSmartCardRequired;
    }

    public void setIsSmartCardRequired(Boolean isSmartCardRequired) {
        this.isSmartCardRequired = isSmartCardRequired;
    }

    public Integer getMinAge() {
        return minAge;
    }

    public void setMinAge(Integer minAge) {
        this.minAge = minAge;
    }

    public Integer getMinSrCitizenAge() {
        return minSrCitizenAge;
    }

    public void setMinSrCitizenAge(Integer minSrCitizenAge) {
        this.minSrCitizenAge = minSrCitizenAge;
    }

    public Boolean getPrimaryPassengerAdultRequired() {
        return primaryPassengerAdultRequired;
    }

    public void setPrimaryPassengerAdultRequired(Boolean primaryPassengerAdultRequired) {
        this.primaryPassengerAdultRequired = primaryPassengerAdultRequired;
    }

    public Boolean getShowSeniorCitizenFareAlert() {
        return showSeniorCitizenFareAlert;
    }

    public void setShowSeniorCitizenFareAlert(Boolean showSeniorCitizenFareAlert) {
        this.showSeniorCitizenFareAlert = showSeniorCitizenFareAlert;
    }

}
