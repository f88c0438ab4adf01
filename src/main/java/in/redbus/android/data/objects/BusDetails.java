/*
 * Carries a bus journey's details for Gson: date, time, cities, refund and seat flags, passenger
 * count and hours to departure as plain fields, plus twelve StringBuilder fields that collect
 * passenger identity numbers. The identity setters take one String per call and add it to the
 * existing builder rather than replacing it, so calling a setter once per passenger builds one
 * multi-value field. Getters return the same StringBuilder instance, so any edit a caller makes to
 * it changes this object too.
 */
package in.redbus.android.data.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvalix.rubi.common.gems.bottomsheet.apprating.AppRatingUtilsKt;

public class BusDetails {

	@SerializedName("busDepartDate")
	@Expose
	private String busDepartDate;
	@SerializedName("busDepartTime")
	@Expose
	private String busDepartTime;
	@SerializedName("busFromCity")
	@Expose
	private String busFromCity;
	/**
	 * Boxed Boolean, so it stays null when parsed JSON omits the key; unboxing it then throws a
	 * NullPointerException.
	 */
	@SerializedName("busIsRefundable")
	@Expose
	private Boolean busIsRefundable;
	@SerializedName("busJourneyType")
	@Expose
	private String busJourneyType;
	@SerializedName("busSeatType")
	@Expose
	private String busSeatType;
	@SerializedName("busToCity")
	@Expose
	private String busToCity;
	@SerializedName("busTotalPassenger")
	@Expose
	private Integer busTotalPassenger;

	@SerializedName("operatorName")
	private String operatorName;
	/**
	 * Boxed Long, so null remains possible when the key is absent.
	 */
	@SerializedName("noOfHoursUntilDeparture")
	@Expose
	private Long noOfHoursUntilDeparture;

	@SerializedName("identityNumber")
	private StringBuilder identityNumber;
	@SerializedName("passport")
	private StringBuilder passport;
	@SerializedName("citizenshipId")
	private StringBuilder citizenshipId;
	@SerializedName("dniIdentification")
	private StringBuilder dniIdentification;
	@SerializedName("nit")
	private StringBuilder nit;
	@SerializedName("foreignerId")
	private StringBuilder foreignerId;

	/**
	 * Exposed counterparts of the six fields above, filled by the same accumulate-on-set pattern.
	 */
	@SerializedName("identityNos")
	@Expose
	private StringBuilder identityNos;
	@SerializedName("passportNos")
	@Expose
	private StringBuilder passportNos;
	@SerializedName("citizenshipIdNos")
	@Expose
	private StringBuilder citizenshipIdNos;
	@SerializedName("dniIdentificationNos")
	@Expose
	private StringBuilder dniIdentificationNos;
	@SerializedName("nitNos")
	@Expose
	private StringBuilder nitNos;
	@SerializedName("foreignerIdNos")
	@Expose
	private StringBuilder foreignerIdNos;

	public String getBusDepartDate() {
		return busDepartDate;
	}

	public String getBusDepartTime() {
		return busDepartTime;
	}

	public String getBusFromCity() {
		return busFromCity;
	}

	public Boolean getBusIsRefundable() {
		return busIsRefundable;
	}

	public String getBusJourneyType() {
		return busJourneyType;
	}

	public String getBusSeatType() {
		return busSeatType;
	}

	public String getBusToCity() {
		return busToCity;
	}

	public Integer getBusTotalPassenger() {
		return busTotalPassenger;
	}

	/**
	 * Returns the live builder, not a copy, and null if the matching setter was never called.
	 */
	public StringBuilder getCitizenshipId() {
		return citizenshipId;
	}

	public StringBuilder getCitizenshipIdNos() {
		return citizenshipIdNos;
	}

	public StringBuilder getDniIdentification() {
		return dniIdentification;
	}

	public StringBuilder getDniIdentificationNos() {
		return dniIdentificationNos;
	}

	public StringBuilder getForeignerId() {
		return foreignerId;
	}

	public StringBuilder getForeignerIdNos() {
		return foreignerIdNos;
	}

	public StringBuilder getIdentityNos() {
		return identityNos;
	}

	public StringBuilder getIdentityNumber() {
		return identityNumber;
	}

	public StringBuilder getNit() {
		return nit;
	}

	public StringBuilder getNitNos() {
		return nitNos;
	}

	public Long getNoOfHoursUntilDeparture() {
		return noOfHoursUntilDeparture;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public StringBuilder getPassport() {
		return passport;
	}

	public StringBuilder getPassportNos() {
		return passportNos;
	}

	public void setBusDepartDate(String busDepartDate) {
		this.busDepartDate = busDepartDate;
	}

	public void setBusDepartTime(String busDepartTime) {
		this.busDepartTime = busDepartTime;
	}

	public void setBusFromCity(String busFromCity) {
		this.busFromCity = busFromCity;
	}

	public void setBusIsRefundable(Boolean busIsRefundable) {
		this.busIsRefundable = busIsRefundable;
	}

	public void setBusJourneyType(String busJourneyType) {
		this.busJourneyType = busJourneyType;
	}

	public void setBusSeatType(String busSeatType) {
		this.busSeatType = busSeatType;
	}

	public void setBusToCity(String busToCity) {
		this.busToCity = busToCity;
	}

	public void setBusTotalPassenger(Integer busTotalPassenger) {
		this.busTotalPassenger = busTotalPassenger;
	}

	/**
	 * Appends rather than assigns: the builder is created on first use, the first value goes in
	 * directly, and each later value is passed to AppRatingUtilsKt.appendConcatenated with a comma
	 * and this builder. For example, setCitizenshipId("A") then setCitizenshipId("B") takes the
	 * direct branch for "A" (length 0) and the concatenate branch for "B" (length 1). If the first
	 * value is an empty string the length stays 0, so the next value is also appended directly.
	 */
	public void setCitizenshipId(String citizenshipId) {
		if(this.citizenshipId ==null)
			this.citizenshipId = new StringBuilder();
		if(this.citizenshipId.length()==0)
			this.citizenshipId.append(citizenshipId);
		else
			AppRatingUtilsKt.appendConcatenated(",", citizenshipId, this.citizenshipId);
	}

	/**
	 * Same accumulate pattern as setCitizenshipId, on the exposed citizenshipIdNos builder.
	 */
	public void setCitizenshipIdNos(String citizenshipIdNos) {
		if(this.citizenshipIdNos==null)
			this.citizenshipIdNos = new StringBuilder();
		if(this.citizenshipIdNos.length()==0)
			this.citizenshipIdNos.append(citizenshipIdNos);
		else
			AppRatingUtilsKt.appendConcatenated(",", citizenshipIdNos, this.citizenshipIdNos);
	}

	/**
	 * Same accumulate pattern, on dniIdentification.
	 */
	public void setDniIdentification(String dniIdentification) {
		if(this.dniIdentification ==null)
			this.dniIdentification = new StringBuilder();
		if(this.dniIdentification.length()==0)
			this.dniIdentification.append(dniIdentification);
		else
			AppRatingUtilsKt.appendConcatenated(",", dniIdentification, this.dniIdentification);
	}

	/**
	 * Same accumulate pattern, on dniIdentificationNos.
	 */
	public void setDniIdentificationNos(String dniIdentificationNos) {
		if(this.dniIdentificationNos==null)
			this.dniIdentificationNos = new StringBuilder();
		if(this.dniIdentificationNos.length()==0)
			this.dniIdentificationNos.append(dniIdentificationNos);
		else
			AppRatingUtilsKt.appendConcatenated(",", dniIdentificationNos, this.dniIdentificationNos);
	}

	/**
	 * Same accumulate pattern, on foreignerId.
	 */
	public void setForeignerId(String foreignerId) {
		if(this.foreignerId ==null)
			this.foreignerId = new StringBuilder();
		if(this.foreignerId.length()==0)
			this.foreignerId.append(foreignerId);
		else
			AppRatingUtilsKt.appendConcatenated(",", foreignerId, this.foreignerId);
	}

	/**
	 * Same accumulate pattern, on foreignerIdNos.
	 */
	public void setForeignerIdNos(String foreignerIdNos) {
		if(this.foreignerIdNos==null)
			this.foreignerIdNos = new StringBuilder();
		if(this.foreignerIdNos.length()==0)
			this.foreignerIdNos.append(foreignerIdNos);
		else
			AppRatingUtilsKt.appendConcatenated(",", foreignerIdNos, this.foreignerIdNos);
	}

	/**
	 * Same accumulate pattern, on identityNos.
	 */
	public void setIdentityNos(String identityNos) {
		if(this.identityNos==null)
			this.identityNos = new StringBuilder();
		if(this.identityNos.length()==0)
			this.identityNos.append(identityNos);
		else
			AppRatingUtilsKt.appendConcatenated(",", identityNos, this.identityNos);
	}

	/**
	 * Same accumulate pattern, on identityNumber.
	 */
	public void setIdentityNumber(String identityNumber) {
		if(this.identityNumber==null)
			this.identityNumber = new StringBuilder();
		if(this.identityNumber.length()==0)
			this.identityNumber.append(identityNumber);
		else
			AppRatingUtilsKt.appendConcatenated(",", identityNumber, this.identityNumber);
	}

	/**
	 * Same accumulate pattern, on nit.
	 */
	public void setNit(String nit) {
		if(this.nit ==null)
			this.nit = new StringBuilder();
		if(this.nit.length()==0)
			this.nit.append(nit);
		else
			AppRatingUtilsKt.appendConcatenated(",", nit, this.nit);
	}

	/**
	 * Same accumulate pattern, on nitNos.
	 */
	public void setNitNos(String nitNos) {
		if(this.nitNos==null)
			this.nitNos = new StringBuilder();
		if(this.nitNos.length()==0)
			this.nitNos.append(nitNos);
		else
			AppRatingUtilsKt.appendConcatenated(",", nitNos, this.nitNos);
	}

	public void setNoOfHoursUntilDeparture(Long noOfHoursUntilDeparture) {
		this.noOfHoursUntilDeparture = noOfHoursUntilDeparture;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	/**
	 * Same accumulate pattern, on passport.
	 */
	public void setPassport(String passport) {
		if(this.passport ==null)
			this.passport = new StringBuilder();
		if(this.passport.length()==0)
			this.passport.append(passport);
		else
			AppRatingUtilsKt.appendConcatenated(",", passport, this.passport);
	}

	/**
	 * Same accumulate pattern, on passportNos.
	 */
	public void setPassportNos(String passportNos) {
		if(this.passportNos==null)
			this.passportNos = new StringBuilder();
		if(this.passportNos.length()==0)
			this.passportNos.append(passportNos);
		else
			AppRatingUtilsKt.appendConcatenated(",", passportNos, this.passportNos);
	}

}
