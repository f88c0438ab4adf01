/*
 * Holds a bus trip's details and its passengers' identity documents as a Gson model. Trip fields
 * are plain values that their setters replace. Every identity field is instead a StringBuilder
 * that its setter creates on first use and then extends, so repeated calls build one list per
 * document type. When Gson is built to exclude fields without @Expose, the six builders whose
 * names lack the Nos ending, and operatorName, are left out. Getters hand back the live builder,
 * so appends made through it change this object.
 */
package com.lorralin.core.entities.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvalix.rubi.common.gems.bottomsheet.apprating.AppRatingUtilsKt;

public class BusDetails {

    /**
     * Date and time arrive as two separate strings; nothing in this class parses or checks their
     * format.
     */
    @Expose
    @SerializedName("busDepartDate")
    private String busDepartDate;

    @Expose
    @SerializedName("busDepartTime")
    private String busDepartTime;

    @Expose
    @SerializedName("busFromCity")
    private String busFromCity;

    /**
     * Boxed, so it is null until set or read from JSON; unboxing a null into a boolean throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("busIsRefundable")
    private Boolean busIsRefundable;

    @Expose
    @SerializedName("busJourneyType")
    private String busJourneyType;

    @Expose
    @SerializedName("busSeatType")
    private String busSeatType;

    @Expose
    @SerializedName("busToCity")
    private String busToCity;

    /**
     * Also boxed: reading it into an int before it is set throws NullPointerException.
     */
    @Expose
    @SerializedName("busTotalPassenger")
    private Integer busTotalPassenger;

    // Comma-separated identity values collected per passenger
    @Expose
    @SerializedName("citizenshipIdNos")
    private StringBuilder citizenshipIdNos;
    @Expose
    @SerializedName("identityNos")
    private StringBuilder identityNos;
    @Expose
    @SerializedName("dniIdentificationNos")
    private StringBuilder dniIdentificationNos;
    @Expose
    @SerializedName("foreignerIdNos")
    private StringBuilder foreignerIdNos;
    @Expose
    @SerializedName("nitNos")
    private StringBuilder nitNos;
    @Expose
    @SerializedName("passportNos")
    private StringBuilder passportNos;
    @SerializedName("citizenshipId")
    private StringBuilder citizenshipId;
    @SerializedName("identityNumber")
    private StringBuilder identityNumber;
    @SerializedName("dniIdentification")
    private StringBuilder dniIdentification;
    @SerializedName("foreignerId")
    private StringBuilder foreignerId;
    @SerializedName("nit")
    private StringBuilder nit;
    @SerializedName("passport")
    private StringBuilder passport;


    /**
     * Boxed Long with the same null rule as the other numeric fields.
     */
    @Expose
    @SerializedName("noOfHoursUntilDeparture")
    private Long noOfHoursUntilDeparture;

    /**
     * Neither exposed nor part of any accumulate logic; its setter simply replaces the value.
     */
    @SerializedName("operatorName")
    private String operatorName;

    public String getBusDepartDate() {
        return busDepartDate;
    }

    public String getBusDepartTime() {
        return busDepartTime;
    }

    public String getBusFromCity() {
        return busFromCity;
    }

    /**
     * May return null, so a caller that unboxes it needs a null check first.
     */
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
     * Returns the builder itself, or null before the first setter call or JSON value; nothing in
     * the class empties it afterwards.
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
     * Adds a value instead of replacing the previous one. After setCitizenshipId("A") the builder
     * holds "A"; a later setCitizenshipId("B") takes the else branch and passes ",", "B" and the
     * builder to AppRatingUtilsKt.appendConcatenated.
     */
    public void setCitizenshipId(String value) {
        // Created only on first use, so a builder Gson already filled from a JSON string is kept,
        // and new values go after its content.
        if (this.citizenshipId == null) {
            this.citizenshipId = new StringBuilder();
        }
        // Length, not null-ness, decides whether a separator is used. An empty first value leaves
        // the builder empty, so the next value is again added bare. A null value on this branch is
        // appended by StringBuilder as the text "null".
        if (this.citizenshipId.length() == 0) {
            this.citizenshipId.append(value);
        } else {
            AppRatingUtilsKt.appendConcatenated(",", value, this.citizenshipId);
        }
    }

    public void setCitizenshipIdNos(String value) {
        if (this.citizenshipIdNos == null) {
            this.citizenshipIdNos = new StringBuilder();
        }
        if (this.citizenshipIdNos.length() == 0) {
            this.citizenshipIdNos.append(value);
        } else {
            AppRatingUtilsKt.appendConcatenated(",", value, this.citizenshipIdNos);
        }
    }

    /**
     * Each setter keeps its own builder: calling this and setDniIdentificationNos with different
     * values leaves two separate lists.
     */
    public void setDniIdentification(String value) {
        if (this.dniIdentification == null) {
            this.dniIdentification = new StringBuilder();
        }
        if (this.dniIdentification.length() == 0) {
            this.dniIdentification.append(value);
        } else {
            AppRatingUtilsKt.appendConcatenated(",", value, this.dniIdentification);
        }
    }

    public void setDniIdentificationNos(String value) {
        if (this.dniIdentificationNos == null) {
            this.dniIdentificationNos = new StringBuilder();
        }
        if (this.dniIdentificationNos.length() == 0) {
            this.dniIdentificationNos.append(value);
        } else {
            AppRatingUtilsKt.appendConcatenated(",", value, this.dniIdentificationNos);
        }
    }

    public void setForeignerId(String value) {
        if (this.foreignerId == null) {
            this.foreignerId = new StringBuilder();
        }
        if (this.foreignerId.length() == 0) {
            this.foreignerId.append(value);
        } else {
            AppRatingUtilsKt.appendConcatenated(",", value, this.foreignerId);
        }
    }

    /**
     * Entries accumulate in call order; no setter in this class can insert, replace or remove a
     * single entry.
     */
    public void setForeignerIdNos(String value) {
        if (this.foreignerIdNos == null) {
            this.foreignerIdNos = new StringBuilder();
        }
        if (this.foreignerIdNos.length() == 0) {
            this.foreignerIdNos.append(value);
        } else {
            AppRatingUtilsKt.appendConcatenated(",", value, this.foreignerIdNos);
        }
    }

    public void setIdentityNos(String value) {
        if (this.identityNos == null) {
            this.identityNos = new StringBuilder();
        }
        if (this.identityNos.length() == 0) {
            this.identityNos.append(value);
        } else {
            AppRatingUtilsKt.appendConcatenated(",", value, this.identityNos);
        }
    }

    /**
     * Feeds identityNumber, the unexposed partner of identityNos; filling both lists takes a call
     * to each setter.
     */
    public void setIdentityNumber(String value) {
        if (this.identityNumber == null) {
            this.identityNumber = new StringBuilder();
        }
        if (this.identityNumber.length() == 0) {
            this.identityNumber.append(value);
        } else {
            AppRatingUtilsKt.appendConcatenated(",", value, this.identityNumber);
        }
    }

    public void setNit(String value) {
        if (this.nit == null) {
            this.nit = new StringBuilder();
        }
        if (this.nit.length() == 0) {
            this.nit.append(value);
        } else {
            AppRatingUtilsKt.appendConcatenated(",", value, this.nit);
        }
    }

    /**
     * Calling it twice with the same value adds that value twice; duplicates are not filtered.
     */
    public void setNitNos(String value) {
        if (this.nitNos == null) {
            this.nitNos = new StringBuilder();
        }
        if (this.nitNos.length() == 0) {
            this.nitNos.append(value);
        } else {
            AppRatingUtilsKt.appendConcatenated(",", value, this.nitNos);
        }
    }

    /**
     * Plain replacement, unlike the identity setters, which append.
     */
    public void setNoOfHoursUntilDeparture(Long noOfHoursUntilDeparture) {
        this.noOfHoursUntilDeparture = noOfHoursUntilDeparture;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    /**
     * No setter resets this list; starting over means clearing the builder returned by
     * getPassport, for example with setLength(0).
     */
    public void setPassport(String value) {
        if (this.passport == null) {
            this.passport = new StringBuilder();
        }
        if (this.passport.length() == 0) {
            this.passport.append(value);
        } else {
            AppRatingUtilsKt.appendConcatenated(",", value, this.passport);
        }
    }

    public void setPassportNos(String value) {
        if (this.passportNos == null) {
            this.passportNos = new StringBuilder();
        }
        if (this.passportNos.length() == 0) {
            this.passportNos.append(value);
        } else {
            AppRatingUtilsKt.appendConcatenated(",", value, this.passportNos);
        }
    }
}
