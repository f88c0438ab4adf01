/*
 * Gson maps the MPax attribute JSON onto this class and its nested static types. The passenger
 * details screen reads most cards through the getters, and reads the insurance, covid terms, bus
 * pass, coupon flag and identifier fields directly as public fields. The nested types are plain
 * holders with no logic. A field whose key is missing from the JSON keeps its Java default: false
 * for booleans, null for objects, and an empty list for the two info lists.
 */
package in.redbus.android.data.objects;

import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko;
import com.lorralin.core.entities.common.insurance.InsuranceVisibilityData;
import com.lorralin.core.entities.custinfo.RTCValidations;

import java.util.ArrayList;
import java.util.List;

import in.redbus.android.data.objects.personalisation.MpaxInfo;

/**
 * The passenger-details attributes of a trip (Bus/v1/GetMpaxAttribute): the contact and passenger fields to ask for,
 * the route, boarding/dropping point identifiers, and the cards the screen shows (insurance, add-on, terms, opt-ins,
 * refund guarantee, bus pass, covid terms, RTC validation rules).
 */
public class MPaxResponse {
    /**
     * The key is insuranceDetails, and the field is null when the response has no insurance block.
     */
    @SerializedName("insuranceDetails")
    public Insurance insurance;
    @SerializedName("insuranceSet")
    public boolean isInsuranceSet;
    /**
     * These five fields carry no annotation, so under Gson's default naming they are read from
     * keys with exactly these names.
     */
    public boolean isBpDpCoupon;
    public String bpIdentifier;
    public String dpIdentifier;
    public String bpIdentifierName;
    public String dpIdentifierName;
    @SerializedName("covidTnC")
    public CovidTnC covidTnC;
    @SerializedName("passDetails")
    public BusPassDetails busPassDetails;
    /**
     * Both lists start empty, so a response without these keys still gives callers a list to
     * iterate. Gson keeps these initialisers because the class has a no-argument constructor.
     */
    private List<MpaxInfo> contactInfo = new ArrayList<>();
    private List<MpaxInfo> passengerInfo = new ArrayList<>();
    private String source;
    private String destination;
    private String serviceName;
    private OptinFeatureDetails optinFeatureDetails;
    @SerializedName("termsAndCondition")
    private TermsAndConditionDetails termsAndConditionDetails;
    private AddOnDetails addOnDetails;
    private RTCValidations rtcValidationParams;
    private WhatsAppOptIn whatsAppOptin;
    /**
     * The JSON key is spelled RefundGuarentee, and the annotation must keep that spelling for this
     * field to be filled.
     */
    @SerializedName("RefundGuarentee")
    private RefundGuarantee refundGuarantee;

    public List<MpaxInfo> getContactInfo() {
        return contactInfo;
    }

    public List<MpaxInfo> getPassengerInfo() {
        return passengerInfo;
    }

    public String getSource() {
        return source;
    }

    public String getDestination() {
        return destination;
    }

    public String getServiceName() {
        return serviceName;
    }

    public OptinFeatureDetails getOptinFeatureDetails() {
        return optinFeatureDetails;
    }

    public TermsAndConditionDetails getTermsAndConditionDetails() {
        return termsAndConditionDetails;
    }

    public AddOnDetails getAddOnDetails() {
        return addOnDetails;
    }

    public RTCValidations getRTCValidationParams() {
        return rtcValidationParams;
    }

    public WhatsAppOptIn getWhatsAppOptin() {
        return whatsAppOptin;
    }

    public RefundGuarantee getRefundGuarantee() {
        return refundGuarantee;
    }

    /**
     * Returns the same object as the public covidTnC field.
     */
    public CovidTnC getCovideTnc() {
        return covidTnC;
    }

    /**
     * IsInsurance is read from a key with that exact capitalisation, and yesText and noText are
     * read from keys with those names.
     */
    public static class Insurance {
        public boolean IsInsurance;
        @SerializedName("insurancedata")
        public ArrayList<InsuranceDataPoko> insuranceData;
        public InsuranceVisibilityData insuranceVisibilityData;
        @SerializedName("isDynamicInsDesc")
        public boolean isDynamicDesc;
        @SerializedName("InsuranceDesc")
        public String insuranceDesc;
        public String yesText;
        public String noText;
    }

    /**
     * All fields are private and read only through getters. Gson fills them by field name, so keys
     * such as TNCContent and TNCText must match this capitalisation.
     */
    public static class CovidTnC {
        private boolean isCovidTnCMandatory;
        private boolean isTnCDefaultChecked;
        private String errorText;
        private String header;
        private String img;
        private String position;
        private String TNCContent;
        private String TNCText;
        private List<Detail> details;

        public boolean getIsCovidTnCMandatory() {
            return isCovidTnCMandatory;
        }

        public boolean getIsTnCDefaultChecked() {
            return isTnCDefaultChecked;
        }

        public String getErrorText() {
            return errorText;
        }

        public String getHeader() {
            return header;
        }

        public String getImg() {
            return img;
        }

        public String getPosition() {
            return position;
        }

        public String getTNCContent() {
            return TNCContent;
        }

        public String getTNCText() {
            return TNCText;
        }

        public List<Detail> getDetails() {
            return details;
        }
    }

    /** One bullet of the covid terms: its text, and a link (linkText opens link). */
    public static class Detail {
        private String text;
        /**
         * Starts as an empty string, so getLinkText is not null when the key is missing.
         */
        private String linkText = "";
        private String link;

        public String getText() {
            return text;
        }

        public String getLinkText() {
            return linkText;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * The getter keeps the field's spelling isOptInFeatureEnbled, and the JSON key must be spelled
     * the same way for the flag to be read.
     */
    public static class WhatsAppOptIn {
        private boolean isOptInFeatureEnbled;
        private String shortDetails;

        public boolean isOptInFeatureEnbled() {
            return isOptInFeatureEnbled;
        }

        public String getShortDetails() {
            return shortDetails;
        }
    }

    public static class RefundGuarantee {
        private String completeDetails;
        private String shortDetails;
        private String tnCLink;

        public String getCompleteDetails() {
            return completeDetails;
        }

        public String getShortDetails() {
            return shortDetails;
        }

        public String getTnCLink() {
            return tnCLink;
        }
    }

    /**
     * passTotalSaving is kept as the text the server sends; nothing here turns it into a number.
     */
    public static class BusPassDetails {
        public String passTotalSaving;
    }
}
