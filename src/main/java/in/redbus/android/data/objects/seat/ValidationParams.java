/*
 * Holds passenger validation settings read from JSON by Gson: three age thresholds and four
 * permission flags, each bound by @SerializedName to a JSON key of the same name. Because no field
 * has an initializer, any key absent from the JSON leaves the int fields at 0 and the boolean
 * fields at false. The plain getters and setters simply read and write these fields. Boolean
 * getters carry an extra "is" prefix on names that already start with "is", as in
 * isIsAdultRequired.
 */
package in.redbus.android.data.objects.seat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class ValidationParams {

	/**
	 * With the default of 0, a response that omits adultMinAge imposes no adult age threshold
	 * through this field.
	 */
	@Expose
	@SerializedName("adultMinAge")
	private int adultMinAge;
	@Expose
	@SerializedName("isAdultRequired")
	private boolean isAdultRequired;
	@Expose
	@SerializedName("isBackToCustDataAllowed")
	private boolean isBackToCustDataAllowed;
	@Expose
	@SerializedName("isCashCouponAllowed")
	private boolean isCashCouponAllowed;
	@Expose
	@SerializedName("isFirstPaxAdultRequired")
	private boolean isFirstPaxAdultRequired;
	/**
	 * minAge, adultMinAge and minSrCitizenAge are stored independently; nothing here checks that
	 * they are ordered relative to each other.
	 */
	@Expose
	@SerializedName("minAge")
	private int minAge;
	@Expose
	@SerializedName("minSrCitizenAge")
	private int minSrCitizenAge;

	/**
	 *
	 * @return
	 *     The adultMinAge
	 */
	public int getAdultMinAge() {
		return adultMinAge;
	}

	/**
	 *
	 * @param adultMinAge
	 *     The adultMinAge
	 */
	public void setAdultMinAge(int adultMinAge) {
		this.adultMinAge = adultMinAge;
	}

	/**
	 *
	 * @return
	 *     The isAdultRequired
	 */
	public boolean isIsAdultRequired() {
		// The getter prefix "is" is added on top of the field name, so the name becomes
		// isIsAdultRequired rather than isAdultRequired.
		return isAdultRequired;
	}

	/**
	 *
	 * @param isAdultRequired
	 *     The isAdultRequired
	 */
	public void setIsAdultRequired(boolean isAdultRequired) {
		this.isAdultRequired = isAdultRequired;
	}

	/**
	 *
	 * @return
	 *     The isBackToCustDataAllowed
	 */
	public boolean isIsBackToCustDataAllowed() {
		return isBackToCustDataAllowed;
	}

	/**
	 *
	 * @param isBackToCustDataAllowed
	 *     The isBackToCustDataAllowed
	 */
	public void setIsBackToCustDataAllowed(boolean isBackToCustDataAllowed) {
		this.isBackToCustDataAllowed = isBackToCustDataAllowed;
	}

	/**
	 *
	 * @return
	 *     The isCashCouponAllowed
	 */
	public boolean isIsCashCouponAllowed() {
		return isCashCouponAllowed;
	}

	/**
	 *
	 * @param isCashCouponAllowed
	 *     The isCashCouponAllowed
	 */
	public void setIsCashCouponAllowed(boolean isCashCouponAllowed) {
		this.isCashCouponAllowed = isCashCouponAllowed;
	}

	/**
	 *
	 * @return
	 *     The isFirstPaxAdultRequired
	 */
	public boolean isIsFirstPaxAdultRequired() {
		return isFirstPaxAdultRequired;
	}

	/**
	 *
	 * @param isFirstPaxAdultRequired
	 *     The isFirstPaxAdultRequired
	 */
	public void setIsFirstPaxAdultRequired(boolean isFirstPaxAdultRequired) {
		// The setter only replaces the flag; it does not check or change isAdultRequired or any
		// age field.
		this.isFirstPaxAdultRequired = isFirstPaxAdultRequired;
	}

	/**
	 *
	 * @return
	 *     The minAge
	 */
	public int getMinAge() {
		return minAge;
	}

	/**
	 *
	 * @param minAge
	 *     The minAge
	 */
	public void setMinAge(int minAge) {
		this.minAge = minAge;
	}

	/**
	 *
	 * @return
	 *     The minSrCitizenAge
	 */
	public int getMinSrCitizenAge() {
		return minSrCitizenAge;
	}

	/**
	 *
	 * @param minSrCitizenAge
	 *     The minSrCitizenAge
	 */
	public void setMinSrCitizenAge(int minSrCitizenAge) {
		this.minSrCitizenAge = minSrCitizenAge;
	}

}
