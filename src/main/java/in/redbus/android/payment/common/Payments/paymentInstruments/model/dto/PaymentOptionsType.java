/*
 * Gson fills these fields from the JSON keys in the SerializedName annotations, so a field may be
 * renamed freely, but its annotation value must match the server key exactly. PaymentType and
 * PaymentSubType are also Parcelable, and each writes and reads its fields by hand in one fixed
 * order. The two orders must match field for field, or every value after the first mismatch comes
 * back shifted. The outer class is not Parcelable, so only single types or sub types cross a
 * Parcel. The instruments presenter edits these objects in place after loading: it flips flags,
 * sets messages and removes entries from the type list.
 */
package in.redbus.android.payment.common.Payments.paymentInstruments.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The payment instruments response: the payment types on offer, each with its sub types (banks,
 * wallets, card gateways).
 */
public class PaymentOptionsType {

    /**
     * Null when the key is missing; the presenter's getPaymentOptionsList passes the response on
     * to the screen only when this list is non-null.
     */
    @SerializedName("PaymentType")
    public List<PaymentType> paymentTypes;

    /**
     * Read directly by the presenter, which shows a banner only when the value is non-null and
     * non-empty.
     */
    @SerializedName("NotificationMessage")
    public String NotificationMessage;

    /**
     * A primitive, so a missing key leaves it at 0.
     */
    @SerializedName("OfflineBlockDuration")
    public long OfflineBlockDuration;

    public List<PaymentType> getPaymentTypes() {
        return paymentTypes;
    }

    public void setPaymentTypes(List<PaymentType> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }

    public static class PaymentType implements Parcelable {

        /**
         * Public with no getter, yet it is still the first value written to and read from the
         * Parcel.
         */
        @SerializedName("ClientId")
        public int ClientId;

        /**
         * A primitive, so a missing key gives 0; the presenter compares it with fixed ids to
         * decide which entries to remove.
         */
        @SerializedName("PgTypeId")
        private int pgTypeId;

        /**
         * checkLazyPayResponse matches this against "LAZYPAY" while ignoring case.
         */
        @SerializedName("PGType")
        private String pgType;

        @SerializedName("InstrumentName")
        public String InstrumentName;

        @SerializedName("TranslatedInstrumentName")
        private String translatedInstrumentName;

        /**
         * Reachable both directly and through getMessage and setMessage; checkLazyPayResponse
         * overwrites it only when the user is not eligible.
         */
        @SerializedName("Message")
        public String message;

        @SerializedName("ImageUrl")
        public String ImageUrl;

        @SerializedName("SubTypeDisplayMode")
        public int subTypeDisplayMode;

        /**
         * Only a getter exists, so the value comes from JSON or a Parcel alone.
         */
        @SerializedName("DetailsImgUrl")
        private String detailsImageUrl;

        @SerializedName("TemplateId")
        private int templateId;

        @SerializedName("DisplayMode")
        private String displayMode;

        @SerializedName("IsOffline")
        public boolean isOffline;

        /**
         * No setter; setIsDBTForSubTypes copies a true value down to each sub type of this entry.
         */
        @SerializedName("IsDBT")
        private boolean isDBT;

        /**
         * checkLazyPayResponse sets this to the opposite of the eligibility answer.
         */
        @SerializedName("IsDisabled")
        private boolean isDisabled;

        @SerializedName("EligibilityId")
        private String eligibilityId;

        /**
         * The JSON key and the field name differ; only the annotation ties them together.
         */
        @SerializedName("IsSignUpReq")
        private boolean isSignInRequired;

        @SerializedName("IsCardDetailsRequired")
        private boolean isCardDetailsRequired;

        @SerializedName("Label")
        private String label;

        @SerializedName("Description")
        private String description;

        /**
         * Stored as an int, unlike the nullable Long in PaymentSubType, so a missing key reads as
         * 0 rather than null.
         */
        @SerializedName("BankId")
        private int bankID;

        @SerializedName("BankCode")
        private String bankCode;

        /**
         * Null when the key is missing; setIsDBTForSubTypes and setIsOfflineForVA check for that
         * before looping.
         */
        @SerializedName("PaymentSubType")
        private List<PaymentSubType> paymentSubType;

        public int getPgTypeId() { return pgTypeId; }
        public void setPgTypeId(int pgTypeId) { this.pgTypeId = pgTypeId; }
        public String getPgType() { return pgType; }
        public void setPgType(String pgType) { this.pgType = pgType; }
        public String getInstrumentName() { return InstrumentName; }
        public void setInstrumentName(String instrumentName) { this.InstrumentName = instrumentName; }
        public String getTranslatedInstrumentName() { return translatedInstrumentName; }
        public void setTranslatedInstrumentName(String translatedInstrumentName) { this.translatedInstrumentName = translatedInstrumentName; }
        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
        public String getImageUrl() { return ImageUrl; }
        public void setImageUrl(String imageUrl) { this.ImageUrl = imageUrl; }
        public String getDetailsImageUrl() { return detailsImageUrl; }
        public int getTemplateId() { return templateId; }
        public void setTemplateId(int templateId) { this.templateId = templateId; }
        public String getDisplayMode() { return displayMode; }
        public void setDisplayMode(String displayMode) { this.displayMode = displayMode; }
        public boolean isOffline() { return isOffline; }
        public void setOffline(boolean offline) { isOffline = offline; }
        public boolean isDBT() { return isDBT; }
        public boolean isDisabled() { return isDisabled; }
        public void setDisabled(boolean disabled) { isDisabled = disabled; }
        public String getEligibilityId() { return eligibilityId; }
        public void setEligibilityId(String eligibilityId) { this.eligibilityId = eligibilityId; }
        public boolean isSignInRequired() { return isSignInRequired; }
        public void setSignInRequired(boolean signInRequired) { isSignInRequired = signInRequired; }
        public boolean isCardDetailsRequired() { return isCardDetailsRequired; }
        public void setCardDetailsRequired(boolean cardDetailsRequired) { isCardDetailsRequired = cardDetailsRequired; }
        public String getLabel() { return label; }
        public void setLabel(String label) { this.label = label; }
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
        public int getBankID() { return bankID; }
        /**
         * The long is narrowed to its low 32 bits: 4294967301 (2^32 + 5) is stored as 5.
         */
        public void setBankID(long bankID) { this.bankID = (int) bankID; }
        public String getBankCode() { return bankCode; }
        public void setBankCode(String bankCode) { this.bankCode = bankCode; }
        /**
         * Returns the stored list itself, so changes made by a caller show up in this object.
         */
        public List<PaymentSubType> getPaymentSubType() { return paymentSubType; }

        public PaymentType() {
        }

        /**
         * Reads in exactly the order writeToParcel writes; adding a field means adding it at the
         * same position in both methods.
         */
        protected PaymentType(Parcel in) {
            ClientId = in.readInt();
            pgTypeId = in.readInt();
            pgType = in.readString();
            InstrumentName = in.readString();
            translatedInstrumentName = in.readString();
            message = in.readString();
            ImageUrl = in.readString();
            subTypeDisplayMode = in.readInt();
            detailsImageUrl = in.readString();
            templateId = in.readInt();
            displayMode = in.readString();
            // Each boolean travels as one byte, and any non-zero byte reads back as true.
            isOffline = in.readByte() != 0;
            isDBT = in.readByte() != 0;
            isDisabled = in.readByte() != 0;
            eligibilityId = in.readString();
            isSignInRequired = in.readByte() != 0;
            isCardDetailsRequired = in.readByte() != 0;
            label = in.readString();
            description = in.readString();
            bankID = in.readInt();
            bankCode = in.readString();
            // A null list written by writeTypedList comes back as null here, so a missing sub type
            // list survives the round trip.
            paymentSubType = in.createTypedArrayList(PaymentSubType.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ClientId);
            dest.writeInt(pgTypeId);
            dest.writeString(pgType);
            dest.writeString(InstrumentName);
            dest.writeString(translatedInstrumentName);
            dest.writeString(message);
            dest.writeString(ImageUrl);
            dest.writeInt(subTypeDisplayMode);
            dest.writeString(detailsImageUrl);
            dest.writeInt(templateId);
            dest.writeString(displayMode);
            dest.writeByte((byte) (isOffline ? 1 : 0));
            dest.writeByte((byte) (isDBT ? 1 : 0));
            dest.writeByte((byte) (isDisabled ? 1 : 0));
            dest.writeString(eligibilityId);
            dest.writeByte((byte) (isSignInRequired ? 1 : 0));
            dest.writeByte((byte) (isCardDetailsRequired ? 1 : 0));
            dest.writeString(label);
            dest.writeString(description);
            dest.writeInt(bankID);
            dest.writeString(bankCode);
            dest.writeTypedList(paymentSubType);
        }

        @Override
        public int describeContents() {
            // No field holds a file descriptor, so no content flags are reported.
            return 0;
        }

        /**
         * Android rebuilds a PaymentType from a Parcel only through a public static field with
         * this exact name.
         */
        public static final Creator<PaymentType> CREATOR = new Creator<PaymentType>() {
            @Override
            public PaymentType createFromParcel(Parcel in) {
                return new PaymentType(in);
            }

            @Override
            public PaymentType[] newArray(int size) {
                return new PaymentType[size];
            }
        };
    }

    /**
     * One bank, wallet or gateway under a payment type, parcelled by hand like its parent.
     */
    public static class PaymentSubType implements Parcelable {

        /**
         * A boxed Long, so a missing key stays null; writeValue and readValue carry that null
         * through a Parcel, which writeLong could not.
         */
        @SerializedName("BankId")
        private Long bankId;

        @SerializedName("BankCode")
        private String bankCode;

        @SerializedName("BankName")
        private String bankName;

        @SerializedName("PgTypeId")
        private int pgTypeId;

        @SerializedName("Description")
        private String description;

        @SerializedName("Label")
        private String label;

        @SerializedName("DisplayMode")
        public String displayMode;

        @SerializedName("ImageUrl")
        private String imageUrl;

        @SerializedName("Message")
        private String message;

        @SerializedName("IsOffline")
        private boolean isOffline;

        @SerializedName("IsDBT")
        private boolean isDBT;

        @SerializedName("IsSignUpReq")
        private boolean isSignInRequired;

        /**
         * This key is lower-camel, unlike the capitalised keys around it, and Gson matches keys
         * case-sensitively.
         */
        @SerializedName("isPopular")
        private boolean isPopular;

        public Long getBankId() { return bankId; }
        public String getBankCode() { return bankCode; }
        public String getBankName() { return bankName; }
        public int getPgTypeId() { return pgTypeId; }
        public String getDescription() { return description; }
        public String getLabel() { return label; }
        public String getDisplayMode() { return displayMode; }
        public String getImageUrl() { return imageUrl; }
        public String getMessage() { return message; }
        public boolean isOffline() { return isOffline; }
        /**
         * setOffline and setDBT are the only setters; the presenter uses them to copy a true flag
         * down from the parent type.
         */
        public void setOffline(boolean offline) { isOffline = offline; }
        public void setDBT(boolean dbt) { isDBT = dbt; }
        public boolean isSignInRequired() { return isSignInRequired; }
        public boolean isPopular() { return isPopular; }

        public PaymentSubType() {
        }

        protected PaymentSubType(Parcel in) {
            // readValue returns a Long or null, matching what writeValue stored.
            bankId = (Long) in.readValue(Long.class.getClassLoader());
            bankCode = in.readString();
            bankName = in.readString();
            pgTypeId = in.readInt();
            description = in.readString();
            label = in.readString();
            displayMode = in.readString();
            imageUrl = in.readString();
            message = in.readString();
            isOffline = in.readByte() != 0;
            isDBT = in.readByte() != 0;
            isSignInRequired = in.readByte() != 0;
            // isPopular is the last field read, just as it is the last one written below.
            isPopular = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(bankId);
            dest.writeString(bankCode);
            dest.writeString(bankName);
            dest.writeInt(pgTypeId);
            dest.writeString(description);
            dest.writeString(label);
            dest.writeString(displayMode);
            dest.writeString(imageUrl);
            dest.writeString(message);
            dest.writeByte((byte) (isOffline ? 1 : 0));
            dest.writeByte((byte) (isDBT ? 1 : 0));
            dest.writeByte((byte) (isSignInRequired ? 1 : 0));
            dest.writeByte((byte) (isPopular ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this to rebuild sub types, including through createTypedArrayList in
         * PaymentType.
         */
        public static final Creator<PaymentSubType> CREATOR = new Creator<PaymentSubType>() {
            @Override
            public PaymentSubType createFromParcel(Parcel in) {
                return new PaymentSubType(in);
            }

            @Override
            public PaymentSubType[] newArray(int size) {
                return new PaymentSubType[size];
            }
        };
    }
}
