/*
 * Carries the card details for one payment attempt on top of the shared fields in
 * GenericPaymentData. Instances are made either by CardPaymentDataBuilder, whose values pass
 * through the private all-args constructor, or by the Parcelable CREATOR, which reads fields back
 * in the exact order writeToParcel wrote them. Card number, expiry, token, BIN and fingerprint are
 * final after construction. The security code, holder city and country, and the public flags can
 * be changed later.
 */
package in.redbus.android.payment.common.Payments.paymentOptions.cardPayment;

import in.redbus.android.payment.common.GenericPaymentData;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class CardGenericPaymentData extends GenericPaymentData {

    /**
     * Android calls createFromParcel to rebuild an instance through the private Parcel
     * constructor, and newArray to size typed arrays.
     */
    public static final Parcelable.Creator<CardGenericPaymentData> CREATOR = new Parcelable.Creator<CardGenericPaymentData>() {
        @Override
        public CardGenericPaymentData createFromParcel(Parcel in) {
            return new CardGenericPaymentData(in);
        }

        @Override
        public CardGenericPaymentData[] newArray(int size) {
            return new CardGenericPaymentData[size];
        }
    };
    /**
     * These final fields are set once, either from the builder or from a Parcel.
     */
    private final String cardNumber;
    private final String cardHolderName;
    private final String cardExpiryYear;
    private final String cardExpiryMonth;
    private final String cardToken;
    private final String installmentsNumber;
    private final String cardBin;
    private final String cardFingerPrint;
    private String cardSecurityCode;
    private String cardHolderCityName;
    private String cardHolderCountryName;
    /**
     * These public flags default to false, are not set by either constructor and are not written
     * to the Parcel, so an unparceled copy has them false.
     */
    public boolean isNewCard;
    public boolean isUserOptedToSaveCard;
    public boolean userTokenizationConsent;
    /**
     * This flag is not parceled either, so it reads false after a round trip unless set again.
     */
    private boolean isAsyncPayEnabled;

    /**
     * Reached only through the builder. It fills card fields and inherited GenericPaymentData
     * fields, but pgType, instrumentId, offerCode and isSignInRequired keep their inherited
     * defaults here.
     */
    private CardGenericPaymentData(String cardNumber, String cardHolderName, String cardExpiryMonth, String cardExpiryYear, String cardBin, boolean isOffline, int pgTypeId, String paymentInstrumentName, String paymentImageUrl, String paymentMessage, boolean autoReadOTp, boolean autoSelectOtp, String cardFingerPrint, boolean isByPassFraudCheck, String cvv, String cardToken, String installmentNumber, int cardId, int sectionid) {

        this.cardNumber = cardNumber;
        this.cardHolderName = cardHolderName;
        this.cardExpiryMonth = cardExpiryMonth;
        this.cardExpiryYear = cardExpiryYear;
        this.cardBin = cardBin;
        this.cardFingerPrint = cardFingerPrint;
        this.cardSecurityCode = cvv;
        this.autoReadOtp = autoReadOTp;
        this.autoSelectOtp = autoSelectOtp;
        this.paymentInstrumentName = paymentInstrumentName;
        this.instrumentImageUrl = paymentImageUrl;
        this.message = paymentMessage;
        this.isOffline = isOffline;
        this.pgTypeId = pgTypeId;
        this.isByPassFraudCheck = isByPassFraudCheck;
        this.cardToken = cardToken;
        this.installmentsNumber = installmentNumber;
        this.cardId = cardId;
        this.sectionId = sectionid;
    }

    /**
     * Reads must follow writeToParcel field for field, with expiry year before month. Any
     * reordering shifts every later value. sectionId, holder city and holder country are not
     * restored.
     */
    private CardGenericPaymentData(Parcel in) {
        cardNumber = in.readString();
        cardHolderName = in.readString();
        cardExpiryYear = in.readString();
        cardExpiryMonth = in.readString();
        pgType = in.readString();
        // Booleans travel as single bytes, and any non-zero byte reads back as true.
        isOffline = in.readByte() != 0;
        paymentInstrumentName = in.readString();
        instrumentImageUrl = in.readString();
        message = in.readString();
        isSignInRequired = in.readByte() != 0;
        autoReadOtp = in.readByte() != 0;
        autoSelectOtp = in.readByte() != 0;
        pgTypeId = in.readInt();
        isByPassFraudCheck = in.readByte() != 0;
        cardToken = in.readString();
        instrumentId = in.readInt();
        offerCode = in.readString();
        installmentsNumber = in.readString();
        cardBin = in.readString();
        cardFingerPrint = in.readString();
        cardSecurityCode = in.readString();
        cardId = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are in the parcelled data.
        return 0;
    }

    public String getCardBin() {
        return cardBin;
    }

    public String getCardExpiryMonth() {
        return cardExpiryMonth;
    }

    public String getCardExpiryYear() {
        return cardExpiryYear;
    }

    public String getCardFingerPrint() {
        return cardFingerPrint;
    }

    public String getCardHolderCityName() {
        return cardHolderCityName;
    }

    public String getCardHolderCountryName() {
        return cardHolderCountryName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardSecurityCode() {
        return cardSecurityCode;
    }

    public @Nullable
    String getCardToken() {
        return cardToken;
    }

    public String getInstallmentsNumber() {
        return installmentsNumber;
    }

    @Override
    public boolean isAsyncPayEnabled() {
        return isAsyncPayEnabled;
    }

    @Override
    public boolean isAutoReadOtp() {
        return autoReadOtp;
    }

    @Override
    public boolean isAutoSelectOtp() {
        return autoSelectOtp;
    }

    @Override
    public void setAsyncPayEnabled(boolean asyncPayEnabled) {
        this.isAsyncPayEnabled = asyncPayEnabled;
    }

    public void setCardHolderCityName(String cardHolderCityName) {
        this.cardHolderCityName = cardHolderCityName;
    }

    public void setCardHolderCountryName(String cardHolderCountryName) {
        this.cardHolderCountryName = cardHolderCountryName;
    }

    public void setCardSecurityCode(String cardSecurityCode) {
        this.cardSecurityCode = cardSecurityCode;
    }

    @Override
    public String toString() {
        // The text leaves out card number, expiry, security code and token, and only the BIN and
        // fingerprint identify the card.
        return "CardGenericPaymentData{" + "pgType='" + pgType + '\'' + ", pgTypeId=" + pgTypeId + ", paymentInstrumentName='" + paymentInstrumentName + '\'' + ", instrumentId=" + instrumentId + ", cardId=" + cardId + ", sectionId=" + sectionId + ", cardHolderName='" + cardHolderName + '\'' + ", cardBin='" + cardBin + '\'' + ", cardFingerPrint='" + cardFingerPrint + '\'' + ", cardHolderCityName='" + cardHolderCityName + '\'' + ", cardHolderCountryName='" + cardHolderCountryName + '\'' + ", installmentsNumber='" + installmentsNumber + '\'' + ", isNewCard=" + isNewCard + ", isUserOptedToSaveCard=" + isUserOptedToSaveCard + ", userTokenizationConsent=" + userTokenizationConsent + ", isAsyncPayEnabled=" + isAsyncPayEnabled + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // Write order must mirror the Parcel constructor exactly, because Parcel fields are
        // positional and carry no keys.
        parcel.writeString(cardNumber);
        parcel.writeString(cardHolderName);
        parcel.writeString(cardExpiryYear);
        parcel.writeString(cardExpiryMonth);
        parcel.writeString(pgType);
        parcel.writeByte((byte) (isOffline ? 1 : 0));
        parcel.writeString(paymentInstrumentName);
        parcel.writeString(instrumentImageUrl);
        parcel.writeString(message);
        parcel.writeByte((byte) (isSignInRequired ? 1 : 0));
        // The getters return the same autoReadOtp and autoSelectOtp fields that the Parcel
        // constructor reads back into.
        parcel.writeByte((byte) (isAutoReadOtp() ? 1 : 0));
        parcel.writeByte((byte) (isAutoSelectOtp() ? 1 : 0));
        parcel.writeInt(pgTypeId);
        parcel.writeByte((byte) (isByPassFraudCheck ? 1 : 0));
        parcel.writeString(cardToken);
        parcel.writeInt(instrumentId);
        parcel.writeString(offerCode);
        parcel.writeString(installmentsNumber);
        parcel.writeString(cardBin);
        parcel.writeString(cardFingerPrint);
        parcel.writeString(cardSecurityCode);
        parcel.writeInt(cardId);
    }

    /**
     * Collects card fields through chained setters, each of which returns this. Any setter not
     * called leaves null, 0 or false, which is passed straight to the constructor.
     */
    public static class CardPaymentDataBuilder {

        private String cardNumber;
        private String cardHolderName;
        private String cardExpiryYear;
        private String cardExpiryMonth;
        String cardBin;
        String cardFingerPrint;
        private String cardSecurityCode;
        boolean autoSelectOtp;
        boolean autoReadOtp;
        private String paymentInstrumentName;

        private String paymentImageUrl;
        private String paymentMessage;
        private boolean isOffline;
        private int pgTypeId;
        String cardToken;
        boolean isByPassFraudCheck;
        String installmentNumber;
        private int cardId;
        private int sectionId;

        public CardPaymentDataBuilder setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        public CardPaymentDataBuilder setCardId(int cardId) {
            this.cardId = cardId;
            return this;
        }

        public CardPaymentDataBuilder setSectionid(int sectionid) {
            this.sectionId = sectionid;
            return this;
        }

        public CardPaymentDataBuilder setCardHolderName(String name) {
            this.cardHolderName = name;
            return this;
        }

        /**
         * Stores the argument as the expiry year.
         */
        public CardPaymentDataBuilder setCardExpityYear(String expityYear) {
            this.cardExpiryYear = expityYear;
            return this;
        }

        /**
         * Stores the argument as the expiry month, whatever its parameter is named.
         */
        public CardPaymentDataBuilder setCardExpiryMonth(String expityYear) {
            this.cardExpiryMonth = expityYear;
            return this;
        }

        public CardPaymentDataBuilder setCardBin(String cardBin) {
            this.cardBin = cardBin;
            return this;
        }

        public CardPaymentDataBuilder setCardFingerPrint(String cardFingerPrint) {
            this.cardFingerPrint = cardFingerPrint;
            return this;
        }

        /**
         * The value becomes cardSecurityCode through the constructor's cvv parameter.
         */
        public CardPaymentDataBuilder setSecurityCode(String cvvCode) {
            this.cardSecurityCode = cvvCode;
            return this;
        }

        public CardPaymentDataBuilder setPaymentInstrumentImageUrl(String imageUrl) {
            this.paymentImageUrl = imageUrl;
            return this;
        }

        public CardPaymentDataBuilder setPaymentInstrumentMessage(String paymentMessage) {
            this.paymentMessage = paymentMessage;
            return this;
        }

        public CardPaymentDataBuilder setPaymentInstrumentName(String paymentInstrumentName) {
            this.paymentInstrumentName = paymentInstrumentName;
            return this;
        }

        public CardPaymentDataBuilder isOffline(boolean isOffline) {
            this.isOffline = isOffline;
            return this;
        }

        public CardPaymentDataBuilder isAutoSelectOtp(boolean isAutoSelectOtp) {
            this.autoSelectOtp = isAutoSelectOtp;
            return this;
        }

        public CardPaymentDataBuilder isAutoReadOtp(boolean isAutoReadOtp) {
            this.autoReadOtp = isAutoReadOtp;
            return this;
        }

        public CardPaymentDataBuilder setPgTypeId(int pgTypeId) {
            this.pgTypeId = pgTypeId;
            return this;
        }

        public CardPaymentDataBuilder setCardToken(String cardToken) {
            this.cardToken = cardToken;
            return this;
        }

        public CardPaymentDataBuilder setIsBypassFraudCheck(boolean isByPassFraudCheck) {
            this.isByPassFraudCheck = isByPassFraudCheck;
            return this;
        }

        public CardPaymentDataBuilder setInstallmentNumber(String installmentNumber) {
            this.installmentNumber = installmentNumber;
            return this;
        }

        public CardGenericPaymentData createCardPaymentData() {
            // The arguments follow the constructor's parameter order, month before year and the
            // security code in the cvv slot. A reordered argument would silently land in the wrong
            // field.
            return new CardGenericPaymentData(cardNumber, cardHolderName, cardExpiryMonth, cardExpiryYear, cardBin, isOffline, pgTypeId, paymentInstrumentName, paymentImageUrl, paymentMessage, autoReadOtp, autoSelectOtp, cardFingerPrint, isByPassFraudCheck, cardSecurityCode, cardToken, installmentNumber, cardId, sectionId);
        }

    }
}
