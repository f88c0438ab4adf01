/*
 * Abstract Parcelable holder for the chosen payment instrument's gateway, instrument, id and
 * feature-flag values. It only stores and returns them and prints them in toString. The Parcelable
 * methods are left to subclasses, which read and write the protected fields directly, so each
 * subclass decides which fields survive parcelling.
 */
package in.redbus.android.payment.common;

import android.os.Parcelable;

public abstract class GenericPaymentData implements Parcelable {
    private boolean isFraudCheckEnabled;
    private int clientId;
    /**
     * Protected fields like this one are assigned directly by subclass parcel code, while private
     * ones such as clientId and bankTypeID can only be reached through their setters.
     */
    protected int instrumentId;
    private boolean isPubSubEnabled;
    private int pubSubPollingTime;
    private boolean shouldOpenSdk;
    private boolean isEligibilityCheckRequired;
    protected boolean isSignInRequired;
    private boolean isAsyncPayEnabled;
    protected boolean isDBT;
    private boolean isUPIVerificationCheckRequired;
    private int bankTypeID;

    protected int sectionId;
    protected String pgType;
    protected int pgTypeId;
    protected boolean isOffline;
    protected String paymentInstrumentName;
    protected int cardId;
    protected String instrumentImageUrl;
    protected boolean isPaymentWithSubType;
    protected String message;
    protected boolean isByPassFraudCheck;
    protected String offerCode;
    /**
     * OTP auto-read starts enabled and auto-select disabled, so an instance on which neither
     * setter has been called keeps exactly this pair.
     */
    protected boolean autoReadOtp = true;
    protected boolean autoSelectOtp = false;

    public int getBankTypeID() {
        return bankTypeID;
    }

    public int getCardId() {
        return cardId;
    }

    public int getClientId() {
        return clientId;
    }

    public int getInstrumentId() {
        return instrumentId;
    }

    public String getInstrumentImageUrl() {
        return instrumentImageUrl;
    }

    /**
     * Uses a get prefix though the value is boolean. No setter for it is declared here, so only
     * subclass code writing the protected field changes it from false.
     */
    public boolean getIsByPassFraudCheck() {
        return isByPassFraudCheck;
    }

    public String getMessage() {
        return message;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public String getPaymentInstrumentName() {
        return paymentInstrumentName;
    }

    public String getPgType() {
        return pgType;
    }

    public int getPgTypeId() {
        return pgTypeId;
    }

    /**
     * Stored as a bare int with no unit or range check in this class; it stays 0 until
     * setPubSubPollingTime is called.
     */
    public int getPubSubPollingTime() {
        return pubSubPollingTime;
    }

    public int getSectionId() {
        return sectionId;
    }

    public boolean isAsyncPayEnabled() {
        return isAsyncPayEnabled;
    }

    public boolean isAutoReadOtp() {
        return autoReadOtp;
    }

    public boolean isAutoSelectOtp() {
        return autoSelectOtp;
    }

    public boolean isDBT() {
        return isDBT;
    }

    public boolean isEligibilityCheckRequired() {
        return isEligibilityCheckRequired;
    }

    public boolean isFraudCheckEnabled() {
        return isFraudCheckEnabled;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public boolean isPaymentWithSubType() {
        return isPaymentWithSubType;
    }

    public boolean isPubSubEnabled() {
        return isPubSubEnabled;
    }

    public boolean isShouldOpenSdk() {
        return shouldOpenSdk;
    }

    public boolean isUPIVerificationCheckRequired() {
        return isUPIVerificationCheckRequired;
    }

    public void setAsyncPayEnabled(boolean asyncPayEnabled) {
        isAsyncPayEnabled = asyncPayEnabled;
    }

    public void setAutoReadOtp(boolean autoReadOtp) {
        this.autoReadOtp = autoReadOtp;
    }

    public void setAutoSelectOtp(boolean autoSelectOtp) {
        this.autoSelectOtp = autoSelectOtp;
    }

    public void setBankTypeID(int bankTypeID) {
        this.bankTypeID = bankTypeID;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setDBT(boolean dbt) {
        isDBT = dbt;
    }

    public void setEligibilityCheckRequired(boolean eligibilityCheckRequired) {
        isEligibilityCheckRequired = eligibilityCheckRequired;
    }

    public void setFraudCheckEnabled(boolean fraudCheckEnabled) {
        isFraudCheckEnabled = fraudCheckEnabled;
    }

    public void setInstrumentId(int instrumentId) {
        this.instrumentId = instrumentId;
    }

    public void setInstrumentImageUrl(String instrumentImageUrl) {
        this.instrumentImageUrl = instrumentImageUrl;
    }

    public void setIsSignInRequired(boolean isSignInRequired) {
        this.isSignInRequired = isSignInRequired;
    }

    public boolean isSignInRequired() {
        return isSignInRequired;
    }

    /**
     * Whatever the method name suggests, this setter writes isUPIVerificationCheckRequired, the
     * value returned by isUPIVerificationCheckRequired().
     */
    public void setIsUPI(boolean isUPIVerificationCheckRequired) {
        this.isUPIVerificationCheckRequired = isUPIVerificationCheckRequired;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public void setPaymentInstrumentName(String paymentInstrumentName) {
        this.paymentInstrumentName = paymentInstrumentName;
    }

    public void setPaymentWithSubType(boolean paymentWithSubType) {
        isPaymentWithSubType = paymentWithSubType;
    }

    public void setPgType(String pgType) {
        this.pgType = pgType;
    }

    public void setPgTypeId(int pgTypeId) {
        this.pgTypeId = pgTypeId;
    }

    public void setPubSubEnabled(boolean pubSubEnabled) {
        isPubSubEnabled = pubSubEnabled;
    }

    public void setPubSubPollingTime(int pubSubPollingTime) {
        this.pubSubPollingTime = pubSubPollingTime;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setShouldOpenSdk(boolean shouldOpenSdk) {
        this.shouldOpenSdk = shouldOpenSdk;
    }

    /**
     * Builds a one-line dump of every field except sectionId, cardId and offerCode. String values
     * sit in single quotes and null prints as null; for example pgType "UPI" and pgTypeId 5 begin
     * the output as GenericPaymentData{pgType='UPI', pgTypeId=5, ... The class name is written as
     * a literal, so subclass instances print under this name and without their own fields.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("GenericPaymentData{pgType='");
        sb.append(this.pgType);
        sb.append("', pgTypeId=");
        sb.append(this.pgTypeId);
        sb.append(", isOffline=");
        sb.append(this.isOffline);
        sb.append(", paymentInstrumentName='");
        sb.append(this.paymentInstrumentName);
        sb.append("', instrumentImageUrl='");
        sb.append(this.instrumentImageUrl);
        sb.append("', message='");
        sb.append(this.message);
        sb.append("', isSignInRequired=");
        sb.append(this.isSignInRequired);
        sb.append(", autoReadOtp=");
        sb.append(this.autoReadOtp);
        sb.append(", autoSelectOtp=");
        sb.append(this.autoSelectOtp);
        sb.append(", isByPassFraudCheck=");
        sb.append(this.isByPassFraudCheck);
        sb.append(", isPaymentWithSubType=");
        sb.append(this.isPaymentWithSubType);
        sb.append(", bankTypeID=");
        sb.append(this.bankTypeID);
        sb.append(", isUPIVerificationCheckRequired=");
        sb.append(this.isUPIVerificationCheckRequired);
        sb.append(", isFraudCheckEnabled=");
        sb.append(this.isFraudCheckEnabled);
        sb.append(", clientId=");
        sb.append(this.clientId);
        sb.append(", instrumentId=");
        sb.append(this.instrumentId);
        sb.append(", isPubSubEnabled=");
        sb.append(this.isPubSubEnabled);
        sb.append(", pubSubPollingTime=");
        sb.append(this.pubSubPollingTime);
        sb.append(", shouldOpenSdk=");
        sb.append(this.shouldOpenSdk);
        sb.append(", isEligibilityCheckRequired=");
        sb.append(this.isEligibilityCheckRequired);
        sb.append(", isDBT=");
        sb.append(this.isDBT);
        sb.append(", isAsyncPayEnabled=");
        sb.append(this.isAsyncPayEnabled);
        sb.append('}');
        return sb.toString();
    }
}
