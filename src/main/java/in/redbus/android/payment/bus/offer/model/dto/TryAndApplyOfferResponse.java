/*
 * The Gson-mapped reply to an offer try-and-apply call. It has top-level status and code fields,
 * cashback and wallet flags, a nested Data object with the offer result, and a list of
 * CashBackData entries. Keys that are missing from the JSON leave reference fields null, numbers 0
 * and booleans false. Setters exist beside the getters so that instances can also be built or
 * changed in code.
 */
package in.redbus.android.payment.bus.offer.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TryAndApplyOfferResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("BusinessUnit")
    private String BusinessUnit;
    @SerializedName("codetype")
    private String codetype;
    @SerializedName("otphash")
    private String otphash;
    /**
     * Both booleans are primitives, so a reply without these keys reads as false.
     */
    @SerializedName("IsCashBackOffer")
    private boolean IsCashBackOffer;
    @SerializedName("disableWallet")
    private boolean disableWallet;

    /**
     * Stays null when the reply has no data key, so check getData before reading from it.
     */
    @SerializedName("data")
    private Data data;
    /**
     * Null when the key is absent, and an empty list when the reply sends an empty array.
     */
    @SerializedName("cashBackData")
    private List<CashBackData> cashBackData;

    public boolean isDisableWallet() {
        return !disableWallet;
    }

    public void setDisableWallet(boolean disableWallet) {
        this.disableWallet = disableWallet;
    }

    public boolean isCashBackOffer() {
        return IsCashBackOffer;
    }

    public void setIsCashBackOffer(boolean isCashBackOffer) {
        IsCashBackOffer = isCashBackOffer;
    }

    public String getOtphash() {
        return otphash;
    }

    public void setOtphash(String otphash) {
        this.otphash = otphash;
    }


    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getBusinessUnit() {
        return BusinessUnit;
    }

    public void setBusinessUnit(String businessUnit) {
        BusinessUnit = businessUnit;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCodetype() {
        return codetype;
    }

    public void setCodetype(String codetype) {
        this.codetype = codetype;
    }


    /**
     * The nested offer result inside data. It carries the message, the code, a numeric Value, the
     * expiry days and a status code.
     */
    public static class Data {

        @SerializedName("Message")
        private String Message;
        @SerializedName("PgTypeId")
        private String PgTypeId;
        @SerializedName("Value")
        private double Value;
        /**
         * OType is a String here but an int in CashBackData, so the same JSON key is parsed
         * differently by the two classes.
         */
        @SerializedName("OType")
        private String OType;
        @SerializedName("Response")
        private String Response;
        @SerializedName("Code")
        private String Code;
        @SerializedName("Description")
        private String Description;
        /**
         * The field is named statusCode in lower camel case, but it is read from the key
         * StatusCode.
         */
        @SerializedName("StatusCode")
        private int statusCode;
        @SerializedName("OExpiryDays")
        private int OExpiryDays;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public String getPgTypeId() {
            return PgTypeId;
        }

        public void setPgTypeId(String pgTypeId) {
            PgTypeId = pgTypeId;
        }

        /**
         * Boxes the primitive double, so it never returns null. A reply with no Value key yields
         * 0.0.
         */
        public Double getValue() {
            return Value;
        }

        public void setValue(double value) {
            Value = value;
        }

        public String getOType() {
            return OType;
        }

        public void setOType(String OType) {
            this.OType = OType;
        }

        public String getResponse() {
            return Response;
        }

        public void setResponse(String response) {
            Response = response;
        }

        public String getCode() {
            return Code;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public int getOExpiryDays() {
            return OExpiryDays;
        }

        public void setOExpiryDays(int OExpiryDays) {
            this.OExpiryDays = OExpiryDays;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public void setCode(String code) {
            Code = code;
        }
    }

    /**
     * One entry of the cashBackData array. It uses the same keys as Data, except that OType is
     * numeric here and there is no PgTypeId.
     */
    public static class CashBackData {
        @SerializedName("Message")
        private String Message;
        @SerializedName("OType")
        private int OType;
        @SerializedName("Value")
        private double Value;
        @SerializedName("Code")
        private String Code;
        @SerializedName("Description")
        private String Description;
        @SerializedName("Response")
        private String Response;
        @SerializedName("StatusCode")
        private int statusCode;
        @SerializedName("OExpiryDays")
        private int OExpiryDays;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public int getOType() {
            return OType;
        }

        /**
         * Returns the primitive double as parsed, and 0.0 when the key was missing.
         */
        public double getValue() {
            return Value;
        }

        public void setValue(int value) {
            Value = value;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getResponse() {
            return Response;
        }

        public void setResponse(String response) {
            Response = response;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

    }

    /**
     * Returns the list exactly as Gson built it, so it can be null.
     */
    public List<CashBackData> getCashBackData() {
        return cashBackData;
    }

    public void setCashBackData(List<CashBackData> cashBackData) {
        this.cashBackData = cashBackData;
    }
}
